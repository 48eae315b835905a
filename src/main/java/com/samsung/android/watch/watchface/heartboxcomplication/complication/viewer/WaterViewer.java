/*
 * Draws a water-intake box complication for the MEDIUM and SMALL types from per-type layout
 * tables. BIG has no entries, so no widgets are made for it and update draws nothing. The
 * constructor derives the graph's horizontal span from the section rectangles. onCreate builds a
 * title, a value text, a unit text and a bar graph over the viewer's bounds, and update fills them
 * from caller-supplied strings and a progress fraction. After drawing, update moves the value text
 * so it tracks the graph's fill while staying between the graph start and the unit text.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.maps.internal.g_2;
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
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;

public final class WaterViewer extends BoxComplicationViewer implements ComplicationListener {
    /**
     * Title-line rectangles relative to the viewer bounds; the SMALL rectangle is passed through
     * the helper call whose returned map becomes TITLE_FONT_SIZES.
     */
    public static final HashMap BOUNDS_BY_TYPE = new HashMap<>();
    public static final HashMap TITLE_FONT_SIZES;
    public static final HashMap LINE_HEIGHTS;
    public static final HashMap ICON_SIZES;
    public static final HashMap SPACINGS;
    public static final HashMap ALIGNMENTS;
    public static final HashMap SECTION_BOUNDS;
    public static final HashMap VALUE_FONT_SIZES;
    public GraphWidget.Options graphOptions;
    public GraphWidget graph;
    /**
     * Absolute x positions: graphStart is the graph rectangle's left edge and graphEnd the unit
     * rectangle's right edge; both stay 0 for a type without section bounds.
     */
    public int graphEnd;
    public int graphStart;
    public final BitmapLoader imageLoader;
    /**
     * Last progress fraction given to update, used to place the value text.
     */
    public float progress;
    /**
     * Gap kept before the unit text when the value text is pushed toward the right end.
     */
    public int paddingStart;
    public TextWidget titleText;
    public TextWidget unitText;
    public TextWidget valueText;
    /**
     * Results of g_2.t for the value and unit text nodes, used as offsets when placing the value
     * text.
     */
    public int scoreValue;
    public int unitValue;
    public final ViewerCallbackAdapter defaultColor;
    public final ViewerCallbacks dimColor;

    static {
        BOUNDS_BY_TYPE.put(Type.MEDIUM, new Rect(0, 0, 230, 28));
        TITLE_FONT_SIZES = WatchFaceUtils.putHeartboxRect(BOUNDS_BY_TYPE, Type.SMALL, new Rect(0, 31, 158, 55));
        TITLE_FONT_SIZES.put(Type.MEDIUM, 18);
        TITLE_FONT_SIZES.put(Type.SMALL, 16);
        LINE_HEIGHTS = new HashMap<>();
        LINE_HEIGHTS.put(Type.MEDIUM, 28);
        LINE_HEIGHTS.put(Type.SMALL, 24);
        ICON_SIZES = new HashMap<>();
        ICON_SIZES.put(Type.MEDIUM, 20);
        ICON_SIZES.put(Type.SMALL, 18);
        SPACINGS = new HashMap<>();
        SPACINGS.put(Type.MEDIUM, 4);
        SPACINGS.put(Type.SMALL, 2);
        ALIGNMENTS = new HashMap<>();
        ALIGNMENTS.put(Type.MEDIUM, TextWidget.Align.LEFT);
        ALIGNMENTS.put(Type.SMALL, TextWidget.Align.CENTER);
        // Per type: value text, unit text and graph bounds.
        SECTION_BOUNDS = new HashMap<>();
        // The value and unit rectangles coincide: the value is left-aligned and the unit
        // right-aligned inside the same area, and update then shifts the value horizontally.
        SECTION_BOUNDS.put(Type.MEDIUM, new Rect[]{new Rect(0, 34, 230, 62), new Rect(0, 34, 230, 62), new Rect(0, 66, 230, 78)});
        SECTION_BOUNDS.put(Type.SMALL, new Rect[]{new Rect(0, 1, 158, 20), new Rect(0, 1, 158, 20), new Rect(0, 20, 158, 30)});
        VALUE_FONT_SIZES = new HashMap<>();
        VALUE_FONT_SIZES.put(Type.MEDIUM, 25);
        VALUE_FONT_SIZES.put(Type.SMALL, 15);
    }

    public WaterViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "WaterViewer", target, rect, content);
        this.paddingStart = 8;
        this.defaultColor = new ViewerCallbackAdapter(this, 16);
        this.dimColor = new ViewerCallbacks(12);
        this.imageLoader = new BitmapLoader(this.context);
        if (SECTION_BOUNDS.get(this.type) != null) {
            // For MEDIUM with a bounds left of 100, graphStart becomes 100 + 0 = 100 and graphEnd
            // 100 + 230 = 330.
            this.graphStart = this.bounds.left + ((Rect[]) SECTION_BOUNDS.get(this.type))[2].left;
            this.graphEnd = this.bounds.left + ((Rect[]) SECTION_BOUNDS.get(this.type))[1].right;
            this.paddingStart = 8;
        }
    }

    @Override
    public final void setComplication2(BoxComplicationBase complication) {
        this.delegate = complication;
    }

    @Override
    public final boolean isAvailable() {
        return !usesDefaultColors();
    }

    @Override
    public final void onCreate() {
        Object titleBounds = BOUNDS_BY_TYPE.get(this.type);
        Rect rect = this.bounds;
        if (titleBounds != null) {
            HashMap hashMap = BOUNDS_BY_TYPE;
            Type type = this.type;
            this.titleText = BoxComplicationViewer.createTextWidget(rect.left + ((Rect) hashMap.get(type)).left, rect.top + ((Rect) hashMap.get(type)).top, ((Rect) hashMap.get(type)).width(), ((Rect) hashMap.get(type)).height(), (TextWidget.Align) ALIGNMENTS.get(this.type));
            getBaseWidget().add(this.titleText);
        }
        // Value text, unit text and graph are created together only when the type has section
        // bounds, which update checks again before touching them.
        Object sectionBounds = SECTION_BOUNDS.get(this.type);
        Rect rect2 = this.bounds;
        if (sectionBounds != null) {
            HashMap hashMap2 = SECTION_BOUNDS;
            Type type2 = this.type;
            this.valueText = BoxComplicationViewer.createTextWidget(rect2.left + ((Rect[]) hashMap2.get(type2))[0].left, rect2.top + ((Rect[]) hashMap2.get(type2))[0].top, ((Rect[]) hashMap2.get(type2))[0].width(), ((Rect[]) hashMap2.get(type2))[0].height(), TextWidget.Align.LEFT);
            getBaseWidget().add(this.valueText);
            HashMap hashMap3 = SECTION_BOUNDS;
            Type type3 = this.type;
            this.unitText = BoxComplicationViewer.createTextWidget(rect2.left + ((Rect[]) hashMap3.get(type3))[1].left, rect2.top + ((Rect[]) hashMap3.get(type3))[1].top, ((Rect[]) hashMap3.get(type3))[1].width(), ((Rect[]) hashMap3.get(type3))[1].height(), TextWidget.Align.RIGHT);
            this.unitText.setAlpha(0.5f);
            getBaseWidget().add(this.unitText);
            // More than one color, which only the palette path can give, selects a gradient fill.
            int[] colors = getColors();
            GraphWidget.GraphType fillType = GraphWidget.GraphType.NORMAL_FILL;
            if (colors.length > 1) {
                fillType = GraphWidget.GraphType.NORMAL_FILL_GRADIENT;
            }
            HashMap hashMap4 = SECTION_BOUNDS;
            Type type4 = this.type;
            this.graphOptions = BoxComplicationViewer.buildGraphOptions(new Size(((Rect[]) hashMap4.get(type4))[2].width(), ((Rect[]) hashMap4.get(type4))[2].height()), fillType, false, null, getTranslucentColors(colors), colors, false);
            HashMap hashMap5 = SECTION_BOUNDS;
            Type type5 = this.type;
            this.graph = BoxComplicationViewer.createGraphWidget(rect2.left + ((Rect[]) hashMap5.get(type5))[2].left, rect2.top + ((Rect[]) hashMap5.get(type5))[2].top, ((Rect[]) hashMap5.get(type5))[2].width(), ((Rect[]) hashMap5.get(type5))[2].height(), this.graphOptions);
            getBaseWidget().add(this.graph);
        }
    }

    public final int[] getColors() {
        // In default-color mode the graph uses the content's single accent color; otherwise it
        // uses the content's palette, which may hold several colors.
        if (usesDefaultColors()) {
            return new int[]{getAccentColor(this.content)};
        }
        return getPaletteColors(this.content, false);
    }

    public final void update(String value, String unit, float progress, boolean noData) {
        // The lock state is read once and applied to the value, the unit and the graph's filled
        // part.
        boolean isDeviceLocked = isDeviceLocked();
        TextWidget textWidget = this.titleText;
        if (textWidget != null) {
            // The icon bitmap node and the label share the default color span, with the per-type
            // letter spacing pushed before the label.
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(((Integer) TITLE_FONT_SIZES.get(this.type)).intValue(), 600));
            textBuilder.pushColor(this.defaultColor);
            BitmapNode iconNode = new BitmapNode(this.imageLoader.loadBitmap("Box/Health/box_water.png"), (Integer) LINE_HEIGHTS.get(this.type), (Integer) LINE_HEIGHTS.get(this.type), (Integer) ICON_SIZES.get(this.type), 0);
            ((ArrayList) textBuilder.nodes).add(iconNode);
            textBuilder.pushLetterSpacing((Integer) SPACINGS.get(this.type));
            textBuilder.append(this.context.getString(StringResourceIds.compl_name_water));
            textBuilder.closeSpan();
            textBuilder.closeNode();
            this.titleText.setTextNodes(new TextNodeArray(textBuilder));
        }
        if (SECTION_BOUNDS.get(this.type) != null) {
            this.progress = progress;
            TextBuilder valueBuilder = new TextBuilder(12);
            valueBuilder.pushTypeface(FontFactory.createFaceNode(600, ((Integer) VALUE_FONT_SIZES.get(this.type)).intValue(), this.context, TypefaceUtil.Face.ROBOTO_BOLD, ((Integer) VALUE_FONT_SIZES.get(this.type)).intValue()));
            if (isSingleColor()) {
                valueBuilder.pushColor(this.defaultColor);
            } else {
                valueBuilder.pushColor(this.dimColor);
            }
            // A locked device or no data shows two dashes and an empty unit, so no reading is
            // drawn while locked.
            if (isDeviceLocked || noData) {
                value = "--";
            }
            TextNodeArray valueNodes = WatchFaceUtils.createTextWidgetWithText(valueBuilder, value, valueBuilder);
            // scoreValue is taken from the final value nodes, after the dash substitution, because
            // the placement below depends on it.
            this.scoreValue = g_2.t(valueNodes, this.valueText.getWorldScale());
            this.valueText.setTextNodes(valueNodes);
            TextBuilder unitBuilder = new TextBuilder(12);
            unitBuilder.pushTypeface(FontFactory.createNode(((Integer) VALUE_FONT_SIZES.get(this.type)).intValue(), 600));
            // The unit is dimmed in default-color mode and uses the default color otherwise.
            unitBuilder.pushColor(usesDefaultColors() ? this.dimColor : this.defaultColor);
            if (isDeviceLocked || noData) {
                unit = "";
            }
            TextNodeArray unitNodes = WatchFaceUtils.createTextWidgetWithText(unitBuilder, unit, unitBuilder);
            this.unitValue = g_2.t(unitNodes, this.unitText.getWorldScale());
            this.unitText.setTextNodes(unitNodes);
            this.graph.setValue(progress);
            // The filled part is hidden only for a locked device; with no data the caller's
            // progress is still drawn.
            this.graph.hideActiveGraph(isDeviceLocked);
            // When the colors are reapplied, the fill type follows the color count and the base
            // colors come from getTranslucentColors over the active ones.
            if (this.graphOptions.activeColor != getColors()) {
                this.graphOptions.activeColor = getColors();
                this.graphOptions.graphType = this.graphOptions.activeColor.length > 1 ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : GraphWidget.GraphType.NORMAL_FILL;
                this.graphOptions.baseColor = getTranslucentColors(this.graphOptions.activeColor);
                this.graph.setOptions(this.graphOptions);
            }
            // Place the value text at the graph's progress, kept between the graph start and the unit text.
            int round = Math.round(((Rect[]) SECTION_BOUNDS.get(this.type))[2].width() * this.progress);
            // Example for MEDIUM with bounds left 100, progress 0.5 and scoreValue 40: round(230 ×
            // 0.5) = 115, so position = 115 + 100 − 40 = 175. With unitValue 30 the right limit is
            // 330 − 8 − 30 − 40 = 252, and 175 lies within it, so the value goes to 175. Progress
            // 0.1 gives 83, below 100, so it clamps to 100; progress 1.0 gives 290, above 252, so
            // it clamps to 252.
            int position = round + this.graphStart - this.scoreValue;
            int positionX = this.graphStart;
            if (position >= positionX) {
                // When value and unit together are wider than the room left, this limit can fall
                // below graphStart, and it is then used as is, placing the value left of the graph
                // start.
                positionX = this.graphEnd - this.paddingStart - this.unitValue - this.scoreValue;
                if (position <= positionX) {
                    positionX = position;
                }
            }
            this.valueText.setPositionX(positionX);
        }
    }
}
