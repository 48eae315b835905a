/*
 * Builds a wide complication box that shows a stress title, a line chart of data points,
 * translucent bars for dominant ranges and a horizontal marker at the current level. onCreate
 * creates each widget from static per-type rect tables, offset by the complication bounds, and
 * updateData refills them on every call. Only Type.BIG has table entries, so other types get no
 * widgets, and updateData checks each widget for null. updateData must run after onCreate, because
 * the range loop and the chart update use the faceWidget and chart made there.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.RangedFloatValue;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.ChartModel;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.LineChartWidget;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.PathChartWidget;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;

import com.samsung.android.watch.watchface.text.TextBuilder;
/**
 * Each widget field stays null when the rect table it comes from has no entry for this viewer's
 * type.
 */
public final class HourlyStressViewer extends BoxComplicationViewer implements ComplicationListener {
    /**
     * Range bars now attached to faceWidget, kept so the next updateData can detach them before
     * adding a fresh set.
     */
    public final ArrayList<FillColorWidget> barWidgets;
    public final BitmapLoader imageProvider;
    public final ViewerCallbackAdapter callback;
    public FillColorWidget backgroundFill;
    public ImageWidget dotLine;
    public FaceWidget faceWidget;
    public PathChartWidget chart;
    public ImageWidget background;
    public TextWidget titleText;

    public HourlyStressViewer(InstanceContext context, Target config, Rect bounds,
            Content content) {
        super(context, "HourlyStressViewer", config, bounds, content);
        barWidgets = new ArrayList();
        callback = new ViewerCallbackAdapter(this, 8);
        imageProvider = new BitmapLoader(context);
    }

    /**
     * Per-type layout tables keyed by Type; for any type without an entry, get returns null and
     * onCreate skips that widget.
     */
    public static final HashMap boxRects = new HashMap();
    public static final HashMap titleSizes;
    public static final HashMap valueSizes;
    public static final HashMap labelSizes;
    public static final HashMap spacings;
    public static final HashMap alignments;

    public static final HashMap dotRects;
    public static final HashMap barRects;
    public static final HashMap chartRects;
    /**
     * Ordered from the highest equLevel band down: updateData picks index 0 above 75, 1 above 50,
     * 2 above 25 and 3 otherwise; the same array is passed to the ChartModel.
     */
    public static final int[] stressColors =
            new int[]{0xFFFF9421, 0xFFFFC51A, 0xFF22E068, 0xFF04AFFA};

    static {
        // putHeartboxRect stores the rect in the given map and returns a new map for the next entry.
        titleSizes = WatchFaceUtils.putHeartboxRect(boxRects, Type.BIG, new Rect(0, 0, 230, 28));
        // After the chained call, boxRects holds the title rect (0,0,230,28) and this new map
        // holds the title text size.
        titleSizes.put(Type.BIG, 18);

        valueSizes = new HashMap();
        valueSizes.put(Type.BIG, 28);

        labelSizes = new HashMap();
        labelSizes.put(Type.BIG, 20);

        spacings = new HashMap();
        spacings.put(Type.BIG, 4);

        alignments = new HashMap();
        alignments.put(Type.BIG, TextWidget.Align.LEFT);

        dotRects = new HashMap();
        // dotRects gets the one-pixel-high strip (3,27,224,28), and barRects is the fresh map that
        // gets the full box rect (0,0,230,112) on the next line.
        barRects = WatchFaceUtils.putHeartboxRect(dotRects, Type.BIG, new Rect(3, 27, 224, 28));
        chartRects = WatchFaceUtils.putHeartboxRect(barRects, Type.BIG, new Rect(0, 0, 230, 112));
        // barRects keeps (0,0,230,112), so its width 230 gives a range area of 224 in updateData;
        // chartRects ends with the 221x60 plot area at (3,30).
        chartRects.put(Type.BIG, new Rect(3, 30, 224, 90));
    }

    @Override
    public final void setComplication2(BoxComplicationBase complication) {
        this.delegate = complication;
    }

    @Override
    public final boolean isAvailable() {
        // The viewer counts as usable only when a non-default color palette is in use.
        return !usesDefaultColors();
    }

