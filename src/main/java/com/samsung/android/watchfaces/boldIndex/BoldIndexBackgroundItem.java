/*
 * Draws the background layers of a watch face: a solid fill, a dial image that turns with the
 * compass heading, a fixed index overlay and a day-of-month image. onCreate acquires the time and
 * preview models, and the sensor and battery models when the compass is on. It then builds the
 * widgets and observes the dial option and color indices; onDestroy undoes each step. Sensor,
 * charging and day updates arrive through notify, and option changes through onChanged; both end
 * in image reloads and setDialOrientation. enableCompass decides which models are held, and
 * isNoData (charging outside preview) swaps in calibration dial images and stops the rotation.
 */
package com.samsung.android.watchfaces.boldIndex;

import android.animation.Animator;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewSensor;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.SensorDataModel;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.AngleTracker;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.MovingAverage;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;

public class BoldIndexBackgroundItem extends FaceItem implements Observer<Integer>, DataListener {
    private static final int COMPASS_RESET_FILTER_COUNT = 1;
    private static final String DATE_ASSET_PATH_SUFFIX = ".png";
    private static final String DATE_DIR_PREFIX = "Bg/pro_analog_date_";
    private static final String ID = "BoldIndexBackgroundItem";
    private static final String IMG_BACKGROUND_DIAL_BLACK_WITH_CAL = "Bg/bold_index_bg_1_calibration.png";
    private static final String IMG_BACKGROUND_DIAL_BLACK_WITH_NOTI = "Bg/bold_index_bg_1_1_noti.png";
    /**
     * Keyed by dialId, and only ids 0 and 1 are present, so any other id makes getDialAssetPath
     * return null. The KHAKI and SAND maps below use the same keys.
     */
    private static final HashMap<Integer, String> IMG_BACKGROUND_DIAL_BLACK_MAP = new HashMap<Integer, String>() {{
        this.put(0, "Bg/bold_index_bg_1.png");
        this.put(1, "Bg/bold_index_bg_1_1.png");
    }};
    private static final String IMG_BACKGROUND_DIAL_KHAKI_WITH_CAL = "Bg/bold_index_bg_3_calibration.png";
    private static final String IMG_BACKGROUND_DIAL_KHAKI_WITH_NOTI = "Bg/bold_index_bg_3_1_noti.png";
    private static final HashMap<Integer, String> IMG_BACKGROUND_DIAL_KHAKI_MAP = new HashMap<Integer, String>() {{
        this.put(0, "Bg/bold_index_bg_3.png");
        this.put(1, "Bg/bold_index_bg_3_1.png");
    }};
    private static final String IMG_BACKGROUND_DIAL_SAND_WITH_CAL = "Bg/bold_index_bg_2_calibration.png";
    private static final String IMG_BACKGROUND_DIAL_SAND_WITH_NOTI = "Bg/bold_index_bg_2_1_noti.png";
    private static final HashMap<Integer, String> IMG_BACKGROUND_DIAL_SAND_MAP = new HashMap<Integer, String>() {{
        this.put(0, "Bg/bold_index_bg_2.png");
        this.put(1, "Bg/bold_index_bg_2_1.png");
    }};
    /**
     * Index overlay per background color, drawn on backgroundDialCommon. It ignores dialId, and
     * setDialOrientation never turns this layer because it rotates only backgroundDialCompass.
     */
    private static final HashMap<BoldIndexColorStorage.BG_COLOR, String> IMG_DIAL_INDEX_PATH_MAP = new HashMap<BoldIndexColorStorage.BG_COLOR, String>() {{
        this.put(BoldIndexColorStorage.BG_COLOR.BLACK, "Bg/bold_index_bg_1_2.png");
        this.put(BoldIndexColorStorage.BG_COLOR.BEIGE, "Bg/bold_index_bg_2_2.png");
        this.put(BoldIndexColorStorage.BG_COLOR.KHAKI, "Bg/bold_index_bg_3_2.png");
    }};
    private static final String TAG = "BoldIndexBackgroundItem";
    private FillColorWidget backgroundBase;
    private ImageWidget backgroundDialCommon;
    private ImageWidget backgroundDialCompass;
    private FaceWidget baseWidget;
    private BoldIndexColorStorage colorStorage;
    /**
     * Heading in degrees that setDialOrientation turns into the dial rotation. It comes from the
     * smoothing filter on a live face, or from the preview sensor model otherwise.
     */
    private float compassVectorVal;
    private ImageWidget date;
    private FaceWidget touchFeedbackBase;
    private boolean enableCompass;
    private BoldIndexEditorOptions editorOptions;
    private int dialId;
    private BitmapLoader imageLoader;
    private ModelPreviewSensor modelPreviewSensor;
    private TimeModel modelPreviewTime;
    private BatteryModel2 modelBattery;
    private SensorDataModel modelSensor;
    private TimeModel2 modelTime;
    /**
     * Exists only while the sensor model is held, that is while enableCompass is true;
     * updateCompassData relies on this when it reads it.
     */
    private AngleTracker compassAverageFilter;
    private Path compassAreaPath;
    private Path compassTouchFeedbackPath;
    /**
     * True only while charging outside preview mode. It selects the calibration dial images and
     * holds the dial at orientation 0.
     */
    private boolean isNoData = false;
    private boolean isCharging = false;
    /**
     * Number of upcoming azimuth samples that reseed the filter instead of being averaged into it.
     * onVisibilityChanged sets it to 1 when the face is hidden.
     */
    private int resetFilterCount = 0;


