package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

/**
 * The app's own static helpers: messages, the status-bar inset, the network state, the month of a
 * news date and the glare's start.
 */
public class AppUtils {

    public static final List<String> MONTHS = Arrays.asList(
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec");

    /**
     * Shows the message for the screen that holds the view.
     */
    public static void showMessage(Context context, View view, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The main screen draws under the status bar, so its layout is padded by the bar's height.
     */
    public static void padBelowStatusBar(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int top = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * True when a network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The two-digit number of a three-letter English month ("Mar" gives "03"), "00" for anything
     * else, so that months compare as text.
     */
    public static String monthNumber(String month) {
        return String.format("%02d", MONTHS.indexOf(month) + 1);
    }

    /**
     * Puts the glare at -distance before it slides to +distance.
     */
    public static void placeBeforeSlide(View view, float distance) {
        view.setTranslationX(-distance);
    }
}
