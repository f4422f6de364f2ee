package app.worlds.ui.premium;

import android.view.View;
import android.widget.ImageView;

import app.anim.SlideOutAnimatorListener;
import app.util.AppUtils;

import com.dravinor.vrchat.worolds.online.R;
import com.dravinor.worlds.ui.activity.billing.BillingActivity;

/**
 * Slides the glare image by R.dimen.glare_translate, then schedules itself again on the activity
 * handler.
 */
public class GlareAnimator implements Runnable {

    public final BillingActivity activity;
    public final ImageView glareView;

    public GlareAnimator(BillingActivity activity, ImageView glareView) {
        this.activity = activity;
        this.glareView = glareView;
    }

    @Override
    public void run() {
        View view = glareView;
        float translation = activity.getResources().getDimension(R.dimen.glare_translate);
        view.animate()
                .translationX(translation)
                .withStartAction(() -> AppUtils.placeBeforeSlide(view, translation));
        // animate() returns the same animator each time, so these calls configure one animation.
        view.animate().setListener(new SlideOutAnimatorListener(view, translation));
        view.animate().setDuration(1800).start();
        // Repeat the glare every four seconds
        activity.handler.postDelayed(this, 4000);
    }
}