    @Override
    public void onChanged(@NonNull Integer integer) {
        AppLog.log(TAG, "[" + target + "]onChanged");
        if (this.dialId != editorOptions.getDialOptionSet().dialId) {
            this.dialId = editorOptions.getDialOptionSet().dialId;
        }
        if (this.enableCompass != editorOptions.getDialOptionSet().useCompass) {
            AppLog.log(TAG, "onChanged : dial");
            if (this.enableCompass) {
                destroySensorDataModel();
            } else {
                createSensorDataModel();
            }
            this.enableCompass = editorOptions.getDialOptionSet().useCompass;
            AppLog.log(TAG, "enableCompass? : " + enableCompass);
        }
        updateCompassData();
        updateBg();
        setDialOrientation();
    }

    public BoldIndexBackgroundItem(@NonNull InstanceContext instanceContext, Target target, BoldIndexEditorOptions editorOptions, BoldIndexColorStorage colorStorage) {
        super(instanceContext, ID, target);
        this.editorOptions = editorOptions;
        this.colorStorage = colorStorage;
        this.dialId = editorOptions.getDialOptionSet().dialId;
        this.enableCompass = editorOptions.getDialOptionSet().useCompass;
    }


    /**
     * Reads the battery model's own charging flag, not the value given to notify, so it needs
     * modelBattery, which is held only while the compass is on. Charging on a live face gives
     * isNoData true; charging in preview gives false.
     */
    private void checkNoData() {
        isCharging = modelBattery.charging;
        AppLog.log(TAG, "isCharging ? " + isCharging);
        isNoData = isCharging && !isPreviewMode();
        AppLog.log(TAG, "isNoData ? " + isNoData);
    }

