package com.samsung.android.watch.watchface.complicationbase;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Size;

public final class ComplicationSlotInfo {
    public final int complicationId;
    public ComplicationBaseData.Complication complication;

    public ComplicationSlotInfo(int complicationId) {
        // Defaults to NONE, because ComplicationBase.setComplication throws when given a null
        // complication.
        this.complication = ComplicationBaseData.Complication.NONE;
        this.complicationId = complicationId;
    }

    /**
     * Creates an 80x80 tap rect centered on the tapped point
     */
    public static Rect createTapRect(int px, int py) {
        // Extends 40 on each side. For example, (100, 50) gives left 60, top 10, right 140, bottom
        // 90. Near the screen edge the values can go negative.
        Rect r = new Rect(px - 40,
                py - 40,
                px + 40,
                py + 40);
        return r;
    }

    /**
     * Scale rect with original display size to new display size; the given rect is left as it is
     * and the scaled one returned.
     */
    public static Rect scaleRectToDisplay(Context context, Size scale, Rect rect) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Size newSize = new Size(displayMetrics.widthPixels, displayMetrics.heightPixels);

        // The ratio is the current display size over the given size. For example, a
        // 450-pixel-wide display over 360 gives 1.25.
        float xScale = (float) newSize.getWidth() / (float) scale.getWidth();
        float yScale = (float) newSize.getHeight() / (float) scale.getHeight();

        int left = (int) (rect.left * xScale);
        int top = (int) (rect.top * yScale);
        int right = (int) (rect.right * xScale);
        int bottom = (int) (rect.bottom * yScale);
        Rect newRect = new Rect(left, top, right, bottom);
        return newRect;
    }

    @Override
    public final String toString() {
        return "complicationId:" + this.complicationId + " complication:" + this.complication;
    }
}
