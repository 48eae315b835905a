/*
 * Shows air pressure in a complication slot. The sensor's hPa reading is converted to inHg or mmHg
 * when the altimeter model's pressure unit asks for it. create subscribes to the pressure reading
 * and the unit setting, acquires the two preview models, and seeds the live value, the unit and a
 * fixed preview pressure of 1024. notify stores new readings and units and redraws once a viewer
 * is attached; lock, locale and preview changes redraw directly through updateContent. destroy
 * reverses each subscription and acquisition made in create.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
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
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

import java.text.NumberFormat;

public class Barometer implements IComplicationData, DataListener {

    private AltimeterData modelAltimeter;
    private ModelPreviewStub modelAltimeterPreview;
    private SensorDataModel modelSensor;
    private ModelPreviewSensor modelPreviewSensor;

    private IComplicationViewer complicationViewer = null;
    private boolean previewMode = true;
    /**
     * Pressure unit string: inHg and mmHg trigger a conversion, and any other value, null
     * included, shows the raw hPa reading.
     */
    private String unit;
    private NumberFormat numberFormat;
    private float value = 0;
    private float previewValue = 0;
    private final Context context;
    private final Target target;

    public Barometer(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    private String getContentString(float pressure) {
        // The constant-first equals keeps a null unit on the hPa branch. For the preview 1024:
        // inHg 30.31 rounds to 30, mmHg 768.10 rounds to 768, and otherwise 1024 is shown, grouped
        // by locale, such as 1,024 in an English locale.
        if ("inHg".equals(unit)) {
            return numberFormat.format(Math.round(hpaToInHg(pressure)));
        } else if ("mmHg".equals(unit)) {
            return numberFormat.format(Math.round(hpaToMmHg(pressure)));
        } else {
            return numberFormat.format(Math.round(pressure));
        }
    }

    private boolean hasNoData() {
        // A reading of zero or below shows -- on the NORMAL target; other targets draw even a zero
        // reading.
        return target == Target.NORMAL && value <= 0.0f;
    }

    private float hpaToInHg(float pressure) {
        // Approximate inches of mercury per hPa; the caller rounds the result, so only whole inHg
        // values appear.
        return pressure * 0.0296f;
    }

    private float hpaToMmHg(float pressure) {
        // Approximate millimetres of mercury per hPa.
        return pressure * 0.7501f;
    }

    private boolean isLocked() {
        return (complicationViewer != null) && complicationViewer.isLocked();
    }

    private boolean isPreviewMode() {
        return !target.canUseNormalModelData() || previewMode;
    }

    private void updateContent() {
        String mainContent;

        // Preview skips the no-data check, so the fixed 1024 reading always shows.
        if (isPreviewMode()) {
            mainContent = getContentString(previewValue);
        } else if (hasNoData()) {
            mainContent = "--";
        } else {
            mainContent = getContentString(value);
        }

        WatchFaceUtils.setViewerContent(WatchFaceUtils.createNamedBuffer(mainContent), complicationViewer);
    }

    private void updateTitle() {
        TextBuilder builder = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(
                context,
                R.string.compl_name_barometer,
                builder,
                builder,
                complicationViewer);
    }

    //region ComplicationData Implementation

    @Override
    public void create() {

        // Made first, since every getContentString call formats through it.
        numberFormat = NumberFormat.getNumberInstance();

        modelSensor = (SensorDataModel) ModelManager.instance.getOrCreateModel(ModelType.SENSOR, "default");
        DataModel2.beginChangeNotify(modelSensor, target);
        modelSensor.addListener(DataSourceType.SENSOR_BAROMETER_PRESSURE, this);

        modelPreviewSensor = (ModelPreviewSensor) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_SENSOR, "default");
        modelPreviewSensor.acquire();

        modelAltimeter = (AltimeterData) ModelManager.instance.getOrCreateModel(ModelType.ALTIMETER, "default");
        DataModel2.beginChangeNotify(modelAltimeter, target);
        modelAltimeter.addListener(DataSourceType.ALTIMETER_PRESSURE_UNIT, this);

        modelAltimeterPreview = (ModelPreviewStub) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_ALTIMETER, "default");
        modelAltimeterPreview.acquire();

        // Seeds the live reading from the sensor model's current pressure, so the first draw has
        // data before any notify arrives.
        value = modelSensor.pressure;
        // Fixed preview pressure in hPa.
        previewValue = 1024.0f;
        unit = modelAltimeter.pressureUnit;
    }

    @Override
    public void destroy() {

        DataModel2.endChangeNotify(modelSensor, target);
        modelSensor.removeListener(DataSourceType.SENSOR_BAROMETER_PRESSURE, this);
        modelSensor = null;

        modelPreviewSensor.release();
        modelPreviewSensor = null;

        DataModel2.endChangeNotify(modelAltimeter, target);
        modelAltimeter.removeListener(DataSourceType.ALTIMETER_PRESSURE_UNIT, this);
        modelAltimeter = null;

        modelAltimeterPreview.release();
        modelAltimeterPreview = null;
    }

    @Override
    public void notify(DataSourceKey key, DataValue modelData) {
        // Readings that arrive before a viewer is attached are stored and drawn once it attaches.
        // Values are still stored during preview and appear once preview ends.
        if (key.matches(DataSourceType.SENSOR_BAROMETER_PRESSURE)) {
            // Only the two subscribed keys change state; any other key returns without a redraw.
            value = modelData.asFloat();
        } else if (key.matches(DataSourceType.ALTIMETER_PRESSURE_UNIT)) {
            unit = modelData.asString();
        } else {
            return;
        }
        if (complicationViewer != null) {
            updateContent();
        }
    }

    @Override
    public void onDeviceLockedChanged() {
        updateContent();
    }

    @Override
    public void onLocaleChanged() {
        // Recreated so that grouping and digits follow the new default locale.
        numberFormat = NumberFormat.getNumberInstance();
        updateTitle();
        updateContent();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer viewer) {
        complicationViewer = viewer;
        // The viewer is stored before updateTitle and updateContent draw into it.
        viewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.BAROMETER);
        updateTitle();
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean enabled) {
        previewMode = enabled;
        updateContent();
    }

    //endregion
}