    private void createCompassPreviewDataModel() {
        // Created whatever enableCompass is, because updateCompassData reads its azimuth in
        // preview; destroyCompassPreviewDataModel releases it.
        this.modelPreviewSensor = ((ModelPreviewSensor) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_SENSOR, "default"));
        this.modelPreviewSensor.acquire();
    }

    private void createComplicationDate() {
        this.date = new ImageWidget();
        // Placed in the same fixed 360 by 360 space as every other widget of this item.
        this.date.setGeometry(163, 313, 34, 26);
        this.baseWidget.add(this.date);
        updateDate();
    }

    private void createNotificationListener() {
        Target target = Target.NORMAL;
    }

    /**
     * Subscribes to azimuth and charging updates and starts the filter at 0 degrees;
     * destroySensorDataModel reverses each step. For the NORMAL target, SENSOR is also added to
     * the manager's options, which are cast to EnumSet.
     */
    private void createSensorDataModel() {
        AppLog.log(TAG, "[" + target + "]createSensorDataModel");
        this.modelSensor = (SensorDataModel) ModelManager.instance.getOrCreateModel(ModelType.SENSOR, "default");
        DataModel2.beginChangeNotify(this.modelSensor, target);
        this.modelSensor.addListener(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE, this);
        this.modelBattery = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
        DataModel2.beginChangeNotify(this.modelBattery, target);
        this.modelBattery.addListener(DataSourceType.BATTERY_CHARGING_STATUS, this);
        this.compassAverageFilter = new AngleTracker(0.0f);
        if (target == Target.NORMAL) {
            ((EnumSet) ModelManager.instance.options).add(ModelType.SENSOR);
        }
    }

    /**
     * The DAY listener drives updateDate. The preview time model acquired here is released in
     * destroyTimeDataModel.
     */
    private void createTimeDataModel() {
        this.modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        this.modelTime.addListener(DataSourceType.DAY, this);
        DataModel2.beginChangeNotify(this.modelTime, target);
        this.modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.modelPreviewTime.acquire();
    }

    private void createTouchFeedbackItem() {
        generatePath();
        this.touchFeedbackBase = new FaceWidget();
        this.touchFeedbackBase.setGeometry(0, 0, 360, 360);
        this.baseWidget.add(this.touchFeedbackBase);
    }

    /**
     * The null check lets this run more than once without a second release.
     */
    private void destroyCompassPreviewDataModel() {
        if (this.modelPreviewSensor != null) {
            this.modelPreviewSensor.release();
            this.modelPreviewSensor = null;
        }
    }

    /**
     * modelSensor and modelBattery are used without null checks, so callers test enableCompass
     * first and call this only while both models are held.
     */
    private void destroySensorDataModel() {
        AppLog.log(TAG, "[" + target + "]destroySensorDataModel");
        DataModel2.endChangeNotify(this.modelSensor, target);
        this.modelSensor.removeListener(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE, this);
        this.modelSensor = null;
        DataModel2.endChangeNotify(modelBattery, target);
        modelBattery.removeListener(DataSourceType.BATTERY_CHARGING_STATUS, this);
        modelBattery = null;
        this.compassAverageFilter = null;
        if (target == Target.NORMAL) {
            ModelManager modelManager = ModelManager.instance;
            ModelType modelType = ModelType.SENSOR;
            if (modelType != ModelType.TIME) {
                ((EnumSet) modelManager.options).remove(modelType);
            }
        }
    }

    private void destroyTimeDataModel() {
        DataModel2.endChangeNotify(this.modelTime, target);
        this.modelTime.removeListener(DataSourceType.DAY, this);
        this.modelTime = null;
        this.modelPreviewTime.release();
        this.modelPreviewTime = null;
    }

    /**
     * Builds two rings by subtracting an inner circle from a full circle. compassAreaPath scales
     * the inset of 52 to the display: a 450-pixel-wide screen gives 450 / 360 * 52 = 65.
     * compassTouchFeedbackPath stays in the fixed 360-unit space, with an outer circle of 0 to 360
     * and an inner circle of 52 to 308.
     */
    private void generatePath() {
        Path path = new Path();
        int width = this.context.getResources().getDisplayMetrics().widthPixels;
        int height = this.context.getResources().getDisplayMetrics().heightPixels;
        float dimension = (((float) context.getResources().getDisplayMetrics().widthPixels) / 360.0f) * 52.0f;
        RectF rectF = new RectF(0.0f, 0.0f, (float) width, (float) height);
        RectF rectF2 = new RectF(dimension, dimension, ((float) width) - dimension, ((float) width) - dimension);
        this.compassAreaPath = new Path();
        this.compassTouchFeedbackPath = new Path();
        this.compassAreaPath.addArc(rectF, 0.0f, 360.0f);
        path.addArc(rectF2, 0.0f, 360.0f);
        path.close();
        Path path2 = this.compassAreaPath;
        Path.Op op = Path.Op.DIFFERENCE;
        path2.op(path, op);
        this.compassAreaPath.close();
        this.compassTouchFeedbackPath.addArc(0.0f, 0.0f, 360.0f, 360.0f, 0.0f, 360.0f);
        // The temporary path is cleared so it can hold the second inner circle.
        path.reset();
        path.addArc(52.0f, 52.0f, 308.0f, 308.0f, 0.0f, 360.0f);
        path.close();
        this.compassTouchFeedbackPath.op(path, op);
        this.compassTouchFeedbackPath.close();
    }

    /**
     * Picks the rotating dial image from bgColor, and from dialId unless isNoData is set. BEIGE
     * with isNoData false and dialId 1 gives Bg/bold_index_bg_2_1.png; with isNoData true it gives
     * the beige calibration image whatever dialId is. In either branch, a color outside the three
     * cases falls through to the black map.
     */
    private String getDialAssetPath() {
        AppLog.log(TAG, "getDialAssetPath");
        if (isNoData) {
            switch (colorStorage.getColorSet().bgColor) {
                case BLACK:
                    return IMG_BACKGROUND_DIAL_BLACK_WITH_CAL;
                case BEIGE:
                    return IMG_BACKGROUND_DIAL_SAND_WITH_CAL;
                case KHAKI:
                    return IMG_BACKGROUND_DIAL_KHAKI_WITH_CAL;
            }
        } else {
            switch (colorStorage.getColorSet().bgColor) {
                case BLACK:
                    return IMG_BACKGROUND_DIAL_BLACK_MAP.get(this.dialId);
                case BEIGE:
                    return IMG_BACKGROUND_DIAL_SAND_MAP.get(this.dialId);
                case KHAKI:
                    return IMG_BACKGROUND_DIAL_KHAKI_MAP.get(this.dialId);
            }
        }
        return IMG_BACKGROUND_DIAL_BLACK_MAP.get(this.dialId);
    }

    /**
     * Reapplies every color-dependent layer: the base fill, the rotating dial image, the index
     * overlay and the date tint.
     */
    private void updateBg() {
        backgroundBase.setColor(colorStorage.getDialBgColor());
        updateDialIndex();
        ImageWidget imageWidget = this.backgroundDialCommon;
        WatchFaceUtils.setWidgetImage(this.imageLoader, WatchUtils.baseDirectory, IMG_DIAL_INDEX_PATH_MAP.get(colorStorage.getColorSet().bgColor), imageWidget);
        date.setColor(colorStorage.getDateColor());
    }

    /**
     * On a live normal face it reads the smoothed heading; otherwise it uses the preview sensor
     * model's azimuth and clears isNoData, so a preview shows the normal dial. With the compass
     * off both flags are cleared, so setDialOrientation leaves the dial at 0.
     */
    private void updateCompassData() {
        if (this.enableCompass) {
            if (target.canUseNormalModelData() && !isPreviewMode()) {
                this.compassVectorVal = this.compassAverageFilter.getDegrees();
            } else {
                this.compassVectorVal = this.modelPreviewSensor.azimuthDegrees;
                this.isNoData = false;
            }
        } else {
            this.isNoData = false;
            this.isCharging = false;
        }
    }

    /**
     * Builds the day image name with a zero-padded two-digit day: day 5 gives
     * Bg/pro_analog_date_05.png. Locale.US keeps the digits ASCII whatever the device locale is.
     */
    private void updateDate() {
        int i;
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            i = this.modelTime.timeState.dayOfMonth;
        } else {
            // Preview always shows the same day
            i = 28;
        }
        String format = DATE_DIR_PREFIX + String.format(Locale.US, "%02d", new Object[]{Integer.valueOf(i)}) + DATE_ASSET_PATH_SUFFIX;
        AppLog.log(TAG, "date image path = " + format);
        ImageWidget imageWidget = this.date;
        WatchFaceUtils.setWidgetImage(this.imageLoader, WatchUtils.baseDirectory, format, imageWidget);
        this.date.setColor(colorStorage.getDateColor());
    }

    /**
     * Reloads only the rotating layer. It is called whenever isNoData, dialId or the color may
     * have changed.
     */
    private void updateDialIndex() {
        ImageWidget imageWidget = this.backgroundDialCompass;
        WatchFaceUtils.setWidgetImage(this.imageLoader, WatchUtils.baseDirectory, getDialAssetPath(), imageWidget);
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Samples feed the filter only for the NORMAL target outside preview. The dial is redrawn
        // only when isNoData is false, so while charging the filter keeps tracking but the dial
        // stays still.
        switch (dataSourceKey.sourceType) {
            case SENSOR_VECTOR_AZIMUTH_DEGREE:
                if (target == Target.NORMAL && !isPreviewMode()) {
                    // Samples kept from before the face was hidden are stale, so the first sample
                    // afterwards replaces the whole history.
                    if (this.resetFilterCount > 0) {
                        this.resetFilterCount--;
                        // Seed both averages with the new heading so the filter restarts from it
                        AngleTracker filter = this.compassAverageFilter;
                        float degrees = dataValue.asFloat();
                        // The heading becomes a unit vector: 90 degrees gives cos 0 and sin 1.
                        // Averaging the components keeps 359 and 1 degrees close together, which
                        // averaging the raw angles would not.
                        double radians = (float) Math.toRadians(degrees);
                        float cos = (float) Math.cos(radians);
                        float sin = (float) Math.sin(radians);
                        MovingAverage cosAverage = filter.cosines;
                        Arrays.fill(cosAverage.samples, cos);
                        cosAverage.index = 0;
                        MovingAverage sinAverage = filter.sines;
                        Arrays.fill(sinAverage.samples, sin);
                        sinAverage.index = 0;
                        // Cleared before getDegrees reads the reseeded averages.
                        filter.cached = false;
                        this.compassVectorVal = this.compassAverageFilter.getDegrees();
                        AppLog.log(TAG, "resetFilterCount:" + this.resetFilterCount + " compassVectorVal:" + this.compassVectorVal);
                    } else {
                        this.compassAverageFilter.update(dataValue.asFloat());
                    }
                }
                if (!isNoData) {
                    updateCompassData();
                    setDialOrientation();
                    break;
                }
                break;
            case BATTERY_CHARGING_STATUS:
                // Acts only when the reported state differs from the last state read, which avoids
                // reloading the dial image on repeated values. The flag is updated first, then the
                // image, then the rotation.
                if (isCharging != dataValue.isTruthy()) {
                    AppLog.log(TAG, "notify : BATTERY_CHARGING_STATUS : " + dataValue.isTruthy());
                    checkNoData();
                    updateDialIndex();
                    setDialOrientation();
                    break;
                }
                break;
            case DAY:
                AppLog.log(TAG, "notify : DAY");
                updateDate();
                break;
        }
    }

    @Override
    public void onAmbientModeChanged(boolean inAmbient, boolean lowBitAmbient, ArrayList<Animator> a) {
        // The base fill is read again from colorStorage after the superclass has handled the
        // ambient switch.
        super.onAmbientModeChanged(inAmbient, lowBitAmbient, a);
        backgroundBase.setColor(colorStorage.getDialBgColor());
    }

    @Override
    public void onCreate() {
        createTimeDataModel();
        if (this.enableCompass) {
            createSensorDataModel();
        }
        createCompassPreviewDataModel();
        createNotificationListener();
        this.baseWidget = getBaseWidget();
        this.baseWidget.setGeometry(0, 0, 360, 360);
        this.imageLoader = new BitmapLoader(this.context);
        this.backgroundBase = new FillColorWidget();
        this.backgroundBase.setGeometry(0, 0, 360, 360);
        this.backgroundBase.setColor(colorStorage.getDialBgColor());
        this.baseWidget.add(this.backgroundBase);
        this.backgroundDialCompass = new ImageWidget();
        this.backgroundDialCompass.setGeometry(0, 0, 360, 360);
        // The pivot is the center of the 360-unit widget, so setOrientation turns the dial about
        // the face center.
        this.backgroundDialCompass.setPivot(180, 180);
        ImageWidget imageWidget = this.backgroundDialCompass;
        WatchFaceUtils.setWidgetImage(this.imageLoader, WatchUtils.baseDirectory, getDialAssetPath(), imageWidget);
        this.backgroundDialCommon = WatchFaceUtils.addImageWidget(this.baseWidget, this.backgroundDialCompass);
        this.backgroundDialCommon.setGeometry(0, 0, 360, 360);
        ImageWidget imageWidget2 = this.backgroundDialCommon;
        WatchFaceUtils.setWidgetImage(this.imageLoader, WatchUtils.baseDirectory, IMG_DIAL_INDEX_PATH_MAP.get(colorStorage.getColorSet().bgColor), imageWidget2);

        this.baseWidget.add(this.backgroundDialCommon);
        createTouchFeedbackItem();
        createComplicationDate();
        updateCompassData();
        setDialOrientation();
        this.editorOptions.getDialOptionIndex().addObserver(this);
        this.colorStorage.getColorIndex().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyTimeDataModel();
        if (this.enableCompass) {
            destroySensorDataModel();
        }
        destroyCompassPreviewDataModel();
        this.editorOptions.getDialOptionIndex().removeObserver(this);
        this.colorStorage.getColorIndex().removeObserver(this);
    }

    @Override
    public void onPreviewModeChanged(boolean inPreviewMode) {
        super.onPreviewModeChanged(inPreviewMode);
        updateDate();
        updateCompassData();
        if (this.enableCompass) {
            checkNoData();
        }
        updateBg();
        setDialOrientation();
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        super.onVisibilityChanged(z);
        if (!z) {
            this.resetFilterCount = 1;
        }
    }

    /**
     * Turns the dial against the heading: a heading of 90 gives orientation 270, and a heading of
     * 0 gives 360. With the compass off or isNoData set, the dial is set to 0. The null check
     * covers calls made before onCreate builds the widget.
     */
    public void setDialOrientation() {
        FaceWidget faceWidget = this.backgroundDialCompass;
        if (faceWidget != null) {
            boolean rotate = true;
            if (!this.enableCompass || this.isNoData) {
                rotate = false;
            }
            float orientation = 0.0f;
            if (rotate) {
                orientation = 360.0f - compassVectorVal;
            }
            faceWidget.setOrientation(orientation);
        }
    }
}
