/*
 * Shows barometric pressure as curved edge text, rounded to a whole number with its unit, or the
 * barometer name when there is no positive reading or the device is locked. onAttach takes the
 * altimeter model for the unit and the sensor model for the raw pressure, plus a preview model for
 * each, then builds the view and calls refreshValue. refreshValue fills pressureUnit and
 * pressureValue from the live models or from fixed fallback values, and onUpdate formats them
 * through getPressure, which converts for the chosen unit. updateData undoes the attach, skipping
 * any model that is already null.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.AltimeterData;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelPreviewSensor;
import com.samsung.android.watch.watchface.data.ModelPreviewStub;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.SensorDataModel;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;

import java.util.Locale;

public final class BarometerCurvedTextComplication extends NumericEdgeComplicationData {
    public AltimeterData altimeterSource;
    public ModelPreviewStub previewAltimeter;
    public SensorDataModel sensorSource;
    public ModelPreviewSensor previewSensor;

    /**
     * Unit string from the altimeter model, or "hPa" in fallback; getPressure matches it exactly
     * against "inHg" and "mmHg".
     */
    public String pressureUnit;
    /**
     * Raw pressure from the sensor model; getPressure treats it as the base value and scales it
     * only for inHg and mmHg.
     */
    public float pressureValue;

    public BarometerCurvedTextComplication(InstanceContext instanceContext, Target target, Position position, EdgeComplicationListener edgeComplicationListener, Content content) {
        super(instanceContext, target, position, edgeComplicationListener, content);
    }

    @Override
    public final void onAttach() {
        // Both sources and both previews have to exist before refreshValue, which is why it is the
        // last step.
        AltimeterData altimeterSource2 = this.altimeterSource = (AltimeterData) ModelManager.instance.getOrCreateModel(ModelType.ALTIMETER, "default");
        Target target2 = this.target;
        DataModel2.beginChangeNotify(altimeterSource2, target2);
        this.altimeterSource.addListener(DataSourceType.ALTIMETER_PRESSURE_UNIT, this);
        this.previewAltimeter = (ModelPreviewStub) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_ALTIMETER, "default");
        // Each acquire on a preview model here is paired with the release in updateData.
        this.previewAltimeter.acquire();
        SensorDataModel sensorSource2 = this.sensorSource = (SensorDataModel) ModelManager.instance.getOrCreateModel(ModelType.SENSOR, "default");
        DataModel2.beginChangeNotify(sensorSource2, target2);
        sensorSource2.addListener(DataSourceType.SENSOR_BAROMETER_PRESSURE, this);
        this.previewSensor = (ModelPreviewSensor) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_SENSOR, "default");
        this.previewSensor.acquire();
        this.view = new CurvedTextComplicationViewer(this.context, this.target, this.position, this.content);
        this.view.create();
        this.controller.addFaceItem(this.position, this.view);
        refreshValue();
    }

    @Override
    public final void updateData() {
        AltimeterData altimeterSource2 = this.altimeterSource;
        Target target2 = this.target;
        // Each model is checked for null before it is released, so a model that was never set or
        // is already cleared is skipped.
        if (altimeterSource2 != null) {
            DataModel2.endChangeNotify(altimeterSource2, target2);
            this.altimeterSource.removeListener(DataSourceType.ALTIMETER_PRESSURE_UNIT, this);
            this.altimeterSource = null;
        }
        ModelPreviewBase previewBase2 = this.previewAltimeter;
        if (previewBase2 != null) {
            previewBase2.release();
            this.previewAltimeter = null;
        }
        SensorDataModel sensorDataModel2 = this.sensorSource;
        if (sensorDataModel2 != null) {
            DataModel2.endChangeNotify(sensorDataModel2, target2);
            this.sensorSource.removeListener(DataSourceType.SENSOR_BAROMETER_PRESSURE, this);
            this.sensorSource = null;
        }
        ModelPreviewBase previewBase22 = this.previewSensor;
        if (previewBase22 != null) {
            previewBase22.release();
            this.previewSensor = null;
        }
        this.controller.removeFaceItem(this.position, this.view);
    }

    @Override
    public final String getLabel() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.context.getString(EdgeComplicationStringIds.compl_name_barometer));
        // The label includes the reading whenever the converted value is positive, even when the
        // device is locked and onUpdate shows only the name; with 1024 in hPa it appends ", 1024
        // hPa".
        if (getPressure() > 0.0f) {
            sb.append(", ");
            sb.append(String.format(Locale.getDefault(), "%d", Integer.valueOf(Math.round(getPressure()))));
            sb.append(" ");
            sb.append(this.pressureUnit);
        }
        return sb.toString();
    }

    @Override
    public final void onUpdate() {
        ComplicationData2 renderData = new ComplicationData2();
        // A number is drawn only when the converted pressure is above zero and the device is
        // unlocked; zero, negative or NaN values (the <= test is false for NaN only in the inner
        // comparison, so NaN passes it) — otherwise the barometer name is drawn.
        if (!(getPressure() <= 0.0f) && !isDeviceLocked()) {
            StringBuilder sb = new StringBuilder();
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(Math.round(getPressure()));
            // Math.round yields an int before %d, so 1013.6 becomes "1014"; the default locale
            // controls the digits.
            String format = String.format(Locale.getDefault(), "%d", objArr);
            sb.append(format);
            sb.append(" ");
            sb.append(this.pressureUnit);
            renderData.text = sb.toString();
        } else {
            renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_barometer);
        }
        renderData.iconPath = "HeartEdge/Apps/barometer.png";
        renderData.icon = com.bumptech.glide.f_2.A(this.position);
        this.view.attachDrawer(renderData);
        this.view.setScreenReaderDescription(getLabel());
    }

    @Override
    public final void onDestroy() {
        // Always fails with a NullPointerException
        throw null;
    }

    @Override
    public final void refreshValue() {
        // Fallback uses fixed values, 1024 in hPa, so previews show "1024 hPa"; otherwise both
        // fields are copied from the live models, which are non-null only between onAttach and
        // updateData.
        if (useFallback()) {
            this.pressureUnit = "hPa";
            this.pressureValue = 1024.0f;
        } else {
            this.pressureUnit = this.altimeterSource.pressureUnit;
            this.pressureValue = this.sensorSource.pressure;
        }
        onUpdate();
    }

    /**
     * Converts by unit: inHg multiplies by 0.0296, so 1024 becomes about 30.31 and is shown as 30;
     * mmHg multiplies by 0.7501, giving about 768.1, shown as 768. Any other unit, including null,
     * returns the raw value unchanged.
     */
    public final float getPressure() {
        if ("inHg".equals(this.pressureUnit)) {
            return this.pressureValue * 0.0296f;
        }
        if ("mmHg".equals(this.pressureUnit)) {
            return this.pressureValue * 0.7501f;
        }
        return this.pressureValue;
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue value) {
        if (this.view == null) {
            return;
        }
        if (useFallback()) {
            return;
        }
        // Only the two registered keys trigger a refresh; the value is stored first, then
        // refreshValue reloads both fields from the live models and redraws.
        if (dataSourceKey.matches(DataSourceType.ALTIMETER_PRESSURE_UNIT)) {
            this.pressureUnit = value.asString();
            refreshValue();
        } else if (dataSourceKey.matches(DataSourceType.SENSOR_BAROMETER_PRESSURE)) {
            this.pressureValue = value.asFloat();
            refreshValue();
        }
    }
}
