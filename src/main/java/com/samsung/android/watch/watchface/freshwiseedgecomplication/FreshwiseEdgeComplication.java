/*
 * Draws one edge complication from an icon, a curved progress graph, an optional dot graph or its
 * replacement image, and a curved value label. setProgress turns a raw reading into a 0..1
 * fraction that drives the graph and places the label along the arc. updateStyle and updateView
 * then pick colors from the default-style flag, the content kind and that fraction. text and bold
 * are kept so a recolor redraws the same label, and baseBitmap keeps the unfiltered icon for each
 * repaint. Several methods use graph, graphOptions and valueText without null checks, so those
 * must be set first.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import com.fasterxml.jackson.databind.annotation.n_2;
import com.hadoopz.MyDroidLib.orm.core.c;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.common.ComplicationColors;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Content;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.widget.FaceWidget.Geometry;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class FreshwiseEdgeComplication extends EdgeComplication {
    /**
     * The four entries differ only in their first two arguments, which take each pairing of 0 and
     * 180; the last two are 180 in every entry.
     */
    public static final Geometry[] quadrants;

    static {
        quadrants = new Geometry[]{new Geometry(0, 0, 180, 180), new Geometry(180, 0, 180, 180), new Geometry(0, 180, 180, 180), new Geometry(180, 180, 180, 180)};
    }

    public ImageWidget iconImage;
    public CurvedGraphWidget graph;
    /**
     * Shared options object: updateStyle and updateGraph edit its colors in place, and updateGraph
     * pushes it to graph, so it must be set before either runs.
     */
    public CurvedGraphWidget.Options graphOptions;
    public ImageWidget dotImage;
    public CurvedGraphWidget dotGraph;
    public CurvedGraphWidget.Options dotGraphOptions;
    public TextWidget valueText;

    /**
     * Last label text and weight given to setValueText; updateText, updateStyle and updateView
     * redraw from these when only the color changes.
     */
    public String text;
    public boolean bold;
    /** The reading's second figure (a steps goal); kept as given, this face draws only the value. */
    public String extraText;

    /**
     * value is the bounded raw reading, progress the same reading as value / maxValue; for example
     * 50 of 200 gives 0.25.
     */
    public float value;
    public float progress;
    public float maxValue;

    public CurvedGraphWidget.GraphType graphType;
    public Bitmap baseBitmap;
    public Bitmap activeBitmap;

    public FreshwiseEdgeComplication(InstanceContext instanceContext,
                                     String subId,
                                     Target target,
                                     Position position,
                                     Content content) {
        super(instanceContext, subId, target, position, content);
    }

    @Override
    public final void onCreate() {
        if (target == Target.NORMAL) {
            Position topLeft = Position.TOP_LEFT;
        }
    }

    @Override
    public final void onPreviewModeChanged(boolean isPreview) {
        super.onPreviewModeChanged(isPreview);

        if (!isPreview) {
            updateImageVisibility();
        }
    }

    @Override
    public final void refresh() {
        updateView();
    }

    public final void updateStyle(final int normalFontColor, final int[] normalActiveColors) {
        // Only VITALITY_SCORE and the two non-CN dust contents are restyled here, and any other
        // content leaves every widget unchanged. The default style uses the caller's font color
        // and graph colors, while any other style takes getActiveColor and the fill color at the
        // current progress.
        if (Content.VITALITY_SCORE == this.content) {
            if (isDefaultStyle()) {
                graphOptions.activeColor = normalActiveColors;
                setValueText(normalFontColor, text, bold);
            } else {
                graphOptions.activeColor = new int[]{getActiveColor()};
                updateText(text, bold);
            }
            // true keeps the active colors just assigned instead of letting updateGraph replace
            // them.
            updateGraph(true);
        } else if (this.content == Content.FINE_DUST || this.content == Content.ULTRA_FINE_DUST) {
            if (isDefaultStyle()) {
                setValueText(normalFontColor, text, bold);
                updateImage(baseBitmap, normalFontColor);
            } else {
                updateText(text, bold);
                updateImage(baseBitmap, getContentColor(progress));
            }
            updateGraph(false);
        }
    }

    public final void setValueText(int normalFontColor, String text, boolean bold) {
        this.text = text;
        this.bold = bold;
        // text and bold are stored even when there is no label widget, so later redraws can reuse
        // them.
        if (this.valueText != null) {
            TypefaceNode typeface = bold ? FontFactory.createMediumNode(19.0f) : FontFactory.createNode(19.0f, 600);
            TextBuilder builder = new TextBuilder(12);
            builder.pushTypeface(typeface);
            builder.pushColor(normalFontColor);
            builder.append(text);
            builder.popColor();
            builder.popTypeface();
            TextNodeArray textNode = new TextNodeArray(builder);
            this.valueText.setTextNodes(textNode);
            // The orientation is recomputed after the text changes because it depends on the new
            // text's measured width.
            updateTextOrientation();
        }
    }

    public final void updateText(String text, boolean bold) {
        // The color comes from getFillColor at the current normalized progress, not from a style
        // font color.
        setValueText(getFillColor(progress), text, bold);
    }

    public final void updateExtraText(String extraText) {
        this.extraText = extraText;
    }

    public final void setProgress(float progress) {
        // The reading is bounded by 0 and maxValue; an unchanged bounded value returns at once and
        // skips every redraw below.
        progress = WatchUtils.clampToRange(0.0f, maxValue, progress);
        if (this.value == progress) {
            return;
        }
        this.value = progress;
        // maxValue must be positive for progress to fall in 0..1. From here on, graph and
        // valueText are used without null checks.
        this.progress = (this.value - 0.0f) / (maxValue - 0.0f);
        this.graph.setValue(this.progress);
        updateTextOrientation();
        if (isDefaultStyle()) {
            if (isDustContent()) {
                updateImage(baseBitmap, getContentColor(this.progress));
            }
            // In the default style these six contents recolor the label at the new progress; any
            // other content keeps its label color.
            switch (this.content) {
                case BLOOD_OXYGEN:
                case UV_INDEX:
                case FINE_DUST_CN:
                case ULTRA_FINE_DUST_CN:
                case ULTRA_FINE_DUST:
                case FINE_DUST:
                    updateText(text, bold);
                    break;
                default:
                    break;
            }
        }
    }

    public final void updateImageVisibility() {
        if (this.iconImage == null) {
            return;
        }
        // The icon is left as it is only outside preview mode on a NORMAL target; in every other
        // case it is made visible.
        if (!isPreviewMode() && target == Target.NORMAL) {
            Position topLeft = Position.TOP_LEFT;
        } else {
            this.iconImage.setVisible(true);
        }
    }

    public final void updateView() {
        // Full redraw from stored state, in this order: icon, dot graph, main graph, label.
        updateImage(baseBitmap, getContentColor(progress));
        if (this.graphType == CurvedGraphWidget.GraphType.DOT && this.dotGraph != null && this.dotImage != null) {
            // Exactly one of dotImage and dotGraph ends up visible. In the default style with an
            // active bitmap present, the image is shown; otherwise the dot graph is shown,
            // recolored with the style's secondary color.
            boolean showActiveImage = isDefaultStyle() && this.activeBitmap != null;
            if (showActiveImage) {
                this.dotImage.setImage(activeBitmap);
            } else {
                this.dotGraphOptions.activeColor = new int[]{this.style.secondaryColor};
                this.dotGraph.setOptions(this.dotGraphOptions);
            }
            this.dotGraph.setVisible(!showActiveImage);
            this.dotImage.setVisible(showActiveImage);
        }
        updateGraph(false);
        updateText(this.text, this.bold);
    }

    public final void updateTextOrientation() {
        float progress = (this.value - 0.0f) / (maxValue - 0.0f);
        // The text width is turned into degrees of arc at radius ringSizes[position]. For example,
        // a width of 50 at 144 gives 50 × 360 / (2π × 144) ≈ 19.9.
        float visibleTextAngle = (float) (this.valueText.getTextLimitedBounds().width() * 360.0f / (ComplicationColors.ringSizes[position.toInt()] * 2.0f * Math.PI));
        if (this.graphType == CurvedGraphWidget.GraphType.DOT) {
            // For DOT, progress 0..1 maps to -36..36 and the text is centered there, pinned so
            // half its angle stays within ±38. For example, progress 0 with 19.9 gives -36 - 9.95
            // < -38, so the orientation is -38 + 9.95 = -28.05.
            float angle = (float) (progress * (36.0f - -36.0f) + -36.0f);
            if (angle - visibleTextAngle / 2.0f < -38.0f) {
                this.valueText.setOrientation(-38.0f + (visibleTextAngle / 2.0f));
            } else if (angle + visibleTextAngle / 2.0f > 38.0f) {
                this.valueText.setOrientation(38.0f - (visibleTextAngle / 2.0f));
            } else {
                this.valueText.setOrientation(angle);
            }
        } else {
            // For other types, progress maps to -38..38 and the orientation is the angle minus
            // half the text angle, pinned at both ends. For example, progress 0.5 gives -9.95,
            // while progress 0.1 gives angle -30.4, where -30.4 - 19.9 ≤ -38, so the result is
            // -28.05.
            float angle = (float) (progress * (38.0f - -38.0f) + -38.0f);
            if (angle - visibleTextAngle <= -38.0f) {
                this.valueText.setOrientation(-38.0f + (visibleTextAngle / 2.0f));
            } else if (angle >= 38.0f) {
                this.valueText.setOrientation(38.0f - (visibleTextAngle / 2.0f));
            } else {
                this.valueText.setOrientation(angle - (visibleTextAngle / 2.0f));
            }
        }
    }

    public final void updateGraph(boolean skipColorUpdate) {
        if (this.graph == null) {
            return;
        }
        // A DOT graph has its shadow and first active color overwritten in place, which needs a
        // non-empty activeColor array; other types get a fresh single-color array.
        if (!skipColorUpdate) {
            if (this.graphType == CurvedGraphWidget.GraphType.DOT) {
                graphOptions.dotShadowOption.color = style.shadowColor;
                graphOptions.activeColor[0] = style.highlightColor;
            } else {
                graphOptions.activeColor = new int[]{getActiveColor()};
            }
        }
        this.graph.setOptions(graphOptions);
    }

    public final void updateImage(Bitmap bitmap, int color) {
        if (this.iconImage == null) {
            return;
        }
        // The bitmap is stored before any filtering, so later calls that pass baseBitmap start
        // from the original icon, not from a whitened copy.
        baseBitmap = bitmap;
        // The repaint runs only when n_2.l accepts the content and the style is not default; a
        // null bitmap is logged and the icon image is then set to null.
        if (n_2.l(this.content) && !isDefaultStyle()) {
            if (bitmap == null) {
                c.n0("ClearColorImageFilter", "bitmap is null");
                bitmap = null;
            } else {
                // Repaint the bitmap in white, keeping its alpha
                Paint paint = new Paint();
                paint.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
                Bitmap filtered = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(filtered);
                canvas.drawBitmap(bitmap, null, new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight()), paint);
                bitmap = filtered;
            }
        }
        this.iconImage.setImage(bitmap);
        this.iconImage.setColor(color);
        updateImageVisibility();
    }
}
