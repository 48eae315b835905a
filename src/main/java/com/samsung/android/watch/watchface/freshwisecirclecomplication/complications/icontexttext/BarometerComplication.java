/*
 * Shows air pressure in an icon-and-text circle complication as a whole number in hPa, inHg or
 * mmHg, with the unit beneath it. setDataModel subscribes to the altimeter model for the pressure
 * unit and to the sensor model for the pressure, and acquires both preview models;
 * releaseDataModel undoes these steps. A notification from either source calls the base
 * updateComplicationData, and updateModelData sets pressure, pressureUnit and value for the text
 * methods to read. setNoData always shows the value, unit and icon and hides the status image.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.AltimeterData;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewSensor;
import com.samsung.android.watch.watchface.data.ModelPreviewStub;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.SensorDataModel;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.text.TextBuilder;
public final class BarometerComplication extends IconTextComplicationBase implements DataListener {
    public SensorDataModel sensorModel;
    public AltimeterData altimeterModel;
    /**
     * Pressure in hPa as read from the sensor model, or 1024 in preview; it is converted only into
     * value, never in place.
     */
    public float pressure;
    /**
     * Unit string from the altimeter model; any string other than "inHg" or "mmHg" leaves the
     * number in hPa.
     */
    public String pressureUnit;
    public ModelPreviewSensor previewSensorModel;
    public ModelPreviewStub previewAltimeterModel;

    public BarometerComplication(int index, XE info, Target target, InstanceContext instanceContext, CircleComplicationStyle style) {
        super(index, info, target, instanceContext, style);
    }

    @Override
    public final boolean checkNoDataSet() {
        throw null;
    }

    @Override
    public final void createComponents() {
        super.createComponents();
        // When a mask path is configured, one bitmap clips all four containers so they share the
        // same shape; with no path nothing is masked.
        String iconMaskingImagePath = this.settings.getIconMaskingImagePath();
        if (iconMaskingImagePath != null) {
            Bitmap bitmap = this.imageLoader.loadBitmap(iconMaskingImagePath);
            this.iconContainer.setMask(bitmap);
            this.statusContainer.setMask(bitmap);
            this.valueContainer.setMask(bitmap);
            this.unitContainer.setMask(bitmap);
        }
        // The small icon is a quarter-size copy of the image the status container shows at full
        // size.
        Bitmap green = this.imageLoader.loadBitmapResized("Circle_type/Apps/barometer.png", ImageLoader.ResizeOption.QUARTER);
        this.iconImage.setImage(green);
        this.statusImage.setImage(this.imageLoader.loadBitmap("Circle_type/Apps/barometer.png"));
    }

    @Override
    public final boolean isCreated() {
        return this.created;
    }

    @Override
    public final void updateValueText() {
        // With "sec-medium" the size class depends on the digit count, so 1024 hPa passes 4 while
        // 30 inHg passes 2; other families use the settings font at valueTextSize.
        String valueString = "" + this.value;
        TypefaceNode typefaceNode;
        if (this.settings.getFontFamily().equals("sec-medium")) {
            typefaceNode = FontFactory.createSecNode(SizeTable.findLargeSize(Integer.toString(this.value).length()).value, this.valueTextSize, 600);
        } else {
            typefaceNode = new TypefaceNode(this.settings.getFont(), this.valueTextSize);
        }

        TextBuilder textBuilder = WatchFaceUtils.createTextBuffer(typefaceNode);
        // The colour is pushed before the text, and the span and node are closed before the
        // TextNodeArray is built.
        textBuilder.pushColor(this.textColorProvider);
        textBuilder.append(valueString);
        textBuilder.closeSpan();
        textBuilder.closeNode();
        TextNodeArray textNodes = new TextNodeArray(textBuilder);
        this.valueText.setTextNodes(textNodes);
        // The spoken text joins the localised complication name, the number and the unit with no
        // separators, for example the name followed by "1024hPa".
        this.setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_barometer) + this.value + this.pressureUnit);
    }

    @Override
    public final void updateUnitText() {
        // The unit row always uses the size18 font at weight 600 in the secondary text colour,
        // whatever font family the settings choose.
        TextBuilder textBuilder = WatchFaceUtils.createTextBuffer(FontFactory.createSecNode(SizeTable.size18.value, this.unitTextSize, 600));
        textBuilder.pushColor(this.subTextColorProvider);
        TextNodeArray textNodes = WatchFaceUtils.createTextWidgetWithText(textBuilder, this.pressureUnit, textBuilder);
        this.unitText.setTextNodes(textNodes);
    }

    @Override
    public final void notify(DataSourceKey key, DataValue dataValue) {
        DataSourceType type = key.sourceType;
        // Only the pressure value and the pressure unit trigger a refresh; keys of any other type
        // are ignored.
        if (type == DataSourceType.SENSOR_BAROMETER_PRESSURE || type == DataSourceType.ALTIMETER_PRESSURE_UNIT) {
            super.updateComplicationData();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        XE info = this.complicationInfo;
        ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(info.b_3);
        complicationSlotInfo.complication = ComplicationBaseData.Complication.BAROMETER;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) info.f);
        this.setComplicationBaseSlotInfo(complicationSlotInfo);
    }

    @Override
    public final void releaseDataModel() {
        // Each model is released only when its field is set and is then nulled, so a second call,
        // or one before setDataModel, does nothing.
        if (this.altimeterModel != null) {
            DataModel2.endChangeNotify(this.altimeterModel, this.target);
            this.altimeterModel.removeListener(DataSourceType.ALTIMETER_PRESSURE_UNIT, this);
            this.altimeterModel = null;
        }

        if (this.previewAltimeterModel != null) {
            this.previewAltimeterModel.release();
            this.previewAltimeterModel = null;
        }

        if (this.sensorModel != null) {
            DataModel2.endChangeNotify(this.sensorModel, this.target);
            this.sensorModel.removeListener(DataSourceType.SENSOR_BAROMETER_PRESSURE, this);
            this.sensorModel = null;
        }

        if (this.previewSensorModel != null) {
            this.previewSensorModel.release();
            this.previewSensorModel = null;
        }

    }

    @Override
    public final void setDataModel() {
        // Models are fetched from ModelManager under the "default" key; each beginChangeNotify
        // here is paired with an endChangeNotify for the same target in releaseDataModel.
        this.altimeterModel = (AltimeterData) ModelManager.instance.getOrCreateModel(ModelType.ALTIMETER, "default");
        DataModel2.beginChangeNotify(this.altimeterModel, this.target);
        this.altimeterModel.addListener(DataSourceType.ALTIMETER_PRESSURE_UNIT, this);
        this.previewAltimeterModel = (ModelPreviewStub) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_ALTIMETER, "default");
        this.previewAltimeterModel.acquire();
        this.sensorModel = (SensorDataModel) ModelManager.instance.getOrCreateModel(ModelType.SENSOR, "default");
        this.sensorModel.addListener(DataSourceType.SENSOR_BAROMETER_PRESSURE, this);
        DataModel2.beginChangeNotify(this.sensorModel, this.target);
        this.previewSensorModel = (ModelPreviewSensor) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_SENSOR, "default");
        this.previewSensorModel.acquire();
    }

    @Override
    public final void setNoData() {
        // The value, unit and icon stay visible and the status image stays hidden whatever the
        // current data is.
        this.valueContainer.setVisible(true);
        this.unitContainer.setVisible(true);
        this.iconContainer.setVisible(true);
        this.statusContainer.setVisible(false);
    }

    @Override
    public final void updateModelData() {
        // Preview mode, or a target that cannot use live model data, shows fixed sample values:
        // 1024 hPa.
        if (!this.target.canUseNormalModelData() || this.isPreviewMode()) {
            this.previewSensorModel.getClass();
            this.pressure = 1024.0F;
            this.previewAltimeterModel.getClass();
            this.pressureUnit = "hPa";
        } else {
            this.pressure = this.sensorModel.pressure;
            this.pressureUnit = this.altimeterModel.pressureUnit;
        }

        // The pressure is in hPa; convert it to the selected unit
        float displayPressure = this.pressure;
        // For example 1024 hPa becomes 1024 × 0.0296 = 30.31 inHg, and 1024 × 0.7501 = 768.10
        // mmHg.
        if ("inHg".equals(this.pressureUnit)) {
            displayPressure *= 0.0296F;
        } else if ("mmHg".equals(this.pressureUnit)) {
            displayPressure *= 0.7501F;
        }

        // Math.round rounds halves upward, so 30.31 becomes 30 and 768.10 becomes 768.
        this.value = (int) Math.round(displayPressure);
    }
}
