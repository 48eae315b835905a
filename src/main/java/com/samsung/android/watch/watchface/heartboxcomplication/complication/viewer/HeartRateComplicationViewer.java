/*
 * Draws a heart-rate box complication: a title row with an icon and the localized name, the
 * current rate as a number, a range bar plus a dot marker, and a timestamp line. onCreate builds
 * each widget only when its static layout map has an entry for the current Type, and offsets each
 * rectangle by the viewer bounds. updateValues then fills the text, recolors the graphs and maps
 * the min, max and current rates onto graph positions. The field names do not match their
 * contents: valueWidget holds the title row and unitWidget holds the numeric rate. The timestamp
 * widget sits on backgroundWidget, which updateValues hides while the device is locked.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import androidx.core.graphics.ColorUtils;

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
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;

public final class HeartRateComplicationViewer extends BoxComplicationViewer
        implements ComplicationListener {
    /**
     * Title-row rectangle per size type. Every map here is keyed by Type, and a missing entry
     * leaves the matching widget unbuilt.
     */
    public static final HashMap bounds5 = new HashMap();
    public static final HashMap textSizes;
    public static final HashMap iconSizes;
    public static final HashMap iconPadding;
    public static final HashMap spacing;
    public static final HashMap alignments;
    /**
     * Rectangle for the numeric rate text (unitWidget). Its alignment comes from labelAlignments
     * and its font size from labelSizes.
     */
    public static final HashMap graphBounds;
    public static final HashMap labelSizes;
    public static final HashMap labelAlignments;
    /**
     * Strip used by both the range bar and the dot graph, which share the same rectangle.
     */
    public static final HashMap arcBounds;
    /**
     * Area for the timestamp text under the graphs.
     */
    public static final HashMap centerBounds;
    public final BitmapLoader imageLoader;
    public final ViewerCallbackAdapter textStyle;
    public final SelfDiagnosticsCallbacks altTextStyle;
    public GraphWidget.Options dotGraphOptions;
    public GraphWidget.Options heartGraphOptions;
    public TextWidget valueWidget;
    public TextWidget unitWidget;
    public TextWidget centerWidget;
    public GraphWidget heartGraph;
    public GraphWidget dotGraph;

    public HeartRateComplicationViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "HeartRateViewer", target, rect, content);
        this.textStyle = new ViewerCallbackAdapter(this, 5);
        this.altTextStyle = new SelfDiagnosticsCallbacks(25);
        this.imageLoader = new BitmapLoader(this.context);
    }

    @Override
    public final void setComplication2(BoxComplicationBase complication) {
        this.delegate = complication;
    }

    /**
     * Does nothing. Ambient handling is driven by the isAmbient argument of updateValues.
     */
    @Override
    public final void onAmbientModeChanged(boolean isAmbient, boolean isLowBit, ArrayList burnInProtectionMode) {
    }

    @Override
    public final void onCreate() {
        if (bounds5.get(this.type) != null) {
            this.valueWidget = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect) bounds5.get(this.type)).left,
                    this.bounds.top + ((Rect) bounds5.get(this.type)).top,
                    ((Rect) bounds5.get(this.type)).width(),
                    ((Rect) bounds5.get(this.type)).height(),
                    (TextWidget.Align) alignments.get(this.type));
            this.getBaseWidget().add(this.valueWidget);
        }
        if (graphBounds.get(this.type) != null) {
            this.unitWidget = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect) graphBounds.get(this.type)).left,
                    this.bounds.top + ((Rect) graphBounds.get(this.type)).top,
                    ((Rect) graphBounds.get(this.type)).width(),
                    ((Rect) graphBounds.get(this.type)).height(),
                    (TextWidget.Align) labelAlignments.get(this.type));
            this.getBaseWidget().add(this.unitWidget);
        }
        if (arcBounds.get(this.type) != null) {
            // The bar runs from half the height in from the left to half the height in from the
            // right, at mid-height, with a thickness equal to the height. For MEDIUM (230x12) that
            // is (6,6) to (224,6) at thickness 12. Its active color starts as 0 and is replaced by
            // the accent color on the first update.
            this.heartGraphOptions = new GraphWidget.Options(
                    GraphWidget.GraphType.NORMAL_FILL,
                    new PointF(((Rect) arcBounds.get(this.type)).height() / 2.0f, ((Rect) arcBounds.get(this.type)).height() / 2.0f),
                    new PointF(((Rect) arcBounds.get(this.type)).width() - ((Rect) arcBounds.get(this.type)).height() / 2.0f,
                            ((Rect) arcBounds.get(this.type)).height() / 2.0f),
                    ((Rect) arcBounds.get(this.type)).height(),
                    0.0f,
                    Color.WHITE,
                    null,
                    this.getTranslucentColors(new int[]{0}),
                    new int[]{0},
                    false);
            this.heartGraph = BoxComplicationViewer.createGraphWidget(this.bounds.left + ((Rect) arcBounds.get(this.type)).left,
                    this.bounds.top + ((Rect) arcBounds.get(this.type)).top,
                    ((Rect) arcBounds.get(this.type)).width(),
                    ((Rect) arcBounds.get(this.type)).height(),
                    this.heartGraphOptions);
            this.getBaseWidget().add(this.heartGraph);
            // Shadow for the dot: radius is half the strip width (115 for MEDIUM), with no offset,
            // in black at about half alpha.
            GraphWidget.DotShadowOption dotOption = new GraphWidget.DotShadowOption();
            dotOption.radius = ((Rect) arcBounds.get(this.type)).width() / 2.0f;
            dotOption.dx = 0.0f;
            dotOption.dy = 0.0f;
            dotOption.color = 0x7F000000;
            // The dot graph uses the same endpoints as the bar, and its size argument is
            // (height+2)/2, which is 7 for MEDIUM. Its base color is 0, and its active color
            // starts as the palette.
            this.dotGraphOptions = new GraphWidget.Options(GraphWidget.GraphType.DOT,
                    new PointF(((Rect) arcBounds.get(this.type)).height() / 2.0f, ((Rect) arcBounds.get(this.type)).height() / 2.0f),
                    new PointF(((Rect) arcBounds.get(this.type)).width() - ((Rect) arcBounds.get(this.type)).height() / 2.0f,
                            ((Rect) arcBounds.get(this.type)).height() / 2.0f),
                    ((Rect) arcBounds.get(this.type)).height(),
                    (((Rect) arcBounds.get(this.type)).height() + 2) / 2.0f,
                    Color.WHITE,
                    dotOption,
                    new int[]{0},
                    this.getPaletteColors(this.content, false),
                    false);
            this.dotGraph = BoxComplicationViewer.createGraphWidget(this.bounds.left + ((Rect) arcBounds.get(this.type)).left,
                    this.bounds.top + ((Rect) arcBounds.get(this.type)).top,
                    ((Rect) arcBounds.get(this.type)).width(),
                    ((Rect) arcBounds.get(this.type)).height(),
                    this.dotGraphOptions);
            this.getBaseWidget().add(this.dotGraph);
        }
        if (centerBounds.get(this.type) != null) {
            this.centerWidget = BoxComplicationViewer.createTextWidget(
                    this.bounds.left + ((Rect) centerBounds.get(this.type)).left,
                    this.bounds.top + ((Rect) centerBounds.get(this.type)).top,
                    ((Rect) centerBounds.get(this.type)).width(),
                    ((Rect) centerBounds.get(this.type)).height(),
                    TextWidget.Align.CENTER);
            // Added to backgroundWidget rather than the base widget, so the lock check at the top
            // of updateValues hides the timestamp along with the rest of the background.
            this.backgroundWidget.add(this.centerWidget);
        }
    }

    @Override
    public final boolean isAvailable() {
        // Available only when the viewer is not on default colors.
        return !this.usesDefaultColors();
    }

    /**
     * Expects hrState to be non-null, because it is dereferenced with equals. Each block checks
     * its widget for null, so types without a given layout entry are skipped.
     */
    public final void updateValues(int hrValue, String hrState, int maxValue, int minValue, boolean isAmbient, String perTimeStamp) {
        boolean show = !this.isDeviceLocked();
        // Locked: the background layer, including the timestamp, is hidden. Unlike the food
        // viewer, the rate number itself is not masked on lock.
        this.backgroundWidget.setVisible(show);
        ColorSource textColor = this.textStyle;
        if (this.valueWidget != null) {
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode((Integer) textSizes.get(this.type), 600));
            textBuilder.pushColor(textColor);
            // The icon node is added between the pushes and the name text, and the two closeNode
            // calls below balance the two pushes.
            BitmapNode icon = new BitmapNode(this.imageLoader.loadBitmap("Box/Health/box_hr.png"), (Integer) iconSizes.get(this.type), (Integer) iconSizes.get(this.type), (Integer) iconPadding.get(this.type), 0);
            ((ArrayList) textBuilder.nodes).add(icon);
            textBuilder.addSpace((Integer) spacing.get(this.type));
            textBuilder.append(this.context.getString(StringResourceIds.compl_name_heart_rate));
            textBuilder.closeNode();
            textBuilder.closeNode();
            TextNodeArray nodes = new TextNodeArray(textBuilder);
            this.valueWidget.setTextNodes(nodes);
        }

        if (this.unitWidget != null) {
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode((Integer) labelSizes.get(this.type), 600));
            ColorSource valueColor = this.isSingleColor() ? textColor : this.altTextStyle;
            textBuilder.pushColor(valueColor);
            // In ambient mode the rate is replaced by "--".
            String valueText = isAmbient ? "--" : String.valueOf(hrValue);
            TextNodeArray textNodes = WatchFaceUtils.createTextWidgetWithText(textBuilder, valueText, textBuilder);
            this.unitWidget.setTextNodes(textNodes);
        }

        if (this.dotGraph != null) {
            // When the state string is exactly "continuous", the dot's active color is set to 0.
            // Any other state gives the palette colors.
            if (hrState.equals("continuous")) {
                this.dotGraphOptions.activeColor = new int[]{0};
            } else {
                this.dotGraphOptions.activeColor = this.getPaletteColors(this.content, false);
            }
            this.dotGraph.setOptions(this.dotGraphOptions);

            // The bar's options are pushed again only when the accent color differs from the
            // stored one. The first update always does this, because the bar starts with 0.
            if (this.heartGraphOptions.activeColor[0] != this.getAccentColor(this.content)) {
                this.heartGraphOptions.activeColor = new int[]{this.getAccentColor(this.content)};
                this.heartGraph.setOptions(this.heartGraphOptions);
            }
            // maps values from 40 to 220 onto the graph's 0..1 range
            this.heartGraph.setValue((maxValue - 40) / 180f, (minValue - 40) / 180f);
            // Uses the same scale as the bar, so the dot lines up with the range. For example, a
            // rate of 130 gives (130-40)/180 = 0.5, and a max of 150 with a min of 60 gives about
            // 0.611 and 0.111.
            this.dotGraph.setValue((hrValue - 40) / 180f);
            // In ambient mode the dot's active part is hidden along with the number.
            this.dotGraph.hideActiveGraph(isAmbient);
        }


        if (centerWidget != null) {
            // The timestamp is hidden in ambient mode but is still rebuilt, so it is current when
            // shown again.
            centerWidget.setVisible(!isAmbient);
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(15.0f, 600));
            // Alpha 204 out of 255 draws the timestamp white at 80% opacity.
            int timestampColor = ColorUtils.setAlphaComponent(Color.WHITE, 204);
            textBuilder.pushColor(timestampColor);
            TextNodeArray nodes = WatchFaceUtils.createTextWidgetWithText(textBuilder, perTimeStamp, textBuilder);
            this.centerWidget.setTextNodes(nodes);
        }
    }

    static {
        // Per-type layout tables for the title row, rate text, graph strip and timestamp, plus
        // font, icon, spacing and alignment values for MEDIUM and SMALL.
        bounds5.put(Type.MEDIUM, new Rect(0, 0, 230, 28));
        textSizes = WatchFaceUtils.putHeartboxRect(bounds5, Type.SMALL, new Rect(0, 31, 158, 55));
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
        graphBounds = new HashMap();
        graphBounds.put(Type.MEDIUM, new Rect(0, 25, 230, 53));
        labelSizes = WatchFaceUtils.putHeartboxRect(graphBounds, Type.SMALL, new Rect(0, 2, 158, 19));
        labelSizes.put(Type.MEDIUM, 25);
        labelSizes.put(Type.SMALL, 15);
        labelAlignments = new HashMap();
        labelAlignments.put(Type.MEDIUM, TextWidget.Align.CENTER);
        labelAlignments.put(Type.SMALL, TextWidget.Align.CENTER);
        arcBounds = new HashMap();
        // For MEDIUM the strip is 230x12 starting at y 55, and the timestamp area below it starts
        // at y 74.
        arcBounds.put(Type.MEDIUM, new Rect(0, 55, 230, 67));
        centerBounds = WatchFaceUtils.putHeartboxRect(arcBounds, Type.SMALL, new Rect(0, 20, 158, 30));
        centerBounds.put(Type.MEDIUM, new Rect(0, 74, 230, 92));
    }
}
