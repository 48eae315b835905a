package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;

import androidx.annotation.NonNull;

/**
 * Widget allowing drawing through {@link Canvas}.
 */
public class CanvasWidget extends FaceWidget {
    /**
     * Final, so the drawing callback stays fixed for the widget's lifetime.
     */
    public final Callback callback;
    /**
     * Callback for drawing through {@link Canvas}.
     */
    public interface Callback{
        /**
         * Draws a frame using a provided {@link Canvas}.
         *
         * @param canvas The drawing surface where this {@link CanvasWidget} needs to be drawn.
         */
        void onDraw(@NonNull Canvas canvas);
    }

    /** 
     * Associates the given {@link Callback} with this {@link CanvasWidget}.
     *
     * @param callback The callback for drawing this {@link CanvasWidget}.
     */
    public CanvasWidget(@NonNull Callback callback) {
        super("CanvasWidget");
        this.callback = callback;
    }

    public ColorFilter getColorFilter() {
        return this.colorFilter;
    }
    @Override
    public void invalidate(){
        super.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // save and restore bracket the world matrix. The callback draws in widget-local
        // coordinates, and the transform does not carry over to later drawing on the same canvas.
        // If the callback throws, restore is skipped.
        canvas.save();
        canvas.concat(getWorldMatrix());
        callback.onDraw(canvas);
        canvas.restore();
    }
}
