/*
 * Drives an icon's TransitionDrawable in step with its move animation. A move starting from 0
 * starts the 100 ms transition at once. A move returning from an offset posts the reverse after
 * 233 ms on the fragment's handler, so it ends at 333 ms together with the move. Drawables that
 * are not a TransitionDrawable are left alone.
 */
package ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public final class AnimationStartListener extends AnimatorListenerAdapter {
    final float fromY;
    final ImageView view;
    private final SplashFragment splash;

    private static final void reverseTransition(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            ((TransitionDrawable) drawable).reverseTransition(100);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (fromY == 0) {
            Drawable drawable = this.view.getDrawable();
            if (drawable instanceof TransitionDrawable) {
                ((TransitionDrawable) drawable).startTransition(100);
            }
            return;
        }
        SplashFragment.getHandler(splash).postDelayed(() -> reverseTransition(this.view), 233);
    }

    AnimationStartListener(float fromY, ImageView view, SplashFragment splash) {
        this.fromY = fromY;
        this.view = view;
        this.splash = splash;
    }
}
