/*
 * Drives a gauge complication showing the step count against the step goal. createDataModel
 * registers this object on the health model for step value, goal and error changes, and
 * destroyDataModel removes all three registrations. A change to any of them triggers
 * updateComplicationData. updateModelData reads the value and goal from the model's steps data, or
 * preview numbers from the base class's modelPreviewHealth, and sets the no-data flag.
 * updateGraphVal turns those into an arc percentage and an integer label. onDestroy also calls
 * destroyDataModel, so the listeners are released when the item is torn down.
 */
package com.samsung.android.watchfaces.boldIndex.complications.gauge;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watchfaces.boldIndex.BoldIndexColorStorage;

public class GaugeComplicationSteps extends GaugeComplicationBase implements DataListener {
    private static final String TAG = "GaugeComplicationSteps";
    private static final String ID = "GaugeComplicationSteps";
    private HealthDataModel modelHealth;
    private float stepCurVal;
    private float stepTargetVal;

    public GaugeComplicationSteps(@NonNull InstanceContext context, Target target, BoldIndexColorStorage storage) {
        super(context, target, storage);
    }

    @Override
    public void setVariables() {
        super.setVariables();
        textIconResourcePath = "icon/bold_index_ic_steps.png";
    }

    @Override
    public void createDataModel() {
        AppLog.log(TAG, "setDataModel");
        super.createDataModel();

        modelHealth = (HealthDataModel)ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");

        DataModel2.beginChangeNotify(modelHealth, target);
        // These three registrations must stay matched by the three removals in destroyDataModel. A
        // new source type has to be added here, there, and in notify.
        modelHealth.addListener(DataSourceType.HEALTH_STEPS_VALUE, this);
        modelHealth.addListener(DataSourceType.HEALTH_STEPS_GOAL, this);
        modelHealth.addListener(DataSourceType.HEALTH_STEPS_ERROR, this);
    }

    @Override
    public void createProgressGraph() {
        super.createProgressGraph();
    }

    @Override
    public void destroyDataModel() {
        AppLog.log(TAG, "releaseDataModel");
        super.destroyDataModel();

        // The guard, together with the reset to null, means a repeated call, for example from
        // onDestroy after an earlier release, does nothing.
        if (modelHealth != null) {
            DataModel2.endChangeNotify(modelHealth, target);
            modelHealth.removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
            modelHealth.removeListener(DataSourceType.HEALTH_STEPS_GOAL, this);
            modelHealth.removeListener(DataSourceType.HEALTH_STEPS_ERROR, this);
            modelHealth = null;
        }
    }

    @Override
    public void updateModelData() {
        // Unlike the calorie gauge, the choice here rests on Target.canUseNormalModelData rather
        // than on a check for NORMAL.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            stepCurVal = ModelHealth.StepsData.getValue(modelHealth.steps);
            stepTargetVal = ModelHealth.StepsData.getGoal(modelHealth.steps );
        } else {
            stepCurVal = modelPreviewHealth.baseSteps;
            stepTargetVal = modelPreviewHealth.stepGoal;
        }

        // && binds before ||, so a negative step count always sets no data. The model's "no_data"
        // error counts only outside preview mode.
        if (stepCurVal < 0 || modelHealth.getStepsError().equals("no_data") && !isPreviewMode()) {
            isNoData = true;
        } else {
            isNoData = false;
        }

        AppLog.log(TAG, "[target :" + target + "] graphVal = " + fixedGraphVal + "/ textVal = " + textVal);
    }

    @Override
    public void updateGraphVal() {
        if (checkNoDataSet()) {
            fixedGraphVal = 0;
            textVal = 0;
        } else {
            // 6000 steps of a 10000 goal gives 60. Unlike the calorie gauge, values below 1 are
            // not clamped, and going past the goal gives more than 100.
            fixedGraphVal = (stepCurVal / stepTargetVal) * 100;
            textVal = (int)stepCurVal;
        }

        AppLog.log(TAG, "fixedGraphVal = " + fixedGraphVal + "/ textVal = " + textVal);
    }

    @Override
    public void updateComplicationData() {
        super.updateComplicationData();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setComplication(ComplicationBaseData.Complication.STEPS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the health listeners after the base teardown has run.
        destroyDataModel();
    }

    @Override
    public void onDeviceLockedChanged(boolean isLocked) {
        super.onDeviceLockedChanged(isLocked);
        updateComplicationData();
    }
    @Override
    public void onPreviewModeChanged(boolean isPreviewMode) {
        super.onPreviewModeChanged(isPreviewMode);
    }

    @Override
    public void notify(@NonNull DataSourceKey key, @NonNull DataValue value) {
        // Any of the three registered step keys causes a full refresh. The value argument is not
        // read, because the model is queried again in updateModelData.
        if(key.matches(DataSourceType.HEALTH_STEPS_VALUE)
                || key.matches(DataSourceType.HEALTH_STEPS_ERROR)
                || key.matches(DataSourceType.HEALTH_STEPS_GOAL)) {
            AppLog.log(TAG, "update notify");
            updateComplicationData();
        }
    }

    @Override
    public void onComplicationTapped() {
    }

}
