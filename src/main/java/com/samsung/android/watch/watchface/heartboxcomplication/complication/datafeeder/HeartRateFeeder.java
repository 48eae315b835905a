/*
 * Feeds a heart-rate box complication. It listens to the health model's current, minimum, maximum,
 * timestamp and today-hourly heart-rate sources, and to the time model's 24-hour, AM/PM position
 * and timezone sources; a change in any of them calls notify. updateDisplay turns this state into
 * a value, a min and max, a measure-mode string, a formatted reading time and a no-data flag, and
 * refreshViews hands them to a HeartRateComplicationViewer with a spoken label. onBind must set
 * all three models before updateDisplay runs, since even the choice of time pattern reads the time
 * model.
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
import com.samsung.android.watch.watchface.data.ModelHealth.HeartRateData;
import com.samsung.android.watch.watchface.data.ModelHealth.HeartRateTodayHourlyData;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.HeartRateComplicationViewer;

public final class HeartRateFeeder extends BoxComplicationBase
        implements DataListener
{
    /**
     * Holds the measure-mode string taken from the hourly data, or "continuous" in the sample and
     * no-data cases, rather than a clock time.
     */
    public String timestamp;
    public int value;
    public int minValue;
    public int maxValue;
    /**
     * The reading time formatted with the pattern chosen in updateDisplay; it is empty when there
     * is no data.
     */
    public String timeText;
    public boolean hasNoData;
    public HealthDataModel healthModel;
    public HealthPreviewModel previewModel;
    public TimeModel2 timeModel;

    public HeartRateFeeder(Context context, Target target) {
        super(context, target);
    }

    @Override
    public void notify(DataSourceKey key, DataValue val) {
        // Skips work when nothing can be drawn, and keeps live changes from replacing the sample
        // values in fallback mode.
        if (this.viewer == null) return;
        if (this.shouldUseFallback()) return;
        this.updateDisplay();
        this.refreshViews();
    }

    @Override
    public void onBind() {
        this.healthModel = (HealthDataModel)
                ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.healthModel, this.target);
        this.healthModel.addListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
        this.healthModel.addListener(DataSourceType.HEALTH_HEART_RATE_VALUE_MIN, this);
        this.healthModel.addListener(DataSourceType.HEALTH_HEART_RATE_VALUE_MAX, this);
        this.healthModel.addListener(DataSourceType.HEALTH_HEART_RATE_TIMESTAMP, this);
        this.healthModel.addListener(DataSourceType.HEALTH_HEART_RATE_TODAY_HOURLY, this);
        this.previewModel = (HealthPreviewModel)
                ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewModel.acquire();
        this.timeModel = (TimeModel2)
                ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.timeModel, this.target);
        // Time settings are watched because they change only how the reading time is formatted, so
        // notify must rerun updateDisplay when they change.
        this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
        this.timeModel.addListener(DataSourceType.AMPM_POSITION2, this);
        this.timeModel.addListener(DataSourceType.TIMEZONE, this);
        // Computes the fields at once so that the first bindViews or refreshViews already has
        // data.
        this.updateDisplay();
    }

    @Override
    public void onUnbind() {
        DataModel2.endChangeNotify(this.healthModel, this.target);
        this.healthModel.removeListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_HEART_RATE_VALUE_MIN, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_HEART_RATE_VALUE_MAX, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_HEART_RATE_TIMESTAMP, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_HEART_RATE_TODAY_HOURLY, this);
        this.healthModel = null;
        this.previewModel.release();
        this.previewModel = null;
        // Reverses the time-model part of onBind; afterwards updateDisplay would fail on its first
        // line until the next bind.
        DataModel2.endChangeNotify(this.timeModel, this.target);
        this.timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        this.timeModel.removeListener(DataSourceType.AMPM_POSITION2, this);
        this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
        this.timeModel = null;
    }

    @Override
    public String getLabel() {
        return this.healthModel.getHeartRateText(true);
    }

    @Override
    public void onPause() {
        this.updateDisplay();
        super.onPause();
    }

    @Override
    public void refreshViews() {
        if ((this.viewer != null) &&
                (this.viewer instanceof HeartRateComplicationViewer)) {
            HeartRateComplicationViewer viewer = (HeartRateComplicationViewer) this.viewer;

            viewer.updateValues(this.value, this.timestamp, this.minValue, this.maxValue,
                    this.hasNoData, this.timeText);
            viewer.setScreenReaderDescription(this.getLabel());
        }
    }

    @Override
    public void bindViews() {
        this.updateDisplay();
    }

    @Override
    public void createViews() {
    }

    public void updateDisplay() {
        String timeFormat;
        // Picks the pattern passed to formatTime. In 24-hour mode it is "HH:mm". Otherwise the
        // "aa" marker goes before the hours when getAmPmPosition() returns 0, and after the
        // minutes for any other value.
        if (this.timeModel.timeState.is24Hour) {
            timeFormat = "HH:mm";
        } else if (this.timeModel.getAmPmPosition() == 0) {
            timeFormat = "aahh:mm";
        } else {
            timeFormat = "hh:mmaa";
        }

        if (this.shouldUseFallback()) {
            // Sample values shown in preview
            this.timestamp = "continuous";
            this.value = (int) 89.0f;
            this.minValue = (int) 49.0f;
            this.maxValue = (int) 128.0f;
            // The sample time is the preview base time plus 30600000 ms, which is 8 hours 30
            // minutes later, shown in the same pattern as live readings.
            this.timeText = this.timeModel.formatTime(
                    HealthPreviewModel.getBaseTimeMillis() + 30600000L, timeFormat, null, null);
            this.hasNoData = false;
        } else {
            // Live values are used only when a reading exists (not -1) and the complication is not
            // locked, so a locked complication shows the same empty state as missing data.
            if ((HeartRateData.getValue(this.healthModel.heartRate) != -1.0f)
                    && !isComplicationLocked()) {
                this.timestamp = HeartRateTodayHourlyData.getMeasureMode(
                        this.healthModel.heartRateTodayHourly);
                this.value = (int) HeartRateData.getValue(this.healthModel.heartRate);
                // The casts drop fractions, so a minimum of 72.9 shows as 72.
                this.minValue = (int) HeartRateData.getMin(this.healthModel.heartRate);
                this.maxValue = (int) HeartRateData.getMax(this.healthModel.heartRate);
                this.timeText = this.timeModel.formatTime(
                        HeartRateData.getTimeInMillis(this.healthModel.heartRate), timeFormat, null, null);
                this.hasNoData = false;
            } else {
                // The empty state uses zeros and an empty time text; hasNoData tells the viewer to
                // draw it as missing rather than as a reading of 0.
                this.timestamp = "continuous";
                this.value = 0;
                this.minValue = 0;
                this.maxValue = 0;
                this.timeText = "";
                this.hasNoData = true;
            }
        }
    }
}
