/*
 * Draws a stress box complication: a title with an icon, low and high labels at the ends of a
 * range, a dot graph placed by the stress value, and a stressTime text. Layout values per size
 * Type come from static maps, and onCreate builds only the widgets whose type has an entry.
 * updateView needs onCreate to have run first. On each call it rebuilds every text, moves the dot
 * and refreshes the dot's palette colors. The title, labels and dot sit on the base widget, and
 * the time text sits on the background widget.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;
import android.util.Size;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;

public final class StressViewer extends BoxComplicationViewer
        implements ComplicationListener {
    /**
     * Title rect per type, relative to the box bounds; MEDIUM spans the full 230 width at the top.
     */
    public static final HashMap baseBounds = new HashMap<>();
    /**
     * Title font size per type: 18 for MEDIUM, 16 for SMALL.
     */
    public static final HashMap baseSizes;
    /**
     * Width and height of the stress icon bitmap in the title, which are passed twice to the
     * BitmapNode.
     */
    public static final HashMap iconSizes;
    /**
     * Passed to the title's BitmapNode after the icon size.
     */
    public static final HashMap iconOffsets;
    /**
     * Letter spacing pushed right after the icon, separating it from the title text.
     */
    public static final HashMap iconGaps;
    /**
     * Title alignment: left on MEDIUM, centered on SMALL.
     */
    public static final HashMap alignments;
    /**
     * The low and high labels share one rect and differ only in alignment.
     */
    public static final HashMap labelBounds;
    /**
     * Label font size: 18 for MEDIUM, 15 for SMALL.
     */
    public static final HashMap labelSizes;
    /**
     * Strip for the dot graph; MEDIUM is 230 wide and 12 high.
     */
    public static final HashMap dotBounds;
    public static final HashMap valueBounds;
    public final ViewerCallbackAdapter activeStyle;
    public final ViewerCallbacks inactiveStyle;
    public GraphWidget.Options dotOptions;
    public final BitmapLoader imageLoader;
    public TextWidget title;
    public TextWidget lowLabel;
    public TextWidget highLabel;
    public GraphWidget dotGraph;
    public TextWidget valueText;
    /**
     * Palette last applied to the dot graph, compared against a fresh one on each updateView.
     */
    public int[] dotColors;

    static {
        baseBounds.put(Type.MEDIUM, new Rect(0, 0, 230, 28));
        baseSizes = WatchFaceUtils.putHeartboxRect(baseBounds, Type.SMALL, new Rect(0, 31, 158, 55));
        baseSizes.put(Type.MEDIUM, 18);
        baseSizes.put(Type.SMALL, 16);
        iconSizes = new HashMap<>();
        iconSizes.put(Type.MEDIUM, 28);
        iconSizes.put(Type.SMALL, 24);
        iconOffsets = new HashMap<>();
        iconOffsets.put(Type.MEDIUM, 20);
        iconOffsets.put(Type.SMALL, 18);
        iconGaps = new HashMap<>();
        iconGaps.put(Type.MEDIUM, 4);
        iconGaps.put(Type.SMALL, 2);
        alignments = new HashMap<>();
        alignments.put(Type.MEDIUM, TextWidget.Align.LEFT);
        alignments.put(Type.SMALL, TextWidget.Align.CENTER);
        labelBounds = new HashMap<>();
        labelBounds.put(Type.MEDIUM, new Rect(0, 26, 230, 48));
        labelSizes = WatchFaceUtils.putHeartboxRect(labelBounds, Type.SMALL, new Rect(0, 1, 158, 19));
        labelSizes.put(Type.MEDIUM, 18);
        labelSizes.put(Type.SMALL, 15);
        dotBounds = new HashMap<>();
        dotBounds.put(Type.MEDIUM, new Rect(0, 55, 230, 67));
        valueBounds = WatchFaceUtils.putHeartboxRect(dotBounds, Type.SMALL, new Rect(0, 20, 158, 30));
        valueBounds.put(Type.MEDIUM, new Rect(0, 74, 230, 92));
    }

    public StressViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "StressViewer", target, rect, content);
        this.activeStyle = new ViewerCallbackAdapter(this, 12);
        this.inactiveStyle = new ViewerCallbacks(5);
        this.imageLoader = new BitmapLoader(context);
    }

    @Override
    public final void setComplication2(BoxComplicationBase boxComplicationBase) {
        this.delegate = boxComplicationBase;
    }

    @Override
    public final boolean isAvailable() {
        // Available only when the content is not using default colors.
        return !usesDefaultColors();
    }

    @Override
    public final void onAmbientModeChanged(boolean z, boolean z2, ArrayList arrayList) {
    }

    @Override
    public final void onCreate() {
        if (baseBounds.get(this.type) != null) {
            // Alignment comes from alignments, so the same code gives a left title on MEDIUM and a
            // centered one on SMALL.
            this.title = BoxComplicationViewer.createTextWidget(((Rect) baseBounds.get(this.type)).left + this.bounds.left, ((Rect) baseBounds.get(this.type)).top + this.bounds.top, ((Rect) baseBounds.get(this.type)).width(), ((Rect) baseBounds.get(this.type)).height(), (TextWidget.Align) alignments.get(this.type));
            getBaseWidget().add(this.title);
        }
        if (labelBounds.get(this.type) != null) {
            this.lowLabel = BoxComplicationViewer.createTextWidget(((Rect) labelBounds.get(this.type)).left + this.bounds.left, ((Rect) labelBounds.get(this.type)).top + this.bounds.top, ((Rect) labelBounds.get(this.type)).width(), ((Rect) labelBounds.get(this.type)).height(), TextWidget.Align.LEFT);
            getBaseWidget().add(this.lowLabel);
            // Same rect as lowLabel but right-aligned, so the two labels sit at opposite ends of
            // one line.
            this.highLabel = BoxComplicationViewer.createTextWidget(((Rect) labelBounds.get(this.type)).left + this.bounds.left, ((Rect) labelBounds.get(this.type)).top + this.bounds.top, ((Rect) labelBounds.get(this.type)).width(), ((Rect) labelBounds.get(this.type)).height(), TextWidget.Align.RIGHT);
            getBaseWidget().add(this.highLabel);
        }
        if (dotBounds.get(this.type) != null) {
            this.dotColors = getPaletteColors(this.content, false);
            GraphWidget.DotShadowOption dotShadowOption = new GraphWidget.DotShadowOption();
            // The shadow radius is half the strip width, for example 230 / 2 = 115.0 on MEDIUM,
            // and the zero dx and dy keep it centered on the dot.
            dotShadowOption.radius = (float) (((Rect) dotBounds.get(this.type)).width() / 2.0d);
            dotShadowOption.dx = 0.0f;
            dotShadowOption.dy = 0.0f;
            // In ARGB, 0x7F000000 is black at alpha 127, about half opacity.
            dotShadowOption.color = 0x7F000000;
            // The base color is 0, which is fully transparent in ARGB, so only the dot in the
            // palette colors shows on the strip.
            this.dotOptions = BoxComplicationViewer.buildGraphOptions(new Size(((Rect) dotBounds.get(this.type)).width(), ((Rect) dotBounds.get(this.type)).height()), GraphWidget.GraphType.DOT, false, dotShadowOption, new int[]{0}, this.dotColors, false);
            this.dotGraph = BoxComplicationViewer.createGraphWidget(((Rect) dotBounds.get(this.type)).left + this.bounds.left, ((Rect) dotBounds.get(this.type)).top + this.bounds.top, ((Rect) dotBounds.get(this.type)).width(), ((Rect) dotBounds.get(this.type)).height(), this.dotOptions);
            getBaseWidget().add(this.dotGraph);
        }
        if (valueBounds.get(this.type) != null) {
            this.valueText = BoxComplicationViewer.createTextWidget(((Rect) valueBounds.get(this.type)).left + this.bounds.left, ((Rect) valueBounds.get(this.type)).top + this.bounds.top, ((Rect) valueBounds.get(this.type)).width(), ((Rect) valueBounds.get(this.type)).height(), TextWidget.Align.CENTER);
            // The value text sits on the background widget, so it is hidden together with it
            // whenever noData is true.
            this.backgroundWidget.add(this.valueText);
        }
    }

    /**
     * noData switches between the foreground widget and the background widget. The base widget
     * (title, labels, dot) stays visible either way.
     */
    public final void updateView(int stressValue, String stressTime, boolean noData) {
        // The two calls always set opposite states, so exactly one of the two layers is visible.
        this.backgroundWidget.setVisible(!noData);
        this.foregroundWidget.setVisible(noData);
        if (this.title != null) {
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.addNode(FontFactory.createNode(((Integer) baseSizes.get(this.type)).intValue(), 600));
            textBuilder.pushColor(this.activeStyle);
            ((ArrayList) textBuilder.nodes).add(new BitmapNode(this.imageLoader.loadBitmap("Box/Health/box_stress.png"), (Integer) iconSizes.get(this.type), (Integer) iconSizes.get(this.type), (Integer) iconOffsets.get(this.type), 0));
            textBuilder.pushLetterSpacing((Integer) iconGaps.get(this.type));
            textBuilder.append(this.context.getString(StringResourceIds.compl_name_stress));
            // The spans are closed before the builder is wrapped in a TextNodeArray.
            textBuilder.closeSpan();
            textBuilder.closeNode();
            this.title.setTextNodes(new TextNodeArray(textBuilder));
        }
        if (this.lowLabel != null) {
            TextBuilder textBuilder2 = new TextBuilder(12);
            textBuilder2.addNode(FontFactory.createNode(((Integer) labelSizes.get(this.type)).intValue(), 600));
            // Both labels use activeStyle in single-color mode and inactiveStyle otherwise; the
            // high label states the same test the other way round.
            textBuilder2.pushColor(isSingleColor() ? this.activeStyle : this.inactiveStyle);
            textBuilder2.append(this.context.getString(StringResourceIds.health_stress_low));
            textBuilder2.closeSpan();
            textBuilder2.closeNode();
            this.lowLabel.setTextNodes(new TextNodeArray(textBuilder2));
        }
        if (this.highLabel != null) {
            TextBuilder textBuilder3 = new TextBuilder(12);
            textBuilder3.addNode(FontFactory.createNode(((Integer) labelSizes.get(this.type)).intValue(), 600));
            textBuilder3.pushColor(!isSingleColor() ? this.inactiveStyle : this.activeStyle);
            textBuilder3.append(this.context.getString(StringResourceIds.health_stress_high));
            textBuilder3.closeSpan();
            textBuilder3.closeNode();
            this.highLabel.setTextNodes(new TextNodeArray(textBuilder3));
        }
        if (this.dotGraph != null) {
            // stressValue is a percentage mapped to 0..1, e.g. 45 becomes 0.45. Out-of-range values
            // are passed through unclamped.
            this.dotGraph.setValue(((float) stressValue) / 100.0f);
            // When the palette array differs, the new colors become the dot's active color and the
            // options are reapplied.
            if (this.dotColors != getPaletteColors(this.content, false)) {
                this.dotColors = getPaletteColors(this.content, false);
                this.dotOptions.activeColor = this.dotColors;
                this.dotGraph.setOptions(this.dotOptions);
            }
        }
        if (this.valueText != null) {
            TextBuilder textBuilder4 = new TextBuilder(12);
            // Uses a fixed size of 15 for every type, unlike the other texts, which read their
            // size per type.
            textBuilder4.addNode(FontFactory.createNode(15.0f, 600));
            // -1 is opaque white in ARGB; setting the alpha to 204 of 255 gives white at 80
            // percent.
            textBuilder4.pushColor(ColorUtils.setAlphaComponent(-1, 204));
            this.valueText.setTextNodes(WatchFaceUtils.createTextWidgetWithText(textBuilder4, stressTime, textBuilder4));
        }
    }
}
