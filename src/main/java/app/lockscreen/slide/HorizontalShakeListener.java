/*
 * Keeps an image moving side to side. Each time an animation ends, it drops its listener from the
 * stored animator and starts a new leg on the image: Y goes back to 0 and X goes to plus or minus
 * distance. It then registers itself again and flips the shared direction flag, so the legs
 * alternate for as long as no one detaches it.
 */
package app.lockscreen.slide;

import android.animation.Animator;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

public final class HorizontalShakeListener implements Animator.AnimatorListener {

    public final ViewPropertyAnimator animator;
    public final ImageView image;
    public final long duration;

    /**
     * This is a one-element array so the flag can be flipped here and seen by whoever shares it;
     * true sends the next leg to +distance.
     */
    public final boolean[] direction;
    public final float distance;

    public HorizontalShakeListener(ViewPropertyAnimator animator,
        ImageView image,
        long duration,
        boolean[] direction,
        float distance) {

        this.animator = animator;
        this.image = image;
        this.duration = duration;
        this.direction = direction;
        this.distance = distance;
    }

    @Override public void onAnimationStart(Animator animation) {
    }

    @Override public void onAnimationEnd(Animator animation) {
        // The listener is detached before the new leg starts, so this end event is handled once
        // and does not chain a second time.
        animator.setListener(null);
        image.animate()
            .setDuration(duration)
            .translationY(0)
            .translationX(direction[0] ? distance : -distance)
            .setListener(this)
            .start();
        // The flip happens after the start, so the leg just begun used the old value and the next
        // one uses the opposite value.
        direction[0] = !direction[0];
    }

    @Override public void onAnimationCancel(Animator animation) {
    }

    @Override public void onAnimationRepeat(Animator animation) {
    }

}
