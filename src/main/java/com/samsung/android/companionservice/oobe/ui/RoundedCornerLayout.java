/*
 * FrameLayout that clips its children's drawing to a rectangle with rounded corners of 26
 * density-independent pixels. On each dispatchDraw it rebuilds a reused path from the canvas size
 * and clips to it before the children draw.
 */
package com.samsung.android.companionservice.oobe.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundedCornerLayout extends FrameLayout {
    /**
     * Radius in dp, converted to pixels on every draw, so a display density of 3.0 gives a 78 px
     * radius.
     */
    private static final float CORNER_SIZE = 26.0f;
    private Path mPath = new Path();
    private RectF mRectF = new RectF();

    public RoundedCornerLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RoundedCornerLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public RoundedCornerLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_SIZE, getContext().getResources().getDisplayMetrics());
        // addRoundRect adds to the existing path, so without this reset the path would gain
        // another shape on every frame.
        this.mPath.reset();
        this.mRectF.set(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        this.mPath.addRoundRect(this.mRectF, applyDimension, applyDimension, Path.Direction.CW);
        // The clip must come before super.dispatchDraw so that all child drawing stays inside the
        // rounded shape.
        canvas.clipPath(this.mPath);
        super.dispatchDraw(canvas);
    }
}
