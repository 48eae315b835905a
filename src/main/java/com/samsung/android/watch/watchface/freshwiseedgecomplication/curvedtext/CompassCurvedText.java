/*
 * Shows the compass heading as curved edge text, rounded to whole degrees and paired with a
 * direction label. b() acquires the sensor, preview-sensor and battery models, listens for azimuth
 * and charging-status changes, and seeds an AngleTracker with the preview azimuth. notify() feeds
 * raw azimuth readings through that tracker and stores the result in heading, while charging
 * changes toggle isCharging. h() shows the app name instead of the heading while the watch is
 * charging.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewSensor;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.SensorDataModel;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.AngleTracker;
import com.samsung.android.watch.watchface.text.TextBuilder;
public final class CompassCurvedText
extends CurvedTextComplicationBase {
    public BatteryModel2 batteryModel;
    public SensorDataModel compassModel;
    /**
     * Receives every raw azimuth reading in notify(). heading is taken from the tracker's
     * getDegrees(), never from the raw reading.
     */
    public AngleTracker headingSmoother;
    public float heading;
    public boolean isCharging;
    public ModelPreviewSensor previewCompass;

    public CompassCurvedText(InstanceContext instanceContext, Target target) {
        super(instanceContext, target);
    }

    @Override
    public void b() {
        this.compassModel = (SensorDataModel) ModelManager.instance.getOrCreateModel(ModelType.SENSOR, "default");
        DataModel2.beginChangeNotify(this.compassModel, this.target);
        this.compassModel.addListener(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE, this);
        this.previewCompass = (ModelPreviewSensor) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_SENSOR, "default");
        this.previewCompass.acquire();
        this.batteryModel = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
        DataModel2.beginChangeNotify(this.batteryModel, this.target);
        this.batteryModel.addListener(DataSourceType.BATTERY_CHARGING_STATUS, this);
        // Created after previewCompass is acquired, because the tracker's starting angle comes
        // from the preview model.
        this.headingSmoother = new AngleTracker(this.previewCompass.azimuthDegrees);
        this.refreshData();
    }

    @Override
    public void e() {
        DataModel2.endChangeNotify(this.compassModel, this.target);
        this.compassModel.removeListener(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE, this);
        this.compassModel = null;
        this.previewCompass.release();
        this.previewCompass = null;
        DataModel2.endChangeNotify(this.batteryModel, this.target);
        this.batteryModel.removeListener(DataSourceType.BATTERY_CHARGING_STATUS, this);
        this.batteryModel = null;
        this.headingSmoother = null;
    }

    @Override
    public void s() {
    }

    @Override
    public String f() {
        return ((InstanceContext) this.b).getString(StringResourceIds.app_name_compass);
    }

    @Override
    public TextNodeArray h() {
        String text;
        if (!this.isCharging) {
            String direction = SensorDataModel.compassDirection(this.heading);
            // Rounding can reach 360, which is wrapped to 0. For example, 359.6 rounds to 360 and
            // is shown as 0, while 359.4 is shown as 359.
            int degrees = Math.round(this.heading);
            if (degrees >= 360) {
                degrees -= 360;
            }
            text = androidx.browser.trusted.c.c(degrees, direction, " ", "\u00b0");
        } else {
            text = ((InstanceContext) this.b).getString(StringResourceIds.app_name_compass);
        }
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.setBaseStyle((TextNodeArray) d_3);
        textBuilder.append(text);
        return new TextNodeArray(textBuilder);
    }

    @Override
    public String j() {
        return "QuartEdge/Apps/edge_compass_1.png";
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        float degrees;
        if (this.c_3 == null) {
            return;
        }
        if (this.shouldUseCachedData()) {
            return;
        }
        if (dataSourceKey.matches(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE)) {
            this.headingSmoother.update(dataValue.asFloat());
            degrees = this.headingSmoother.getDegrees();
            // Redraws only when the tracked angle actually changes, so repeated identical readings
            // make no r() call.
            if (Float.compare(this.heading, degrees) != 0) {
                this.heading = degrees;
                r();
            }
        } else if (dataSourceKey.matches(DataSourceType.BATTERY_CHARGING_STATUS)) {
            // Redraws only on a real charging transition, since h() switches between the heading
            // text and the app name on this flag.
            boolean charging = dataValue.isTruthy();
            if (charging != this.isCharging) {
                this.isCharging = charging;
                r();
            }
        }
    }

    @Override
    public void refreshData() {
        // Preview mode never reports charging, so a preview always shows a heading rather than the
        // app name.
        if (this.shouldUseCachedData()) {
            this.heading = this.previewCompass.azimuthDegrees;
            this.isCharging = false;
        } else {
            this.heading = this.compassModel.vectorAzimuthDegrees;
            this.isCharging = this.batteryModel.charging;
        }
    }
}
