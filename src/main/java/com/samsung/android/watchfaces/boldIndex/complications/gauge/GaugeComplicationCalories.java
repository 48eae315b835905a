/*
 * Drives a gauge complication from a value and target pair read from the shared health model, and
 * shows them as a percentage arc and an integer label. createDataModel registers this object for
 * daily-activity changes, and destroyDataModel undoes that registration. Each such notification,
 * and each lock change, calls updateComplicationData. updateModelData fills the two fields and the
 * no-data flag. updateGraphVal then turns those fields into the arc percentage and the text, so it
 * depends on updateModelData having run first.
 */
package com.samsung.android.watchfaces.boldIndex.complications.gauge;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watchfaces.boldIndex.BoldIndexColorStorage;

public class GaugeComplicationCalories extends GaugeComplicationBase implements DataListener {
    private static final String TAG = "GaugeComplicationCalories";
    private static final String ID = "GaugeComplicationCalories";

    /**
     * Used as both the current value and the target outside normal mode, so the preview gauge
     * reads 500 and fills to 100 percent.
     */
    private static final int BOLD_INDEX_CALORIE_PREVIEW_DATA = 500;
    private float calorieCurVal;
    private float calorieTargetVal;

    private HealthDataModel modelHealth;

    public GaugeComplicationCalories(@NonNull InstanceContext context, Target target, BoldIndexColorStorage storage) {
        super(context, target, storage);
    }

    @Override
    public void setVariables() {
        super.setVariables();
        textIconResourcePath = "icon/bold_index_ic_calories.png";
    }

    @Override
    public void createDataModel() {
        super.createDataModel();
        // Runs after super.createDataModel. The listener added below must be removed in
        // destroyDataModel with the same source type, or this object stays registered after
        // destruction.
        modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");

        DataModel2.beginChangeNotify(modelHealth, target);
        modelHealth.addListener(DataSourceType.HEALTH_DAILY_ACTIVITY, this);
    }

    @Override
    public void createProgressGraph() {
        super.createProgressGraph();
    }

    @Override
    public void destroyDataModel() {
        super.destroyDataModel();
        // The null check lets destroyDataModel run more than once, and clearing the field
        // afterwards makes later calls skip the unregistering.
        if (modelHealth != null) {
            DataModel2.endChangeNotify(modelHealth, target);
            modelHealth.removeListener(DataSourceType.HEALTH_DAILY_ACTIVITY, this);
            modelHealth = null;
        }
    }

    @Override
    public void updateModelData() {
        // Only the NORMAL target outside preview mode reads live model values. Every other target,
        // and preview mode, uses the fixed preview value.
        if (target == Target.NORMAL && !isPreviewMode()) {
            AppLog.log(TAG, "[calorie]normal mode");

            calorieTargetVal = modelHealth.getStepCountValue();
            calorieCurVal = modelHealth.getActiveTimeValue();
        } else {
            AppLog.log(TAG, "[calorie]preview mode");

            calorieTargetVal = BOLD_INDEX_CALORIE_PREVIEW_DATA;
            calorieCurVal = BOLD_INDEX_CALORIE_PREVIEW_DATA;
        }

        // && binds tighter than ||, so a negative current value always sets no data. The model's
        // "no_data" error counts only outside preview mode.
        if (calorieCurVal < 0 || modelHealth.getDailyActivityError().equals("no_data") && !isPreviewMode()) {
            isNoData = true;
        } else {
            isNoData = false;
        }

        AppLog.log(TAG, "[target :" + target + "] calorieCurVal = " + calorieCurVal +
                "/ calorieTargetVal = " + calorieTargetVal);
    }

    @Override
    public void updateGraphVal() {
        // When the base reports no data, the arc and the label both drop to zero.
        if (checkNoDataSet()) {
            fixedGraphVal = 0;
            textVal = 0;
        } else {
            // Percentage of the target: 250 of 500 gives 50, and values past the target give more
            // than 100. Current values below 1 force an empty arc, so 0.6 shows no fill and a
            // label of 0 after the int cast truncates.
            fixedGraphVal = (calorieCurVal / calorieTargetVal) * 100;
            if (Float.compare(calorieCurVal, 1.0f) < 0) {
                fixedGraphVal = 0.0f;
            }
            textVal = (int)calorieCurVal;
        }
    }

    @Override
    public void updateComplicationData() {
        super.updateComplicationData();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setComplication(ComplicationBaseData.Complication.DAILY_ACTIVITY);
    }

    @Override
    public void onDeviceLockedChanged(boolean isLocked) {
        super.onDeviceLockedChanged(isLocked);
        // Refreshes the display after the base has handled the lock change.
        updateComplicationData();
    }

    @Override
    public void notify(@NonNull DataSourceKey key, @NonNull DataValue value) {
        // Only daily-activity keys trigger a refresh. The value argument is not read, because the
        // model is queried again in updateModelData.
        if(key.matches(DataSourceType.HEALTH_DAILY_ACTIVITY)) {
            updateComplicationData();
        }
    }

    @Override
    public void onComplicationTapped() {
    }

}