    @Override
    public final void onCreate() {
        // If a table has no entry for the type, that widget is not created, which is why
        // updateData checks each widget for null.
        if (boxRects.get(type) != null) {
            titleText = BoxComplicationViewer.createTextWidget(
                    bounds.left + ((Rect) boxRects.get(type)).left,
                    bounds.top + ((Rect) boxRects.get(type)).top,
                    ((Rect) boxRects.get(type)).width(), ((Rect) boxRects.get(type)).height(),
                    (TextWidget.Align) alignments.get(type));
            getBaseWidget().add(titleText);
        }
        if (dotRects.get(type) != null) {
            // Thin fill along the dotRects strip; updateData sets its color.
            backgroundFill = new FillColorWidget();
            backgroundFill.setPosition(bounds.left + ((Rect) dotRects.get(type)).left,
                    bounds.top + ((Rect) dotRects.get(type)).top);
            backgroundFill.setSize(((Rect) dotRects.get(type)).width(),
                    ((Rect) dotRects.get(type)).height());
            getBaseWidget().add(backgroundFill);
        }
        if (barRects.get(type) != null) {
            background =
                    BoxComplicationViewer.createImageWidget(
                            bounds.left + ((Rect) barRects.get(type)).left,
                            bounds.top + ((Rect) barRects.get(type)).top,
                            ((Rect) barRects.get(type)).width(),
                            ((Rect) barRects.get(type)).height());
            getBaseWidget().add(background);
        }
        if (chartRects.get(type) != null) {
            // faceWidget later holds the range bars and sits in backgroundWidget next to the
            // chart.
            faceWidget = new FaceWidget();
            backgroundWidget.add(faceWidget);

            chart = new PathChartWidget(LineChartWidget.YAxisType.STATIC, false);
            chart.setGeometry(bounds.left + ((Rect) chartRects.get(type)).left,
                    bounds.top + ((Rect) chartRects.get(type)).top,
                    ((Rect) chartRects.get(type)).width(),
                    ((Rect) chartRects.get(type)).height());
            backgroundWidget.add(chart);
            // The model starts with an empty point list; points arrive through chart.updateData at
            // the end of updateData.
            ChartModel chartModel =
                    new ChartModel(144, 100, new ArrayList<>(), 2.0f, stressColors, 5.0f, null);

            chart.setChartModel(chartModel);

            // The vertical position is set again in updateData when the line is shown.
            dotLine = BoxComplicationViewer.createImageWidget(
                    bounds.left + ((Rect) dotRects.get(type)).left,
                    bounds.top + ((Rect) dotRects.get(type)).width(),
                    ((Rect) dotRects.get(type)).width(), ((Rect) dotRects.get(type)).height());
            // Width and height come from dotRects, so this chart block also needs a dotRects entry
            // for the type, which Type.BIG has.
            dotLine.setImage(imageProvider.loadBitmap("Box/Stress/dot_line_y_01.png"));
            backgroundWidget.add(dotLine);
        }
    }

    @Override
    public final void onAmbientModeChanged(boolean ambient, boolean animated, ArrayList widgets) {}

