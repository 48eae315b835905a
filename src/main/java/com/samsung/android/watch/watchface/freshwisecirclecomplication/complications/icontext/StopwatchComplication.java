/*
 * Shows a stopwatch icon, with no text value, in a circle complication. setDataModel builds a
 * ModelHub that registers this listener for stopwatch status and elapsed-time changes. notify
 * passes those changes to the base class's updateComplicationData. updateModelData sets value to
 * full once an hour has elapsed, and releaseDataModel lets the hub release what it holds.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelHub;
import com.samsung.android.watch.watchface.data.ModelPreviewStopwatch;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.StopwatchModel;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.util.ImageLoader;

import java.util.concurrent.TimeUnit;

public final class StopwatchComplication extends com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.IconTextComplicationBase implements com.samsung.android.watch.watchface.data.DataListener {
    /**
     * One hour in milliseconds (3,600,000), set in the static block; it is the threshold for a
     * full value.
     */
    public static final long HOUR_MILLIS;
    public ModelHub stopwatchModel;
    public StopwatchModel stopwatchData;
    public ModelPreviewStopwatch previewStopwatchModel;
    public long elapsedMillis;

    public StopwatchComplication(int index, XE xe, Target target, InstanceContext instanceContext,
            CircleComplicationStyle style) {
        super(index, xe, target, instanceContext, style);
    }

    @Override
    public void notify(DataSourceKey key, DataValue dataValue) {
        if (key.matches(DataSourceType.STOPWATCH_STATUS) || key.matches(DataSourceType.STOPWATCH_ELAPSE_TIME)) {
            super.updateComplicationData();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(this.slotConfig.b_3);
        slotInfo.complication = ComplicationBaseData.Complication.STOPWATCH;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.slotConfig.f);
        this.setComplicationBaseSlotInfo(slotInfo);
    }

    @Override
    public void releaseDataModel() {
        AppLog.log("ComplicationStopwatch", "releaseDataModel");
        ModelHub modelHub = this.stopwatchModel;
        modelHub.releaseAll();
        this.stopwatchModel = null;
        this.stopwatchData = null;
        this.previewStopwatchModel = null;
    }

    @Override
    public void setDataModel() {
        AppLog.log("ComplicationStopwatch", "setDataModel");
        ModelHub modelHub = new ModelHub(this.context, this.target);
        this.stopwatchModel = modelHub;
        ModelType type = ModelType.STOPWATCH;
        modelHub.addModel(type, this, DataSourceType.STOPWATCH_STATUS, DataSourceType.STOPWATCH_ELAPSE_TIME);
        this.stopwatchData = (StopwatchModel) this.stopwatchModel.modelStore.getModel(type);
        this.previewStopwatchModel = (ModelPreviewStopwatch) this.stopwatchModel.modelStore.getModel(ModelType.PREVIEW_STOPWATCH);
    }

    @Override
    public void updateModelData() {
        // Uses live data only for a target that allows normal model data outside preview mode, and
        // 0 otherwise. With the 3,600,000 ms threshold, 3,540,000 ms (59 min) gives value 0 and
        // 3,600,000 ms gives 10000.
        if (this.target.canUseNormalModelData() && !this.isPreviewMode()) {
            this.elapsedMillis = this.stopwatchData.tickStart;
        } else {
            // Preview shows a stopwatch that has not run
            this.elapsedMillis = 0L;
        }

        // Full value once an hour has elapsed
        this.value = this.elapsedMillis >= HOUR_MILLIS ? 10000 : 0;

    }

    @Override
    public void updateText() {
        // No text value is shown for the stopwatch
        this.noData = true;
    }

    @Override
    public boolean isCreated() {
        return this.created;
    }

    @Override
    public boolean checkNoDataSet() {
        return noData || isDeviceLocked() || isPreviewMode();
    }

    @Override
    public void createComponents() {
        // The optional mask clips the icon, no-data and text layers. The icon is loaded at quarter
        // size, and the no-data image uses the same file at full size.
        super.createComponents();
        String maskingPath = this.complicationConfig.getIconMaskingImagePath();
        if (maskingPath != null) {
            Bitmap bitmap = this.imageLoader.loadBitmap(maskingPath);
            this.iconLayer.setMask(bitmap);
            this.noDataLayer.setMask(bitmap);
            this.textLayer.setMask(bitmap);
        }

        Bitmap bitmap = this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Time_date/stopwatch.png", ImageLoader.ResizeOption.QUARTER);
        this.iconImage.setImage(bitmap);
        this.noDataImage.setImage(this.imageLoader.loadBitmap("Circle_type/Time_date/stopwatch.png"));

    }

    static {
        HOUR_MILLIS = TimeUnit.HOURS.toMillis(1L);
    }
}
