package com.google.android.material.appbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.chronograph.ComplicationChronograph;

/**
 * Minified helper: an animation listener. Kind 2 ends the chronograph's sweep back to zero: the
 * hand, now at 360 degrees, is set to 0 and the finished animator is let go.
 */
public final class v extends AnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public v(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.kind == 2) {
            ComplicationChronograph chronograph = (ComplicationChronograph) this.owner;
            chronograph.handsWidget.setOrientation(0.0f);
            if (chronograph.orientationAnimator == animation) {
                chronograph.orientationAnimator = null;
            }
        }
    }
}
