/*
 * Wraps an integer Rect built from edge coordinates; toRectF returns a new float RectF made from
 * it on each call.
 */
package com.samsung.android.watch.watchface.util;

import android.graphics.Rect;
import android.graphics.RectF;

public final class RectHolder {
    public final Rect rect;

    public RectHolder(int left, int top, int right, int bottom) {
        this.rect = new Rect(left, top, right, bottom);
    }

    public final RectF toRectF() {
        return new RectF(this.rect);
    }
}
