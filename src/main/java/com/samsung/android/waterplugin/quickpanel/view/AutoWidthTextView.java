package com.samsung.android.waterplugin.quickpanel.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;

/**
 * A quick panel label that keeps its text on one line: text wider than the room it gets is
 * narrowed (text scale down to MIN_SCALE_X) instead of cut. It draws in two layers
 * (AutoWidthTextViewCanvasFunction 0 and 1): a thin outline of the text that keeps it readable on
 * any panel colour, then the text itself.
 */
public class AutoWidthTextView extends AppCompatTextView {
    private static final float MIN_SCALE_X = 0.7f;
    private static final float OUTLINE_WIDTH_DP = 1f;

    private final AutoWidthTextViewCanvasFunction firstLayer = new AutoWidthTextViewCanvasFunction(this, 0);
    private final AutoWidthTextViewCanvasFunction secondLayer = new AutoWidthTextViewCanvasFunction(this, 1);
    private boolean drawingOutline;

    public AutoWidthTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public AutoWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public AutoWidthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setTextScaleX(1f);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int room = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float textWidth = Layout.getDesiredWidth(getText(), getPaint());
        if (room > 0 && textWidth > room) {
            setTextScaleX(Math.max(MIN_SCALE_X, room / textWidth));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        firstLayer.invoke(canvas);
        secondLayer.invoke(canvas);
    }

    /** The outline layer: the text stroked in a colour that contrasts with the text's own. */
    public static Unit drawFirstLayer(AutoWidthTextView view, Canvas canvas) {
        Paint paint = view.getPaint();
        int textColor = view.getCurrentTextColor();
        ColorStateList textColors = view.getTextColors();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(OUTLINE_WIDTH_DP * view.getResources().getDisplayMetrics().density);
        view.drawingOutline = true;
        view.setTextColor(Color.luminance(textColor) > 0.5f ? Color.BLACK : Color.WHITE);
        view.drawText(canvas);
        view.setTextColor(textColors);
        view.drawingOutline = false;
        paint.setStyle(Paint.Style.FILL);
        return Unit.INSTANCE;
    }

    /** The text layer. */
    public static Unit drawSecondLayer(AutoWidthTextView view, Canvas canvas) {
        view.drawText(canvas);
        return Unit.INSTANCE;
    }

    private void drawText(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // Changing the colour for the outline layer asks for a redraw; that one is not needed.
        if (!drawingOutline) {
            super.invalidate();
        }
    }
}
