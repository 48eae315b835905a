/*
 * Draws a food box complication: a title row with an icon and the localized food name, and under
 * it a value, a unit and a horizontal progress bar. Layout comes from static maps keyed by the
 * size Type, which hold rectangles relative to the viewer's own bounds. onCreate builds and
 * attaches the widgets for the current type, and updateValues then fills them in on each refresh.
 * updateValues also slides the value text along the bar so that it follows the progress. The
 * widget fields and the colors array are shared state written by onCreate, so onCreate must run
 * before updateValues.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.google.android.gms.maps.internal.g_2;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;

public final class FoodComplicationViewer extends BoxComplicationViewer
        implements ComplicationListener {
    /**
     * Name-row rectangle per size type, offset by bounds.left/top when used. Like every map here
     * it is keyed by Type. onCreate checks bounds4 and subBounds for null, but the Integer maps
     * are unboxed directly, so a type with no entry there would fail when unboxed.
     */
    public static final HashMap bounds4 = new HashMap();
    public static final HashMap textSizes;
    public static final HashMap iconSizes;
    public static final HashMap iconPadding;
    public static final HashMap spacing;
    public static final HashMap alignments;
    /**
     * Three rectangles per type: [0] for the value text, [1] for the unit text and [2] for the
     * progress bar. For each type, [0] and [1] share one row, with the value left-aligned and the
     * unit right-aligned inside it.
     */
    public static final HashMap subBounds;
    public static final HashMap valueSizes;
    // gap kept between the value text and the unit text
    public int padding = 8;
    public GraphWidget graphWidget;
    public final BitmapLoader imageLoader;
    public int[] colors;
    public float progress;
    public GraphWidget.Options graphOptions;
    public final ViewerCallbackAdapter textStyle;
    public final SelfDiagnosticsCallbacks altTextStyle;
    /**
     * Rendered widths saved by updateValues and used only to clamp where the value text starts.
     */
    public int valueWidth;
    public int unitWidth;
    /**
     * Horizontal limits for the value text in absolute coordinates, set in the constructor. If the
     * type has no subBounds entry they stay 0, and updateValues never reads them in that case.
     */
    public int minX;
    public int maxX;
    public TextWidget nameWidget;
    public TextWidget valueWidget;
    public TextWidget unitWidget;

    public FoodComplicationViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "FoodViewer", target, rect, content);
        this.textStyle = new ViewerCallbackAdapter(this, 4);
        this.altTextStyle = new SelfDiagnosticsCallbacks(24);
        this.imageLoader = new BitmapLoader(this.context);
        // minX is the left edge of the bar rectangle and maxX is the right edge of the unit
        // rectangle. For MEDIUM both are offset from bounds.left, giving bounds.left+0 and
        // bounds.left+230.
        if (subBounds.get(this.type) != null) {
            this.minX = this.bounds.left + ((Rect[]) subBounds.get(this.type))[2].left;
            this.maxX = this.bounds.left + ((Rect[]) subBounds.get(this.type))[1].right;
            this.padding = 8;
        }
    }

    @Override
    public final void setComplication2(BoxComplicationBase complication) {
        this.delegate = complication;
    }

    /**
     * Does nothing. Ambient state reaches this viewer only through the isAmbient argument of
     * updateValues.
     */
    @Override
    public final void onAmbientModeChanged(boolean isAmbient, boolean isLowBit, ArrayList burnInProtectionMode) {

    }

    @Override
    public final void onCreate() {
        // Each block runs only when its map has an entry for this type, so the widget fields stay
        // null otherwise. updateValues relies on that null state.
        if (bounds4.get(this.type) != null) {
            this.nameWidget = BoxComplicationViewer.createTextWidget(
                    this.bounds.left + ((Rect) bounds4.get(this.type)).left,
                    this.bounds.top + ((Rect) bounds4.get(this.type)).top,
                    ((Rect) bounds4.get(this.type)).width(),
                    ((Rect) bounds4.get(this.type)).height(),
                    (TextWidget.Align) alignments.get(this.type));
            this.getBaseWidget().add(nameWidget);
        }
        if (subBounds.get(this.type) != null) {
            this.valueWidget = BoxComplicationViewer.createTextWidget(
                    this.bounds.left + ((Rect[]) subBounds.get(this.type))[0].left,
                    this.bounds.top + ((Rect[]) subBounds.get(this.type))[0].top,
                    ((Rect[]) subBounds.get(this.type))[0].width(),
                    ((Rect[]) subBounds.get(this.type))[0].height(),
                    TextWidget.Align.LEFT);
            this.getBaseWidget().add(this.valueWidget);
            this.unitWidget = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect[]) subBounds.get(this.type))[1].left,
                    this.bounds.top + ((Rect[]) subBounds.get(this.type))[1].top,
                    ((Rect[]) subBounds.get(this.type))[1].width(),
                    ((Rect[]) subBounds.get(this.type))[1].height(),
                    TextWidget.Align.RIGHT);
            // The unit is drawn at half opacity so it stands back from the value.
            this.unitWidget.setAlpha(0.5f);
            this.getBaseWidget().add(this.unitWidget);
            // A single color gives a plain fill. More than one color, as returned by the palette,
            // switches the bar to a gradient fill.
            this.colors = this.getColors();
            GraphWidget.GraphType graphType = GraphWidget.GraphType.NORMAL_FILL;
            if (this.colors.length > 1) {
                graphType = GraphWidget.GraphType.NORMAL_FILL_GRADIENT;
            }
            // The bar gets translucent copies of the colors for its unfilled base and the full
            // colors for the filled part.
            this.graphOptions = BoxComplicationViewer.buildGraphOptions(
                    new Size(((Rect[]) subBounds.get(this.type))[2].width(), ((Rect[]) subBounds.get(this.type))[2].height()),
                    graphType,
                    false,
                    null,
                    this.getTranslucentColors(this.colors),
                    this.colors,
                    false);
            this.graphWidget = BoxComplicationViewer.createGraphWidget(this.bounds.left + ((Rect[]) subBounds.get(this.type))[2].left,
                    this.bounds.top + ((Rect[]) subBounds.get(this.type))[2].top,
                    ((Rect[]) subBounds.get(this.type))[2].width(),
                    ((Rect[]) subBounds.get(this.type))[2].height(),
                    this.graphOptions);
            this.getBaseWidget().add(this.graphWidget);
        }
    }

    /**
     * Returns a one-element array holding the accent color when default colors are in use, and the
     * palette colors otherwise. Each call builds its result anew from the content.
     */
    public final int[] getColors() {
        return this.usesDefaultColors() ? new int[]{this.getAccentColor(this.content)} : this.getPaletteColors(this.content, false);
    }

    @Override
    public final boolean isAvailable() {
        // The viewer reports itself available only when it is not on default colors.
        return !this.usesDefaultColors();
    }


    /**
     * Expects onCreate to have run. The subBounds branch uses valueWidget, unitWidget, graphWidget
     * and graphOptions without null checks.
     */
    public final void updateValues(String value, String unit, float progress, boolean isAmbient) {
        boolean isLock = this.isDeviceLocked();
        ColorSource textColor = this.textStyle;
        if (this.nameWidget != null) {
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode((Integer) textSizes.get(this.type), 600));
            textBuilder.pushColor(textColor);
            // The icon bitmap is added straight into the builder's node list, between the
            // typeface/color pushes and the name text, so it inherits nothing but its position.
            BitmapNode icon = new BitmapNode(this.imageLoader.loadBitmap("Box/Health/box_food.png"), (Integer) iconSizes.get(this.type), (Integer) iconSizes.get(this.type), (Integer) iconPadding.get(this.type), 0);
            ((ArrayList) textBuilder.nodes).add(icon);
            textBuilder.addSpace((Integer) spacing.get(this.type));
            textBuilder.append(this.context.getString(StringResourceIds.compl_name_food));
            // These two closeNode calls balance the pushTypeface and pushColor calls above.
            textBuilder.closeNode();
            textBuilder.closeNode();
            TextNodeArray nodes = new TextNodeArray(textBuilder);
            this.nameWidget.setTextNodes(nodes);
        }
        if (subBounds.get(this.type) != null) {
            this.progress = progress;
            TextBuilder valueTextBuilder = new TextBuilder(12);
            HashMap sizeMap = valueSizes;
            valueTextBuilder.pushTypeface(FontFactory.createFaceNode(600, (Integer) sizeMap.get(this.type), this.context, TypefaceUtil.Face.ROBOTO_BOLD, (Integer) sizeMap.get(this.type)));
            // The value takes the normal text style only in single-color mode. The unit does the
            // opposite, taking the alternate style only when default colors are on.
            ColorSource valueColor = this.isSingleColor() ? textColor : this.altTextStyle;
            valueTextBuilder.pushColor(valueColor);
            // When the device is ambient or locked, the value shows "--" and the unit is blanked,
            // so no reading is exposed.
            String valueString = isAmbient || isLock ? "--" : value;
            TextNodeArray valueNodes = WatchFaceUtils.createTextWidgetWithText(valueTextBuilder, valueString, valueTextBuilder);
            // The result is kept in valueWidth for the position clamp at the end of this method.
            this.valueWidth = g_2.t(valueNodes, this.valueWidget.getWorldScale());
            this.valueWidget.setTextNodes(valueNodes);

            TextBuilder unitBuilder = new TextBuilder(12);
            unitBuilder.pushTypeface(FontFactory.createNode((Integer) valueSizes.get(this.type), 600));
            ColorSource unitColor = this.usesDefaultColors() ? this.altTextStyle : textColor;
            unitBuilder.pushColor(unitColor);
            String unitString = isAmbient || isLock ? "" : unit;
            TextNodeArray unitNodes = WatchFaceUtils.createTextWidgetWithText(unitBuilder, unitString, unitBuilder);
            this.unitWidth = g_2.t(unitNodes, this.unitWidget.getWorldScale());
            this.unitWidget.setTextNodes(unitNodes);

            this.graphWidget.setValue(this.progress);
            // On a locked device the filled part of the bar is hidden as well as the numbers.
            this.graphWidget.hideActiveGraph(isLock);
            // Rebuilds the bar's colors and fill type from the current getColors result, then
            // pushes the same options object back through setOptions.
            if (this.colors != this.getColors()) {
                this.colors = this.getColors();
                GraphWidget.GraphType graphType = GraphWidget.GraphType.NORMAL_FILL;
                if (this.colors.length > 1) {
                    graphType = GraphWidget.GraphType.NORMAL_FILL_GRADIENT;
                }
                this.graphOptions.graphType = graphType;
                this.graphOptions.baseColor = this.getTranslucentColors(this.colors);
                this.graphOptions.activeColor = this.colors;
                this.graphWidget.setOptions(this.graphOptions);
            }

            // The value text ends where the fill ends. Example for MEDIUM with width 230,
            // valueWidth 40, unitWidth 30 and padding 8: progress 0.5 gives minX+115-40 = minX+75,
            // which is kept as is. Progress 1.0 gives minX+190, which is above minX+230-30-8-40 =
            // minX+152 and is clamped to it. Progress 0.1 gives minX-17, which is raised to minX.
            int startPoint = this.minX + Math.round(this.progress * ((Rect[]) subBounds.get(this.type))[2].width()) - this.valueWidth;
            if (startPoint < this.minX) {
                startPoint = this.minX;
            } else if (startPoint > this.maxX - this.unitWidth - padding - this.valueWidth) {
                startPoint = this.maxX - this.unitWidth - padding - this.valueWidth;
            }
            this.valueWidget.setPositionX(startPoint);
        }
    }

    static {
        // Per-type layout tables: MEDIUM and SMALL each get a name row, font and icon sizes,
        // spacing, alignment, value/unit/bar rectangles and value font size.
        bounds4.put(Type.MEDIUM, new Rect(0, 0, 230, 28));
        textSizes = WatchFaceUtils.putHeartboxRect(bounds4, Type.SMALL, new Rect(0, 31, 158, 55));
        textSizes.put(Type.MEDIUM, 18);
        textSizes.put(Type.SMALL, 16);
        iconSizes = new HashMap();
        iconSizes.put(Type.MEDIUM, 28);
        iconSizes.put(Type.SMALL, 24);
        iconPadding = new HashMap();
        iconPadding.put(Type.MEDIUM, 20);
        iconPadding.put(Type.SMALL, 18);
        spacing = new HashMap();
        spacing.put(Type.MEDIUM, 4);
        spacing.put(Type.SMALL, 2);
        alignments = new HashMap();
        alignments.put(Type.MEDIUM, TextWidget.Align.LEFT);
        alignments.put(Type.SMALL, TextWidget.Align.CENTER);
        subBounds = new HashMap();
        // For MEDIUM, the value and unit share the row from y 34 to 62, and the bar sits from y 66
        // to 78.
        subBounds.put(Type.MEDIUM, new Rect[]{new Rect(0, 34, 230, 62), new Rect(0, 34, 230, 62), new Rect(0, 66, 230, 78)});
        subBounds.put(Type.SMALL, new Rect[]{new Rect(0, 1, 158, 20), new Rect(0, 1, 158, 20), new Rect(0, 20, 158, 30)});
        valueSizes = new HashMap();
        valueSizes.put(Type.MEDIUM, 25);
        valueSizes.put(Type.SMALL, 15);
    }
}
