package com.samsung.android.companionapps.softwareupdate.ui.activity.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The firmware update screens' content column: on a wide window (600dp or more, a tablet or an
 * unfolded phone) its content keeps to the middle 75% of the width, the rest left as equal side
 * padding; on a narrow window it takes the full width.
 */
public class ResponsiveWidthLinearLayout extends LinearLayout {
    private static final int WIDE_WINDOW_DP = 600;
    private static final float WIDE_CONTENT_RATIO = 0.75f;

    public ResponsiveWidthLinearLayout(Context context) {
        super(context);
    }

    public ResponsiveWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResponsiveWidthLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float density = getResources().getDisplayMetrics().density;
        int side = 0;
        if (width / density >= WIDE_WINDOW_DP) {
            side = Math.round(width * (1 - WIDE_CONTENT_RATIO) / 2);
        }
        if (getPaddingLeft() != side || getPaddingRight() != side) {
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
