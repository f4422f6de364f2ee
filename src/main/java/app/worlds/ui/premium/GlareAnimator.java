/*
 * Runnable that slides the glare image sideways by the glare_translate dimension over 1800 ms and
 * then posts itself again on the activity's handler 4000 ms later. It repeats this way until its
 * posts are removed from that handler.
 */
package app.worlds.ui.premium;

import android.widget.ImageView;

import app.anim.SlideOutAnimatorListener;
import app.util.AppUtils;

import com.dravinor.vrchat.worolds.online.R;
import com.dravinor.worlds.ui.activity.billing.BillingActivity;

public class GlareAnimator implements Runnable {

    public final BillingActivity activity;
    public final ImageView glareView;

    public GlareAnimator(BillingActivity activity, ImageView glareView) {
        this.activity = activity;
        this.glareView = glareView;
    }

    @Override
    public void run() {
        float translation = activity.getResources().getDimension(R.dimen.glare_translate);
        glareView.animate()
                .translationX(translation)
                .withStartAction(() -> AppUtils.placeBeforeSlide(glareView, translation));
        // View.animate() returns the same ViewPropertyAnimator each time, so these calls configure
        // the one animation started on the next line.
        glareView.animate().setListener(new SlideOutAnimatorListener(glareView, translation));
        glareView.animate().setDuration(1800).start();
        // Repeat the glare every four seconds
        activity.handler.postDelayed(this, 4000);
    }
}
