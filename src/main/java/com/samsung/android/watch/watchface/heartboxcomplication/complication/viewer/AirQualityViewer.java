/*
 * Draws an air-quality box complication with two readings, each shown as a tinted icon and a value
 * text, plus a dot graph in the MEDIUM layout. The static tables map each layout Type to pixel
 * rectangles measured from the complication bounds. onCreate reads those tables once to build the
 * widgets, so it must run before updateValues or setTextValue use them. updateValues takes two
 * DataFeed readings and an index that picks the palette Content. It shows the background layer
 * with the gauges when both readings have text, or the foreground layer with the text from
 * setTextValue when either is empty.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Size;

import androidx.core.graphics.ColorUtils;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.DataFeed;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.HashMap;

public final class AirQualityViewer extends BoxComplicationViewer implements ComplicationListener {

    /**
     * Per-Type rectangles for the first reading: index 0 is the icon, 1 the value text and, for
     * MEDIUM only, 2 the dot graph. SMALL has just the first two, which is why onCreate reads
     * index 2 only in its MEDIUM branch.
     */
    public static final HashMap gaugeRects;
    /**
     * Same slots for the second reading. MEDIUM rows sit 28 px lower (top 33 becomes 61), so the
     * gauges stack. SMALL entries sit 72 px to the right (left 27 becomes 99), so the gauges stand
     * side by side.
     */
    public static final HashMap secondGaugeRects;
    /**
     * Label rectangle lookup read by onCreate; the static block hands putHeartboxRect only a
     * MEDIUM rectangle for it.
     */
    public static final HashMap rectsByType = new HashMap();
    public static final HashMap alignByType;
    public static final HashMap fontSizeByType;
    /**
     * Rectangles for the foreground texts. MEDIUM gets one wide area spanning most of both gauge
     * rows. SMALL gets two areas identical to the two gauges' value-text slots, so the fallback
     * text sits where each number would be.
     */
    public static final HashMap valueRects;
    public GraphWidget.Options graphOptions;
    /**
     * Palette last applied as the first graph's active colors; updateValues compares it with the
     * palette for the current Content to decide whether to re-send graph options.
     */
    public int[] levelColors;
    public TextWidget labelText;
    public TextWidget[] valueTexts;
    public ImageWidget icon;
    public TextWidget valueText;
    public GraphWidget graph;
    /**
     * Passed to pushColor as the color source for both gauge value texts in updateValues.
     */
    public final ModelChangeListener settingsCallback = new ModelChangeListener(this, 26);
    public final BitmapLoader imageLoader = new BitmapLoader(this.context);
    public GraphWidget.Options secondGraphOptions;
    public int[] secondLevelColors;
    public ImageWidget secondIcon;
    public TextWidget secondValueText;
    /**
     * Shared by both graphs' options; configured in the constructor so it is ready before onCreate
     * builds them.
     */
    public final GraphWidget.DotShadowOption dotShadow = new GraphWidget.DotShadowOption();
    public GraphWidget secondGraph;

    static {
        // Every rectangle here is an offset from the complication bounds; onCreate adds
        // bounds.left and bounds.top to place widgets on screen.
        HashMap hashMap = rectsByType;
        Type type = Type.MEDIUM;
        gaugeRects = WatchFaceUtils.putHeartboxRect(hashMap, type, new Rect(0, 3, 230, 25));
        gaugeRects.put(type, new Rect[]{new Rect(0, 33, 22, 55), new Rect(26, 33, 66, 55), new Rect(76, 39, 230, 49)});
        Type type2 = Type.SMALL;
        gaugeRects.put(type2, new Rect[]{new Rect(27, 0, 59, 32), new Rect(8, 32, 78, 56)});
        secondGaugeRects = new HashMap();
        secondGaugeRects.put(type, new Rect[]{new Rect(0, 61, 22, 83), new Rect(26, 61, 66, 83), new Rect(76, 67, 230, 77)});
        secondGaugeRects.put(type2, new Rect[]{new Rect(99, 0, 131, 32), new Rect(80, 32, 150, 56)});
        alignByType = new HashMap();
        alignByType.put(type, TextWidget.Align.LEFT);
        alignByType.put(type2, TextWidget.Align.CENTER);
        fontSizeByType = new HashMap();
        fontSizeByType.put(type, 20);
        fontSizeByType.put(type2, 16);
        valueRects = new HashMap();
        valueRects.put(type, new Rect[]{new Rect(0, 35, 230, 75)});
        valueRects.put(type2, new Rect[]{new Rect(8, 32, 78, 56), new Rect(80, 32, 150, 56)});
    }

    public AirQualityViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "AirQualityViewer", target, rect, content);
        // Zero offset with radius 9 spreads the shadow evenly around each dot.
        this.dotShadow.radius = 9.0f;
        GraphWidget.DotShadowOption dotShadowOption = this.dotShadow;
        dotShadowOption.dx = 0.0f;
        dotShadowOption.dy = 0.0f;
        dotShadowOption.color = 2130706432;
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
        HashMap hashMap = rectsByType;
        // Each widget group is built only when its Type has a table entry, so a Type missing from
        // a table leaves the matching fields null.
        if (hashMap.get(this.type) != null) {
            // Positions are the bounds origin plus the table offset; for example, a MEDIUM box at
            // left 10, top 20 puts the label at (10, 23) with size 230 by 22.
            this.labelText = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect) hashMap.get(this.type)).left, this.bounds.top + ((Rect) hashMap.get(this.type)).top, ((Rect) hashMap.get(this.type)).width(), ((Rect) hashMap.get(this.type)).height(), TextWidget.Align.LEFT);
            getBaseWidget().add(this.labelText);
        }
        HashMap hashMap2 = gaugeRects;
        if (hashMap2.get(this.type) != null) {
            this.icon = BoxComplicationViewer.createImageWidget(this.bounds.left + ((Rect[]) hashMap2.get(this.type))[0].left, this.bounds.top + ((Rect[]) hashMap2.get(this.type))[0].top, ((Rect[]) hashMap2.get(this.type))[0].width(), ((Rect[]) hashMap2.get(this.type))[0].height());
            this.valueText = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect[]) hashMap2.get(this.type))[1].left, this.bounds.top + ((Rect[]) hashMap2.get(this.type))[1].top, ((Rect[]) hashMap2.get(this.type))[1].width(), ((Rect[]) hashMap2.get(this.type))[1].height(), (TextWidget.Align) alignByType.get(this.type));
            this.backgroundWidget.add(this.valueText);
            // SMALL puts the icon on the base widget instead of the background layer, so its icon
            // is not affected when updateValues toggles background and foreground.
            if (this.type == Type.MEDIUM) {
                this.backgroundWidget.add(this.icon);
                // Starts from the viewer's own content palette; updateValues replaces it when the
                // reading's Content yields a different palette array.
                this.levelColors = getPaletteColors(this.content, false);
                // The graph size comes from rectangle index 2, which is 154 by 10 for MEDIUM (x
                // 76..230, y 39..49).
                GraphWidget.Options buildGraphOptions = BoxComplicationViewer.buildGraphOptions(new Size(((Rect[]) hashMap2.get(this.type))[2].width(), ((Rect[]) hashMap2.get(this.type))[2].height()), GraphWidget.GraphType.DOT, false, this.dotShadow, new int[]{0}, this.levelColors, true);
                this.graphOptions = buildGraphOptions;
                this.graph = BoxComplicationViewer.createGraphWidget(this.bounds.left + ((Rect[]) hashMap2.get(this.type))[2].left, this.bounds.top + ((Rect[]) hashMap2.get(this.type))[2].top, ((Rect[]) hashMap2.get(this.type))[2].width(), ((Rect[]) hashMap2.get(this.type))[2].height(), this.graphOptions);
                this.backgroundWidget.add(this.graph);
            } else {
                getBaseWidget().add(this.icon);
            }
        }
        HashMap hashMap3 = secondGaugeRects;
        if (hashMap3.get(this.type) != null) {
            this.secondIcon = BoxComplicationViewer.createImageWidget(this.bounds.left + ((Rect[]) hashMap3.get(this.type))[0].left, this.bounds.top + ((Rect[]) hashMap3.get(this.type))[0].top, ((Rect[]) hashMap3.get(this.type))[0].width(), ((Rect[]) hashMap3.get(this.type))[0].height());
            this.secondValueText = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect[]) hashMap3.get(this.type))[1].left, this.bounds.top + ((Rect[]) hashMap3.get(this.type))[1].top, ((Rect[]) hashMap3.get(this.type))[1].width(), ((Rect[]) hashMap3.get(this.type))[1].height(), (TextWidget.Align) alignByType.get(this.type));
            this.backgroundWidget.add(this.secondValueText);
            if (this.type == Type.MEDIUM) {
                this.backgroundWidget.add(this.secondIcon);
                this.secondLevelColors = getPaletteColors(this.content, false);
                GraphWidget.Options buildGraphOptions2 = BoxComplicationViewer.buildGraphOptions(new Size(((Rect[]) hashMap3.get(this.type))[2].width(), ((Rect[]) hashMap3.get(this.type))[2].height()), GraphWidget.GraphType.DOT, false, this.dotShadow, new int[]{0}, this.secondLevelColors, true);
                this.secondGraphOptions = buildGraphOptions2;
                this.secondGraph = BoxComplicationViewer.createGraphWidget(this.bounds.left + ((Rect[]) hashMap3.get(this.type))[2].left, this.bounds.top + ((Rect[]) hashMap3.get(this.type))[2].top, ((Rect[]) hashMap3.get(this.type))[2].width(), ((Rect[]) hashMap3.get(this.type))[2].height(), this.secondGraphOptions);
                this.backgroundWidget.add(this.secondGraph);
            } else {
                getBaseWidget().add(this.secondIcon);
            }
        }
        // One centered foreground text for MEDIUM and two for SMALL; these are the widgets
        // setTextValue writes into.
        if (valueRects.get(this.type) != null) {
            this.valueTexts = new TextWidget[((Rect[]) valueRects.get(this.type)).length];
            for (int i = 0; i < ((Rect[]) valueRects.get(this.type)).length; i++) {
                this.valueTexts[i] = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect[]) valueRects.get(this.type))[i].left, this.bounds.top + ((Rect[]) valueRects.get(this.type))[i].top, ((Rect[]) valueRects.get(this.type))[i].width(), ((Rect[]) valueRects.get(this.type))[i].height(), TextWidget.Align.CENTER);
                this.foregroundWidget.add(this.valueTexts[i]);
            }
        }
    }

    /**
     * Returns a palette color for a 0-based level only when default colors are in use; otherwise
     * it always returns the AIR_QUALITY_4 accent color. An out-of-range level logs a warning and
     * falls through to that same accent, for example level -1 from a feed whose min is 0.
     */
    public final int getLevelColor(Content content, int i) {
        if (usesDefaultColors()) {
            int[] paletteColors = getPaletteColors(content, false);
            if (i >= 0 && i < paletteColors.length) {
                return paletteColors[i];
            }
            AppLog.warn("AirQualityViewer", "wrong level:" + i);
        }
        return getAccentColor(Content.AIR_QUALITY_4);
    }

    public final void setTextValue(String str) {
        TextNodeArray textNodeArray;
        // Null or empty text returns early and leaves the previous text nodes in place.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // valueTexts stays null until onCreate runs for a Type that has valueRects.
        if (this.valueTexts != null) {
            // SMALL writes one shared TextNodeArray into both side-by-side slots with a 15 px bold
            // face. MEDIUM fills only the single wide slot with an 18 px face. Both use the same
            // semi-transparent color.
            if (this.type == Type.SMALL) {
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushTypeface(FontFactory.createFaceNode(600, 15.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 15.0f));
                textBuilder.pushColor(ColorUtils.setAlphaComponent(-1, 153));
                textBuilder.appendText(str);
                textBuilder.closeSpan();
                textBuilder.closeNode();
                textNodeArray = new TextNodeArray(textBuilder);
                this.valueTexts[0].setTextNodes(textNodeArray);
                this.valueTexts[1].setTextNodes(textNodeArray);
            } else {
                TextBuilder textBuilder2 = new TextBuilder(12);
                textBuilder2.pushTypeface(FontFactory.createNode(18.0f, 600));
                textBuilder2.pushColor(ColorUtils.setAlphaComponent(-1, 153));
                textNodeArray = WatchFaceUtils.createTextWidgetWithText(textBuilder2, str, textBuilder2);
                this.valueTexts[0].setTextNodes(textNodeArray);
            }
        }
    }

    public final void updateValues(int i, DataFeed dataFeed, DataFeed dataFeed2) {
        Content content;
        // Gauges show only when both feeds have non-empty text, so one missing reading hides both
        // gauges and reveals the foreground text instead.
        boolean z = !dataFeed.valueStr.isEmpty() && !dataFeed2.valueStr.isEmpty();
        this.backgroundWidget.setVisible(z);
        this.foregroundWidget.setVisible(!z);
        if (z) {
            // Index 5 selects AIR_QUALITY_5 and 6 selects AIR_QUALITY_6; 4 and every other value
            // fall back to AIR_QUALITY_4.
            if (i != 4) {
                if (i != 5) {
                    content = i != 6 ? Content.AIR_QUALITY_4 : Content.AIR_QUALITY_6;
                } else {
                    content = Content.AIR_QUALITY_5;
                }
            } else {
                content = Content.AIR_QUALITY_4;
            }
            if (gaugeRects.get(this.type) != null) {
                // Icon tint uses the feed's min shifted to a 0-based level, so min 3 asks
                // getLevelColor for palette index 2.
                this.icon.setImage(this.imageLoader.loadBitmap("Box/Weather_mono/finedust_mono.png"));
                this.icon.setColor(getLevelColor(content, dataFeed.min - 1));
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushTypeface(FontFactory.createFaceNode(600, ((Integer) fontSizeByType.get(this.type)).intValue(), this.context, TypefaceUtil.Face.ROBOTO_BOLD, ((Integer) fontSizeByType.get(this.type)).intValue()));
                textBuilder.pushColor(this.settingsCallback);
                // SMALL shows the feed's own text, MEDIUM shows max as a plain number, for example
                // max 42 gives "42".
                TextNodeArray createTextWidgetWithText = WatchFaceUtils.createTextWidgetWithText(textBuilder, this.type == Type.SMALL ? dataFeed.valueStr : String.valueOf(dataFeed.max), textBuilder);
                this.valueText.setTextNodes(createTextWidgetWithText);
                // graph exists only for MEDIUM, so SMALL skips the graph update.
                if (this.graph != null) {
                    this.graph.setValue(dataFeed.value);
                    // This compares array references, not contents, so the options are re-sent
                    // whenever getPaletteColors returns a different array object, even one holding
                    // equal colors.
                    if (this.levelColors != getPaletteColors(content, false)) {
                        int[] paletteColors = getPaletteColors(content, false);
                        this.levelColors = paletteColors;
                        this.graphOptions.activeColor = paletteColors;
                        this.graph.setOptions(this.graphOptions);
                    }
                }
            }
            // Mirrors the first gauge using the second feed, the ultra-fine-dust icon, the second
            // graph and secondLevelColors, while sharing the same Content palette.
            if (secondGaugeRects.get(this.type) != null) {
                this.secondIcon.setImage(this.imageLoader.loadBitmap("Box/Weather_mono/ultra_finedust_mono.png"));
                this.secondIcon.setColor(getLevelColor(content, dataFeed2.min - 1));
                TextBuilder textBuilder2 = new TextBuilder(12);
                textBuilder2.pushTypeface(FontFactory.createFaceNode(600, ((Integer) fontSizeByType.get(this.type)).intValue(), this.context, TypefaceUtil.Face.ROBOTO_BOLD, ((Integer) fontSizeByType.get(this.type)).intValue()));
                textBuilder2.pushColor(this.settingsCallback);
                TextNodeArray createTextWidgetWithText2 = WatchFaceUtils.createTextWidgetWithText(textBuilder2, this.type == Type.SMALL ? dataFeed2.valueStr : String.valueOf(dataFeed2.max), textBuilder2);
                this.secondValueText.setTextNodes(createTextWidgetWithText2);
                if (this.secondGraph != null) {
                    this.secondGraph.setValue(dataFeed2.value);
                    if (this.secondLevelColors != getPaletteColors(content, false)) {
                        int[] paletteColors2 = getPaletteColors(content, false);
                        this.secondLevelColors = paletteColors2;
                        this.secondGraphOptions.activeColor = paletteColors2;
                        this.secondGraph.setOptions(this.secondGraphOptions);
                    }
                }
            }
        }
    }
}
