/*
 * AsyncImageView whose measured height is its width multiplied by a ratio.
 */
package com.samsung.android.bixby.companionui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class RatioImageView extends AsyncImageView {

    /**
     * Factor from width to height; the default 0 gives a measured height of 0.
     */
    public float ratio = 0;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRatio(float ratio) {
        // No new layout is requested here, so a changed ratio takes effect at the next measure
        // pass.
        this.ratio = ratio;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec and the width mode are ignored; for example, width 400 and ratio 0.75
        // give 300, and the cast truncates any fraction.
        setMeasuredDimension(width, (int) (width * ratio));
    }
}
