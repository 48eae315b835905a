/*
 * Lays out and fills a sleep box complication in two sizes, MEDIUM and BIG. A static block fills
 * rectangle maps keyed by Type, in coordinates relative to the complication bounds. onCreate reads
 * the entries for the current type and creates only the image, text and chart widgets that have a
 * rectangle, offset by bounds. applyPreferences then pushes strings and a SleepCoachingMetrics
 * array from a PreferenceCache into those widgets, sending summary text through setSummary and
 * swapping chart data only when the array reference changes. The widget fields are state shared by
 * these methods, so onCreate must run before applyPreferences or setSummary.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.fasterxml.jackson.core.j_2;
import com.google.android.gms.internal.measurement.e1;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.sdk.smp.common.preference.PreferenceCache;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.SleepCoachingMetrics;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.SleepGraphWidget;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.SleepVitalityChartWidget;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.SpacerNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;

public final class SleepViewerComplication extends BoxComplicationViewer implements ComplicationListener {
    /**
     * Each map holds one Rect per Type, relative to the complication bounds. onCreate builds a
     * widget only when the map for that widget has an entry for the current type.
     */
    public static final HashMap baseRects = new HashMap<>();
    public static final HashMap ICON_RECTS;
    public static final HashMap RING_RECTS;
    public static final HashMap TITLE_RECTS;
    public static final HashMap chartRects;
    public static final HashMap valueRects;
    public static final HashMap detailRects;
    public static final HashMap summaryRects;
    /**
     * Each widget field stays null unless onCreate found a rectangle for the current type, so
     * later calls depend on that type's map entries having been present.
     */
    public ImageWidget iconImage;
    public ImageWidget backgroundImage;
    public ImageWidget ringImage;
    public TextWidget titleText;
    public TextWidget valueText;
    public TextWidget detailText;
    public TextWidget mediumSummaryText;
    public TextWidget leftSummaryText;
    public TextWidget rightSummaryText;
    /**
     * At most one chart exists per instance: mediumChart is created only for MEDIUM and bigChart
     * only for BIG.
     */
    public SleepGraphWidget mediumChart;
    public SleepVitalityChartWidget bigChart;
    /**
     * Color sources picked per text run. Primary is used on single-color faces. Otherwise
     * secondary is used for the BIG summary columns and defaultTextStyle for the value and detail
     * lines.
     */
    public final ViewerColor primaryStyle = new ViewerColor(this, 0);
    public final ViewerCallbacks defaultTextStyle = new ViewerCallbacks(3);
    public final ViewerColor secondaryStyle = new ViewerColor(this, 1);
    public final BitmapLoader imageLoader = new BitmapLoader(context);

    // Widget rectangles per complication size
    static {
        // Each map is the return value of putHeartboxRect, called with the previous map. The
        // explicit put calls after each one set the BIG or MEDIUM entry, and a later put for the
        // same key replaces the earlier value.
        Type type = Type.BIG;
        ICON_RECTS = WatchFaceUtils.putHeartboxRect(baseRects, type, new Rect(0, 0, 230, 82));
        RING_RECTS = WatchFaceUtils.putHeartboxRect(ICON_RECTS, type, new Rect(0, 82, 230, 112));
        RING_RECTS.put(type, new Rect(0, 0, 28, 28));
        Type mediumType = Type.MEDIUM;
        TITLE_RECTS = WatchFaceUtils.putHeartboxRect(RING_RECTS, mediumType, (Rect) RING_RECTS.get(type));
        TITLE_RECTS.put(type, new Rect(32, 3, 223, 25));
        chartRects = WatchFaceUtils.putHeartboxRect(TITLE_RECTS, mediumType, (Rect) TITLE_RECTS.get(type));
        // The BIG chart band is 230 wide and 54 high (y 31 to 85), between the title band at y 3
        // to 25 and the summary band below.
        chartRects.put(type, new Rect(0, 31, 230, 85));
        valueRects = WatchFaceUtils.putHeartboxRect(chartRects, mediumType, new Rect(0, 57, 230, 69));
        valueRects.put(type, new Rect(0, 3, 227, 25));
        detailRects = WatchFaceUtils.putHeartboxRect(valueRects, mediumType, new Rect(0, 3, 227, 25));
        summaryRects = WatchFaceUtils.putHeartboxRect(detailRects, mediumType, new Rect(0, 26, 230, 56));
        // On BIG the summary band runs from x 4 to 222 and from y 93 to 112, below the chart that
        // ends at y 85. MEDIUM gets its own band at y 70 to 92.
        summaryRects.put(type, new Rect(4, 93, 222, 112));
        summaryRects.put(mediumType, new Rect(0, 70, 230, 92));
    }

    public SleepViewerComplication(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "SleepViewer", target, rect, content);
    }

    @Override
    public final void setComplication2(BoxComplicationBase boxComplicationBase) {
        // Stores the given base as delegate; no other method in this class reads it.
        delegate = boxComplicationBase;
    }

    @Override
    public final boolean isAvailable() {
        return !usesDefaultColors();
    }

    @Override
    public final void onCreate() {
        // Each widget keeps the width and height of its map rectangle, shifted by bounds.left and
        // bounds.top. With bounds at (100, 50), a rectangle at (32, 3) lands at (132, 53).
        if (baseRects.get(type) != null) {
            iconImage = BoxComplicationViewer.createImageWidget(bounds.left + ((Rect) baseRects.get(type)).left, bounds.top + ((Rect) baseRects.get(type)).top, ((Rect) baseRects.get(type)).width(), ((Rect) baseRects.get(type)).height());
            getBaseWidget().add(iconImage);
        }
        if (ICON_RECTS.get(type) != null) {
            backgroundImage = BoxComplicationViewer.createImageWidget(bounds.left + ((Rect) ICON_RECTS.get(type)).left, bounds.top + ((Rect) ICON_RECTS.get(type)).top, ((Rect) ICON_RECTS.get(type)).width(), ((Rect) ICON_RECTS.get(type)).height());
            getBaseWidget().add(backgroundImage);
        }
        if (RING_RECTS.get(type) != null) {
            ringImage = BoxComplicationViewer.createImageWidget(bounds.left + ((Rect) RING_RECTS.get(type)).left, bounds.top + ((Rect) RING_RECTS.get(type)).top, ((Rect) RING_RECTS.get(type)).width(), ((Rect) RING_RECTS.get(type)).height());
            getBaseWidget().add(ringImage);
        }
        if (TITLE_RECTS.get(type) != null) {
            titleText = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect) TITLE_RECTS.get(type)).left, bounds.top + ((Rect) TITLE_RECTS.get(type)).top, ((Rect) TITLE_RECTS.get(type)).width(), ((Rect) TITLE_RECTS.get(type)).height(), TextWidget.Align.LEFT);
            getBaseWidget().add(titleText);
        }
        if (valueRects.get(type) != null) {
            valueText = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect) valueRects.get(type)).left, bounds.top + ((Rect) valueRects.get(type)).top, ((Rect) valueRects.get(type)).width(), ((Rect) valueRects.get(type)).height(), TextWidget.Align.RIGHT);
            getBaseWidget().add(valueText);
        }
        if (detailRects.get(type) != null) {
            detailText = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect) detailRects.get(type)).left, bounds.top + ((Rect) detailRects.get(type)).top, ((Rect) detailRects.get(type)).width(), ((Rect) detailRects.get(type)).height(), TextWidget.Align.CENTER);
            getBaseWidget().add(detailText);
        }
        if (chartRects.get(type) != null) {
            // The chart type is chosen by size. Types other than MEDIUM and BIG get no chart even
            // if a rectangle exists.
            if (type == Type.MEDIUM) {
                mediumChart = new SleepGraphWidget();
                mediumChart.setGeometry(bounds.left + ((Rect) chartRects.get(type)).left, bounds.top + ((Rect) chartRects.get(type)).top, ((Rect) chartRects.get(type)).width(), ((Rect) chartRects.get(type)).height());
                // The graph is a stroke as thick as the chart band is high, running from (half,
                // half) to (width - height, half). A 230 by 54 band would give a line from (27,
                // 27) to (176, 27) with a stroke width of 54.
                int height = ((Rect) chartRects.get(type)).height();
                int half = height / 2;
                Point start = new Point(half, half);
                int endX = ((Rect) chartRects.get(type)).width() - height;
                Point end = new Point(endX, half);
                SleepGraphWidget graph = this.mediumChart;
                SleepCoachingMetrics[] noMetrics = new SleepCoachingMetrics[0];
                j_2 layout = new j_2();
                layout.c = start;
                layout.d_3 = end;
                layout.a = height;
                layout.e = noMetrics;
                // Initial fill color. applyPreferences restores this same value whenever no
                // metrics are shown.
                layout.b = -14277082;
                graph.layout = layout;
                // The stroke between both anchors becomes the fill outline of the graph
                Path path = new Path();
                Point lineStart = (Point) graph.layout.c;
                path.moveTo(lineStart.x, lineStart.y);
                Point lineEnd = (Point) graph.layout.d_3;
                path.lineTo(lineEnd.x, lineEnd.y);
                Paint strokePaint = graph.strokePaint;
                strokePaint.setStrokeWidth(graph.layout.a);
                // The fill outline is written into graph.basePath. The fill color is set before
                // setSegments runs with the empty array, and applyPreferences follows the same
                // order when it changes the color.
                strokePaint.getFillPath(path, graph.basePath);
                graph.fillPaint.setColor(graph.layout.b);
                graph.setSegments((SleepCoachingMetrics[]) graph.layout.e);
                getBaseWidget().add(mediumChart);
            } else if(type == Type.BIG) {
                bigChart = new SleepVitalityChartWidget(0);
                bigChart.setGeometry(bounds.left + ((Rect) chartRects.get(type)).left, bounds.top + ((Rect) chartRects.get(type)).top, ((Rect) chartRects.get(type)).width(), ((Rect) chartRects.get(type)).height());
                // For BIG the band is 230 wide, so start x is 7 and end x is 230 - 11 = 219.
                // chart.height below then becomes |219 - 7| = 212.
                Point start = new Point(7, 0);
                int endX = ((Rect) chartRects.get(type)).width() - 11;
                Point end = new Point(endX, 0);
                SleepVitalityChartWidget chart = this.bigChart;
                SleepCoachingMetrics[] noMetrics = new SleepCoachingMetrics[0];
                // The chart starts with an empty metrics array. applyPreferences later swaps in
                // the pushMode array and rebuilds.
                e1 layout = new e1(15, false);
                layout.b = start;
                layout.c_3 = noMetrics;
                chart.data = layout;
                // The plot span is set before the gradient, the runs and the path are built.
                chart.height = Math.abs(end.x - start.x);
                chart.onMatrixUpdated();
                getBaseWidget().add(bigChart);
            }
        }
        if (summaryRects.get(type) != null) {
            if (type == Type.MEDIUM) {
                mediumSummaryText = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect) summaryRects.get(type)).left, bounds.top + ((Rect) summaryRects.get(type)).top, ((Rect) summaryRects.get(type)).width(), ((Rect) summaryRects.get(type)).height(), TextWidget.Align.CENTER);
                // Created fully opaque. setSummary changes only the text, never the alpha.
                mediumSummaryText.setAlpha(1.0f);
                getBaseWidget().add(mediumSummaryText);
            } else if (type == Type.BIG) {
                // Both BIG summary widgets share one rectangle. Left alignment puts the first
                // string at its left edge and right alignment puts the second at its right edge,
                // giving two columns in a single band.
                leftSummaryText = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect) summaryRects.get(type)).left, bounds.top + ((Rect) summaryRects.get(type)).top, ((Rect) summaryRects.get(type)).width(), ((Rect) summaryRects.get(type)).height(), TextWidget.Align.LEFT);
                getBaseWidget().add(leftSummaryText);
                rightSummaryText = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect) summaryRects.get(type)).left, bounds.top + ((Rect) summaryRects.get(type)).top, ((Rect) summaryRects.get(type)).width(), ((Rect) summaryRects.get(type)).height(), TextWidget.Align.RIGHT);
                getBaseWidget().add(rightSummaryText);
            }
        }
    }

    /**
     * Requires onCreate first: the BIG and MEDIUM branches use iconImage, the charts and the
     * summary widgets directly. Reads aid and userOptIn for the value line, deviceId for the
     * detail line, sppAppId and binderService for the summary, and pushMode for the charts.
     */
    public final void applyPreferences(PreferenceCache preferenceCache) {
        String str = (String) preferenceCache.aid;
        String str2 = (String) preferenceCache.userOptIn;
        TextWidget valueWidget = this.valueText;
        ColorSource defaultStyle = this.defaultTextStyle;
        ViewerColor primary = this.primaryStyle;
        if (valueWidget != null) {
            // Both strings must be non-empty. If either is empty, the value line is set to an
            // empty TextNodeArray instead of keeping old text.
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
                // The first run is a SpacerNode(0, 17), then aid in a bold face built with 15.0F
                // and the primary color. WatchFaceUtils.createTextWidget combines that builder
                // with userOptIn in the chosen color.
                TextBuilder builder = new TextBuilder(12);
                SpacerNode spacer = new SpacerNode(0, 17);
                ((ArrayList) builder.nodes).add(spacer);
                builder.pushTypeface(FontFactory.createFaceNode(600, 15.0F, context, TypefaceUtil.Face.ROBOTO_BOLD, 15.0F));
                builder.pushColor(primary);
                builder.appendText(str);
                builder.closeNode();
                // The second part uses primary on single-color faces and defaultTextStyle
                // otherwise.
                TextNodeArray nodes = WatchFaceUtils.createTextWidget(builder, isSingleColor() ? primary : defaultStyle, str2, builder);
                this.valueText.setTextNodes(nodes);
            } else {
                this.valueText.setTextNodes(new TextNodeArray());
            }
        }
        String str3 = (String) preferenceCache.deviceId;
        // An empty deviceId leaves detailText untouched, so the previous detail string stays on
        // screen.
        if (!TextUtils.isEmpty(str3) && detailText != null) {
            TextBuilder detailBuilder = new TextBuilder(12);
            detailBuilder.pushTypeface(FontFactory.createFaceNode(600, 25.0F, context, TypefaceUtil.Face.ROBOTO_BOLD, 25.0F));
            TextNodeArray nodes = WatchFaceUtils.createTextWidget(detailBuilder, isSingleColor() ? primary : defaultStyle, str3, detailBuilder);
            detailText.setTextNodes(nodes);
        }
        // An empty userOptIn clears the summary even when sppAppId and binderService hold text.
        if (((String) preferenceCache.userOptIn).isEmpty()) {
            setSummary("", "");
        } else {
            setSummary((String) preferenceCache.sppAppId, (String) preferenceCache.binderService);
        }
        // Data counts as present only when pushMode is non-empty and userOptIn is non-empty. An
        // empty userOptIn therefore shows the empty chart even with data.
        boolean hasMetrics = ((SleepCoachingMetrics[]) preferenceCache.pushMode).length != 0
                && !((String) preferenceCache.userOptIn).isEmpty();
        Type type = this.type;
        if (chartRects.get(type) != null) {
            if (type == Type.BIG) {
                // With data, the icon image is hidden so the chart shows alone. Passing the same
                // array instance again skips the segment and path rebuild.
                if (hasMetrics) {
                    iconImage.setVisible(false);
                    SleepVitalityChartWidget chart = this.bigChart;
                    SleepCoachingMetrics[] metrics = (SleepCoachingMetrics[]) preferenceCache.pushMode;
                    e1 layout = (e1) chart.data;
                    if ((SleepCoachingMetrics[]) layout.c_3 != metrics) {
                        layout.c_3 = metrics;
                        chart.buildSegments();
                        chart.rebuildPathAndCache();
                    }
                } else {
                    // Without data, the icon is shown again and the chart is reset to an empty
                    // array, after which both the segments and the path are rebuilt.
                    iconImage.setVisible(true);
                    SleepVitalityChartWidget chart = this.bigChart;
                    SleepCoachingMetrics[] noMetrics = new SleepCoachingMetrics[0];
                    e1 layout = (e1) chart.data;
                    if ((SleepCoachingMetrics[]) layout.c_3 != noMetrics) {
                        layout.c_3 = noMetrics;
                        chart.buildSegments();
                        chart.rebuildPathAndCache();
                    }
                }
            } else if (hasMetrics) {
                SleepGraphWidget graph = this.mediumChart;
                j_2 colorLayout = graph.layout;
                // The fill color switches to -10317313 while data is present. setSegments is
                // re-run on the current segments after the color change, before the metrics are
                // swapped in below.
                if (colorLayout.b != -10317313) {
                    colorLayout.b = -10317313;
                    graph.fillPaint.setColor(-10317313);
                    graph.setSegments((SleepCoachingMetrics[]) graph.layout.e);
                }
                SleepGraphWidget metricsGraph = this.mediumChart;
                SleepCoachingMetrics[] metrics = (SleepCoachingMetrics[]) preferenceCache.pushMode;
                j_2 metricsLayout = metricsGraph.layout;
                // The comparison is by reference, so passing the same array again does no work.
                if ((SleepCoachingMetrics[]) metricsLayout.e != metrics) {
                    metricsLayout.e = metrics;
                    metricsGraph.setSegments(metrics);
                }
            } else {
                SleepGraphWidget graph = this.mediumChart;
                j_2 colorLayout = graph.layout;
                // Without data, the fill returns to -14277082, the color set in onCreate, and the
                // graph is given an empty array.
                if (colorLayout.b != -14277082) {
                    colorLayout.b = -14277082;
                    graph.fillPaint.setColor(-14277082);
                    graph.setSegments((SleepCoachingMetrics[]) graph.layout.e);
                }
                SleepGraphWidget metricsGraph = this.mediumChart;
                SleepCoachingMetrics[] noMetrics = new SleepCoachingMetrics[0];
                j_2 metricsLayout = metricsGraph.layout;
                if ((SleepCoachingMetrics[]) metricsLayout.e != noMetrics) {
                    metricsLayout.e = noMetrics;
                    metricsGraph.setSegments(noMetrics);
                }
            }
        }
    }

    /**
     * Writes str and str2 into the summary widgets for the current type and does nothing for other
     * types. If either string is empty, every summary widget of that type is cleared.
     */
    public final void setSummary(String str, String str2) {
        Type mediumType = Type.MEDIUM;
        ColorSource primary = this.primaryStyle;
        Type type = this.type;
        if (type == mediumType) {
            if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
                // mediumSummaryText exists here only because onCreate ran with the MEDIUM summary
                // rectangle set in the static block.
                mediumSummaryText.setTextNodes(new TextNodeArray());
                return;
            }
            TextBuilder builder = new TextBuilder(12);
            SpacerNode spacer = new SpacerNode(0, 17);
            ((ArrayList) builder.nodes).add(spacer);
            builder.pushTypeface(FontFactory.createFaceNode(600, 15.0F, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 15.0F));
            // The color rule differs from the value line: defaultTextStyle when usesDefaultColors
            // is true, primary otherwise.
            builder.pushColor(usesDefaultColors() ? defaultTextStyle : primary);
            // Both strings share one centered line: str "A" and str2 "B" give "A - B".
            builder.appendText(str + " - " + str2);
            builder.closeNode();
            // The two closeNode calls close the color and the typeface pushed above, in that
            // order, before the builder becomes a TextNodeArray.
            builder.closeNode();
            TextNodeArray nodes = new TextNodeArray(builder);
            mediumSummaryText.setTextNodes(nodes);
        } else if (type == Type.BIG) {
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
                TextBuilder leftBuilder = new TextBuilder(12);
                SpacerNode leftSpacer = new SpacerNode(0, 17);
                ((ArrayList) leftBuilder.nodes).add(leftSpacer);
                InstanceContext context = this.context;
                TypefaceUtil.Face face = TypefaceUtil.Face.ROBOTO_BOLD;
                // The BIG columns use a bold face built with 16.0F, larger than the MEDIUM summary
                // line.
                leftBuilder.pushTypeface(FontFactory.createFaceNode(600, 16.0F, context, face, 16.0F));
                boolean singleColor = isSingleColor();
                ViewerColor secondary = secondaryStyle;
                // Faces that are not single-color use secondaryStyle for both columns, and
                // single-color faces use primary. The right column writes the same test in negated
                // form.
                TextNodeArray leftNodes = WatchFaceUtils.createTextWidget(leftBuilder, singleColor ? primary : secondary, str, leftBuilder);
                leftSummaryText.setTextNodes(leftNodes);
                TextBuilder rightBuilder = new TextBuilder(12);
                SpacerNode rightSpacer = new SpacerNode(0, 17);
                ((ArrayList) rightBuilder.nodes).add(rightSpacer);
                rightBuilder.pushTypeface(FontFactory.createFaceNode(600, 16.0F, this.context, face, 16.0F));
                TextNodeArray rightNodes = WatchFaceUtils.createTextWidget(rightBuilder, !isSingleColor() ? secondary : primary, str2, rightBuilder);
                rightSummaryText.setTextNodes(rightNodes);
            } else {
                // Both columns are cleared together, so one column never shows without the other.
                leftSummaryText.setTextNodes(new TextNodeArray());
                rightSummaryText.setTextNodes(new TextNodeArray());
            }
        }
    }
}
