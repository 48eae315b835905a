/*
 * Holds a run of plain text that is measured at layout and drawn along a path. applyScale reads
 * width, ascent and descent from the paint as earlier nodes left it. fitWidth may record a
 * shortened prefix in limitedText. draw then breaks the text to the available width, or to the
 * prefix's own width when that is larger.
 */
package com.samsung.android.watch.watchface.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

public final class RawTextNode extends TextNode {
    /**
     * A one-element out array that breakText fills with the width of the characters it kept.
     */
    public final float[] advance;
    public final RectF bounds;
    public final Paint.FontMetrics fontMetrics;
    /**
     * Non-null only after fitWidth found that some, but not all, characters fit.
     */
    public String limitedText;
    /**
     * Set by fitWidth on a cut and cleared by draw, so draw logs at most once per cut.
     */
    public boolean debug = false;
    public final String text;

    public RawTextNode(String text2) {
        RectF rectF = new RectF();
        this.bounds = rectF;
        Paint.FontMetrics fontMetrics2 = new Paint.FontMetrics();
        this.fontMetrics = fontMetrics2;
        this.limitedText = null;
        this.advance = new float[1];
        this.text = text2;
    }

    @Override
    public final float draw(Canvas canvas, Path path, float advance2, float availableWidth, TextPaint2 textPaint2) {
        float limitedTextWidth;
        if (this.limitedText != null) {
            limitedTextWidth = textPaint2.measureWidth(this.limitedText);
            // When the prefix measures wider than the given width, its width becomes the break
            // limit; otherwise the given width is.
            if (Float.compare(limitedTextWidth, availableWidth) > 0) {
                if (this.debug) {
                    AppLog.log("RawTextNode", "given width:" + availableWidth + " is smaller than limitedTextWidth:" + limitedTextWidth);
                }
            } else {
                this.debug = false;
                limitedTextWidth = availableWidth;
            }
        } else {
            limitedTextWidth = availableWidth;
        }
        // With measureForwards true, characters are counted from the start; num is how many fit
        // and advance[0] is their width.
        int num = textPaint2.breakText(this.text, true, limitedTextWidth, this.advance);
        // A zero-width space follows the kept characters.
        canvas.drawTextOnPath(this.text.substring(0, num) + "\u200b", path, advance2, 0.0f, textPaint2);
        if (this.debug) {
            this.debug = false;
            AppLog.log("RawTextNode", "num:" + num + " advance:" + this.advance[0] + " availableWidth:" + limitedTextWidth);
        }
        // Returns the width actually drawn, which can be less than availableWidth.
        return this.advance[0];
    }

    @Override
    public final RectF getBounds() {
        return this.bounds;
    }

    @Override
    public final void applyScale(TextPaint2 textPaint2, float scale) {
        // scale is not used; width and metrics come from the paint, so they depend on the size and
        // typeface nodes applied before this one.
        this.bounds.left = 0.0f;
        this.bounds.right = textPaint2.measureWidth(this.text);
        textPaint2.getFontMetrics(this.fontMetrics);
        this.bounds.top = this.fontMetrics.ascent;
        this.bounds.bottom = this.fontMetrics.descent;
    }

    @Override
    public final float fitWidth(TextPaint2 textPaint2, float width) {
        // There are three outcomes. No fitting character gives -1. All characters fitting gives
        // the full width and clears limitedText. Otherwise, for example "12:30" with room for
        // three characters, limitedText becomes "12:" and its width is returned.
        int num = textPaint2.breakText(this.text, true, width, this.advance);
        if (num <= 0) {
            this.limitedText = null;
            return -1.0f;
        } else if (this.text.length() == num) {
            this.limitedText = null;
            return this.advance[0];
        } else {
            this.limitedText = this.text.substring(0, num);
            this.debug = true;
            return this.advance[0];
        }
    }
}
