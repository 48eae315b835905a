/*
 * Feeds an hourly heart-rate chart complication. onBind subscribes to the shared health and time
 * models and acquires their preview counterparts. Any heart-rate or 24-hour-mode change then runs
 * updateData followed by refreshViews. updateData chooses preview samples, a locked placeholder or
 * live hourly bins, then converts every bin, the resting range and the alert points into 0–1
 * fractions of one padded scale, paired with hour indexes counted from the start of today. The
 * resulting fields are shared state that refreshViews passes to the HourlyHeartRateViewer,
 * together with the text from getLabel.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;

import com.samsung.android.companionapps.message.communication.listener.runnable.IndexedIntFunction;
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
import com.samsung.android.watch.watchface.data.RangedLongValue;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.HourlyHeartRateViewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class HeartRateDataFeeder extends BoxComplicationBase
    implements DataListener
{
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    public TimeModel2 timeModel;
    public TimeModel previewTimeModel;
    /**
     * Each bar is a RangedFloatValue of low fraction, high fraction and hour index. The three bar
     * lists are cleared and refilled only when updateData finds mainValues non-empty.
     */
    public final ArrayList mainBars;
    public final ArrayList secondaryBars;
    public final ArrayList tertiaryBars;
    /**
     * Measure mode read from the health model. When it is "continuous", valueText shows a min-max
     * span; any other mode shows the single current reading.
     */
    public String mode;
    public boolean isEmpty;
    public boolean isRealtime;
    /**
     * Daily resting heart-rate point on the chart. updateData sets it to null when the resting
     * value is 0 or its time falls outside today.
     */
    public HourlyHeartRateAlertData alertMarker;
    public final ArrayList alertMarkers;
    /**
     * Resting band as scale fractions: from, to, and a third slot that updateData always sets to
     * 0.
     */
    public RangedFloatValue range;
    public String valueText;

    /**
     * These starting values give an empty chart and an empty value text until bindViews or a
     * notification runs updateData.
     */
    public HeartRateDataFeeder(final Context context, final Target target) {
        super(context, target);
        this.mode = "continuous";
        this.isEmpty = false;
        this.isRealtime = false;
        this.valueText = "";
        this.mainBars = new ArrayList();
        this.secondaryBars = new ArrayList();
        this.tertiaryBars = new ArrayList();
        this.range = new RangedFloatValue(0.0f, 0.0f, 0.0f);
        this.alertMarker = new HourlyHeartRateAlertData(0.0f, 0);
        this.alertMarkers = new ArrayList();
    }

    @Override
    public final void onBind() {
        this.healthModel = (HealthDataModel)ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        // Change notification is started for this target right after the model is obtained.
        // onUnbind ends it before removing the listeners, so the two calls stay paired.
        DataModel2.beginChangeNotify( this.healthModel, this.target);
        this.healthModel.addListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
        this.healthModel.addListener(DataSourceType.HEALTH_HEART_RATE_TODAY_HOURLY, this);
        this.previewHealthModel = (HealthPreviewModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // The preview models are acquired here and released in onUnbind, so every bind must be
        // matched by one unbind.
        this.previewHealthModel.acquire();
        this.timeModel = (TimeModel2)ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);

        DataModel2.beginChangeNotify( this.timeModel, this.target);
        
        this.previewTimeModel = (TimeModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.previewTimeModel.acquire();
    }

    @Override
    public final void onUnbind() {
    	// Undoes each step of onBind. The model fields stay null until the next onBind, so
    	// getLabel and the live branch of updateData need a bound feeder.
    	DataModel2.endChangeNotify(this.healthModel, this.target);
    	this.healthModel.removeListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_HEART_RATE_TODAY_HOURLY, this);
        this.healthModel = null;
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
    public final void bindViews() {
        // Only the data is computed here; the viewer receives it in refreshViews.
        this.updateData();
    }

    @Override
    public final void refreshViews() {
        if (this.viewer != null && this.viewer instanceof HourlyHeartRateViewer) {
            final HourlyHeartRateViewer hourlyHeartRateViewer = (HourlyHeartRateViewer)this.viewer;
            // The viewer is handed the same list instances each time. updateData clears and
            // refills them in place rather than replacing them.
            hourlyHeartRateViewer.refresh(this.valueText, this.mainBars, this.secondaryBars, this.tertiaryBars, this.range, this.alertMarker, this.alertMarkers, this.isRealtime, this.isEmpty);
            hourlyHeartRateViewer.setScreenReaderDescription(this.getLabel());
        }
    }

    @Override
    public final String getLabel() {
        final StringBuilder string = new StringBuilder();
        string.append(this.context.getString(StringResourceIds.health_heart_rate));
        // A value of -1 means there is no reading, so the label stops at the heart-rate title.
        if (ModelHealth.HeartRateData.getValue(this.healthModel.heartRate) == -1.0f) {
            return string.toString();
        }
        final Object[] array = { (int)ModelHealth.HeartRateData.getValue(this.healthModel.heartRate) };
        final int n = (int)ModelHealth.HeartRateData.getMin(this.healthModel.heartRate);
        final int n2 = (int)ModelHealth.HeartRateData.getMax(this.healthModel.heartRate);
        final StringBuilder sb = string.append(", ");
        final Locale default1 = Locale.getDefault();
        final String string2 = this.context.getString(StringResourceIds.health_beats_per_minute);
        final Object[] array2 = array;
        // Builds "title, V bpm, minimum M bpm, maximum X bpm". The beats-per-minute resource is
        // used as a format string with one integer argument, and the reading, minimum and maximum
        // are truncated to int. For example, value 72.6, min 58 and max 121 yield 72, 58 and 121.
        return sb.append(String.format(default1, string2, array2)).append(", ").append(this.context.getString(StringResourceIds.health_minimum_heart_rate)).append(" ").append(String.format(Locale.getDefault(), this.context.getString(StringResourceIds.health_beats_per_minute), n)).append(", ").append(this.context.getString(StringResourceIds.health_maximum_heart_rate)).append(" ").append(String.format(Locale.getDefault(), this.context.getString(StringResourceIds.health_beats_per_minute), n2)).toString();
    }

    @Override
    public final void onPause() {
        // Recomputes the data before the base pause handling runs, so the paused state reflects
        // the latest model values.
        this.updateData();
        super.onPause();
    }

    @Override
    public final void notify(final DataSourceKey dataSourceKey, final DataValue dataValue) {
        // While preview data is in use nothing is recomputed here, since the preview samples do
        // not arrive through listeners.
        if (this.viewer != null && !this.shouldUseFallback()) {
            this.updateData();
            this.refreshViews();
        }
    }

    public final void updateData() {
        List mainValues = new ArrayList();
        List secondaryValues = new ArrayList();
        List tertiaryValues = new ArrayList();
        RangedLongValue rangedLong = new RangedLongValue(0L, 0L);
        ModelHealth.HeartRateAlertValue dailyRestingHr = new ModelHealth.HeartRateAlertValue();
        List alertValues = new ArrayList();
        long timestamp=0;
        
        // Preview bins store times as offsets from midnight. Each copy adds today's start so that
        // isWithinToday and the hour indexes treat them like live times.
        if (this.shouldUseFallback()) {
            // Sample values shown in preview mode
            this.valueText = String.valueOf(Math.round(89.0f));
            long timestamp1= HealthPreviewModel.getTodayStartMillis();
            ArrayList tempValues = new ArrayList();
            for ( ModelHealth.HeartRateBinningValue a : (List<ModelHealth.HeartRateBinningValue>) HealthPreviewModel.heartRateBinningValues) {
             
                tempValues.add( new ModelHealth.HeartRateBinningValue(a.average, a.min, a.max, a.time+timestamp1, a.timeOffset));
            }
            mainValues = tempValues;
            long timestamp2= HealthPreviewModel.getTodayStartMillis();
            tempValues = new ArrayList();
            for ( ModelHealth.HeartRateBinningValue a : (List<ModelHealth.HeartRateBinningValue>) HealthPreviewModel.restingHeartRateBinningValues) {
             
                tempValues.add( new ModelHealth.HeartRateBinningValue(a.average, a.min, a.max, a.time+timestamp2, a.timeOffset));
            }
            secondaryValues = tempValues;
            long timestamp3= HealthPreviewModel.getTodayStartMillis();
            tempValues = new ArrayList();
            for ( ModelHealth.HeartRateBinningValue a : (List<ModelHealth.HeartRateBinningValue>) HealthPreviewModel.emptyHeartRateBinningValues) {
             
                tempValues.add( new ModelHealth.HeartRateBinningValue(a.average, a.min, a.max, a.time+timestamp3, a.timeOffset));
            }
            tertiaryValues = tempValues;
            this.mode = "continuous";
            final long timestamp4= HealthPreviewModel.getTodayStartMillis();
            // Preview resting band of 80–100 bpm, with a resting point of 85 bpm placed 9 hours
            // after today's start.
            rangedLong = new RangedLongValue(80L, 100L);
            final long timestamp5  = timestamp4 + 9 * 3600000L;
            dailyRestingHr = new ModelHealth.HeartRateAlertValue(0);            
            dailyRestingHr.heartrate = 85;
            dailyRestingHr.time = timestamp5;
            dailyRestingHr.timeOffset = 0;
            alertValues = new ArrayList();
            // Uses the same expression as the preview branch of isWithinToday, so the hour indexes
            // and the today filter share one day start.
            timestamp = (this.previewTimeModel.getEpochSeconds() - this.previewTimeModel.getZoneOffsetSeconds()) * 1000L;
            this.isRealtime = false;
            
        }
        else {
            // When locked, all three value lists stay empty, so isEmpty becomes true and the bars
            // and markers are left untouched.
            if (this.isComplicationLocked()) {
                this.valueText = "--";
                this.isRealtime = this.timeModel.timeState.is24Hour;
            }
            else {

                mainValues = new ArrayList(ModelHealth.HeartRateTodayHourlyData.getValue( this.healthModel.heartRateTodayHourly));
                secondaryValues = new ArrayList(ModelHealth.HeartRateTodayHourlyData.getSleepValue( this.healthModel.heartRateTodayHourly));
                tertiaryValues = new ArrayList(ModelHealth.HeartRateTodayHourlyData.getExerciseValue( this.healthModel.heartRateTodayHourly));

                // Current UTC seconds minus the seconds elapsed today give today's start, which is
                // then converted to milliseconds to match bin times.
                timestamp= this.timeModel.getUtcSeconds() - this.timeModel.getSecondsInDay();
                timestamp = timestamp*1000L;
                
                this.mode = ModelHealth.HeartRateTodayHourlyData.getMeasureMode( this.healthModel.heartRateTodayHourly);
                long min_temp =  ModelHealth.HeartRateTodayHourlyData.getRestingRange( this.healthModel.heartRateTodayHourly).min;
                long max_temp =  ModelHealth.HeartRateTodayHourlyData.getRestingRange( this.healthModel.heartRateTodayHourly).max;
                rangedLong = new RangedLongValue(min_temp , max_temp);

                dailyRestingHr =  ModelHealth.HeartRateTodayHourlyData.getDailyRestingHr( this.healthModel.heartRateTodayHourly);
                alertValues = new ArrayList(ModelHealth.HeartRateTodayHourlyData.getHrAlert( this.healthModel.heartRateTodayHourly));

                this.isRealtime = this.timeModel.timeState.is24Hour;


                if (!"continuous".equals(this.mode)) {
                    if (ModelHealth.HeartRateData.getValue( this.healthModel.heartRate) == -1.0f) {
                        this.valueText = "0";
                    }
                    else {
                        this.valueText = String.valueOf(Math.round(ModelHealth.HeartRateData.getValue( this.healthModel.heartRate)));
                    }
                }
                else if (ModelHealth.HeartRateData.getMin( this.healthModel.heartRate) != -1.0f && ModelHealth.HeartRateData.getMax( this.healthModel.heartRate) != -1.0f && ModelHealth.HeartRateData.getMin( this.healthModel.heartRate) != 0.0f && ModelHealth.HeartRateData.getMax( this.healthModel.heartRate) != 0.0f) {
                    this.valueText = Math.round(ModelHealth.HeartRateData.getMin( this.healthModel.heartRate)) + "-" + Math.round(ModelHealth.HeartRateData.getMax( this.healthModel.heartRate));
                }
                else {
                    this.valueText = "0";
                }
            }
        }
        this.isEmpty=mainValues.isEmpty();
        if(!this.isEmpty){
            List binningValues = new ArrayList(mainValues);

            // A synthetic entry spanning the resting band, with its average as the midpoint, is
            // added only to the scale computation. This ensures the band fits and that
            // binningValues is never empty, so the orElse defaults are not reached.
            binningValues.add( new ModelHealth.HeartRateBinningValue((int)(rangedLong.getFrom()+rangedLong.getTo())/2 ,(int)rangedLong.getFrom(), (int)rangedLong.getTo(), 0L, 0L));

            if (!secondaryValues.isEmpty()) {
                binningValues.addAll(secondaryValues);
            }
            if (!tertiaryValues.isEmpty()) {
                binningValues.addAll(tertiaryValues);
            }
            // The resting point and every alert are added as single-value entries so their heart
            // rates also widen the scale.
            if (dailyRestingHr.heartrate != 0 ) {
                binningValues.add( new ModelHealth.HeartRateBinningValue(dailyRestingHr.heartrate ,dailyRestingHr.heartrate, dailyRestingHr.heartrate, 0L, 0L));
            }
            final Iterator iterator = alertValues.iterator();

            while (iterator.hasNext()) {
                final ModelHealth.HeartRateAlertValue heartRateAlertValue = (ModelHealth.HeartRateAlertValue)iterator.next();
                binningValues.add( new ModelHealth.HeartRateBinningValue(heartRateAlertValue.heartrate ,heartRateAlertValue.heartrate, heartRateAlertValue.heartrate, 0L, 0L));
            }
            // Scale range padded by 10% below the lowest and above the highest value
            final float min = binningValues.stream().mapToInt(new IndexedIntFunction(1)).min().orElse(40) * 0.9f;
            // Worked example: if the lowest value is 50 and the highest is 150, the scale runs
            // from 45 to 165, a span of 120.
            final float max = binningValues.stream().mapToInt(new IndexedIntFunction(2)).max().orElse(220) * 1.1f;
            this.mainBars.clear();
            for (final ModelHealth.HeartRateBinningValue heartRateBinningValue : (List<ModelHealth.HeartRateBinningValue>) mainValues) {
                // Bins outside today's 24-hour window are dropped. Their hour index would
                // otherwise fall outside 0–23.
                if ( this.isWithinToday(heartRateBinningValue.time)) {
                    final float min2 = heartRateBinningValue.min - min;
                    final float n = max - min;
                    final float n2 = (heartRateBinningValue.max - min) / n;
                    final float n3 = (int)((heartRateBinningValue.time - timestamp) / 3600000L);
                    // Continuing the example, a bin of 75–105 at 9:30 becomes (0.25, 0.5, 9). The
                    // hour is truncated by the integer division.
                    this.mainBars.add( new RangedFloatValue(min2 / n, n2, n3));
                }
            }
            this.secondaryBars.clear();
            for (final ModelHealth.HeartRateBinningValue heartRateBinningValue2 : (List<ModelHealth.HeartRateBinningValue>) secondaryValues) {
                if ( this.isWithinToday(heartRateBinningValue2.time)) {
                    final float min3 = heartRateBinningValue2.min - min;
                    final float n4 = max - min;
                    final float n5 = (heartRateBinningValue2.max - min) / n4;
                    final float n6 = (int)((heartRateBinningValue2.time - timestamp) / 3600000L);
                    this.secondaryBars.add( new RangedFloatValue(min3 / n4, n5, n6));
                }
            }
            this.tertiaryBars.clear();
            for (final ModelHealth.HeartRateBinningValue heartRateBinningValue3 : (List<ModelHealth.HeartRateBinningValue>) tertiaryValues) {
                if ( this.isWithinToday(heartRateBinningValue3.time)) {
                    final float min4 = heartRateBinningValue3.min - min;
                    final float n7 = max - min;
                    final float n8 = (heartRateBinningValue3.max - min) / n7;
                    final float n9 = (int)((heartRateBinningValue3.time - timestamp) / 3600000L);
                    this.tertiaryBars.add( new RangedFloatValue(min4 / n7, n8, n9));
                }
            }
            final float n10 = rangedLong.getFrom() - min;
            final float n11 = max - min;
            // Uses the same min and span as the bars, so the band lines up with them. A band of
            // 60–100 becomes (0.125, 0.458, 0).
            this.range = new RangedFloatValue(n10 / n11, (rangedLong.getTo() - min) / n11, 0.0f);
            // A resting value of 0 means there is none.
            if (dailyRestingHr.heartrate != 0 && this.isWithinToday(dailyRestingHr.time)) {
                final float n12 = (dailyRestingHr.heartrate - min) / n11;
                final int n13 = (int)((dailyRestingHr.time - timestamp) / 3600000L);
                this.alertMarker = new HourlyHeartRateAlertData(n12, n13);
            }
            else {
                this.alertMarker = null;
            }
            this.alertMarkers.clear();
            // The alert markers are rebuilt from scratch each time, and alerts timed outside today
            // are skipped.
            for (final ModelHealth.HeartRateAlertValue heartRateAlertValue2 : (List<ModelHealth.HeartRateAlertValue>) alertValues) {
                if ( this.isWithinToday(heartRateAlertValue2.time)) {
                    final float n14 = (heartRateAlertValue2.heartrate - min) / n11;
                    final int n15 = (int)((heartRateAlertValue2.time - timestamp) / 3600000L);
                    this.alertMarkers.add( new HourlyHeartRateAlertData(n14, n15));
                }
            }
        }
    }

    /**
     * True when the millisecond time n lies in the half-open window [day start, day start + 24 h).
     * Day start is derived from the preview or the live time model, in the same way updateData
     * computes its timestamp.
     */
    public final boolean isWithinToday(final long n) {
        long n2, n3;
        if (this.shouldUseFallback()) {
            n2 = this.previewTimeModel.getEpochSeconds();
            n3 = this.previewTimeModel.getZoneOffsetSeconds();
        }
        else {
            n2 = this.timeModel.getUtcSeconds();
            n3 = this.timeModel.getSecondsInDay();
        }
        final long n4 = (n2 - n3) * 1000L;
        return n4 <= n && n < n4 + 86400000L;
    }
}
