/*
 * Erases pixels by filling an area with a CLEAR transfer mode. The area is the widget's rectangle,
 * or its overlap with an optional punch path. It is rebuilt in world coordinates on every matrix
 * or size change, so onDraw draws it as is.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class PunchAreaWidget extends FaceWidget {

    /**
     * Local rectangle from the origin to the current size; left and top stay 0.
     */
    public final RectF bounds;

    public final Path clipPath;

    public Paint punchPaint;
    public Path punchPath;

    public PunchAreaWidget() {
        super("PunchAreaWidget");
        this.punchPaint = null;
        this.punchPath = null;
        this.bounds = new RectF();
        this.clipPath = new Path();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.punchPaint = paint;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawPath(this.clipPath, this.punchPaint);
    }

    @Override
    public final void onMatrixUpdated() {
        super.onMatrixUpdated();
        this.clipPath.reset();
        this.clipPath.addRect(this.bounds, Path.Direction.CW);
        Path path = this.punchPath;
        if (path != null) {
            // Only the overlap of the rectangle and the punch path gets cleared.
            this.clipPath.op(path, Path.Op.INTERSECT);
        }
        this.clipPath.transform(getWorldMatrix());
    }

    @Override
    public final void onSizeChanged() {
        super.onSizeChanged();
        RectF rectF = this.bounds;
        rectF.right = (float) getSize().getWidth();
        rectF.bottom = (float) getSize().getHeight();
        onMatrixUpdated();
    }

    /**
     * Only stores the path. The cleared area changes at the next matrix update or size change.
     */
    public void setPunchPath(Path path) {
        this.punchPath = path;
    }
}
