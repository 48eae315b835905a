/*
 * Feeds a WaterViewer with water intake, the goal text and an icon fill ratio. onBind registers
 * for both the water value and water goal sources on the health model, starts change notification
 * and acquires the preview model. onUnbind reverses each of these. refreshData computes the goal
 * text in the water unit's format, along with the fill ratio and an unknown-goal flag.
 * refreshViews hands these to the viewer, and notify repeats both steps on live updates while a
 * viewer is attached and preview values are off.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;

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
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.WaterViewer;

public final class WaterFeeder extends BoxComplicationBase implements DataListener {
    /**
     * Intake divided by goal. It is 0 when either value is unknown and is not capped at 1.
     */
    public float iconFillLevel;
    public boolean isWaterGoalUnknown;
    public HealthDataModel model;
    public HealthPreviewModel previewModel;
    public String waterGoalText;
    public String waterValueText;

    @Override
    public final void createViews() {
    }

    public WaterFeeder(Context context, Target target) {
        super(context, target);
    }

    @Override
    public final void onBind() {
        this.model = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.model, this.target);
        // Both the value and the goal are subscribed, because either one changes the ratio and the
        // texts.
        this.model.addListener(DataSourceType.HEALTH_WATER_VALUE, this);
        this.model.addListener(DataSourceType.HEALTH_WATER_GOAL, this);
        this.previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewModel.acquire();
        refreshData();
    }

    @Override
    public final void onUnbind() {
        DataModel2.endChangeNotify(this.model, this.target);
        this.model.removeListener(DataSourceType.HEALTH_WATER_VALUE, this);
        this.model.removeListener(DataSourceType.HEALTH_WATER_GOAL, this);
        this.model = null;
        // Balances the acquire in onBind. The model reference is also cleared, so later refreshes
        // need a fresh onBind.
        this.previewModel.release();
        this.previewModel = null;
    }

    @Override
    public final void onPause() {
        refreshData();
        super.onPause();
    }

    @Override
    public final void bindViews() {
        refreshData();
    }

    @Override
    public final void refreshViews() {
        BoxComplicationViewer boxComplicationViewer = this.viewer;
        if (boxComplicationViewer != null && (boxComplicationViewer instanceof WaterViewer)) {
            WaterViewer waterViewer = (WaterViewer) boxComplicationViewer;
            waterViewer.update(String.valueOf(this.waterValueText), String.valueOf(this.waterGoalText), this.iconFillLevel, this.isWaterGoalUnknown);
            // Uses the same model text that getLabel returns.
            waterViewer.setScreenReaderDescription(getLabel());
        }
    }

    @Override
    public final String getLabel() {
        return this.model.getWaterText(false, true);
    }

    public final void refreshData() {
        if (shouldUseFallback()) {
            // Fixed preview values
            this.waterValueText = this.previewModel.numberFormat.format(250);
            this.waterGoalText = this.previewModel.numberFormat.format(2000);
            // The preview fill is 250 / 2000 = 0.125.
            this.iconFillLevel = ((float) 250) / ((float) 2000);
            this.isWaterGoalUnknown = false;
            return;
        }
        this.waterValueText = this.model.getWaterValueText();
        HealthDataModel healthDataModel = this.model;
        String unit = ModelHealth.WaterData.getWaterUnit(healthDataModel.water);
        float waterTarget = healthDataModel.getWaterTarget();
        float unknownValue = -1;
        // A target of -1 (unknown) is treated as 0. This both formats it as "0" and triggers the
        // unknown-goal branch below.
        if (Float.compare(waterTarget, unknownValue) == 0) {
            waterTarget = 0.0f;
        }
        // Glasses and millilitres are shown as whole numbers
        String goalText;
        // Every branch sets the minimum fraction digits, because the NumberFormat belongs to the
        // model and keeps the last setting. "fl. oz." gets at least one decimal, so a 64 target
        // prints with one fraction digit. Empty, "glass" and "ml" units truncate to an int first,
        // so 1500.7 formats as 1500.
        if (!unit.isEmpty() && !unit.equals("glass")) {
            if (unit.equals("ml")) {
                healthDataModel.numberFormat.setMinimumFractionDigits(0);
                goalText = healthDataModel.numberFormat.format((int) waterTarget);
            } else if (unit.equals("fl. oz.")) {
                healthDataModel.numberFormat.setMinimumFractionDigits(1);
                goalText = healthDataModel.numberFormat.format(waterTarget);
            } else {
                healthDataModel.numberFormat.setMinimumFractionDigits(0);
                goalText = healthDataModel.numberFormat.format(waterTarget);
            }
        } else {
            healthDataModel.numberFormat.setMinimumFractionDigits(0);
            goalText = healthDataModel.numberFormat.format((int) waterTarget);
        }
        this.waterGoalText = goalText;
        // An unknown intake (-1) or a zero target gives an empty icon and flags the goal as
        // unknown, which also avoids dividing by zero.
        if (this.model.getWaterValue() == -1.0f || waterTarget == 0.0f) {
            this.iconFillLevel = 0.0f;
            this.isWaterGoalUnknown = true;
            return;
        }
        // This reads the raw target again. It cannot be 0 or -1 here, because both cases returned
        // above. For example, 500 / 2000 gives 0.25, and 2500 / 2000 gives 1.25.
        this.iconFillLevel = this.model.getWaterValue() / this.model.getWaterTarget();
        this.isWaterGoalUnknown = false;
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Ignored without a viewer or in preview mode. Otherwise the fields are refreshed first
        // and then drawn.
        if (this.viewer != null && !shouldUseFallback()) {
            refreshData();
            refreshViews();
        }
    }
}
