/*
 * Restarts the given animator set whenever it ends, so it plays in an endless loop until its
 * listeners are removed.
 */
package ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public final class AnimationLoopListener extends AnimatorListenerAdapter {
    private final AnimatorSet set;

    AnimationLoopListener(AnimatorSet set) {
        this.set = set;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.set.start();
    }
}
