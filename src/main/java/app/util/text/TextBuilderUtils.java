/*
 * Static string helpers that either join values with the + operator or append to a caller-supplied
 * StringBuilder and return its full contents.
 */
package app.util.text;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class TextBuilderUtils {

    /**
     * Mutates the given builder and returns all of its text, not just the appended part.
     */
    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder descriptionText) {
        descriptionText.append(recyclerView.toString());
        return descriptionText.toString();
    }

    /**
     * The int is rendered in decimal, so concat("page", 3) returns "page3".
     */
    public static String concat(String s, int bag) {
        return s + bag;
    }

    /**
     * Java string concatenation turns a null Uri into the text "null".
     */
    public static String concat(String text, Uri uri) {
        return text + uri;
    }

    public static String concat(String message, Fragment currentFragment, String s) {
        return message + currentFragment + s;
    }

    public static String concat(String s, String s2) {
        return s + s2;
    }

    public static String concat(String s, String s2, String s3) {
        return s + s2 + s3;
    }

    /**
     * Appends the parser's position description first and s after it, then returns the builder's
     * whole text.
     */
    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder descriptionText, String s) {
        descriptionText.append(xmlPullParser.getPositionDescription());
        descriptionText.append(s);
        return descriptionText.toString();
    }

    /**
     * Returns the builder so callers can keep appending; a null s appends "null".
     */
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }
}
