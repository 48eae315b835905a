/*
 * Draws a steps box complication: an icon, a title, a bold step count, a dimmer goal text and a
 * progress fill graph, laid out from static rect tables keyed by size Type. onCreate builds the
 * widgets from those tables, offset by the viewer's bounds, and only for types that have an entry.
 * updateValues then fills the texts, drives the graph with the progress ratio and slides the step
 * count left of the fill's end. The color array from computeColors is kept in colors, shared by
 * the graph options and refreshed on each update.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;

public final class StepsViewer extends BoxComplicationViewer implements ComplicationListener {
    /**
     * Icon rect per type, relative to the box bounds and added to bounds.left and bounds.top in
     * onCreate.
     */
    public static final HashMap iconRects = new HashMap();
    public static final HashMap titleRects;
    /**
     * Per type, three rects relative to the bounds: index 0 holds the step count, 1 the goal text
     * and 2 the graph strip.
     */
    public static final HashMap valueRects;
    /**
     * Font size used for both the step count and the goal text: 25 for MEDIUM, 15 for SMALL.
     */
    public static final HashMap textSizes;
    /**
     * Only SMALL gets an entry here, so centerText is created only for small boxes.
     */
    public static final HashMap centerRects;
    public final ViewerCallbackAdapter activeStyle;
    public GraphWidget.Options graphOptions;
    public ImageWidget icon;
    public final BitmapLoader imageLoader;
    public final ViewerCallbacks inactiveStyle;
    /**
     * Progress from the last updateValues call, used to find where the fill ends.
     */
    public float ratio;
    public TextWidget title;
    public TextWidget value;
    public TextWidget subValue;
    public GraphWidget graph;
    public TextWidget centerText;
    /**
     * Absolute x of the graph strip's left edge; the step count is never placed left of it.
     */
    public int minX;
    /**
     * Absolute x of the goal text rect's right edge, the far end of the clamp range.
     */
    public int maxX;
    /**
     * Filled in by updateValues from the text nodes and used only by the clamp there.
     */
    public int valueWidth;
    public int subValueWidth;
    public int[] colors;
    /**
     * Gap kept between the step count and the goal text.
     */
    public int margin = 8;

    static {
        Type medium = Type.MEDIUM;
        titleRects = WatchFaceUtils.putHeartboxRect(iconRects, medium, new Rect(0, 0, 28, 28));
        valueRects = WatchFaceUtils.putHeartboxRect(titleRects, medium, new Rect(32, 3, 223, 25));
        // Indexes 0 and 1 share one rect, so the left-aligned count and the right-aligned goal sit
        // on the same line, with the graph strip below.
        valueRects.put(medium, new Rect[]{new Rect(0, 32, 230, 62), new Rect(0, 32, 230, 62), new Rect(0, 66, 230, 78)});
        Type small = Type.SMALL;
        valueRects.put(small, new Rect[]{new Rect(0, 0, 158, 20), new Rect(0, 0, 158, 20), new Rect(0, 20, 158, 30)});
        textSizes = new HashMap<>();
        textSizes.put(medium, Integer.valueOf(25));
        textSizes.put(small, Integer.valueOf(15));
        centerRects = new HashMap<>();
        centerRects.put(small, new Rect(0, 32, 158, 56));
    }

    public StepsViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "StepsViewer", target, rect, content);
        this.activeStyle = new ViewerCallbackAdapter(this, 11);
        this.inactiveStyle = new ViewerCallbacks(4);
        this.imageLoader = new BitmapLoader(context);
        // Types without value rects keep minX and maxX at 0; updateValues checks the same map and
        // does nothing for them. Example: MEDIUM with bounds.left 10 gives minX 10 and maxX 240.
        if (valueRects.get(this.type) != null) {
            this.minX = this.bounds.left + ((Rect[]) valueRects.get(this.type))[2].left;
            this.maxX = this.bounds.left + ((Rect[]) valueRects.get(this.type))[1].right;
            this.margin = 8;
        }
    }

    @Override
    public final void setComplication2(BoxComplicationBase boxComplicationBase) {
        this.delegate = boxComplicationBase;
    }

    @Override
    public final void onAmbientModeChanged(boolean z, boolean z2, ArrayList arrayList) {
    }

    @Override
    public final void onCreate() {
        if (iconRects.get(this.type) != null) {
            this.icon = BoxComplicationViewer.createImageWidget(((Rect) iconRects.get(this.type)).left + this.bounds.left, ((Rect) iconRects.get(this.type)).top + this.bounds.top, ((Rect) iconRects.get(this.type)).width(), ((Rect) iconRects.get(this.type)).height());
            // The icon is tinted with the content's accent color.
            this.icon.setColor(getAccentColor(this.content));
            this.backgroundWidget.add(this.icon);
        }
        if (titleRects.get(this.type) != null) {
            this.title = BoxComplicationViewer.createTextWidget(((Rect) titleRects.get(this.type)).left + this.bounds.left, ((Rect) titleRects.get(this.type)).top + this.bounds.top, ((Rect) titleRects.get(this.type)).width(), ((Rect) titleRects.get(this.type)).height(), TextWidget.Align.LEFT);
            this.backgroundWidget.add(this.title);
        }
        if (valueRects.get(this.type) != null) {
            this.value = BoxComplicationViewer.createTextWidget(((Rect[]) valueRects.get(this.type))[0].left + this.bounds.left, ((Rect[]) valueRects.get(this.type))[0].top + this.bounds.top, ((Rect[]) valueRects.get(this.type))[0].width(), ((Rect[]) valueRects.get(this.type))[0].height(), TextWidget.Align.LEFT);
            this.backgroundWidget.add(this.value);
            // Right alignment pins the goal text to the shared rect's right edge, which is maxX.
            this.subValue = BoxComplicationViewer.createTextWidget(((Rect[]) valueRects.get(this.type))[1].left + this.bounds.left, ((Rect[]) valueRects.get(this.type))[1].top + this.bounds.top, ((Rect[]) valueRects.get(this.type))[1].width(), ((Rect[]) valueRects.get(this.type))[1].height(), TextWidget.Align.RIGHT);
            // The goal text is drawn at half alpha so the step count stands out.
            this.subValue.setAlpha(0.5f);
            this.backgroundWidget.add(this.subValue);
            this.colors = computeColors();
            // With default colors computeColors returns one accent color, giving NORMAL_FILL; a
            // palette of two or more colors gives a gradient. The track uses translucent versions
            // of the same colors.
            this.graphOptions = BoxComplicationViewer.buildGraphOptions(new Size(((Rect[]) valueRects.get(this.type))[2].width(), ((Rect[]) valueRects.get(this.type))[2].height()), this.colors.length > 1 ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : GraphWidget.GraphType.NORMAL_FILL, false, null, getTranslucentColors(this.colors), this.colors, false);
            this.graph = BoxComplicationViewer.createGraphWidget(((Rect[]) valueRects.get(this.type))[2].left + this.bounds.left, ((Rect[]) valueRects.get(this.type))[2].top + this.bounds.top, ((Rect[]) valueRects.get(this.type))[2].width(), ((Rect[]) valueRects.get(this.type))[2].height(), this.graphOptions);
            this.backgroundWidget.add(this.graph);
        }
        if (centerRects.get(this.type) != null) {
            this.centerText = BoxComplicationViewer.createTextWidget(((Rect) centerRects.get(this.type)).left + this.bounds.left, ((Rect) centerRects.get(this.type)).top + this.bounds.top, ((Rect) centerRects.get(this.type)).width(), ((Rect) centerRects.get(this.type)).height(), TextWidget.Align.CENTER);
            // Unlike the other widgets, centerText goes on the base widget rather than the
            // background widget.
            getBaseWidget().add(this.centerText);
        }
    }

    @Override
    public final boolean isAvailable() {
        // Available only when the content is not using default colors.
        return !usesDefaultColors();
    }

    public final int[] computeColors() {
        // Returns the full palette, or a one-element array holding the accent color when default
        // colors are in use.
        return !usesDefaultColors() ? getPaletteColors(this.content, false) : new int[]{getAccentColor(this.content)};
    }

    /**
     * Must run after onCreate, which creates value, subValue, graph and graphOptions. When locked
     * or noData is true, the value shows "--" and the sub value is empty, but progress still drives the graph.
     */
    public final void updateValues(String stepsText, String goalText, float progress, boolean noData) {
        boolean isDeviceLocked = isDeviceLocked();
        if (valueRects.get(this.type) != null) {
            this.ratio = progress;
            TextBuilder textBuilder = new TextBuilder(12);
            // The step count uses Roboto Bold at the per-type size.
            textBuilder.addNode(FontFactory.createFaceNode(600, ((Integer) textSizes.get(this.type)).intValue(), this.context, TypefaceUtil.Face.ROBOTO_BOLD, ((Integer) textSizes.get(this.type)).intValue()));
            // The step count uses activeStyle only in single-color mode, while the goal text below
            // uses it unless default colors are in use.
            textBuilder.pushColor(isSingleColor() ? this.activeStyle : this.inactiveStyle);
            TextNodeArray textNodeArray = WatchFaceUtils.createTextWidgetWithText(textBuilder, (isDeviceLocked || noData) ? "--" : stepsText, textBuilder);
            // Measured from the same nodes that are set on the widget, so the clamp below works
            // with the text actually shown.
            this.valueWidth = g_2.t(textNodeArray, this.value.getWorldScale());
            this.value.setTextNodes(textNodeArray);
            TextBuilder textBuilder2 = new TextBuilder(12);
            textBuilder2.addNode(FontFactory.createNode(((Integer) textSizes.get(this.type)).intValue(), 600));
            textBuilder2.pushColor(usesDefaultColors() ? this.inactiveStyle : this.activeStyle);
            TextNodeArray textNodeArray2 = WatchFaceUtils.createTextWidgetWithText(textBuilder2, (isDeviceLocked || noData) ? "" : goalText, textBuilder2);
            this.subValueWidth = g_2.t(textNodeArray2, this.subValue.getWorldScale());
            this.subValue.setTextNodes(textNodeArray2);
            this.graph.setValue(progress);
            // When locked, the active fill is hidden, though the graph value was still updated
            // above.
            this.graph.hideActiveGraph(isDeviceLocked);
            // On a mismatch the options are rebuilt the same way as in onCreate and reapplied to
            // the graph.
            if (this.colors != computeColors()) {
                this.colors = computeColors();
                this.graphOptions.graphType = this.colors.length > 1 ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : GraphWidget.GraphType.NORMAL_FILL;
                this.graphOptions.baseColor = getTranslucentColors(this.colors);
                this.graphOptions.activeColor = this.colors;
                this.graph.setOptions(this.graphOptions);
            }
            // Example for MEDIUM with bounds.left 0 and ratio 0.5: 230 * 0.5 = 115, plus minX 0,
            // so the fill ends at 115; a valueWidth of 60 gives valueX 55.
            int fillEndX = Math.round(((Rect[]) valueRects.get(this.type))[2].width() * this.ratio) + this.minX;
            int valueX = fillEndX - this.valueWidth;
            // Keep the value text between the graph start and the sub value text.
            if (valueX < this.minX) {
                valueX = this.minX;
            } else if (valueX > (this.maxX - this.margin) - this.subValueWidth - this.valueWidth) {
                valueX = (this.maxX - this.margin) - this.subValueWidth - this.valueWidth;
            }
            this.value.setPositionX(valueX);
        }
    }
}
