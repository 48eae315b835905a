/*
 * Lays out a list of text nodes at a given scale, sums their bounds and, when a width limit is
 * given, finds where the run must be cut for an ellipsis. layout applies every node to a private
 * copy of the paint. It tracks the ellipsis width under each typeface, so walking back from the
 * overflow point can restore the typeface in force there. computeRect and getRect turn the scaled
 * bounds back into unscaled integer rectangles and cache them per scale; both lay out again first
 * when the scale has changed.
 */
package com.samsung.android.watch.watchface.text;

import android.graphics.Rect;
import android.graphics.RectF;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

import java.util.ArrayList;
import java.util.Stack;

public final class TextNodeArray {
    /**
     * null until the first layout; isScaleCurrent treats null as stale.
     */
    public RectF bounds = null;
    public Rect cachedLimitedRect = null;
    public Rect cachedRect = null;
    public float cachedScale = 1.0f;
    public final RawTextNode ellipsis = new RawTextNode("...");
    /**
     * -1 when the run fits or no limit was given; otherwise the index of the node to cut.
     */
    public int ellipsisIndex = -1;
    /**
     * Set only when the run overflows: first a snapshot at the overflowing node, then narrowed to
     * the cut plus the ellipsis.
     */
    public RectF limitedBounds = null;
    public final ArrayList nodes;
    public final TextPaint2 paint = new TextPaint2();
    public float scale = 1.0f;

    public TextNodeArray() {
        this.nodes = new ArrayList();
    }

    public TextNodeArray(TextBuilder builder) {
        this.nodes = (ArrayList) builder.nodes;
    }

    public final void layout(TextPaint2 textPaint2, float precision, float maxWidth, boolean scaleWithEllipsis) {
        // Only the scale decides whether to lay out again; a different maxWidth or
        // scaleWithEllipsis at the same scale reuses the previous result.
        if (isScaleCurrent(precision)) {
            return;
        }
        this.bounds = new RectF();
        this.limitedBounds = null;
        this.scale = precision;
        this.cachedRect = null;
        this.cachedLimitedRect = null;
        // Nodes change the paint they are given, so layout works on a copy and leaves the caller's
        // paint as it was.
        TextPaint2 layoutPaint = new TextPaint2(textPaint2);
        this.ellipsisIndex = -1;
        // Ellipsis width under each typeface met so far, innermost on top
        Stack<Float> ellipsisWidths = new Stack<>();
        Stack<TextNode> typefaceNodes = new Stack<>();
        RawTextNode ellipsisNode = this.ellipsis;
        ellipsisNode.applyScale(layoutPaint, precision);
        RectF ellipsisBounds = ellipsisNode.bounds;
        // The bottom entry is the ellipsis width under the starting paint, and one more is pushed
        // per TypefaceNode. While scanning, this stack therefore holds one entry more than
        // typefaceNodes.
        ellipsisWidths.push(ellipsisBounds.width());
        for (int i = 0; i < this.nodes.size(); i++) {
            TextNode node = (TextNode) this.nodes.get(i);
            node.applyScale(layoutPaint, precision);
            RectF nodeBounds = node.getBounds();
            // Widths add up left to right; top and bottom start at 0 and take the highest and
            // lowest edge of any node.
            this.bounds.right = nodeBounds.width() + this.bounds.right;
            this.bounds.top = Math.min(this.bounds.top, nodeBounds.top);
            this.bounds.bottom = Math.max(this.bounds.bottom, nodeBounds.bottom);
            // A maxWidth of -1 turns truncation off, and typefaces are tracked only until the
            // first overflow.
            if (Float.compare(maxWidth, -1.0f) != 0 && this.ellipsisIndex == -1) {
                if (node instanceof TypefaceNode) {
                    typefaceNodes.push(node);
                    // Measures the ellipsis again with the typeface this node has just set on the
                    // paint.
                    ellipsisNode.applyScale(layoutPaint, precision);
                    ellipsisWidths.push(ellipsisBounds.width());
                }
                if (Float.compare(this.bounds.right, maxWidth) > 0) {
                    this.ellipsisIndex = i;
                    // A snapshot of the bounds that includes the node that crossed maxWidth.
                    this.limitedBounds = new RectF(this.bounds);
                }
            }
        }
        // If no node in the walk can be cut, ellipsisIndex stays at the overflowing node and
        // limitedBounds keeps its full snapshot.
        if (this.ellipsisIndex != -1) {
            float width = this.limitedBounds.width();
            if (!typefaceNodes.empty()) {
                // The paint now holds the state after the last node, so the innermost typeface
                // seen up to the overflow is applied again.
                typefaceNodes.peek().applyScale(layoutPaint, precision);
            }
            // Walk back from the overflowing node until one can be cut so that the ellipsis still fits
            for (int index = this.ellipsisIndex; index >= 0; index--) {
                TextNode node = (TextNode) this.nodes.get(index);
                // After the subtraction, width is the total of the nodes before this one.
                width -= node.getBounds().width();
                float ellipsisWidth;
                if (scaleWithEllipsis) {
                    ellipsisWidth = ellipsisWidths.peek();
                } else {
                    // Without scaleWithEllipsis, no room is held back for the ellipsis.
                    ellipsisWidth = 0.0f;
                }
                // Example: maxWidth 100, nodes 30 and 80 wide, ellipsis 12. At index 1, width
                // drops to 30 and available is 100 - 30 - 12 = 58. If the text fits 55 of that,
                // limitedBounds.right becomes 30 + 55 + 12 = 97.
                float available = maxWidth - width - ellipsisWidth;
                float fitted;
                if (Float.compare(available, 0.0f) >= 0) {
                    fitted = node.fitWidth(layoutPaint, available);
                } else {
                    // Negative room means this node cannot keep even zero width, so it is skipped
                    // without calling fitWidth.
                    fitted = -1.0f;
                }
                if (Float.compare(fitted, 0.0f) >= 0) {
                    this.ellipsisIndex = index;
                    ellipsisNode.applyScale(layoutPaint, precision);
                    this.limitedBounds.right = width + fitted + ellipsisWidth;
                    AppLog.log("TextNodeArray", "ellipsisNodeIndex:" + this.ellipsisIndex + " boundsLimited.right:" + this.limitedBounds.right);
                    return;
                }
                // Stepping back past a TypefaceNode drops its ellipsis width and returns the paint
                // to the enclosing typeface, or to a new copy of the caller's paint when none is
                // left.
                if (node instanceof TypefaceNode) {
                    ellipsisWidths.pop();
                    if (!typefaceNodes.empty()) {
                        typefaceNodes.pop();
                        if (!typefaceNodes.empty()) {
                            typefaceNodes.peek().applyScale(layoutPaint, precision);
                        } else {
                            layoutPaint = new TextPaint2(textPaint2);
                        }
                    }
                }
            }
        }
    }

