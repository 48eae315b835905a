/*
 * Shows the current altitude in a complication slot, in metres or in feet depending on the
 * altimeter model's unit setting. create fetches the live and preview models, subscribes to the
 * altitude reading and the unit setting, and seeds the value, the unit and a fixed preview
 * altitude of 270. It must run before a viewer is attached, since updateContent reads unit and
 * numberFormat. notify stores each new reading or unit and redraws when a viewer is present, while
 * lock, locale and preview changes redraw directly. destroy ends every subscription and releases
 * every model acquired in create.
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

public class Altimeter implements IComplicationData, DataListener {

    private AltimeterData modelAltimeter;
    private ModelPreviewStub modelAltimeterPreview;
    private SensorDataModel modelSensor;
    private ModelPreviewSensor modelPreviewSensor;

    private IComplicationViewer complicationViewer = null;
    private boolean previewMode = true;
    /**
     * Formatter for the default locale, made in create and rebuilt on locale change so digits and
     * grouping follow the current locale.
     */
    private NumberFormat numberFormat;
    /**
     * Unit string from the altimeter model; only ft switches to feet, and any other value shows
     * metres.
     */
    private String unit;
    /**
     * Altitude in metres, as the ft branch of getContentString converts it with the feet-per-metre
     * factor.
     */
    private float value = 0;
    private float previewValue = 0;
    private final Context context;
    private final Target target;

    public Altimeter(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    private String getContentString(float altitude) {
        if (unit.equals("ft")) {
            // 3.28084 feet per metre, and adding 0.5 before floor rounds half up: the preview 270
            // m gives 885.83 + 0.5, floored to 886 ft.
            return numberFormat.format((long) Math.floor(altitude * 3.28084f + 0.5f));
        } else {
            // Example: 269.5 m floors 270.0 to 270, and -0.7 m floors -0.2 to -1, so negative
            // altitudes also go to the nearest whole metre.
            return numberFormat.format((long) Math.floor(altitude + 0.5f));
        }
    }

    // Altitudes outside the sensor's valid range count as missing
    private boolean hasNoData() {
        // The bounds are inclusive, so -1001.0 and 10000.0 still display; Float.compare orders NaN
        // above every value, so a NaN reading shows --.
        return target == Target.NORMAL
                && (Float.compare(value, -1001.0f) < 0 || Float.compare(value, 10000.0f) > 0);
    }

    private boolean isLocked() {
        return (complicationViewer != null) && complicationViewer.isLocked();
    }

    private boolean isPreviewMode() {
        return !target.canUseNormalModelData() || previewMode;
    }

    private void updateContent() {
        String mainContent;

        // Preview skips the range check, so the fixed preview altitude always shows.
        if (isPreviewMode()) {
            mainContent = getContentString(previewValue);
        } else if (hasNoData()) {
            mainContent = "--";
        } else {
            mainContent = getContentString(value);
        }

        WatchFaceUtils.setViewerContent(WatchFaceUtils.createNamedBuffer(mainContent), complicationViewer);
        // The spoken description is updated only for a live, in-range reading; in preview or with
        // -- it is not touched.
        if(!isPreviewMode() && !hasNoData()) {
            // Example: 886 ft is read as the localized altimeter name followed by 886ft, with no
            // space before the unit.
            complicationViewer.setScreenReaderDescription(context.getString(R.string.compl_name_altimeter) + ", " + mainContent + unit);
        }
    }

    private void updateTitle() {
        TextBuilder builder = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(
                context,
                R.string.compl_name_altimeter,
                builder,
                builder,
                complicationViewer);
    }

    //region ComplicationData Implementation

    @Override
    public void create() {

        numberFormat = NumberFormat.getNumberInstance();

        modelAltimeter = (AltimeterData) ModelManager.instance.getOrCreateModel(ModelType.ALTIMETER, "default");
        DataModel2.beginChangeNotify(modelAltimeter, target);
        modelAltimeter.addListener(DataSourceType.ALTIMETER_ALTITUDE_UNIT, this);

        modelAltimeterPreview = (ModelPreviewStub) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_ALTIMETER, "default");
        modelAltimeterPreview.acquire();

        modelSensor = (SensorDataModel) ModelManager.instance.getOrCreateModel(ModelType.SENSOR, "default");
        DataModel2.beginChangeNotify(modelSensor, target);
        modelSensor.addListener(DataSourceType.SENSOR_ALTITUDE_ALTITUDE, this);

        modelPreviewSensor = (ModelPreviewSensor) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_SENSOR, "default");
        modelPreviewSensor.acquire();

        // Seeds the live value from the sensor model, so the first draw has a reading before any
        // notify arrives.
        value = modelSensor.pendingValue;
        // Fixed preview altitude in metres, shown as 270, or 886 when the unit is ft.
        previewValue = 270.0f;
        unit = modelAltimeter.altitudeUnit;
    }

    @Override
    public void destroy() {

        DataModel2.endChangeNotify(modelAltimeter, target);
        modelAltimeter.removeListener(DataSourceType.ALTIMETER_ALTITUDE_UNIT, this);
        modelAltimeter = null;

        modelAltimeterPreview.release();
        modelAltimeterPreview = null;

        DataModel2.endChangeNotify(modelSensor, target);
        modelSensor.removeListener(DataSourceType.SENSOR_ALTITUDE_ALTITUDE, this);
        modelSensor = null;

        modelPreviewSensor.release();
        modelPreviewSensor = null;
    }

    @Override
    public void notify(DataSourceKey key, DataValue modelData) {
        // Updates that arrive before a viewer is attached are stored and drawn once it attaches.
        // Live values are still stored during preview and appear once preview ends.
        if(key.matches(DataSourceType.SENSOR_ALTITUDE_ALTITUDE)) {
            // The matched key decides which field changes; any other key returns without a redraw.
            value = modelData.asFloat();
        } else if(key.matches(DataSourceType.ALTIMETER_ALTITUDE_UNIT)) {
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
        // Rebuilt because getNumberInstance takes the default locale at the moment it is called.
        numberFormat = NumberFormat.getNumberInstance();
        updateTitle();
        updateContent();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer viewer) {
        complicationViewer = viewer;
        // The viewer is stored before updateTitle and updateContent draw into it.
        viewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.ALTIMETER);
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
