package com.samsung.android.waterplugin.quickpanel.view;

import android.graphics.Canvas;

import kotlin.jvm.functions.Function1;

public final class AutoWidthTextViewCanvasFunction implements Function1 {
    public final AutoWidthTextView view;

    public AutoWidthTextViewCanvasFunction(AutoWidthTextView autoWidthTextView, int i) {
        this.mode = i;
        this.view = autoWidthTextView;
    }

    /**
     * Mode 0 draws the first layer and any other value the second. The argument must be a Canvas.
     */
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return AutoWidthTextView.drawFirstLayer(this.view, (Canvas) obj);
            default:
                return AutoWidthTextView.drawSecondLayer(this.view, (Canvas) obj);
        }
    }

    public final int mode;
}
