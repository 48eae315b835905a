/*
 * Drives a three-ring daily activity box complication. It listens to the health model's daily
 * activity source and turns its readings into three label, value and goal triples in
 * refreshValues. The triples are drawn as labels and progress graphs in a
 * DailyActivityComplication. onDataChanged stores that viewer, draws the title and loads the ring
 * icons; refreshViews uses the stored viewer, so it draws nothing until onDataChanged has run.
 * Under a fallback, fixed sample numbers and preview icons replace live data, and a locked
 * complication shows dashes.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.DailyActivityComplication;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.widget.GraphWidget;

public final class DailyActivityDataFeeder extends BoxComplicationBase
        implements DataListener {
    /**
     * Set in onDataChanged; the null check in refreshViews keeps drawing from starting before
     * then.
     */
    public DailyActivityComplication activityViewer;
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    /**
     * Each ring keeps a label text, a value and a goal; refreshViews draws value divided by goal
     * as the graph fill.
     */
    public String stepsText;
    public float steps;
    public float stepsGoal;
    public String clockText;
    public float clock;
    public float clockGoal;
    public String caloriesText;
    public float calories;
    public float caloriesGoal;

    /**
     * Models are created in onBind, not here.
     */
    public DailyActivityDataFeeder(Context watchfaceContext, Target target) {
        super(watchfaceContext, target);
    }

    @Override
    public final void onBind() {
        // Subscribes to the live health model and acquires the preview model; getLabel,
        // onDataChanged and refreshValues need both set.
        HealthDataModel healthDataModel = (HealthDataModel) ModelManager.instance
                .getOrCreateModel(ModelType.HEALTH, "default");
        this.healthModel = healthDataModel;
        DataModel2.beginChangeNotify(healthDataModel, this.target);
        this.healthModel.addListener(DataSourceType.HEALTH_DAILY_ACTIVITY, this);
        HealthPreviewModel healthPreviewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewHealthModel = healthPreviewModel;
        healthPreviewModel.acquire();
    }

    @Override
    public final void onUnbind() {
        // Reverses each step of onBind and drops the references, so notify and refreshValues need
        // a new onBind first.
        DataModel2.endChangeNotify(this.healthModel, this.target);
        this.healthModel.removeListener(DataSourceType.HEALTH_DAILY_ACTIVITY, this);
        this.healthModel = null;
        // Balances the acquire in onBind.
        this.previewHealthModel.release();
        this.previewHealthModel = null;
    }

    @Override
    public final String getLabel() {
        // Reads the live model only, so it needs onBind to have run.
        return this.healthModel.getDailyActivityText();
    }

    @Override
    public final void onPause() {
        // Recomputes the triples before pausing; no redraw is made here.
        refreshValues();
        super.onPause();
    }

    @Override
    public final void onDataChanged() {
        // Does nothing unless the viewer is a DailyActivityComplication.
        if (this.viewer != null && (this.viewer instanceof DailyActivityComplication)) {
            this.activityViewer = (DailyActivityComplication) this.viewer;
            DailyActivityComplication dailyActivityComplication = this.activityViewer;
            String string = this.context.getString(StringResourceIds.compl_name_daily_activity);
            if (!TextUtils.isEmpty(string) && dailyActivityComplication.titleLabel != null) {
                TextBuilder builder = new TextBuilder(12);
                builder.pushTypeface(FontFactory.createNode(18.0F, 600));
                // Title color is highlightStyle for a single-color theme and dimStyle otherwise.
                TextNodeArray textNodes = WatchFaceUtils.createTextWidget(builder,
                        dailyActivityComplication.isSingleColor() ? dailyActivityComplication.highlightStyle : dailyActivityComplication.dimStyle, string, builder);
                dailyActivityComplication.titleLabel.setTextNodes(textNodes);
            }

            DailyActivityComplication dailyActivityComplication1 = this.activityViewer;
            // Each icon is reloaded only when its id from the daily activity data changes.
            Bitmap bitmap;
            // Live icons are used only without a fallback and with a nonzero icon id; the preview
            // icon covers both other cases.
            if (!this.shouldUseFallback() && ModelHealth.DailyActivityData.getMovementIcon(this.healthModel.dailyActivity) != 0) {
                HealthDataModel model = this.healthModel;
                if (model.firstIconResId != ModelHealth.DailyActivityData.getMovementIcon(model.dailyActivity)) {
                    // The id is stored in the same statement as the load, so the next call with
                    // the same id reuses firstIcon.
                    model.firstIcon = HealthDataModel.loadIcon(model.firstIconResId = ModelHealth.DailyActivityData.getMovementIcon(model.dailyActivity),
                            "health_icon/daily_activity/box_small_steps.png", model.context);
                }
                bitmap = model.firstIcon;
            } else {
                bitmap = this.previewHealthModel.stepsIcon;
            }
            Bitmap bitmap1;
            if (!this.shouldUseFallback() && ModelHealth.DailyActivityData.getDurationIcon(this.healthModel.dailyActivity) != 0) {
                HealthDataModel model = this.healthModel;
                if (model.secondIconResId != ModelHealth.DailyActivityData.getDurationIcon(model.dailyActivity)) {
                    // Same id caching as the movement icon, held in secondIconResId and
                    // secondIcon.
                    model.secondIcon = HealthDataModel.loadIcon(model.secondIconResId = ModelHealth.DailyActivityData.getDurationIcon(model.dailyActivity),
                            "health_icon/daily_activity/box_small_clock.png", model.context);
                }
                bitmap1 = model.secondIcon;
            } else {
                bitmap1 = this.previewHealthModel.clockIcon;
            }
            Bitmap bitmap2;
            if (!this.shouldUseFallback() && ModelHealth.DailyActivityData.getEnergyIcon(this.healthModel.dailyActivity) != 0) {
                HealthDataModel model = this.healthModel;
                if (model.thirdIconResId != ModelHealth.DailyActivityData.getEnergyIcon(model.dailyActivity)) {
                    // Same id caching again, held in thirdIconResId and thirdIcon.
                    model.thirdIcon = HealthDataModel.loadIcon(model.thirdIconResId = ModelHealth.DailyActivityData.getEnergyIcon(model.dailyActivity),
                            "health_icon/daily_activity/box_small_calories.png", model.context);
                }
                bitmap2 = model.thirdIcon;
            } else {
                bitmap2 = this.previewHealthModel.caloriesIcon;
            }
            Type type = dailyActivityComplication1.type;
            Content content = dailyActivityComplication1.content;
            // Each icon is drawn only for layout types with an entry in the matching bounds map.
            if (DailyActivityComplication.MOVEMENT_BOUNDS.get(type) != null) {
                dailyActivityComplication1.movementIcon.setImage(bitmap);
                // Default colors give each ring its own base color at index 0, 1 or 2; custom
                // colors give all three rings the first palette color.
                dailyActivityComplication1.movementIcon.setColor(dailyActivityComplication1.usesDefaultColors() ? dailyActivityComplication1.getBaseColors(content)[0] : dailyActivityComplication1.getPaletteColors(content, false)[0]);
            }

            if (DailyActivityComplication.DURATION_BOUNDS.get(type) != null) {
                dailyActivityComplication1.durationIcon.setImage(bitmap1);
                dailyActivityComplication1.durationIcon.setColor(dailyActivityComplication1.usesDefaultColors() ? dailyActivityComplication1.getBaseColors(content)[1] : dailyActivityComplication1.getPaletteColors(content, false)[0]);
            }

            if (DailyActivityComplication.ENERGY_BOUNDS.get(type) != null) {
                dailyActivityComplication1.energyIcon.setImage(bitmap2);
                dailyActivityComplication1.energyIcon.setColor(dailyActivityComplication1.usesDefaultColors() ? dailyActivityComplication1.getBaseColors(content)[2] : dailyActivityComplication1.getPaletteColors(content, false)[0]);
            }
        }

    }

    @Override
    public final void refreshViews() {
        // Draws the three rings in the same way, each only when its bounds map has an entry for
        // the layout type.
        if (this.activityViewer != null) {
            DailyActivityComplication dailyActivityComplication = this.activityViewer;
            String text = this.stepsText;
            float value = this.steps;
            float goal = this.stepsGoal;
            if (DailyActivityComplication.MOVEMENT_BOUNDS.get(dailyActivityComplication.type) != null) {
                // The label text is applied even when the layout has no graph for this ring.
                dailyActivityComplication.applyLabelStyle(dailyActivityComplication.movementLabel, text);
                if (dailyActivityComplication.movementGraph != null) {
                    // A zero goal gives an empty ring instead of dividing by zero; the fallback
                    // sample gives 3457 / 3950.8, about 0.875.
                    dailyActivityComplication.movementGraph.setValue(goal != 0.0f ? value / goal : 0.0f);
                    // The active fill is hidden while the device is locked.
                    dailyActivityComplication.movementGraph.hideActiveGraph(dailyActivityComplication.isDeviceLocked());
                    // Colors are compared by reference, so the options are rebuilt whenever the
                    // getter returns a different array. More than one color selects a gradient
                    // fill, and the base track uses translucent copies of the same colors.
                    if (dailyActivityComplication.movementColors != dailyActivityComplication.getMovementColors()) {
                        dailyActivityComplication.movementColors = dailyActivityComplication.getMovementColors();
                        GraphWidget.GraphType graphType = dailyActivityComplication.movementColors.length > 1 ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : GraphWidget.GraphType.NORMAL_FILL;
                        dailyActivityComplication.movementGraphOptions.graphType = graphType;
                        dailyActivityComplication.movementGraphOptions.baseColor = dailyActivityComplication.getTranslucentColors(dailyActivityComplication.movementColors);
                        dailyActivityComplication.movementGraphOptions.activeColor = dailyActivityComplication.movementColors;
                        dailyActivityComplication.movementGraphOptions.defaultVisibleOption = false;
                        dailyActivityComplication.movementGraph.setOptions(dailyActivityComplication.movementGraphOptions);
                    }
                }
            }

            DailyActivityComplication.PREVIEW_BOUNDS.get(dailyActivityComplication.type);
            DailyActivityComplication dailyActivityComplication1 = this.activityViewer;
            String text1 = this.clockText;
            float value1 = this.clock;
            float goal1 = this.clockGoal;
            if (DailyActivityComplication.DURATION_BOUNDS.get(dailyActivityComplication1.type) != null) {
                dailyActivityComplication1.applyLabelStyle(dailyActivityComplication1.durationLabel, text1);
                if (dailyActivityComplication1.durationGraph != null) {
                    // Fallback sample: 34 / 38.8, about 0.876.
                    dailyActivityComplication1.durationGraph.setValue(goal1 != 0.0f ? value1 / goal1 : 0.0f);
                    dailyActivityComplication1.durationGraph.hideActiveGraph(dailyActivityComplication1.isDeviceLocked());
                    // Same reference check and option rebuild as the movement ring.
                    if (dailyActivityComplication1.durationColors != dailyActivityComplication1.getDurationColors()) {
                        dailyActivityComplication1.durationColors = dailyActivityComplication1.getDurationColors();
                        GraphWidget.GraphType graphType1 = dailyActivityComplication1.durationColors.length > 1 ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : GraphWidget.GraphType.NORMAL_FILL;
                        dailyActivityComplication1.durationGraphOptions.graphType = graphType1;
                        dailyActivityComplication1.durationGraphOptions.baseColor = dailyActivityComplication1.getTranslucentColors(dailyActivityComplication1.durationColors);
                        dailyActivityComplication1.durationGraphOptions.activeColor = dailyActivityComplication1.durationColors;
                        dailyActivityComplication1.durationGraphOptions.defaultVisibleOption = false;
                        dailyActivityComplication1.durationGraph.setOptions(dailyActivityComplication1.durationGraphOptions);
                    }
                }
            }

            DailyActivityComplication.PREVIEW_BOUNDS.get(dailyActivityComplication1.type);
            DailyActivityComplication dailyActivityComplication2 = this.activityViewer;
            String text2 = this.caloriesText;
            float value2 = this.calories;
            float goal2 = this.caloriesGoal;
            if (DailyActivityComplication.ENERGY_BOUNDS.get(dailyActivityComplication2.type) != null) {
                dailyActivityComplication2.applyLabelStyle(dailyActivityComplication2.energyLabel, text2);
                if (dailyActivityComplication2.energyGraph != null) {
                    // Fallback sample: 235 / 268.5, about 0.875.
                    dailyActivityComplication2.energyGraph.setValue(goal2 != 0.0f ? value2 / goal2 : 0.0f);
                    dailyActivityComplication2.energyGraph.hideActiveGraph(dailyActivityComplication2.isDeviceLocked());
                    // Same reference check and option rebuild as the movement ring.
                    if (dailyActivityComplication2.energyColors != dailyActivityComplication2.getEnergyColors()) {
                        dailyActivityComplication2.energyColors = dailyActivityComplication2.getEnergyColors();
                        GraphWidget.GraphType graphType2 = dailyActivityComplication2.energyColors.length > 1 ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : GraphWidget.GraphType.NORMAL_FILL;
                        dailyActivityComplication2.energyGraphOptions.graphType = graphType2;
                        dailyActivityComplication2.energyGraphOptions.baseColor = dailyActivityComplication2.getTranslucentColors(dailyActivityComplication2.energyColors);
                        dailyActivityComplication2.energyGraphOptions.activeColor = dailyActivityComplication2.energyColors;
                        dailyActivityComplication2.energyGraphOptions.defaultVisibleOption = false;
                        dailyActivityComplication2.energyGraph.setOptions(dailyActivityComplication2.energyGraphOptions);
                    }
                }
            }

            DailyActivityComplication.PREVIEW_BOUNDS.get(dailyActivityComplication2.type);
            // Spoken text comes from the live model rather than from the triples drawn above.
            this.activityViewer.setScreenReaderDescription(this.healthModel.getDailyActivityText());
        }
    }

    @Override
    public final void createViews() {
    }

    @Override
    public final void bindViews() {
        // Only computes values; drawing is left to refreshViews.
        refreshValues();
    }

    /**
     * Resets all nine fields first, so a branch that assigns nothing leaves "0" labels and empty
     * rings. Three cases follow: sample values under a fallback, live values when unlocked, and
     * dashes when locked.
     */
    public final void refreshValues() {
        this.stepsText = "0";
        this.steps = 0.0f;
        this.stepsGoal = 0.0f;
        this.clockText = "0";
        this.clock = 0.0f;
        this.clockGoal = 0.0f;
        this.caloriesText = "0";
        this.calories = 0.0f;
        this.caloriesGoal = 0.0f;
        if (this.shouldUseFallback()) {
            // Sample values fill each preview ring to about 87 percent.
            this.stepsText = this.previewHealthModel.numberFormat.format(3457);
            this.stepsGoal = 3950.8f;
            this.steps = 3457.0f;

            this.clockText = this.previewHealthModel.numberFormat.format(34);
            this.clockGoal = 38.8f;
            this.clock = 34.0f;

            this.caloriesText = this.previewHealthModel.numberFormat.format(235);
            this.caloriesGoal = 268.5f;
            this.calories = 235.0f;
        } else if (!this.isComplicationLocked()) {
            // Live values replace the zeros only when all six readings are present. Distance,
            // total calories and step count must be nonzero; floors, active minutes and active
            // time must not be -1. Otherwise the "0" defaults stay.
            if (this.healthModel.getDistanceValue() != 0.0f && this.healthModel.getTotalCalories() != 0.0f && this.healthModel.getStepCountValue() != 0.0f && this.healthModel.getFloorsValue() != -1.0f && this.healthModel.getActiveMinutes() != -1.0f && this.healthModel.getActiveTimeValue() != -1.0f) {
                // Each ring takes its text and value from one reading and its goal from another:
                // floors over distance, active minutes over total calories, and active time over
                // step count.
                this.stepsText = this.healthModel.getFloorsText();
                this.stepsGoal = this.healthModel.getDistanceValue();
                this.steps = this.healthModel.getFloorsValue();

                this.clockText = this.healthModel.getActiveMinutesText();
                this.clockGoal = this.healthModel.getTotalCalories();
                this.clock = this.healthModel.getActiveMinutes();

                this.caloriesText = this.healthModel.getActiveTimeText();
                this.caloriesGoal = this.healthModel.getStepCountValue();
                this.calories = this.healthModel.getActiveTimeValue();
            }
        } else {
            // Locked: dashes replace the labels while values and goals stay 0, so the rings draw
            // empty.
            stepsText = "--";
            clockText = "--";
            caloriesText = "--";
        }

    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        // Every key from the subscribed source triggers a full recompute and redraw. The key and
        // value are not read, and nothing happens before a viewer exists or under a fallback.
        if (this.viewer != null && !this.shouldUseFallback()) {
            refreshValues();
            refreshViews();
        }
    }
}
