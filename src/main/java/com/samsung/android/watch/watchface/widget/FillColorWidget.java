/*
 * Fills the widget area with the widget's color or with a vertical linear gradient. The area is a
 * rectangle the size of the widget, or a path given through setPath. onSizeChanged resizes the
 * rectangle and calls onMatrixUpdated, which rebuilds the world-space path that onDraw paints.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

public class FillColorWidget extends FaceWidget {
    @Override
    public void onDraw(@NonNull final Canvas canvas) {
        if (shader != null) {
            // With a shader the paint's alpha still applies, so white with the widget's alpha keeps
            // the gradient colors and follows the widget opacity.
            fillColorPaint.setColor(Color.WHITE);
            fillColorPaint.setAlpha(Color.alpha(getAlphaColor()));
            fillColorPaint.setShader(shader);
        } else {
            fillColorPaint.setColor(getAlphaColor());
            fillColorPaint.setShader(null);
        }
        canvas.drawPath(fillColorRectPath, fillColorPaint);
    }

    /**
     * A path set with setPath replaces the rectangle. Either one is copied and mapped through the
     * world matrix, so onDraw needs no transform.
     */
    @Override
    public void onMatrixUpdated() {
        super.onMatrixUpdated();
        fillColorRectPath.reset();
        if (path != null) {
            fillColorRectPath.addPath(path);
        } else {
            fillColorRectPath.addRect(fillColorRect, Path.Direction.CW);
        }
        fillColorRectPath.transform(getWorldMatrix());
    }

    @Override
    public void onSizeChanged() {
        super.onSizeChanged();
        fillColorRect.right = getSize().getWidth();
        fillColorRect.bottom = getSize().getHeight();
        onMatrixUpdated();
    }

    /**
     * A plain color replaces any gradient set before.
     */
    @Override
    public void setColor(int color) {
        super.setColor(color);
        shader = null;
    }

    public FillColorWidget() {
        this("FillColorWidget");
    }

    /**
     * The gradient runs from 0 to the height at the time of the call in local coordinates, so a
     * later resize does not stretch it. A null positions array spreads the colors evenly.
     */
    public void setVerticalLinearGradientColors(@NonNull final int[] colors, final float[] positions) {
        shader = new LinearGradient(0.f, 0.f, 0.f, getSize().getHeight(),
                                        colors, positions, Shader.TileMode.CLAMP);
        invalidate();
    }

    public void setVerticalLinearGradientColors(@NonNull final int[] colors) {
        setVerticalLinearGradientColors(colors, null);
    }

    public FillColorWidget(@NonNull final String tag) {
        super(tag);
        fillColorPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The new path is used only after the next onMatrixUpdated or onSizeChanged, because the drawn
     * path is built there.
     */
    public void setPath(Path p) {
        this.path = p;
    }

    private Path            path = null;
    private final RectF     fillColorRect = new RectF();
    private final Path      fillColorRectPath = new Path();
    private Shader          shader = null;
    private final Paint     fillColorPaint = new Paint();
}
