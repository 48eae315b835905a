/*
 * Draws a big box with a header that has an icon, two tinted panel images, a score, a chart of
 * daily entries and up to seven day-of-month labels. Layout comes from static per-Type tables, and
 * onCreate builds only the widgets whose table has an entry for this viewer's type, leaving the
 * rest null. updateScores then fills or recolors whichever widgets exist, so it must follow
 * onCreate and can be called repeatedly. The chart alone sits in backgroundWidget, which
 * updateScores hides when isToday is set.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.DailyVitalityScore;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.ChartOptions;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.SleepVitalityChartWidget;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class WeeklyVitalityScoreViewer extends BoxComplicationViewer implements ComplicationListener {
    /**
     * Per-Type layout tables. Rect values are offsets added to bounds.left and bounds.top, so a
     * rect of (0, 0, 200, 28) puts a 200 by 28 widget at the viewer's top-left corner. A missing
     * entry means the matching widget is never built.
     */
    public static final HashMap baseRects = new HashMap();
    /**
     * Title font size per Type. updateScores unboxes it, so any type that has a title widget needs
     * an entry here too.
     */
    public static final HashMap fontSizes;
    public static final HashMap iconSizes;
    public static final HashMap iconSpacings;
    public static final HashMap textSpacings;
    public static final HashMap leftAligns;
    public static final HashMap panelRects;
    public static final HashMap scoreRects;
    /**
     * Holds the score font size as an Integer. updateScores casts and unboxes it, so a Rect or a
     * missing entry here would fail there.
     */
    public static final HashMap totalRects;
    public static final HashMap scoreAligns;
    public static final HashMap graphRects;
    /**
     * Holds one Rect array per Type. onCreate reads indices 0 to 6, so each array needs seven
     * rects.
     */
    public static final HashMap dayRects;
    public TextWidget titleWidget;
    /**
     * Colors the title in every case, and colors the score and all day labels in single-color
     * mode.
     */
    public final ActivityTextColor activeColor;
    /**
     * Outside single-color mode, colors the score and the label whose day matches dayOfMonth.
     */
    public final ViewerCallbacks callbacks;
    public TextWidget scoreWidget;
    public SleepVitalityChartWidget graphWidget;
    public final BitmapLoader imageLoader;
    /**
     * After onCreate this is the same object as graphWidget.data, so points assigned through
     * either one are visible to both.
     */
    public ChartOptions graphData;
    public TextWidget[] dayWidgets;
    public ImageWidget backgroundWidget2;
    public ImageWidget lineWidget;
    public final ActivityTextColor inactiveColor;

    public WeeklyVitalityScoreViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "WeeklyVitalityScoreViewer", target, rect, content);
        this.activeColor = new ActivityTextColor(this, 0);
        this.callbacks = new ViewerCallbacks(17);
        this.inactiveColor = new ActivityTextColor(this, 1);
        this.imageLoader = new BitmapLoader(this.context);
    }

    @Override
    public final void setComplication2(BoxComplicationBase boxComplicationBase) {
        this.delegate = boxComplicationBase;
    }

    @Override
    public final boolean isAvailable() {
        // The viewer is available under both default and custom colors.
        return true;
    }

    @Override
    public final void onAmbientModeChanged(boolean z, boolean z2, ArrayList arrayList) {
    }

    @Override
    public final void onCreate() {
        if (WeeklyVitalityScoreViewer.baseRects.get(this.type) != null) {
            this.titleWidget = createTextWidget(this.bounds.left + ((Rect) WeeklyVitalityScoreViewer.baseRects.get(this.type)).left, this.bounds.top + ((Rect) WeeklyVitalityScoreViewer.baseRects.get(this.type)).top, ((Rect) WeeklyVitalityScoreViewer.baseRects.get(this.type)).width(), ((Rect) WeeklyVitalityScoreViewer.baseRects.get(this.type)).height(), (TextWidget.Align) WeeklyVitalityScoreViewer.leftAligns.get(this.type));
            // Clips the title with an ellipsis when the icon and text are wider than the rect.
            this.titleWidget.setEllipsis(true);
            getBaseWidget().add(this.titleWidget);
        }

        if (WeeklyVitalityScoreViewer.panelRects.get(this.type) != null) {
            // The background and line images share the panel rect. Their alphas of 0.15 and 0.5
            // are set only here, and updateScores changes only their tint.
            this.backgroundWidget2 = createImageWidget(this.bounds.left + ((Rect) WeeklyVitalityScoreViewer.panelRects.get(this.type)).left, this.bounds.top + ((Rect) WeeklyVitalityScoreViewer.panelRects.get(this.type)).top, ((Rect) WeeklyVitalityScoreViewer.panelRects.get(this.type)).width(), ((Rect) WeeklyVitalityScoreViewer.panelRects.get(this.type)).height());
            this.backgroundWidget2.setImage(this.imageLoader.loadBitmap("Box/Vitality_score/big_box_vitality score_no_data_bg.png"));
            this.backgroundWidget2.setAlpha(0.15f);
            getBaseWidget().add(this.backgroundWidget2);

            this.lineWidget = createImageWidget(this.bounds.left + ((Rect) WeeklyVitalityScoreViewer.panelRects.get(this.type)).left, this.bounds.top + ((Rect) WeeklyVitalityScoreViewer.panelRects.get(this.type)).top, ((Rect) WeeklyVitalityScoreViewer.panelRects.get(this.type)).width(), ((Rect) WeeklyVitalityScoreViewer.panelRects.get(this.type)).height());
            this.lineWidget.setImage(this.imageLoader.loadBitmap("Box/Vitality_score/big_box_vitality score_no_data_line.png"));
            this.lineWidget.setAlpha(0.5f);
            getBaseWidget().add(this.lineWidget);
        }

        if (WeeklyVitalityScoreViewer.scoreRects.get(this.type) != null) {
            this.scoreWidget = createTextWidget(this.bounds.left + ((Rect) WeeklyVitalityScoreViewer.scoreRects.get(this.type)).left, this.bounds.top + ((Rect) WeeklyVitalityScoreViewer.scoreRects.get(this.type)).top, ((Rect) WeeklyVitalityScoreViewer.scoreRects.get(this.type)).width(), ((Rect) WeeklyVitalityScoreViewer.scoreRects.get(this.type)).height(), (TextWidget.Align) WeeklyVitalityScoreViewer.scoreAligns.get(this.type));
            getBaseWidget().add(this.scoreWidget);
        }

        if (WeeklyVitalityScoreViewer.graphRects.get(this.type) != null) {
            int[] colors;
            // Default colors use the base color set. Otherwise the first palette color is
            // repeated, so the chart gets four equal colors.
            if (usesDefaultColors()) {
                colors = getBaseColors(this.content);
            } else {
                int color = getPaletteColors(this.content, false)[0];
                colors = new int[]{color, color, color, color};
            }
            // updateScores compares against this same rule to decide whether to reapply options,
            // so the two must stay in step.
            int lineColor = usesDefaultColors() ? -9211021 : getAccentColor(this.content);
            // The point list starts empty, so the first updateScores call with any entries differs
            // and triggers applyOptions. An empty list is equal and leaves the chart untouched.
            ArrayList points = new ArrayList();
            ChartOptions chartOptions = new ChartOptions();
            chartOptions.step = 34.0f;
            chartOptions.offsetX = 7;
            chartOptions.radius = 5;
            chartOptions.colors = colors;
            chartOptions.lineColor = lineColor;
            chartOptions.points = points;
            this.graphData = chartOptions;
            this.graphWidget = new SleepVitalityChartWidget(1);
            this.graphWidget.setGeometry(this.bounds.left + ((Rect) WeeklyVitalityScoreViewer.graphRects.get(this.type)).left, this.bounds.top + ((Rect) WeeklyVitalityScoreViewer.graphRects.get(this.type)).top, ((Rect) WeeklyVitalityScoreViewer.graphRects.get(this.type)).width(), ((Rect) WeeklyVitalityScoreViewer.graphRects.get(this.type)).height());
            this.graphWidget.data = this.graphData;
            // The chart height is the widget size less 8, read after setGeometry. A 67-pixel-high
            // widget gives 59.
            this.graphWidget.height = this.graphWidget.getSize().getHeight() - 8;
            this.graphWidget.applyOptions();
            // The chart goes into backgroundWidget, not the base widget, so toggling
            // backgroundWidget in updateScores shows or hides only the chart.
            this.backgroundWidget.add(this.graphWidget);
        }

        if (WeeklyVitalityScoreViewer.dayRects.get(this.type) != null) {
            this.dayWidgets = new TextWidget[7];

            for (int i = 0; i < 7; i++) {
                // Label i uses rect i of the type's array. For BIG, label 2 spans x 71 to 90 and y
                // 94 to 112 from the bounds' corner.
                this.dayWidgets[i] = createTextWidget(this.bounds.left + ((Rect[]) WeeklyVitalityScoreViewer.dayRects.get(this.type))[i].left, this.bounds.top + ((Rect[]) WeeklyVitalityScoreViewer.dayRects.get(this.type))[i].top, ((Rect[]) WeeklyVitalityScoreViewer.dayRects.get(this.type))[i].width(), ((Rect[]) WeeklyVitalityScoreViewer.dayRects.get(this.type))[i].height(), TextWidget.Align.CENTER);
                getBaseWidget().add(this.dayWidgets[i]);
            }
        }
    }

    /**
     * score is the value shown, and -1 shows "--". dailyScores holds DailyVitalityScore entries that feed both
     * the chart points and the day labels. The entry matching dayOfMonth gets the highlight color.
     */
    public final void updateScores(int score, ArrayList dailyScores, int dayOfMonth, boolean isToday) {
        // When isToday is true, the chart is hidden with backgroundWidget and the score shows "--"
        // whatever score is.
        this.backgroundWidget.setVisible(!isToday);
        // The title is rebuilt on every call. It holds an icon node built from iconSizes and
        // iconSpacings, a gap from textSpacings and then the localized string, all at weight 600.
        if (this.titleWidget != null) {
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(((Integer) WeeklyVitalityScoreViewer.fontSizes.get(this.type)).intValue(), 600));
            textBuilder.pushColor(this.activeColor);
            ((ArrayList) textBuilder.nodes).add(new BitmapNode(this.imageLoader.loadBitmap("Box/Apps/box_energy_score.png"), (Integer) WeeklyVitalityScoreViewer.iconSizes.get(this.type), (Integer) WeeklyVitalityScoreViewer.iconSizes.get(this.type), (Integer) WeeklyVitalityScoreViewer.iconSpacings.get(this.type), 0));
            textBuilder.addSpace((Integer) WeeklyVitalityScoreViewer.textSpacings.get(this.type));
            textBuilder.append(this.context.getString(StringResourceIds.health_energy_score));
            textBuilder.closeSpan();
            textBuilder.closeNode();
            this.titleWidget.setTextNodes(new TextNodeArray(textBuilder));
        }

        if (this.backgroundWidget2 != null) {
            // Under default colors both panel images are tinted white (-1). Otherwise they take
            // the accent color for content.
            this.backgroundWidget2.setColor((usesDefaultColors() ? -1 : getAccentColor(this.content)));
        }

        if (this.lineWidget != null) {
            this.lineWidget.setColor((usesDefaultColors() ? -1 : getAccentColor(this.content)));
        }

        if (this.scoreWidget != null) {
            TextBuilder textBuilder2 = new TextBuilder(12);
            textBuilder2.pushTypeface(FontFactory.createNode(((Integer) WeeklyVitalityScoreViewer.totalRects.get(this.type)).intValue(), 600));
            // Shows "--" when score is -1 or isToday is set, and the decimal text otherwise, so 82
            // shows "82".
            TextNodeArray textNodeArrayCreateTextWidget = WatchFaceUtils.createTextWidget(textBuilder2, (this.isSingleColor() ? this.activeColor : this.callbacks), (score == -1 || isToday) ? "--" : String.valueOf(score), textBuilder2);
            this.scoreWidget.setTextNodes(textNodeArrayCreateTextWidget);
        }

        if (this.graphWidget != null) {
            // ArrayList.equals compares element by element, so options are reapplied only when the
            // entries change. The chart then keeps the caller's list itself.
            if (!((ChartOptions) this.graphWidget.data).points.equals(dailyScores)) {
                ((ChartOptions) this.graphWidget.data).points = dailyScores;
                this.graphWidget.applyOptions();
            }

            // Recomputing with the onCreate rule lets a switch between default and custom colors
            // reach the chart. The data and height are reassigned before applyOptions, as in
            // onCreate.
            if (this.graphData.lineColor != (usesDefaultColors() ? -9211021 : getAccentColor(this.content))) {
                this.graphData.lineColor = (usesDefaultColors() ? -9211021 : getAccentColor(this.content));
                this.graphWidget.data = this.graphData;
                this.graphWidget.height = this.graphWidget.getSize().getHeight() - 8;
                this.graphWidget.applyOptions();
            }
        }

        if (this.dayWidgets != null) {
            int length = this.dayWidgets.length;

            // All seven labels are cleared first, so days past dailyScores.size() stay blank. With
            // four entries, labels 4 to 6 show nothing.
            for (int i = 0; i < length; i++) {
                this.dayWidgets[i].setTextNodes(new TextNodeArray());
            }

            // Entry i fills label i, so dailyScores must hold at most seven entries.
            for (int i = 0; i < dailyScores.size(); i++) {
                // With entries for days 10 to 16 and dayOfMonth 14, label 4 uses callbacks and the
                // others use inactiveColor. In single-color mode all of them use activeColor.
                ColorSource colorSource = this.isSingleColor() ? this.activeColor : (dayOfMonth == ((DailyVitalityScore) dailyScores.get(i)).dayOfMonth ? this.callbacks : this.inactiveColor);
                TextBuilder textBuilder3 = new TextBuilder(12);
                textBuilder3.pushTypeface(FontFactory.createNode(15.0f, 600));
                textBuilder3.pushColor(colorSource);
                textBuilder3.append(String.valueOf(((DailyVitalityScore) dailyScores.get(i)).dayOfMonth));
                textBuilder3.closeSpan();
                textBuilder3.closeNode();
                this.dayWidgets[i].setTextNodes(new TextNodeArray(textBuilder3));
            }
        }
    }

    static {
        // Every put in this block uses Type.BIG. Each putHeartboxRect call takes a map, a type and
        // a rect, and its result becomes the next table, which then receives its own BIG value.
        fontSizes = WatchFaceUtils.putHeartboxRect(baseRects, Type.BIG, new Rect(0, 0, 200, 28));
        fontSizes.put(Type.BIG, 18);
        iconSizes = new HashMap();
        iconSizes.put(Type.BIG, 28);
        iconSpacings = new HashMap();
        iconSpacings.put(Type.BIG, 20);
        textSpacings = new HashMap();
        textSpacings.put(Type.BIG, 4);
        leftAligns = new HashMap();
        leftAligns.put(Type.BIG, TextWidget.Align.LEFT);
        panelRects = new HashMap();
        scoreRects = WatchFaceUtils.putHeartboxRect(panelRects, Type.BIG, new Rect(0, 0, 230, 112));
        totalRects = WatchFaceUtils.putHeartboxRect(scoreRects, Type.BIG, new Rect(0, 2, 227, 25));
        // The integer 18 stored here is what updateScores uses as the score font size.
        totalRects.put(Type.BIG, 18);
        scoreAligns = new HashMap();
        scoreAligns.put(Type.BIG, TextWidget.Align.RIGHT);
        graphRects = new HashMap();
        dayRects = WatchFaceUtils.putHeartboxRect(graphRects, Type.BIG, new Rect(5, 28, 222, 95));
        // The seven day rects are each 19 wide and 18 high, starting at x 3, 37, 71, 106, 141, 175
        // and 210.
        dayRects.put(Type.BIG, new Rect[]{new Rect(3, 94, 22, 112), new Rect(37, 94, 56, 112), new Rect(71, 94, 90, 112), new Rect(106, 94, 125, 112), new Rect(141, 94, 160, 112), new Rect(175, 94, 194, 112), new Rect(210, 94, 229, 112)});
    }
}
