/*
 * Draws an alarm box complication: an accent-tinted icon and a title row, two text lines sharing
 * one rectangle, a filled graph strip beneath them, and centered subtitle and footer texts. Static
 * tables map each layout Type to rectangles offset from the complication bounds, and onCreate
 * turns each available entry into a widget. The graph uses the single accent color when default
 * colors are in use and the palette otherwise, switching to a gradient fill when more than one
 * color is present. The two lines go on the background layer, the footer on the foreground layer,
 * and the rest on the base widget.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.context.InstanceContext;

import java.util.HashMap;

public final class AlarmViewer extends BoxComplicationViewer implements ComplicationListener {

    /**
     * Per Type: index 0 is the first line, 1 the second line (same area, opposite alignment), 2
     * the graph strip. MEDIUM lines span y 32..62 with the graph at 66..78; SMALL lines span 0..20
     * with the graph at 20..30.
     */
    public static final HashMap bodyRects;
    public static final HashMap iconRects = new HashMap();
    public static final HashMap titleRects;
    public static final HashMap fontSizes;
    public static final HashMap subtitleRects;
    public static final HashMap footerRects;
    /**
     * Absolute x range computed in the constructor from bodyRects: the start comes from the graph
     * rectangle's left, the end from the second line's right.
     */
    public int dividerStart;
    public int spacing = 8;
    public TextWidget title;
    public TextWidget firstLine;
    public TextWidget secondLine;
    public GraphWidget graph;
    public GraphWidget.Options graphOptions;
    public TextWidget centerText;
    public int dividerEnd;
    public float opacity;
    public int graphStart;
    public int iconColor;
    public ImageWidget icon;
    public final ModelChangeListener refreshTask = new ModelChangeListener(this, 27);
    public final SelfDiagnosticsCallbacks diagnosticsOne = new SelfDiagnosticsCallbacks(13);
    public final SelfDiagnosticsCallbacks diagnosticsTwo = new SelfDiagnosticsCallbacks(14);
    public final BitmapLoader imageLoader = new BitmapLoader(this.context);
    public TextWidget footerText;

    static {
        HashMap hashMap = iconRects;
        Type type = Type.MEDIUM;
        titleRects = WatchFaceUtils.putHeartboxRect(hashMap, type, new Rect(0, 0, 28, 28));
        bodyRects = WatchFaceUtils.putHeartboxRect(titleRects, type, new Rect(32, 3, 223, 25));
        // Array entries put here replace any single rectangle stored under the same Type by the
        // putHeartboxRect call above.
        bodyRects.put(type, new Rect[]{new Rect(0, 32, 230, 62), new Rect(0, 32, 230, 62), new Rect(0, 66, 230, 78)});
        Type type2 = Type.SMALL;
        bodyRects.put(type2, new Rect[]{new Rect(0, 0, 158, 20), new Rect(0, 0, 158, 20), new Rect(0, 20, 158, 30)});
        fontSizes = new HashMap();
        fontSizes.put(type, 25);
        fontSizes.put(type2, 15);
        subtitleRects = new HashMap();
        // footerRects ends up with SMALL at the top 20 px row (0..20) and MEDIUM at y 35..57.
        footerRects = WatchFaceUtils.putHeartboxRect(subtitleRects, type2, new Rect(0, 32, 158, 56));
        footerRects.put(type, new Rect(0, 35, 230, 57));
        footerRects.put(type2, new Rect(0, 0, 158, 20));
    }

    public AlarmViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "AlarmViewer", target, rect, content);
        // For example, with MEDIUM and bounds.left 100, dividerStart is 100 + 0 = 100 and
        // dividerEnd is 100 + 230 = 330. A Type with no bodyRects entry keeps both at 0.
        if (bodyRects.get(this.type) != null) {
            this.dividerStart = this.bounds.left + ((Rect[]) bodyRects.get(this.type))[2].left;
            this.dividerEnd = this.bounds.left + ((Rect[]) bodyRects.get(this.type))[1].right;
            this.spacing = 8;
        }
    }

    @Override
    public final void setComplication2(BoxComplicationBase boxComplicationBase) {
        this.delegate = boxComplicationBase;
    }

    @Override
    public final boolean isAvailable() {
        // Available only when the complication is not using its default colors.
        return !usesDefaultColors();
    }

    @Override
    public final void onCreate() {
        HashMap hashMap = iconRects;
        if (hashMap.get(this.type) != null) {
            ImageWidget createImageWidget = BoxComplicationViewer.createImageWidget(this.bounds.left + ((Rect) hashMap.get(this.type)).left, this.bounds.top + ((Rect) hashMap.get(this.type)).top, ((Rect) hashMap.get(this.type)).width(), ((Rect) hashMap.get(this.type)).height());
            this.icon = createImageWidget;
            // The icon is tinted once here with the content's accent color; nothing in this class
            // recolors it later.
            createImageWidget.setColor(getAccentColor(this.content));
            getBaseWidget().add(this.icon);
        }
        HashMap hashMap2 = titleRects;
        if (hashMap2.get(this.type) != null) {
            this.title = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect) hashMap2.get(this.type)).left, this.bounds.top + ((Rect) hashMap2.get(this.type)).top, ((Rect) hashMap2.get(this.type)).width(), ((Rect) hashMap2.get(this.type)).height(), TextWidget.Align.LEFT);
            getBaseWidget().add(this.title);
        }
        HashMap hashMap3 = bodyRects;
        boolean z = false;
        if (hashMap3.get(this.type) != null) {
            this.firstLine = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect[]) hashMap3.get(this.type))[0].left, this.bounds.top + ((Rect[]) hashMap3.get(this.type))[0].top, ((Rect[]) hashMap3.get(this.type))[0].width(), ((Rect[]) hashMap3.get(this.type))[0].height(), TextWidget.Align.LEFT);
            this.backgroundWidget.add(this.firstLine);
            // The second line reuses the first line's rectangle but aligns right, so the two texts
            // share one row from opposite ends.
            this.secondLine = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect[]) hashMap3.get(this.type))[1].left, this.bounds.top + ((Rect[]) hashMap3.get(this.type))[1].top, ((Rect[]) hashMap3.get(this.type))[1].width(), ((Rect[]) hashMap3.get(this.type))[1].height(), TextWidget.Align.RIGHT);
            this.backgroundWidget.add(this.secondLine);
            int[] colors = getColors();
            GraphWidget.GraphType graphType = GraphWidget.GraphType.NORMAL_FILL;
            // More than one color switches the graph to a gradient fill. getColors returns exactly
            // one color under default colors, so that case stays a plain fill.
            if (colors.length > 1) {
                z = true;
            }
            if (z) {
                graphType = GraphWidget.GraphType.NORMAL_FILL_GRADIENT;
            }
            // Translucent variants of the colors go in as the first color set and the colors
            // themselves as the second, with no dot shadow.
            this.graphOptions = BoxComplicationViewer.buildGraphOptions(new Size(((Rect[]) hashMap3.get(this.type))[2].width(), ((Rect[]) hashMap3.get(this.type))[2].height()), graphType, true, null, getTranslucentColors(colors), colors, true);
            this.graph = BoxComplicationViewer.createGraphWidget(this.bounds.left + ((Rect[]) hashMap3.get(this.type))[2].left, this.bounds.top + ((Rect[]) hashMap3.get(this.type))[2].top, ((Rect[]) hashMap3.get(this.type))[2].width(), ((Rect[]) hashMap3.get(this.type))[2].height(), this.graphOptions);
            getBaseWidget().add(this.graph);
        }
        HashMap hashMap4 = subtitleRects;
        if (hashMap4.get(this.type) != null) {
            this.centerText = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect) hashMap4.get(this.type)).left, this.bounds.top + ((Rect) hashMap4.get(this.type)).top, ((Rect) hashMap4.get(this.type)).width(), ((Rect) hashMap4.get(this.type)).height(), TextWidget.Align.CENTER);
            getBaseWidget().add(this.centerText);
        }
        HashMap hashMap5 = footerRects;
        if (hashMap5.get(this.type) != null) {
            this.footerText = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect) hashMap5.get(this.type)).left, this.bounds.top + ((Rect) hashMap5.get(this.type)).top, ((Rect) hashMap5.get(this.type)).width(), ((Rect) hashMap5.get(this.type)).height(), TextWidget.Align.CENTER);
            // Unlike the other widgets, the footer goes on the foreground layer.
            this.foregroundWidget.add(this.footerText);
        }
    }

    /**
     * One accent color when default colors are in use; otherwise the palette for this content,
     * fetched with the flag set to true.
     */
    public final int[] getColors() {
        return usesDefaultColors() ? new int[]{getAccentColor(this.content)} : getPaletteColors(this.content, true);
    }
}
