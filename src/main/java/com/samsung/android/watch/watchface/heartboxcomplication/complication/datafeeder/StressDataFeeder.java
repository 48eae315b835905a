/*
 * Feeds the stress box complication. It listens to stress value, timestamp and time offset on the
 * health model and to 24-hour mode, AM/PM position and time zone on the time model, and acquires
 * both preview models. refreshStress sets stressValue, a formatted measurement time and noData,
 * from preview values under fallback or from live data otherwise. refreshViews checks on each call
 * that the viewer is a StressViewer rather than caching it, and then passes these three values on.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.StressViewer;

public final class StressDataFeeder extends BoxComplicationBase implements DataListener {
    public HealthDataModel healthModel;
    public boolean noData;
    public HealthPreviewModel previewHealthModel;
    public TimeModel previewTimeModel;
    public TimeModel2 timeModel;
    /**
     * Formatted measurement time; it is empty when there is no data or no timestamp.
     */
    public String stressTime;
    /**
     * Zero whenever noData is true.
     */
    public int stressValue;

    public StressDataFeeder(Context context, Target target) {
        super(context, target);
    }

    @Override
    public final void onBind() {
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.healthModel, target);
        this.healthModel.addListener(DataSourceType.HEALTH_STRESS_VALUE, (DataListener) this);
        this.healthModel.addListener(DataSourceType.HEALTH_STRESS_TIMESTAMP, (DataListener) this);
        this.healthModel.addListener(DataSourceType.HEALTH_STRESS_TIME_OFFSET, (DataListener) this);
        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewHealthModel.acquire();
        // The time listeners matter because the 24-hour and AM/PM settings change the pattern used
        // for stressTime.
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, (DataListener) this);
        this.timeModel.addListener(DataSourceType.AMPM_POSITION2, (DataListener) this);
        this.timeModel.addListener(DataSourceType.TIMEZONE, (DataListener) this);
        DataModel2.beginChangeNotify(this.timeModel, target);
        this.previewTimeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.previewTimeModel.acquire();
        // Computes values at once so that the first refreshViews has data.
        refreshStress();
    }

    @Override
    public final void onUnbind() {
        // After this every model field is null, so refreshStress and getLabel must not run until
        // the next onBind.
        DataModel2.endChangeNotify(this.healthModel, target);
        this.healthModel.removeListener(DataSourceType.HEALTH_STRESS_VALUE, (DataListener) this);
        this.healthModel.removeListener(DataSourceType.HEALTH_STRESS_TIMESTAMP, (DataListener) this);
        this.healthModel.removeListener(DataSourceType.HEALTH_STRESS_TIME_OFFSET, (DataListener) this);
        this.healthModel = null;
        this.previewHealthModel.release();
        this.previewHealthModel = null;
        DataModel2.endChangeNotify(this.timeModel, target);
        this.timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, (DataListener) this);
        this.timeModel.removeListener(DataSourceType.AMPM_POSITION2, (DataListener) this);
        this.timeModel.removeListener(DataSourceType.TIMEZONE, (DataListener) this);
        this.timeModel = null;
        this.previewTimeModel.release();
        this.previewTimeModel = null;
    }

    @Override
    public final void refreshViews() {
        BoxComplicationViewer boxComplicationViewer = viewer;
        // Checked on every call, so a viewer of another type or a missing viewer simply skips the
        // update.
        if (boxComplicationViewer != null && (boxComplicationViewer instanceof StressViewer)) {
            StressViewer stressViewer = (StressViewer) boxComplicationViewer;
            stressViewer.updateView(this.stressValue, this.stressTime, this.noData);
            stressViewer.setScreenReaderDescription(getLabel());
        }
    }

    @Override
    public final void bindViews() {
        refreshStress();
    }

    @Override
    public final void createViews() {
    }

    @Override
    public final String getLabel() {
        return this.healthModel.getStressText(true);
    }

    @Override
    public final void onPause() {
        refreshStress();
        super.onPause();
    }

    public final void refreshStress() {
        // The pattern is chosen first because both the preview and live paths format a time with
        // it, which requires a bound timeModel.
        TimeModel2 model = this.timeModel;
        String pattern;
        if (model.timeState.is24Hour) {
            pattern = "HH:mm";
        } else if (model.getAmPmPosition() == 0) {
            pattern = "aahh:mm";
        } else {
            pattern = "hh:mmaa";
        }
        if (shouldUseFallback()) {
            // Preview shows a fixed value measured at 08:30 today
            this.stressValue = (int) 25.0F;
            this.stressTime = this.timeModel.formatTime(HealthPreviewModel.getTodayStartMillis() + 30600000L, pattern, null, null);
            this.noData = false;
            return;
        }
        String timeText = "";
        // No data (-1) and the locked state look the same: value 0, empty time and noData set.
        if (ModelHealth.StressData.getValue(this.healthModel.stress) == -1 || isComplicationLocked()) {
            this.stressValue = 0;
            this.stressTime = "";
            this.noData = true;
            return;
        }
        this.stressValue = (int) ModelHealth.StressData.getValue(this.healthModel.stress);
        // A timestamp of -1 leaves the time text empty while the stress value is still shown.
        if (ModelHealth.StressData.getTimeInMillis(this.healthModel.stress) != -1) {
            timeText = this.timeModel.formatTime(ModelHealth.StressData.getTimeInMillis(this.healthModel.stress), pattern, null, null);
        }
        this.stressTime = timeText;
        this.noData = false;
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Any key triggers a recompute and redraw. Nothing happens without a viewer or under
        // fallback.
        if (viewer != null && !shouldUseFallback()) {
            refreshStress();
            refreshViews();
        }
    }
}
