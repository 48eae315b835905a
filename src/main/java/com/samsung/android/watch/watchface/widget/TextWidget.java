/*
 * Draws a run of styled text nodes along either a custom path or a straight baseline across the
 * widget, aligned and optionally ellipsized to fit a maximum width. Layout is held by the
 * TextNodeArray and tied to the world scale. Setters that change geometry clear its cache, post
 * one coalesced message to a main-thread handler whose callback lays the text out again, and
 * invalidate. onDraw lays out again if the scale is stale, builds the baseline path, picks a start
 * offset from the alignment, and then draws the nodes in order while tracking how much width is
 * left.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.watch.watchface.text.RawTextNode;
import com.samsung.android.watch.watchface.text.TextNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TextPaint2;
import com.samsung.android.watch.watchface.util.BaseStateHolder;

import java.util.ArrayList;
import java.util.Objects;

public class TextWidget extends FaceWidget {
    /**
     * Master paint set up in the constructor; onDraw copies it into the node array's own paint
     * before drawing, so changes made here reach the nodes on the next frame.
     */
    public final TextPaint2 paint = new TextPaint2(0);

    public TextNodeArray text = new TextNodeArray();

    /**
     * Reused on every draw. It is reset, then filled with either the custom path or a horizontal
     * baseline, in both cases mapped through the world matrix.
     */
    public final Path pathBuffer = new Path();

    @Nullable
    public Path path;

    /**
     * Length of the custom path, measured in setPath and 0 when there is none; while a path is
     * set, getMaxTextWidth uses it instead of the widget width.
     */
    public float pathLength;

    public Align align = Align.CENTER;

    public boolean ellipsis;

    /**
     * Runs WidgetMessageCallback with type 1, which takes its default branch and treats this
     * widget as the TextWidget to lay out.
     */
    public final Handler handler;

    public Paint debugPaint;

    public TextWidget() {
        super("TextWidget");

        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paint.setTextSize(20.0f);
        paint.setColor(Color.WHITE);

        ellipsis = false;

        handler = new Handler(Looper.getMainLooper(),
            new WidgetMessageCallback(this, 1));
    }

    /**
     * Sets both scales back to 1, nulls the cached bounds and rects, and marks no ellipsis cut
     * (-1). Because cachedRect is null afterwards, getTextLimitedBounds computes a new rect.
     */
    public final void clearTextNodesCache() {
        text.scale = 1.0f;
        text.bounds = null;
        text.limitedBounds = null;

        text.cachedScale = 1.0f;
        text.cachedRect = null;
        text.cachedLimitedRect = null;
        text.ellipsisIndex = -1;
    }

    public void colorProviderChanged() {
        invalidate();
    }

    /**
     * Sets or clears the linear and subpixel flags together, leaving every other paint flag as it
     * was.
     */
    public void enableLinearText(boolean enabled) {
        int flags = paint.getFlags();
        if (enabled) {
            flags |= (Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        } else {
            flags &= ~(Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        }
        paint.setFlags(flags);
    }

    public final Align getAlign() {
        return align;
    }

    public final boolean getEllipsis() {
        return ellipsis;
    }

    @Nullable
    public final Path getPath() {
        return path;
    }

    @NonNull
    public final TextNodeArray getText() {
        return text;
    }

    public Rect getTextBounds() {
        return text.getRect(paint, getWorldScale(), getMaxTextWidth(), ellipsis);
    }

    /**
     * Brings the layout up to the current scale, then recomputes the rect if it is missing or was
     * made at another scale. If that yields no limited rect, the full text rect is returned.
     */
    public Rect getTextLimitedBounds() {
        float worldScale = getWorldScale();
        float maxTextWidth = getMaxTextWidth();
        if (!text.isScaleCurrent(worldScale)) {
            text.layout(paint, worldScale, maxTextWidth, ellipsis);
        }
        if (text.cachedRect == null || Float.compare(text.cachedScale, worldScale) != 0) {
            text.computeRect(paint, worldScale, maxTextWidth, ellipsis);
        }
        Rect limitedRect = text.cachedLimitedRect;
        return limitedRect == null ? text.getRect(paint, worldScale, maxTextWidth, ellipsis) : limitedRect;
    }

    /**
     * An ellipsisIndex of -1 means layout found no node that had to be cut.
     */
    public boolean isTextNodeArrayEllipsized() {
        float worldScale = getWorldScale();
        float maxTextWidth = getMaxTextWidth();
        if (!text.isScaleCurrent(worldScale)) {
            text.layout(paint, worldScale, maxTextWidth, ellipsis);
        }
        return text.ellipsisIndex != -1;
    }

    /**
     * Rounds up in world pixels: with scale 1.5 and width 101 the result is ceil(151.5) = 152.
     */
    public final float getMaxTextWidth() {
        if (path != null) {
            return (float)Math.ceil(getWorldScale() * pathLength);
        }
        return (float)Math.ceil(getWorldScale() * getSize().getWidth());
    }

    /**
     * Sends a message only if none is pending, so several setter calls before the handler runs
     * cause a single layout.
     */
    public final void requestTextUpdate() {
        if (!handler.hasMessages(WidgetMessageCallback.RENDER_TEXT_WIDGET)) {
            handler.sendEmptyMessage(WidgetMessageCallback.RENDER_TEXT_WIDGET);
        }
    }

    /**
     * debugPaint is created only when debug turns on and is kept when it turns off; the new flag
     * is passed to every current node.
     */
    @Override
    public final void onDebugChanged(boolean isOn) {
        if (isOn) {
            debugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        if (text != null) {
            for (TextNode textNode : (ArrayList<TextNode>) text.nodes) {
                textNode.setDebug(isOn);
            }
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        paint.setColorFilter(colorFilter);
        paint.savedColor = getAlphaColor();
        canvas.save();
        float worldScale = getWorldScale();
        float maxTextWidth = getMaxTextWidth();
        if (!text.isScaleCurrent(worldScale)) {
            text.layout(paint, worldScale, maxTextWidth, ellipsis);
        }
        RectF bounds = text.limitedBounds;
        if (bounds == null) {
            bounds = text.bounds;
        }
        float left = 0.0f;
        // Slack between the available width and the laid-out width, which becomes the start
        // offset. With max 200 and bounds 120 the slack is 80: LEFT gives 0, CENTER 40, RIGHT
        // keeps 80. If the text is as wide as the space or wider, it starts at 0.
        float width = maxTextWidth - bounds.width();
        if (width <= 0 || align == Align.LEFT) {
            width = 0;
        } else if (align == Align.CENTER) {
            width /= 2;
        }
        pathBuffer.reset();
        if (path != null) {
            pathBuffer.addPath(path, getWorldMatrix());
        } else {
            // bounds are measured at world scale, but the baseline is built in local units and
            // then transformed, so dividing by worldScale puts the top of the text at the top of
            // the widget.
            float y = Math.abs(bounds.top) / worldScale;
            pathBuffer.moveTo(left, y);
            pathBuffer.lineTo(getSize().getWidth(), y);
            pathBuffer.transform(getWorldMatrix());
        }

        TextNodeArray nodeArray = text;
        boolean ellipsize = ellipsis;
        if (!nodeArray.isScaleCurrent(worldScale)) {
            nodeArray.layout(paint, worldScale, maxTextWidth, ellipsize);
        }
        TextPaint2 nodePaint = nodeArray.paint;
        nodePaint.copyFrom(paint);
        // Width budget left for the remaining nodes, reduced by each node's advance.
        float remaining = maxTextWidth;
        for (int i = 0; i < nodeArray.nodes.size(); i++) {
            TextNode textNode = (TextNode) nodeArray.nodes.get(i);
            RawTextNode ellipsisNode = nodeArray.ellipsis;
            // Reserve room for the ellipsis before drawing the node that gets cut
            if (ellipsize && nodeArray.ellipsisIndex == i) {
                ellipsisNode.applyScale(nodePaint, worldScale);
                remaining -= ellipsisNode.bounds.width();
            }
            // Each node draws at the current offset and returns its advance, which moves the
            // offset on for the next node.
            float advance = textNode.draw(canvas, pathBuffer, width, remaining, nodeArray.paint);
            width += advance;
            remaining -= advance;
            // At the cut node the ellipsis gets its own width plus whatever is left. The budget is
            // then forced to 0, which ends the loop even when ellipsizing is off.
            if (nodeArray.ellipsisIndex == i) {
                if (ellipsize) {
                    ellipsisNode.draw(canvas, pathBuffer, width, ellipsisNode.bounds.width() + remaining, nodeArray.paint);
                }
                remaining = 0.0f;
            }
            if (remaining <= 0.0f) {
                break;
            }
        }
        // Relies on onDebugChanged(true) having created debugPaint. The stroked baseline shows
        // where the text is placed.
        if (isDebugSet()) {
            debugPaint.setColor(Color.BLUE);
            debugPaint.setStyle(Paint.Style.STROKE);
            debugPaint.setStrokeWidth(1.0f);
            canvas.drawPath(pathBuffer, debugPaint);
        }
        canvas.restore();
    }

    @Override
    public final void onDump(@Nullable BaseStateHolder stateHolder) {
        super.onDump(null);
        Objects.toString(align);
        getMaxTextWidth();
        throw null;
    }

    @Override
    public final void onSizeChanged() {
        super.onSizeChanged();
        if (path == null) {
            clearTextNodesCache();
            requestTextUpdate();
            invalidate();
        }
    }

    @Override
    public final void onWorldScaleChanged() {
        super.onWorldScaleChanged();
        clearTextNodesCache();
        requestTextUpdate();
    }

    /**
     * Alignment only shifts the start offset computed in onDraw, so a redraw is enough and no new
     * layout is needed.
     */
    public final void setAlign(Align value) {
        align = value;
        invalidate();
    }

    public final void setEllipsis(boolean value) {
        ellipsis = value;
        clearTextNodesCache();
        requestTextUpdate();
        invalidate();
    }

    /**
     * Skips the work only when the new path equals the current non-null path; setting null over
     * null still clears the cache and schedules layout. The length is measured without closing the
     * path.
     */
    public final void setPath(@Nullable Path path) {
        if (this.path == null || !this.path.equals(path)) {
            this.path = path;
            if (path != null) {
                pathLength = new PathMeasure(path, false).getLength();
            } else {
                pathLength = 0.0f;
            }
            clearTextNodesCache();
            requestTextUpdate();
            invalidate();
        }
    }

    /**
     * Gives the new nodes the widget's current debug state, since they were not present when
     * onDebugChanged last ran.
     */
    public final void setTextNodes(@NonNull TextNodeArray text) {
        this.text = text;
        if (isDebugSet()) {
            for (TextNode textNode : (ArrayList<TextNode>) this.text.nodes) {
                textNode.setDebug(true);
            }
        }
        clearTextNodesCache();
        requestTextUpdate();
        invalidate();
    }

    public enum Align {
        LEFT(0),
        CENTER(1),
        RIGHT(2);

        final int nativeInt;

        Align(int value) {
            nativeInt = value;
        }
    }
}
