/*
 * Feeds an hourly stress chart viewer with data. onBind fetches a live health model and a live
 * time model, plus preview health and time models, and registers this object as a listener on the
 * hourly stress source and the 24-hour-mode source. computeData builds either a fixed sample day
 * when shouldUseFallback() holds or a copy of the live stress chart, then turns the samples into
 * points along the day and the extra sections into day-fraction ranges. Those results sit in
 * shared fields that refreshViews pushes into an HourlyStressViewer and getLabel turns into
 * screen-reader text. Live changes arrive through notify, which recomputes and refreshes only
 * while a viewer exists and the fallback is off.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;
import android.graphics.PointF;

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
import com.samsung.android.watch.watchface.data.RangedFloatValue;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.HourlyStressViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.DataPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class HourlyStressFeeder extends BoxComplicationBase implements DataListener {
    public HealthDataModel stressModel;
    public HealthPreviewModel previewHealthModel;
    public TimeModel2 timeModel;
    public TimeModel previewTimeModel;

    /**
     * DataPoint list rebuilt by computeData, with one entry per stress sample in ascending x
     * order.
     */
    public final ArrayList points = new ArrayList();
    /**
     * RangedFloatValue list with one entry per extra section; each start and end is a fraction of
     * the day.
     */
    public final ArrayList sleepRanges = new ArrayList();
    /**
     * getLabel treats -1 as no average. In the locked live case computeData leaves this value
     * unchanged.
     */
    public float averageStress = 0.0f;
    public String measureMode = "";
    public boolean hourMode = false;
    /**
     * Set by computeData when there are no samples; points and sleepRanges then stay empty.
     */
    public boolean noData = false;

    public HourlyStressFeeder(Context context, Target target) {
        super(context, target);
    }

    @Override
    public final void onBind() {
        HealthDataModel stressModel2 = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        this.stressModel = stressModel2;
        // Change notification is begun for the target and the listener registered, so notify runs
        // when the hourly stress source changes; onUnbind reverses both steps.
        DataModel2.beginChangeNotify(stressModel2, this.target);
        this.stressModel.addListener(DataSourceType.HEALTH_STRESS_TODAY_HOURLY, (DataListener) this);

        HealthPreviewModel previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewHealthModel = previewModel;
        // The preview models are acquired here and released in onUnbind, so each bind needs a
        // matching unbind.
        previewModel.acquire();

        TimeModel2 timeModel2 = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        this.timeModel = timeModel2;
        timeModel2.addListener(DataSourceType.IS_24HOUR_MODE, (DataListener) this);
        DataModel2.beginChangeNotify(this.timeModel, this.target);

        TimeModel timeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.previewTimeModel = timeModel;
        timeModel.acquire();

        // Runs last because computeData reads the models fetched above.
        computeData();
    }

    @Override
    public final void onUnbind() {
        // Undoes onBind model by model. The fields are nulled afterwards, so computeData must not
        // run again before the next onBind.
        DataModel2.endChangeNotify(this.stressModel, this.target);
        this.stressModel.removeListener(DataSourceType.HEALTH_STRESS_TODAY_HOURLY, this);
        this.stressModel = null;
        this.previewHealthModel.release();
        this.previewHealthModel = null;

        DataModel2.endChangeNotify(this.timeModel, this.target);
        this.timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        this.timeModel = null;
        this.previewTimeModel.release();
        this.previewTimeModel = null;
    }

    @Override
    public final void createViews() {
    }

    @Override
    public final String getLabel() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.context.getString(StringResourceIds.health_stress));
        String string = this.context.getString(StringResourceIds.health_stress_with_value);
        
        // A value of -1 selects the no-data text. Any other value is truncated toward zero, so
        // 55.1 is formatted as 55 after the stress label and a comma.
        float f = this.averageStress;
        if (f != -1) {
            sb.append(", ");
            sb.append(String.format(Locale.getDefault(), string, new Object[]{Integer.valueOf((int) f)}));
        } else {
            sb.append(", ");
            sb.append(this.context.getString(StringResourceIds.health_no_data));
        }
        return sb.toString();
    }

    @Override
    public final void onPause() {
        // Recomputes before the base pause so the data fields are current at that point.
        computeData();
        super.onPause();
    }

    @Override
    public final void refreshViews() {
        BoxComplicationViewer viewer = this.viewer;
        // Only an HourlyStressViewer can take this data; for any other viewer, or none, nothing
        // happens.
        if (viewer != null && (viewer instanceof HourlyStressViewer)) {
            HourlyStressViewer viewer2 = (HourlyStressViewer) viewer;
            // measureMode is reduced to a flag that is true only for the exact string continuous.
            viewer2.updateData(this.points, this.averageStress, this.sleepRanges, "continuous".equals(this.measureMode), this.hourMode, this.noData);
            viewer2.setScreenReaderDescription(getLabel());
        }
    }

    @Override
    public final void bindViews() {
        computeData();
    }

    public final void computeData() {
        List<ModelHealth.StressBinningValue> binningList = new ArrayList();
        List<ModelHealth.StressExtraSections> extraSections = new ArrayList();
        long epochSeconds;
        int secondsInDay;

        // The fallback uses a fixed sample list spaced 600000 ms apart, starting 14400000 ms after
        // today's start. It adds one sleep section from today's start up to that first sample, a
        // fixed average and continuous mode, all timed by the preview time model.
        if (shouldUseFallback()) {
            binningList = new ArrayList(Arrays.asList(new ModelHealth.StressBinningValue[]{
                new ModelHealth.StressBinningValue(60, 0, 0, HealthPreviewModel.getTodayStartMillis() + 14400000, 0),
                new ModelHealth.StressBinningValue(55, 0, 0, HealthPreviewModel.getTodayStartMillis() + 15000000, 0),
                new ModelHealth.StressBinningValue(25, 0, 0, HealthPreviewModel.getTodayStartMillis() + 15600000, 0),
                new ModelHealth.StressBinningValue(25, 0, 0, HealthPreviewModel.getTodayStartMillis() + 16200000, 0),
                new ModelHealth.StressBinningValue(8, 0, 0, HealthPreviewModel.getTodayStartMillis() + 16800000, 0),
                new ModelHealth.StressBinningValue(2, 0, 0, HealthPreviewModel.getTodayStartMillis() + 17400000, 0),
                new ModelHealth.StressBinningValue(40, 0, 0, HealthPreviewModel.getTodayStartMillis() + 18000000, 0),
                new ModelHealth.StressBinningValue(36, 0, 0, HealthPreviewModel.getTodayStartMillis() + 18600000, 0),
                new ModelHealth.StressBinningValue(40, 0, 0, HealthPreviewModel.getTodayStartMillis() + 19200000, 0),
                new ModelHealth.StressBinningValue(40, 0, 0, HealthPreviewModel.getTodayStartMillis() + 19800000, 0),
                new ModelHealth.StressBinningValue(80, 0, 0, HealthPreviewModel.getTodayStartMillis() + 20400000, 0),
                new ModelHealth.StressBinningValue(35, 0, 0, HealthPreviewModel.getTodayStartMillis() + 21000000, 0),
                new ModelHealth.StressBinningValue(82, 0, 0, HealthPreviewModel.getTodayStartMillis() + 21600000, 0),
                new ModelHealth.StressBinningValue(30, 0, 0, HealthPreviewModel.getTodayStartMillis() + 22200000, 0),
                new ModelHealth.StressBinningValue(50, 0, 0, HealthPreviewModel.getTodayStartMillis() + 22800000, 0),
                new ModelHealth.StressBinningValue(48, 0, 0, HealthPreviewModel.getTodayStartMillis() + 23400000, 0),
                new ModelHealth.StressBinningValue(90, 0, 0, HealthPreviewModel.getTodayStartMillis() + 24000000, 0),
                new ModelHealth.StressBinningValue(50, 0, 0, HealthPreviewModel.getTodayStartMillis() + 24600000, 0),
                new ModelHealth.StressBinningValue(70, 0, 0, HealthPreviewModel.getTodayStartMillis() + 25200000, 0),
                new ModelHealth.StressBinningValue(70, 0, 0, HealthPreviewModel.getTodayStartMillis() + 25800000, 0),
                new ModelHealth.StressBinningValue(95, 0, 0, HealthPreviewModel.getTodayStartMillis() + 26400000, 0),
                new ModelHealth.StressBinningValue(75, 0, 0, HealthPreviewModel.getTodayStartMillis() + 27000000, 0),
                new ModelHealth.StressBinningValue(70, 0, 0, HealthPreviewModel.getTodayStartMillis() + 27600000, 0),
                new ModelHealth.StressBinningValue(80, 0, 0, HealthPreviewModel.getTodayStartMillis() + 28200000, 0),
                new ModelHealth.StressBinningValue(75, 0, 0, HealthPreviewModel.getTodayStartMillis() + 28800000, 0),
                new ModelHealth.StressBinningValue(85, 0, 0, HealthPreviewModel.getTodayStartMillis() + 29400000, 0),
                new ModelHealth.StressBinningValue(20, 0, 0, HealthPreviewModel.getTodayStartMillis() + 30000000, 0),
                new ModelHealth.StressBinningValue(18, 0, 0, HealthPreviewModel.getTodayStartMillis() + 30600000, 0),
                new ModelHealth.StressBinningValue(20, 0, 0, HealthPreviewModel.getTodayStartMillis() + 31200000, 0),
                new ModelHealth.StressBinningValue(45, 0, 0, HealthPreviewModel.getTodayStartMillis() + 31800000, 0),
                new ModelHealth.StressBinningValue(30, 0, 0, HealthPreviewModel.getTodayStartMillis() + 32400000, 0),
                new ModelHealth.StressBinningValue(40, 0, 0, HealthPreviewModel.getTodayStartMillis() + 33000000, 0),
                new ModelHealth.StressBinningValue(30, 0, 0, HealthPreviewModel.getTodayStartMillis() + 33600000, 0),
                new ModelHealth.StressBinningValue(40, 0, 0, HealthPreviewModel.getTodayStartMillis() + 34200000, 0),
                new ModelHealth.StressBinningValue(35, 0, 0, HealthPreviewModel.getTodayStartMillis() + 34800000, 0),
                new ModelHealth.StressBinningValue(45, 0, 0, HealthPreviewModel.getTodayStartMillis() + 35400000, 0),
                new ModelHealth.StressBinningValue(8, 0, 0, HealthPreviewModel.getTodayStartMillis() + 36000000, 0),
                new ModelHealth.StressBinningValue(5, 0, 0, HealthPreviewModel.getTodayStartMillis() + 36600000, 0),
                new ModelHealth.StressBinningValue(6, 0, 0, HealthPreviewModel.getTodayStartMillis() + 37200000, 0),
                new ModelHealth.StressBinningValue(5, 0, 0, HealthPreviewModel.getTodayStartMillis() + 37800000, 0),
                new ModelHealth.StressBinningValue(40, 0, 0, HealthPreviewModel.getTodayStartMillis() + 38400000, 0),
                new ModelHealth.StressBinningValue(38, 0, 0, HealthPreviewModel.getTodayStartMillis() + 39000000, 0)
            }));
            
            ModelHealth.StressExtraSections sleepSection = new ModelHealth.StressExtraSections();
            sleepSection.type = "Sleep";
            sleepSection.startTime = HealthPreviewModel.getTodayStartMillis();
            sleepSection.endTime = HealthPreviewModel.getTodayStartMillis() + 14400000;
            sleepSection.timeOffset = 0L;
            extraSections = new ArrayList(Collections.singletonList(sleepSection));
            
            this.averageStress = 55.1f;
            this.measureMode = "continuous";
            this.hourMode = false;
            epochSeconds = this.previewTimeModel.getEpochSeconds();
            secondsInDay = this.previewTimeModel.getZoneOffsetSeconds();
        } else {
            // When the complication is locked, the live samples, sections and average are not
            // read, so binningList stays empty and noData becomes true. Measure mode, hour mode
            // and the times are still updated.
            if (!isComplicationLocked()) {
                binningList = new ArrayList(this.stressModel.stressChart.value);
                extraSections = new ArrayList(this.stressModel.stressChart.extraSections);
                this.averageStress = this.stressModel.stressChart.averageOfDay;
            }
            this.measureMode = this.stressModel.stressChart.measure_mode;
            this.hourMode = this.timeModel.timeState.is24Hour;
            epochSeconds = this.timeModel.getUtcSeconds();
            secondsInDay = this.timeModel.getSecondsInDay();
        }

        // Origin for every position: secondsInDay is subtracted from epochSeconds and the result
        // is scaled to milliseconds, so 1000 and 400 give 600000.
        long dayStartMillis = (epochSeconds - ((long) secondsInDay)) * 1000;
        this.noData = binningList.isEmpty();
        // Both lists are cleared even when noData is set, so entries from an earlier run never
        // survive an empty result.
        this.points.clear();
        this.sleepRanges.clear();

        if (!this.noData) {
            ArrayList<PointF> sortedPoints = new ArrayList<>();
            // The long division truncates, so a sample at origin + 14400000 maps to x = 24, and
            // one at origin + 14700000 also maps to 24.
            for (ModelHealth.StressBinningValue binningValue : binningList) {
                // x is the number of whole 10-minute slots since the start of the day
                sortedPoints.add(new PointF((float) ((binningValue.time - dayStartMillis) / 600000L), (float) binningValue.average));
            }
            // Sorting by ascending x lets the gap check compare each point with the next one in
            // time. Equal x values keep their input order because List.sort is stable.
            sortedPoints.sort((first, second) -> {
                float f = first.x - second.x;
                if (f < 0.0f) return -1;
                return f > 0.0f ? 1 : 0;
            });

            // A single sample has no neighbour and is always flagged true.
            if (sortedPoints.size() == 1) {
                PointF onlyPoint = sortedPoints.get(0);
                this.points.add(new DataPoint(onlyPoint.x, onlyPoint.y, true));
            } else {
                PointF current = new PointF();
                // Each point except the last is flagged when its truncated x differs from the next
                // point's by 6 or more: x 24 followed by 30 gives true, 24 followed by 29 gives
                // false.
                for (int index = 0; index < sortedPoints.size() - 1; index++) {
                    current = sortedPoints.get(index);
                    float x = current.x;
                    float y = current.y;
                    // Flags points that are six or more slots away from their neighbour
                    boolean gap = Math.abs((int) x - (int) sortedPoints.get(index + 1).x) >= 6;
                    this.points.add(new DataPoint(x, y, gap));
                }
                // After the loop, current holds the second-to-last point, so the last point is
                // flagged by its distance back to that point.
                PointF lastPoint = (PointF) androidx.browser.trusted.c.a(1, sortedPoints);
                float lastX = lastPoint.x;
                boolean lastGap = Math.abs((int) current.x - (int) lastX) >= 6;
                this.points.add(new DataPoint(lastX, lastPoint.y, lastGap));
            }
            // Each finished point is passed with a fixed tag and its toString text.
            for (DataPoint dataPoint : (ArrayList<DataPoint>) this.points) {
                com.hadoopz.MyDroidLib.orm.core.c.A("HourlyStressData", dataPoint.toString());
            }

            // Each section is clamped to the window that starts at dayStartMillis and runs
            // 86400000 ms, then both ends are divided by that length. A section from one hour
            // before the origin to six hours after it yields 0 to 0.25.
            for (ModelHealth.StressExtraSections section : extraSections) {
                long max = Math.max(section.startTime, dayStartMillis);
                long min = Math.min(section.endTime, 86400000 + dayStartMillis);
                this.sleepRanges.add(new RangedFloatValue(((float) (max - dayStartMillis)) / 8.64E7f, ((float) (min - dayStartMillis)) / 8.64E7f, 0.0f));
            }
        }
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Changes that arrive without a viewer are dropped; the data is recomputed on the next
        // bindViews or onPause.
        if (this.viewer == null) {
            return;
        }
        // While the fallback applies, live changes neither recompute nor refresh; onBind,
        // bindViews and onPause still recompute.
        if (shouldUseFallback()) {
            return;
        }
        computeData();
        refreshViews();
    }
}
