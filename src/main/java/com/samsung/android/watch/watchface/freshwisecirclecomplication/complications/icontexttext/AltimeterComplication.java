/*
 * Shows the current altitude in an icon-and-text circle complication, as a whole number in metres
 * or feet with the unit beneath it. setDataModel subscribes to the sensor model for altitude
 * status and value and to the altimeter model for the unit, and acquires the two preview models;
 * releaseDataModel undoes each of these steps. Any of the three subscribed notifications calls the
 * base updateComplicationData, and updateModelData fills altitude, altitudeStatus, altitudeUnit
 * and value before the text methods read them. checkNoDataSet decides whether setNoData shows the
 * value, unit and icon or only the status image.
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
public final class AltimeterComplication extends IconTextComplicationBase implements DataListener {
    public AltimeterData altimeterModel;
    public SensorDataModel sensorModel;

    /**
     * Altitude in metres, rounded to a whole number by updateModelData; the range test in
     * checkNoDataSet uses this metre value, never the feet value shown on screen.
     */
    public float altitude;
    /**
     * Status label from the sensor model, or "ok" in preview; any other value, null included,
     * makes checkNoDataSet report no data.
     */
    public String altitudeStatus;
    public String altitudeUnit;

    /**
     * Both preview models are acquired in setDataModel and released in releaseDataModel, and
     * supply the sample data used when live data cannot be shown.
     */
    public ModelPreviewSensor previewSensorModel;
    public ModelPreviewStub previewAltimeterModel;

    public AltimeterComplication(int index, XE info, Target target, InstanceContext instanceContext, CircleComplicationStyle style) {
        super(index, info, target, instanceContext, style);
    }

    @Override
    public final boolean checkNoDataSet() {
        // Starts as true so that any status other than "ok" means no data; calling equals on the
        // literal keeps a null status from throwing.
        boolean noData = true;
        if ("ok".equals(this.altitudeStatus)) {
            // An altitude outside the supported range counts as no data
            noData = Float.compare(this.altitude, -1001.0F) < 0 || Float.compare(this.altitude, 10000.0F) > 0;
        }

        // For example, status "ok" with altitude 270 gives false, while -1001.5 or 10000.5 give
        // true; the bounds -1001 and 10000 themselves still count as data.
        return noData;
    }

    @Override
    public final void createComponents() {
        super.createComponents();
        // When a mask path is configured, the same bitmap clips all four containers so icon,
        // status, value and unit share one shape; with no path nothing is masked.
        String iconMaskingImagePath = this.settings.getIconMaskingImagePath();
        if (iconMaskingImagePath != null) {
            Bitmap bitmap = this.imageLoader.loadBitmap(iconMaskingImagePath);
            this.iconContainer.setMask(bitmap);
            this.statusContainer.setMask(bitmap);
            this.valueContainer.setMask(bitmap);
            this.unitContainer.setMask(bitmap);
        }
        // The small icon is a quarter-size copy of the image that the status container shows at
        // full size when there is no data.
        Bitmap green = this.imageLoader.loadBitmapResized("Circle_type/Apps/altimeter.png", ImageLoader.ResizeOption.QUARTER);
        this.iconImage.setImage(green);
        this.statusImage.setImage(this.imageLoader.loadBitmap("Circle_type/Apps/altimeter.png"));
    }

    @Override
    public final boolean isCreated() {
        return this.created;
    }

    @Override
    public final void updateValueText() {
        TypefaceNode typefaceNode;
        // With "sec-medium" the size class comes from the digit count of value, minus sign
        // included, so 270 and -15 both pass 3; any other family uses the settings font at
        // valueTextSize.
        if (this.settings.getFontFamily().equals("sec-medium")) {
            typefaceNode = FontFactory.createSecNode(SizeTable.findLargeSize(Integer.toString(this.value).length()).value, this.valueTextSize, 600);
        } else {
            typefaceNode = new TypefaceNode(this.settings.getFont(), this.valueTextSize);
        }

        TextBuilder textBuilder = WatchFaceUtils.createTextBuffer(typefaceNode);

        // The colour is pushed before the digits, and the span and node are closed before the
        // TextNodeArray is built from the builder.
        textBuilder.pushColor(this.textColorProvider);
        textBuilder.append(Integer.toString(this.value));
        textBuilder.closeSpan();
        textBuilder.closeNode();
        TextNodeArray textNodes = new TextNodeArray(textBuilder);
        this.valueText.setTextNodes(textNodes);
        // The spoken text joins the localised complication name, the number and the unit with no
        // separators, for example the name followed by "270m".
        this.setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_altimeter) + this.value + this.altitudeUnit);
    }

    @Override
    public final void updateUnitText() {
        // The unit row always uses the size18 font at weight 600 in the secondary text colour,
        // whatever font family the settings choose.
        TextBuilder textBuilder = WatchFaceUtils.createTextBuffer(FontFactory.createSecNode(SizeTable.size18.value, this.unitTextSize, 600));
        textBuilder.pushColor(this.subTextColorProvider);
        TextNodeArray textNodes = WatchFaceUtils.createTextWidgetWithText(textBuilder, this.altitudeUnit, textBuilder);
        this.unitText.setTextNodes(textNodes);
    }

    @Override
    public final void notify(DataSourceKey key, DataValue dataValue) {
        // Only the three source types subscribed in setDataModel trigger a refresh; keys of any
        // other type are ignored.
        DataSourceType type = key.sourceType;
        if (type == DataSourceType.SENSOR_ALTITUDE_STATUS || type == DataSourceType.SENSOR_ALTITUDE_ALTITUDE
                || type == DataSourceType.ALTIMETER_ALTITUDE_UNIT) {
            super.updateComplicationData();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        XE info = this.complicationInfo;
        ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(info.b_3);
        complicationSlotInfo.complication = ComplicationBaseData.Complication.ALTIMETER;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) info.f);
        setComplicationBaseSlotInfo(complicationSlotInfo);
    }

    @Override
    public final void releaseDataModel() {
        // Each model is released only when its field is set and is then nulled, so a second call,
        // or one before setDataModel, does nothing; change notification ends before the listeners
        // are removed.
        if (this.sensorModel != null) {
            DataModel2.endChangeNotify(this.sensorModel, this.target);
            this.sensorModel.removeListener(DataSourceType.SENSOR_ALTITUDE_STATUS, this);
            this.sensorModel.removeListener(DataSourceType.SENSOR_ALTITUDE_ALTITUDE, this);
            this.sensorModel = null;
        }

        if (this.previewSensorModel != null) {
            this.previewSensorModel.release();
            this.previewSensorModel = null;
        }

        if (this.altimeterModel != null) {
            DataModel2.endChangeNotify(this.altimeterModel, this.target);
            this.altimeterModel.removeListener(DataSourceType.ALTIMETER_ALTITUDE_UNIT, this);
            this.altimeterModel = null;
        }

        if (this.previewAltimeterModel != null) {
            this.previewAltimeterModel.release();
            this.previewAltimeterModel = null;
        }

    }

    @Override
    public final void setDataModel() {
        // All four models are fetched from ModelManager under the "default" key; each
        // beginChangeNotify here is paired with an endChangeNotify for the same target in
        // releaseDataModel.
        this.sensorModel = (SensorDataModel) ModelManager.instance.getOrCreateModel(ModelType.SENSOR, "default");
        DataModel2.beginChangeNotify(this.sensorModel, this.target);
        this.sensorModel.addListener(DataSourceType.SENSOR_ALTITUDE_STATUS, this);
        this.sensorModel.addListener(DataSourceType.SENSOR_ALTITUDE_ALTITUDE, this);
        this.previewSensorModel = (ModelPreviewSensor) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_SENSOR, "default");
        this.previewSensorModel.acquire();
        this.altimeterModel = (AltimeterData) ModelManager.instance.getOrCreateModel(ModelType.ALTIMETER, "default");
        DataModel2.beginChangeNotify(this.altimeterModel, this.target);
        this.altimeterModel.addListener(DataSourceType.ALTIMETER_ALTITUDE_UNIT, this);
        this.previewAltimeterModel = (ModelPreviewStub) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_ALTIMETER, "default");
        this.previewAltimeterModel.acquire();
    }

    @Override
    public final void setNoData() {
        if (this.checkNoDataSet()) {
            this.valueContainer.setVisible(false);
            this.unitContainer.setVisible(false);
            this.iconContainer.setVisible(false);
            this.statusContainer.setVisible(true);
        } else {
            this.valueContainer.setVisible(true);
            this.unitContainer.setVisible(true);
            this.iconContainer.setVisible(true);
            this.statusContainer.setVisible(false);
        }

    }

    @Override
    public final void updateModelData() {
        // Preview mode, or a target that cannot use live model data, shows fixed sample values:
        // status "ok", 270 m.
        if (!this.target.canUseNormalModelData() || this.isPreviewMode()) {
            this.altitudeStatus = "ok";
            this.previewSensorModel.getClass();
            this.altitude = 270f;
            this.altitude = (float) ((int) (this.altitude + 0.5F));
            this.previewAltimeterModel.getClass();
            this.altitudeUnit = "m";
        } else {
            this.altitudeStatus = this.sensorModel.label;
            // Adding 0.5 before floor rounds halves upward: 123.5 becomes 124 and -2.5 becomes -2.
            this.altitude = (float) Math.floor(this.sensorModel.pendingValue + 0.5F);
            this.altitudeUnit = this.altimeterModel.altitudeUnit;
        }

        // Only the displayed number is converted; altitude itself stays in metres for
        // checkNoDataSet.
        float displayAltitude = this.altitude;
        if ("ft".equals(this.altitudeUnit)) {
            // Metres to feet
            displayAltitude *= 3.28084F;
        }

        // For example 270 m in feet: 270 × 3.28084 = 885.83, plus 0.5 floors to 886.
        this.value = (int) Math.floor(displayAltitude + 0.5F);
    }
}
