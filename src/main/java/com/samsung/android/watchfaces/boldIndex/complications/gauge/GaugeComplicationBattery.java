/*
 * Specialises the gauge for battery level: it reads the battery percent from a shared
 * BatteryModel2, converts it into fixedGraphVal and textVal through the base class hooks, and
 * repaints through updateComplicationData whenever the model reports a BATTERY_PERCENT change.
 * Outside the normal target, or in preview mode, it shows a full 100 percent gauge.
 * createDataModel registers the listener, starts change notification and acquires the preview
 * model, and destroyDataModel undoes each of these. Tapping opens the battery settings screen.
 */
package com.samsung.android.watchfaces.boldIndex.complications.gauge;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelPreviewBattery;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watchfaces.boldIndex.BoldIndexColorStorage;

public class GaugeComplicationBattery
        extends GaugeComplicationBase
        implements DataListener {
    private static final String ID = "GaugeComplicationBattery";
    private static final String TAG = "GaugeComplicationBattery";
    /**
     * Full-scale reading; also the value shown in preview or non-normal targets.
     */
    private static final float maxVal = 100.0F;
    private float curVal;
    private BatteryModel2 modelBattery;
    private ModelPreviewBattery modelPreviewBattery;

    public GaugeComplicationBattery(@NonNull InstanceContext context, Target target,
                                    BoldIndexColorStorage colorStorage) {
        super(context, target, colorStorage);
    }

    /**
     * Always false, so the label always shows the number and the status dot stays hidden, even
     * when the device is locked.
     */
    public boolean checkNoDataSet() {
        return false;
    }

    public void createDataModel() {
        super.createDataModel();
        AppLog.log("GaugeComplicationBattery", "createDataModel");
        modelBattery =
                ((BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default"));
        // Paired with endChangeNotify in destroyDataModel.
        DataModel2.beginChangeNotify(modelBattery, target);
        modelBattery.addListener(DataSourceType.BATTERY_PERCENT, this);
        modelPreviewBattery =
                ((ModelPreviewBattery) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_BATTERY, "default"));
        modelPreviewBattery.acquire();
    }

    public void createProgressGraph() {
        super.createProgressGraph();
    }

    public void destroyDataModel() {
        AppLog.log("GaugeComplicationBattery", "destroyDataModel");
        super.destroyDataModel();
        if (modelBattery != null) {
            DataModel2.endChangeNotify(modelBattery, target);
            modelBattery.removeListener(DataSourceType.BATTERY_PERCENT, this);
            modelBattery = null;
        }
        if (modelPreviewBattery != null) {
            modelPreviewBattery.release();
            modelPreviewBattery = null;
        }
    }

    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Other keys are ignored; a battery change repaints at the new value without animating.
        if (dataSourceKey.matches(DataSourceType.BATTERY_PERCENT)) {
            updateComplicationData();
        }
    }

    public void onComplicationTapped() {
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a non-Activity
        // context.
        Intent intent = new Intent()
                .setAction("com.samsung.android.watch.ACTION_BATTERY")
                .setPackage("com.samsung.android.batterysavingsettings")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onCreate() {
        super.onCreate();
        setComplication(ComplicationBaseData.Complication.BATTERY);
    }

    public void setVariables() {
        super.setVariables();
        // Set here because onCreate calls setVariables before createTextWidget loads the icon.
        textIconResourcePath = "icon/bold_index_ic_battery.png";
    }

    public void updateComplicationData() {
        super.updateComplicationData();
    }

    public void updateGraphVal() {
        // With maxVal 100, a reading of 47 gives 47.0 and textVal 47; the int cast truncates any
        // fraction.
        fixedGraphVal = (curVal / maxVal * 100.0F);
        textVal = ((int) fixedGraphVal);
        AppLog.log("GaugeComplicationBattery",
                "fixedGraphVal = " + fixedGraphVal + "/ textVal = " + textVal);
    }

    public void updateModelData() {
        // Preview or non-normal targets get maxVal, drawing a full gauge with dots 0 to 5 visible.
        if ((target == Target.NORMAL) && (!isPreviewMode())) {
            // modelBattery is set here because onCreate runs createDataModel before
            // updateModelData.
            curVal = modelBattery.batteryPercent();
        } else {
            curVal = maxVal;
        }
        AppLog.log("GaugeComplicationBattery", "battery Val = " + curVal);
    }
}