    public final void computeRect(TextPaint2 textPaint2, float precision, float maxWidth, boolean scaleWithEllipsis) {
        if (!isScaleCurrent(precision)) {
            layout(textPaint2, precision, maxWidth, scaleWithEllipsis);
        }
        // layout clears cachedRect, so laying out again always forces a recompute here.
        if (this.cachedRect != null && Float.compare(this.cachedScale, precision) == 0) {
            return;
        }
        // Divides by precision to return to unscaled units, rounding outward: right 97 at
        // precision 2 gives ceil(48.5) = 49.
        this.cachedRect = new Rect((int) Math.floor((double) (this.bounds.left / precision)), (int) Math.floor((double) (this.bounds.top / precision)), (int) Math.ceil((double) (this.bounds.right / precision)), (int) Math.ceil((double) (this.bounds.bottom / precision)));
        this.cachedScale = precision;
        // null when the run did not overflow.
        this.cachedLimitedRect = this.limitedBounds == null ? null : new Rect((int) Math.floor((double) (this.limitedBounds.left / precision)), (int) Math.floor((double) (this.limitedBounds.top / precision)), (int) Math.ceil((double) (this.limitedBounds.right / precision)), (int) Math.ceil((double) (this.limitedBounds.bottom / precision)));
    }

    public final Rect getRect(TextPaint2 textPaint2, float precision, float maxWidth, boolean scaleWithEllipsis) {
        if (!isScaleCurrent(precision)) {
            layout(textPaint2, precision, maxWidth, scaleWithEllipsis);
        }
        // computeRect repeats the layout check, so this branch only rebuilds the cache.
        if (this.cachedRect == null || Float.compare(this.cachedScale, precision) != 0) {
            computeRect(textPaint2, precision, maxWidth, scaleWithEllipsis);
        }
        return this.cachedRect;
    }

    public final boolean isScaleCurrent(float scale2) {
        return this.bounds != null && Float.compare(this.scale, scale2) == 0;
    }
}
