/*
 * Lazily creates one shared instance that starts view animations. The pulse scales a view to 1.1
 * on both axes over 500 ms and then back, repeating forever; the caller gets no handle to the
 * animator except through the optional listener's callbacks.
 */
package com.Mironix.SelfieStar.utility;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimUtils {
    private static AnimUtils instance;

    public static AnimUtils getInstance() {
        if (instance == null) {
            instance = new AnimUtils();
        }
        return instance;
    }

    /** Grows the view a little and back, without end. */
    public void pulseAnimationInfinite(View view, Animator.AnimatorListener listener) {
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f));
        pulse.setDuration(500);
        pulse.setRepeatCount(ObjectAnimator.INFINITE);
        // REVERSE makes every other repeat run back toward the start value, so the view shrinks
        // smoothly instead of jumping.
        pulse.setRepeatMode(ObjectAnimator.REVERSE);
        if (listener != null) {
            pulse.addListener(listener);
        }
        pulse.start();
    }
}
