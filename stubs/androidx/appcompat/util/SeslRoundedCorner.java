package androidx.appcompat.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

/**
 * Stand-in for the vendor UI library's rounded-corner painter (not served by any registry): it
 * paints the area outside a quarter circle at each chosen corner in the corner colour, so the
 * content under it looks rounded.
 */
public class SeslRoundedCorner {
    public static final int ROUNDED_CORNER_NONE = 0;
    public static final int ROUNDED_CORNER_TOP_LEFT = 1;
    public static final int ROUNDED_CORNER_TOP_RIGHT = 2;
    public static final int ROUNDED_CORNER_BOTTOM_LEFT = 4;
    public static final int ROUNDED_CORNER_BOTTOM_RIGHT = 8;
    public static final int ROUNDED_CORNER_ALL = 15;

    private final Paint[] paints = new Paint[4];
    private final float radius;
    private int roundedCorners = ROUNDED_CORNER_ALL;

    public SeslRoundedCorner(Context context) {
        this(context, true);
    }

    public SeslRoundedCorner(Context context, boolean isMutate) {
        radius = 26 * context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < paints.length; i++) {
            paints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            paints[i].setColor(0xFFFAFAFA);
        }
    }

    public void setRoundedCorners(int corners) {
        roundedCorners = corners;
    }

    public int getRoundedCorners() {
        return roundedCorners;
    }

    public void setRoundedCornerColor(int corners, int color) {
        for (int i = 0; i < paints.length; i++) {
            if ((corners & (1 << i)) != 0) {
                paints[i].setColor(color);
            }
        }
    }

    public int getRoundedCornerColor() {
        return paints[0].getColor();
    }

    public float getRoundedCornerRadius() {
        return radius;
    }

    public void drawRoundedCorner(Canvas canvas) {
        drawCorners(canvas, canvas.getClipBounds());
    }

    public void drawRoundedCorner(View view, Canvas canvas) {
        drawCorners(canvas, new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
    }

    private void drawCorners(Canvas canvas, Rect b) {
        float r = radius;
        if ((roundedCorners & ROUNDED_CORNER_TOP_LEFT) != 0) {
            canvas.drawPath(corner(b.left, b.top, b.left + r, b.top + r, 180), paints[0]);
        }
        if ((roundedCorners & ROUNDED_CORNER_TOP_RIGHT) != 0) {
            canvas.drawPath(corner(b.right, b.top, b.right - r, b.top + r, 270), paints[1]);
        }
        if ((roundedCorners & ROUNDED_CORNER_BOTTOM_LEFT) != 0) {
            canvas.drawPath(corner(b.left, b.bottom, b.left + r, b.bottom - r, 90), paints[2]);
        }
        if ((roundedCorners & ROUNDED_CORNER_BOTTOM_RIGHT) != 0) {
            canvas.drawPath(corner(b.right, b.bottom, b.right - r, b.bottom - r, 0), paints[3]);
        }
    }

    /** The region between the corner point and the quarter circle around (cx, cy). */
    private Path corner(float x, float y, float cx, float cy, float startAngle) {
        Path path = new Path();
        path.moveTo(x, y);
        path.arcTo(cx - radius, cy - radius, cx + radius, cy + radius, startAngle, 90, false);
        path.close();
        return path;
    }
}