    /**
     * Rebuilds the title, bars, marker and chart on every call. Each range's from and to are
     * scaled by the range area width as fractions, and equLevel is placed on a 0 to 100 scale
     * against the chart height.
     */
    public final void updateData(ArrayList dataPoints, float equLevel,
            ArrayList<RangedFloatValue> dominantRanges, boolean calibrationDone,
            boolean use24HourTime, boolean ambient) {
        // The chart layer shows only outside ambient mode, and the foreground layer only in it.
        backgroundWidget.setVisible(!ambient);
        foregroundWidget.setVisible(ambient);
        if (titleText != null) {
            // The title is one text run: the stress icon node, then the localized name, styled by
            // the per-type size, the color callback and the letter spacing.
            TextBuilder builder = new TextBuilder(12);
            builder.pushTypeface(FontFactory.createNode(((Integer) titleSizes.get(type)).intValue(), 600));
            builder.pushColor(callback);

            BitmapNode icon =
                    new BitmapNode(imageProvider.loadBitmap("Box/Health/box_stress.png"),
                            (Integer) valueSizes.get(type), (Integer) valueSizes.get(type),
                            (Integer) labelSizes.get(type), 0);
            builder.nodes.add(icon);

            builder.pushLetterSpacing((Integer) spacings.get(type));
            builder.append(context.getString(StringResourceIds.compl_name_stress));
            builder.closeSpan();
            builder.closeNode();

            titleText.setTextNodes(new TextNodeArray(builder));
        }

        // Bars from the previous call are detached and forgotten first, so repeated updates never
        // stack bars.
        for (FillColorWidget rangeWidget : barWidgets) rangeWidget.unparent();
        barWidgets.clear();

        // For BIG this is 230 - 6 = 224, which leaves a 3-pixel inset on each side to match the +3
        // used for the x position.
        int rangeAreaWidth = barRects.get(type) != null ? ((Rect) barRects.get(type)).width() - 6 : 0;
        // Without a faceWidget the loop runs over an empty list, so dotRects and chartRects are
        // never read for a type that has no chart.
        for (RangedFloatValue range : faceWidget != null ? dominantRanges
                : new ArrayList<RangedFloatValue>()) {
            FillColorWidget widget = new FillColorWidget();
            // Example for BIG: a range from 0.25 to 0.5 starts at bounds.left + 3 + 56 = +59 and
            // bounds.top + 27 + 1 = +28, and is 56 wide and 60 high, the chart height.
            widget.setPosition(
                    (int) (bounds.left + 3
                            + range.getFrom() * rangeAreaWidth),
                    bounds.top + ((Rect) dotRects.get(type)).top + ((Rect) dotRects.get(
                            type)).height());
            widget.setSize(
                    (int) ((range.getTo() - range.getFrom()) * rangeAreaWidth),
                    ((Rect) chartRects.get(type)).height());
            // Default colors give a fixed translucent dark fill; otherwise the palette's last
            // color is used with alpha 0x26.
            widget.setColor(
                    usesDefaultColors() ? 0x331D1D2A : ColorUtils.setAlphaComponent(
                            getLastColor(0xFFFFFFFF), 0x26));
            faceWidget.add(widget);
            barWidgets.add(widget);
        }

        if (dotLine != null) {
            dotLine.setVisible(calibrationDone);
            if (calibrationDone) {
                // Each band excludes its lower edge: equLevel 75 picks index 1, 50 picks index 2
                // and 25 picks index 3.
                dotLine.setColor(equLevel > 75
                        ? stressColors[0]
                        : equLevel > 50
                                ? stressColors[1]
                                : equLevel > 25 ? stressColors[2] : stressColors[3]);
                // Example for BIG: y = bounds.top + 30 + 60 - (int)(equLevel * 60 / 100), so 50
                // puts the line at +60, 0 at the chart bottom (+90) and 100 at its top (+30).
                dotLine.setPositionY(
                        bounds.top + ((Rect) chartRects.get(type)).top + ((Rect) chartRects.get(
                                type)).height() - (int) (equLevel * (
                                (Rect) chartRects.get(type)).height()
                                / 100));
            }
        }

        if (this.backgroundFill != null) {
            // The strip and the background image both take getLastColor with white at alpha 0x99
            // passed in.
            this.backgroundFill.setColor(getLastColor(ColorUtils.setAlphaComponent(0xFFFFFFFF, 0x99)));
        }
        if (this.background != null) {
            // The background image is chosen by the clock format.
            this.background.setImage(this.imageProvider.loadBitmap(
                    use24HourTime ? "Box/big_box_bg_24hr.png" : "Box/big_box_bg_12hr.png"));
            this.background.setColor(
                    getLastColor(ColorUtils.setAlphaComponent(0xFFFFFFFF, 0x99)));
        }
        if (chartRects.get(type) != null) {
            // Reuses the chart model's current stroke and fill colors and passes only the new data
            // points.
            chart.updateData(dataPoints, chart.model.strokeColors,
                    chart.model.fillColors);
        }
    }
}
