/*
 * Feeds blood-oxygen readings into a box complication viewer. onBind gets the shared health,
 * preview-health and time models and registers this object for blood-oxygen, 24-hour mode, AM/PM
 * position and timezone changes; onUnbind undoes each step and clears the fields. updateValues
 * turns the current reading into a measure mode, two integers, two time strings and a no-data
 * flag, all kept in fields. refreshViews hands those fields to a BloodOxygenComplication viewer.
 * Change notifications, bindViews and onPause all recompute the fields, so updateValues may only
 * run between onBind and onUnbind.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.BloodOxygenComplication;

public final class BloodOxygenDataFeeder extends BoxComplicationBase
        implements DataListener {

    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    public TimeModel2 timeModel;
    /**
     * Starts empty and is set only by the fallback and measured branches of updateValues; the
     * no-data branch leaves its previous value in place.
     */
    public String measureMode = "";
    /**
     * Slot 0 holds the single reading or the continuous minimum, and slot 1 holds the continuous
     * maximum; the same array instance is overwritten in place and passed to the viewer on every
     * refresh.
     */
    public final int[] intValues = new int[2];
    /**
     * Upper-cased time strings that match intValues: the reading time or continuous start in slot
     * 0, and the continuous end in slot 1.
     */
    public final String[] valueTexts = new String[2];
    public boolean noData = false;

    public BloodOxygenDataFeeder(final Context context,
                                 final Target target) {
        super(context, target);
    }

    @Override
    public final void onBind() {
        healthModel = (HealthDataModel) ModelManager.instance
                .getOrCreateModel(ModelType.HEALTH, "default");
        healthModel.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN, this);
        DataModel2.beginChangeNotify(healthModel, target);

        previewHealthModel = (HealthPreviewModel) ModelManager.instance
                .getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // Acquired here and released in onUnbind, so the two calls must stay paired.
        previewHealthModel.acquire();

        timeModel = (TimeModel2) ModelManager.instance
                .getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(timeModel, target);
        timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
        timeModel.addListener(DataSourceType.AMPM_POSITION2, this);
        timeModel.addListener(DataSourceType.TIMEZONE, this);
    }

    @Override
    public final void onUnbind() {
        // Reverses the registrations made in onBind and then nulls the models, so an updateValues
        // call after this would fail on a null model.
        DataModel2.endChangeNotify(healthModel, target);
        healthModel.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN, this);
        healthModel = null;

        previewHealthModel.release();
        previewHealthModel = null;

        DataModel2.endChangeNotify(timeModel, target);
        timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        timeModel.removeListener(DataSourceType.AMPM_POSITION2, this);
        timeModel.removeListener(DataSourceType.TIMEZONE, this);
        timeModel = null;
    }

    @Override
    public final String getLabel() {
        return "";
    }

    @Override
    public final void onPause() {
        // Recomputes the fields before the base pause logic runs, so they match the current model
        // state at that point.
        updateValues();
        super.onPause();
    }

    @Override
    public final void refreshViews() {
        BoxComplicationViewer viewer = this.viewer;
        // Only a BloodOxygenComplication viewer is refreshed; any other viewer type is left
        // untouched.
        if (viewer != null && viewer instanceof BloodOxygenComplication) {
            final BloodOxygenComplication complication =
                    (BloodOxygenComplication) viewer;

            complication.refresh(measureMode, intValues,
                    valueTexts, noData);
        }
    }

    @Override
    public final void bindViews() {
        updateValues();
    }

    @Override
    public final void createViews() {
    }

    public final void updateValues() {
        String patternTime;
        // A 12-hour pattern puts the AM/PM marker before the hours when getAmPmPosition returns 0
        // and after them otherwise; 24-hour mode has no marker.
        if (timeModel.timeState.is24Hour) {
            patternTime = "HH:mm";
        } else {
            patternTime = timeModel.getAmPmPosition() == 0 ? "aahh:mm" : "hh:mmaa";
        }

        // Fallback shows fixed sample data: an on-demand reading timed at getTodayStartMillis
        // minus 3,000,000 ms, which is 50 minutes earlier.
        if (shouldUseFallback()) {
            noData = false;
            measureMode = "onDemand";

            // Sample SpO2 value shown while fallback data is used
            intValues[0] = 97;

            valueTexts[0] = timeModel.formatTime(
                    HealthPreviewModel.getTodayStartMillis() - 3000000L,
                    patternTime, null, null).toUpperCase();
        } else if (ModelHealth.BloodOxygenData.getValue(healthModel.bloodOxygen) == -1
                || isComplicationLocked()) {
            // A getValue result of -1, or a locked complication, counts as no data; both slots are
            // zeroed and both texts are emptied.
            noData = true;

            intValues[0] = 0;
            intValues[1] = 0;
            valueTexts[0] = "";
            valueTexts[1] = "";
        } else {
            noData = false;

            measureMode = ModelHealth.BloodOxygenData.getMeasureMode(healthModel.bloodOxygen);
            // Continuous mode reports a range: the minimum and maximum values, with the start and
            // end times of the window; the casts truncate the values to int.
            if (measureMode.equals("continuous")) {
                intValues[0] = (int) ModelHealth.BloodOxygenData.getContinuousMinValue(healthModel.bloodOxygen);
                intValues[1] = (int) ModelHealth.BloodOxygenData.getContinuousMaxValue(healthModel.bloodOxygen);

                valueTexts[0] = timeModel.formatTime(
                        ModelHealth.BloodOxygenData.getContinuousStartTimestamp(healthModel.bloodOxygen),
                        patternTime, null, null).toUpperCase();
                valueTexts[1] = timeModel.formatTime(
                        ModelHealth.BloodOxygenData.getContinuousEndTimestamp(healthModel.bloodOxygen),
                        patternTime, null, null).toUpperCase();
            } else {
                // Any other mode shows a single value and also takes its time from the continuous
                // start timestamp.
                intValues[0] = (int) ModelHealth.BloodOxygenData.getValue(healthModel.bloodOxygen);

                valueTexts[0] = timeModel.formatTime(
                        ModelHealth.BloodOxygenData.getContinuousStartTimestamp(healthModel.bloodOxygen),
                        patternTime, null, null).toUpperCase();
            }
        }
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        // While fallback data is in use the sample values never change, so notifications are
        // ignored; without a viewer there is nothing to refresh.
        if (viewer == null || shouldUseFallback()) {
            return;
        }

        updateValues();
        refreshViews();
    }
}
