package app.anim;

import android.animation.Animator;
import android.view.View;

public final class SlideOutAnimatorListener implements Animator.AnimatorListener {

    public final View view;
    public final float distance;

    public SlideOutAnimatorListener(View view, float distance) {
        this.view = view;
        this.distance = distance;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // After the first animation ends, the view jumps left by distance plus width, then slides
        // to -distance. With distance 100 and width 300 it goes from -400 to -100. The listener is
        // dropped first, so the end of that slide does not start another one.
        view.animate().setListener(null).translationX(-distance).withStartAction(() -> view.setTranslationX(-distance - view.getWidth()));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
