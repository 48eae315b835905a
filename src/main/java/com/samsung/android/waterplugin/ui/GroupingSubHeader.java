/*
 * Draws a horizontal row of equally spaced round dots along the bottom edge of the view. It draws
 * as many dots as fit between the equal side paddings, centred in that space.
 */
package com.samsung.android.waterplugin.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.heartplugin.R;

/**
 * Grouping sub header layout that display the icon points.
 */

public class GroupingSubHeader extends View {

    private Paint mPaint;
    private RectF mRectF;
    private int mPointSize;
    private int mPointSpacing;

    /**
     * Constructor to create grouping sub header instance.
     */
    public GroupingSubHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int left = getResources()
                .getDimensionPixelSize(R.dimen.grouping_sub_header_left_right_padding);
        int right = left;
        setPadding(left, 0, right, 0);
        mPointSize = getResources().getDimensionPixelSize(R.dimen.grouping_sub_header_point_size);
        mPointSpacing = getResources()
                .getDimensionPixelSize(R.dimen.grouping_sub_header_point_spacing);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(getContext().getResources().getColor(R.color.settings_divider_color));

        // A single oval bound at the origin is reused for every dot; onDraw moves the canvas
        // instead of the rectangle.
        Rect rect = new Rect(0, 0, mPointSize, mPointSize);
        mRectF = new RectF(rect);

        // Hide this decoration from accessibility services
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int availableWidth = canvas.getWidth() - getPaddingLeft() - getPaddingRight();

        // Integer division gives how many dot-plus-gap steps fit. With 105 px available, a 4 px
        // dot and a 6 px gap give 10 dots, and a width below one step gives none.
        final int numPoints = availableWidth / (mPointSize + mPointSpacing);

        // Center the points
        int offset = (availableWidth - (mPointSize + mPointSpacing) * numPoints) / 2;
        // The leftover width is split on both sides; in the example 105 - 10 * 10 = 5, which
        // integer division halves to 2. The vertical shift puts each dot's top pointSize above the
        // bottom, so the dots sit on the bottom edge.
        canvas.translate(getPaddingLeft() + offset, (canvas.getHeight() - mPointSize));

        for (int i = 0; i < numPoints; i += 1) {
            canvas.drawOval(mRectF, mPaint);
            canvas.translate(mPointSize + mPointSpacing, 0);
        }
    }
}
