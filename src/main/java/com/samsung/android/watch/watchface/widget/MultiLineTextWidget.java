/*
 * Draws wrapped text through a StaticLayout built on demand. Each setter, and each size change,
 * sets layoutDirty only when a value actually changes. The next onDraw then rebuilds the layout at
 * the widget's width and draws it through the world matrix. Nothing is drawn until a first rebuild
 * has produced a layout.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.util.BaseStateHolder;

public class MultiLineTextWidget extends FaceWidget {

    public String text;

    public final TextPaint textPaint;

    public StaticLayout layout;

    /**
     * True when the text, paint or layout settings changed since the layout was last built.
     */
    public boolean layoutDirty;
    public boolean ellipsis;
    public int maxLines;
    public boolean centerAlign;

    public void setText(@NonNull String newText) {
        String currentText = this.text;
        // The first call always marks the layout dirty. Later calls do so only when equals reports
        // different text.
        if (currentText == null) {
            this.text = newText;
            this.layoutDirty = true;
        } else if (!currentText.equals(newText)) {
            this.text = newText;
            this.layoutDirty = true;
        }
    }

    public void setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            this.layoutDirty = true;
        }
    }

    public void setEllipsis(boolean ellipsis) {
        if (this.ellipsis != ellipsis) {
            this.ellipsis = ellipsis;
            this.layoutDirty = true;
        }
    }

    public void setCenterAlign(boolean centerAlign) {
        if (this.centerAlign != centerAlign) {
            this.centerAlign = centerAlign;
            this.layoutDirty = true;
        }
    }

    public void setTypeface(@NonNull Typeface typeface) {
        if (!typeface.equals(this.textPaint.getTypeface())) {
            this.textPaint.setTypeface(typeface);
            this.layoutDirty = true;
        }
    }

    /**
     * Float.compare counts an equal size as unchanged, so setting the same size again causes no
     * relayout.
     */
    public void setTextSize(float textSize) {
        if (Float.compare(this.textPaint.getTextSize(), textSize) != 0) {
            this.textPaint.setTextSize(textSize);
            this.layoutDirty = true;
        }
    }

    public MultiLineTextWidget() {
        super("MultiLineTextWidget");
        this.layoutDirty = false;
        this.ellipsis = false;
        this.maxLines = 1;
        this.centerAlign = false;
        this.textPaint = new TextPaint(1);
    }

    @Override
    public final void onSizeChanged() {
        super.onSizeChanged();
        // The widget width is the wrap width, so any size change needs a rebuild.
        this.layoutDirty = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.layoutDirty) {
            this.layoutDirty = false;
            // The text must be set by the time this runs, because its length is read here. Lines
            // wrap at the widget width, stop at maxLines, and end with a trailing ellipsis when
            // ellipsis is true.
            this.layout = StaticLayout.Builder.obtain(this.text, 0, this.text.length(), this.textPaint, getSize().getWidth()).setMaxLines(this.maxLines).setEllipsize(this.ellipsis ? TextUtils.TruncateAt.END : null).setAlignment(this.centerAlign ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL).build();
        }
        StaticLayout staticLayout = this.layout;
        if (staticLayout != null) {
            canvas.save();
            // The layout draws at its own origin in local coordinates. Concatenating the world
            // matrix between save and restore places it without affecting later drawing.
            canvas.concat(getWorldMatrix());
            // The color comes from getAlphaColor on every draw, so color changes need no relayout.
            this.textPaint.setColor(getAlphaColor());
            staticLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final void onDump(BaseStateHolder baseStateHolder) {
        super.onDump(null);
        throw null;
    }
}
