/*
 * Lets an AutoWidthTextView hand out a one-argument function that draws onto a given Canvas, using
 * the first-layer or second-layer routine chosen by mode.
 */
package com.samsung.android.waterplugin.quickpanel.view;

import android.graphics.Canvas;

import kotlin.jvm.functions.Function1;

public final class AutoWidthTextViewCanvasFunction implements Function1 {
    public final AutoWidthTextView view;

    public AutoWidthTextViewCanvasFunction(AutoWidthTextView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    public final Object invoke(Object canvas) {
        switch (this.mode) {
            case 0:
                return AutoWidthTextView.drawFirstLayer(this.view, (Canvas) canvas);
            default:
                return AutoWidthTextView.drawSecondLayer(this.view, (Canvas) canvas);
        }
    }

    /**
     * Declared after the methods but set in the constructor; 0 selects drawFirstLayer and any
     * other value selects drawSecondLayer.
     */
    public final int mode;
}
