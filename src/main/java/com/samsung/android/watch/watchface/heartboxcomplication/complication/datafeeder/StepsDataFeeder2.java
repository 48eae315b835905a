/*
 * Feeds an hourly steps chart complication, with the same bind, notify and refresh cycle as the
 * heart-rate feeder. updateData formats today's step total with the current locale. It takes its
 * bins from preview samples, from the live health model, or none when locked or when no reading
 * exists. Each bin is turned into a bar whose height is its share of the busiest bin and whose
 * slot is its half-hour index from the start of today. refreshViews passes the bars, flags and
 * text to the HourlyStepsViewer.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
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
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.HourlyStepsViewer;

import java.text.NumberFormat;
import java.util.ArrayList;

public final class StepsDataFeeder2 extends BoxComplicationBase
    implements DataListener
{
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    public TimeModel2 timeModel;
    public TimeModel previewTimeModel;
    /**
     * Each bar is a RangedFloatValue of height fraction, 0, and half-hour slot index.
     */
    public final ArrayList bars;
    public boolean isRealtime;
    public boolean isEmpty;
    public String valueText;
    /**
     * Created in onBind and recreated in onPause, so the step totals follow the locale current at
     * that moment.
     */
    public NumberFormat numberFormat;

    public StepsDataFeeder2(final Context context, final Target target) {
        super(context, target);
        this.isRealtime = false;
        this.isEmpty = false;
        this.valueText = "";
        this.bars = new ArrayList();
    }

    @Override
    public final void onBind() {

        this.numberFormat = NumberFormat.getNumberInstance();

        this.healthModel = (HealthDataModel)ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify( this.healthModel, this.target);
        
        this.healthModel.addListener(DataSourceType.HEALTH_STEPS_VALUE, this);
        this.healthModel.addListener(DataSourceType.HEALTH_STEPS_TODAY_HOURLY, this);
        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewHealthModel.acquire();
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
        
        DataModel2.beginChangeNotify( this.timeModel, this.target);

        this.previewTimeModel = (TimeModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.previewTimeModel.acquire();
    }

    @Override
    public final void onUnbind() {
    	DataModel2.endChangeNotify(this.healthModel, this.target);
    	this.healthModel.removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_STEPS_TODAY_HOURLY, this);
        this.healthModel = null;
        this.previewHealthModel.release();
        this.previewHealthModel = null;
        
        DataModel2.endChangeNotify( this.timeModel, this.target);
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
        this.updateData();
    }

    @Override
    public final void refreshViews() {
        if (this.viewer != null && this.viewer instanceof HourlyStepsViewer) {
            final HourlyStepsViewer hourlyStepsViewer = (HourlyStepsViewer)this.viewer;

            hourlyStepsViewer.updateView(this.bars, this.isRealtime, this.isEmpty, this.valueText);
            hourlyStepsViewer.setScreenReaderDescription(this.getLabel());
        }
    }

    @Override
    public final String getLabel() {
        // The health model produces the spoken text, so this works only while the feeder is bound.
        return healthModel.getStepsText(true, false);
    }

    @Override
    public final void onPause() {
        // Takes a fresh number format before recomputing, so a locale change is picked up on
        // pause.
        numberFormat = NumberFormat.getNumberInstance();
        updateData();
        super.onPause();
    }

    @Override
    public final void notify(final DataSourceKey dataSourceKey, final DataValue dataValue) {
        if (this.viewer != null && !this.shouldUseFallback()) {
            this.updateData();
            this.refreshViews();
        }
    }

    public final void updateData() {
        ArrayList values = new ArrayList();
        long timestamp=0;

        if (this.shouldUseFallback()) {
            // The preview total comes from the preview model's baseSteps, truncated to int before
            // formatting.
            this.valueText = this.numberFormat.format((int)previewHealthModel.baseSteps);

            // Preview bins hold offsets from the start of today
            long timestamp1= HealthPreviewModel.getTodayStartMillis();
            ModelHealth.StepsBinningValue b;
            values=new ArrayList();
            for (int i=0 ; i<HealthPreviewModel.stepsBinningValues.size() ;i++)
            {
                b= (ModelHealth.StepsBinningValue) HealthPreviewModel.stepsBinningValues.get(i);
                timestamp = timestamp1 + b.time;
                AppLog.debug("ModelPreviewHealth","i:"+i+" timestamp:"+timestamp);

                values.add( new ModelHealth.StepsBinningValue( b.stepCount, timestamp, b.timeOffset));
            }

            // In the preview branch, the loop leaves timestamp at the last bin's time; it is reset
            // here to today's start in milliseconds, the reference for the slot indexes.
            timestamp = this.previewTimeModel.getEpochSeconds() - this.previewTimeModel.getZoneOffsetSeconds();
            timestamp = timestamp*1000L;
            this.isRealtime = false;
        }
        else if (this.isComplicationLocked()) {
            this.valueText = "--";
            this.isRealtime = this.timeModel.timeState.is24Hour;
        }
        else if (ModelHealth.StepsData.getValue(healthModel.steps) != -1) {
            this.valueText = this.numberFormat.format((int)ModelHealth.StepsData.getValue(healthModel.steps));
            values= healthModel.getHourlySteps();
            timestamp = this.timeModel.getUtcSeconds() - this.timeModel.getSecondsInDay();
            timestamp = timestamp*1000;
            this.isRealtime = this.timeModel.timeState.is24Hour;
        }
        else {
            this.valueText = "0";
            this.isRealtime = this.timeModel.timeState.is24Hour;
        }
        // When values is empty, including when locked, the bars are not cleared and keep their
        // previous contents.
        this.isEmpty=values.isEmpty();
        if(!this.isEmpty){
            // If every bin has zero steps, max is 0. The bars are then cleared and none are added,
            // which avoids a division by zero.
            final float max = values.stream().mapToInt(new IndexedIntFunction(3)).max().orElse(0);
            this.bars.clear();
            if (max > 0.0f) {
                // One bar per half hour, scaled against the busiest interval
                for (ModelHealth.StepsBinningValue b: (ArrayList<ModelHealth.StepsBinningValue>)values) {
                    float stepCount = (float) b.stepCount;

                    // For example, with a busiest bin of 1200 steps, a bin of 600 steps at 14:45
                    // gives height 0.5 and slot 29, since 885 minutes divided by 30 is truncated
                    // to 29. Bins are not filtered to today here.
                    final RangedFloatValue rangedFloatValue = new RangedFloatValue(stepCount /= max, 0f, (int)((b.time - timestamp) / 1800000L));
                    this.bars.add(rangedFloatValue);
                }
            }
        }
    }
}
