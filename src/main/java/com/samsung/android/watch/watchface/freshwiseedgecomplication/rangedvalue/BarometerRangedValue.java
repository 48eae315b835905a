/*
 * Shows air pressure as a ranged edge complication. create gets the shared altimeter and sensor
 * models, listens for the pressure unit and the barometer pressure, and fills pressureUnit and
 * pressureValue through refreshData. Change notifications overwrite one of those two fields at a
 * time and redraw, while getProgress, getDisplayText and getContentDescription all read them.
 * destroy undoes create in the same order and nulls the models, so it must run once and only after
 * create. When the models are unavailable, fixed preview sample values are used and live
 * notifications are ignored.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.AltimeterData;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewSensor;
import com.samsung.android.watch.watchface.data.ModelPreviewStub;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.SensorDataModel;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.RangedValueBase;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

import java.util.Locale;

public final class BarometerRangedValue extends RangedValueBase {

    /**
     *  Value range constants for Barometer data
     */
    private static final float BAROMETER_MIN_VALUE = 920.0f;
    private static final float BAROMETER_MAX_VALUE = 1080.0f;

    public AltimeterData altimeterData;
    public ModelPreviewStub previewAltimeterData;

    public SensorDataModel sensorData;
    public ModelPreviewSensor previewSensorData;

    public String pressureUnit;
    public float pressureValue;

    public BarometerRangedValue(Context context, Target target, CurvedGraphWidget.GraphType type) {
        super(context, target, type);
    }

    @Override
    public final String getImagePath() {
        return "QuartEdge/Apps/barometer.png";
    }

    @Override
    public final float getProgress() {
        // Clamps the reading into 920..1080 before scaling so the arc stays within 0..100; for
        // example 1024 gives (1024 - 920) * 100 / 160 = 65, and 900 clamps to 920 and gives 0.
        float correctValue = Math.max(this.pressureValue, BAROMETER_MIN_VALUE);
        correctValue = Math.min(correctValue, BAROMETER_MAX_VALUE);

        return (correctValue - BAROMETER_MIN_VALUE) * 100.0f
                / (BAROMETER_MAX_VALUE - BAROMETER_MIN_VALUE);
    }

    /**
     * Converts the stored reading by unit name; any other unit, hPa included, returns it
     * unchanged. For example 1013 with inHg gives about 29.98, shown as 30, and with mmHg about
     * 759.9, shown as 760.
     */
    public final float getConvertedPressure() {
        if ("inHg".equals(this.pressureUnit) == true) {
            return this.pressureValue * 0.0296f;
        } else if ("mmHg".equals(this.pressureUnit) == true) {
            return this.pressureValue * 0.7501f;
        } else {
            return this.pressureValue;
        }
    }

    @Override
    public final void create() {
        this.altimeterData = (AltimeterData) ModelManager.instance.
                getOrCreateModel(ModelType.ALTIMETER, "default");
        DataModel2.beginChangeNotify(this.altimeterData, this.target);
        this.altimeterData.addListener(DataSourceType.ALTIMETER_PRESSURE_UNIT, this);

        this.previewAltimeterData = (ModelPreviewStub) ModelManager.instance.
                getOrCreateModel(ModelType.PREVIEW_ALTIMETER, "default");
        // Each preview model acquired here is released in destroy, so create and destroy must stay
        // paired.
        this.previewAltimeterData.acquire();

        this.sensorData = (SensorDataModel) ModelManager.instance.
                getOrCreateModel(ModelType.SENSOR, "default");
        DataModel2.beginChangeNotify(this.sensorData, this.target);
        this.sensorData.addListener(DataSourceType.SENSOR_BAROMETER_PRESSURE, this);

        this.previewSensorData = (ModelPreviewSensor) ModelManager.instance.
                getOrCreateModel(ModelType.PREVIEW_SENSOR, "default");
        this.previewSensorData.acquire();

        // Seeds both fields once at creation; after this only notify changes them.
        refreshData();
    }

    @Override
    public final String getDisplayText() {
        // A converted reading of zero or below shows the complication name instead of a number.
        if (getConvertedPressure() <= 0) {
            return this.context.getString(StringResourceIds.compl_name_barometer);
        }
        // Math.round on a float yields an int, which matches %d; 1024 with unit hPa displays as
        // "1024 hPa".
        return String.format(Locale.getDefault(), "%d", Math.round(getConvertedPressure())) +
                " " + this.pressureUnit;
    }

    @Override
    public final void destroy() {
        // Mirrors create: stop notifications, remove the listener, then drop the reference; a
        // second call would dereference the nulled fields.
        DataModel2.endChangeNotify(this.altimeterData, this.target);
        this.altimeterData.removeListener(DataSourceType.ALTIMETER_PRESSURE_UNIT, this);
        this.altimeterData = null;
        this.previewAltimeterData.release();
        this.previewAltimeterData = null;

        DataModel2.endChangeNotify(this.sensorData, this.target);
        this.sensorData.removeListener(DataSourceType.SENSOR_BAROMETER_PRESSURE, this);
        this.sensorData = null;
        this.previewSensorData.release();
        this.previewSensorData = null;
    }

    @Override
    public final void refreshData() {
        // The preview sample of 1024 hPa gives a progress of 65.
        if (isModelUnavailable()) {
            // Sample values shown in preview mode
            this.pressureUnit = "hPa";
            this.pressureValue = 1024.0f;
        } else {
            this.pressureUnit = this.altimeterData.pressureUnit;
            this.pressureValue = this.sensorData.pressure;
        }
    }

    @Override
    public final String getContentDescription() {
        StringBuilder sb = new StringBuilder();

        sb.append(this.context.getString(StringResourceIds.compl_name_barometer));

        // The value and unit are appended only for a positive reading, so a missing reading leaves
        // just the name.
        if (getConvertedPressure() > 0) {
            sb.append(", ");
            sb.append(String.format(Locale.getDefault(), "%d", Math.round(getConvertedPressure())));
            sb.append(" ");
            sb.append(this.pressureUnit);
        }

        return sb.toString();
    }

    @Override
    public final void onVisibilityChanged() {
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // No widget yet means there is nothing to redraw.
        if (this.widget == null) {
            return;
        }

        // Returning here keeps the preview sample values from being replaced by live data.
        if (isModelUnavailable()) {
            return;
        }

        // Each key updates only its own field, so a unit change redraws with the last known
        // pressure.
        if (dataSourceKey.matches(DataSourceType.ALTIMETER_PRESSURE_UNIT)) {
            this.pressureUnit = dataValue.asString();
            updateWidget();
        } else if (dataSourceKey.matches(DataSourceType.SENSOR_BAROMETER_PRESSURE)) {
            this.pressureValue = dataValue.asFloat();
            updateWidget();
        }
    }
}
