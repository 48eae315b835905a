/*
 * Draws a complication background, a bitmap tinted with a colour, and adds a reflection layer that
 * turns with the device's tilt while a pattern type other than PATTERN_NONE is set. The Builder
 * supplies the pattern type, geometry, image path and colour, and onCreate builds the three image
 * layers before calling preparePattern. preparePattern subscribes to the accelerometer Y angle and
 * shows the reflection layers only while a pattern is active, and unsubscribes otherwise. Sensor
 * samples pass through a moving average before they rotate the reflection. The public setters use
 * widgets and the loader created in onCreate, so they must not be called before it.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.SensorDataModel;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.MovingAverage;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.premiumanalog.BackgroundStorage;

import java.util.ArrayList;

public class PremiumAnalogComplicationBackgroundItem extends PremiumAnalogComplicationItem implements DataListener {
    private static final String TAG = "PremiumAnalogComplicationBackgroundItem";
    private static final String ID = PremiumAnalogComplicationBackgroundItem.class.getSimpleName();

    private FaceWidget base;

    private String bgPath;
    private String bgColor;
    private String reflectPath;
    private String reflectBgPath;

    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;

    private ImageWidget reflectBg;
    private ImageWidget reflect;

    /**
     * Defaults to PATTERN_NONE, but the constructor always replaces it with the builder's value.
     */
    private BackgroundStorage.PatternType patternType = BackgroundStorage.PatternType.PATTERN_NONE;

    private ImageWidget backgroundBase;
    private Bitmap imgBackgroundBase;
    private BitmapLoader imageLoader;

    /**
     * A single filter lasts for the item's whole life and is never reset, so smoothing carries
     * over when the pattern is switched off and on again.
     */
    private MovingAverage averageFilter = new MovingAverage();

    private SensorDataModel modelSensor;

    /**
     * Both overloads act on the reflection layer, so they need onCreate to have run first.
     */
    public void setReflectMode(BlendMode mode) {
        reflect.setBlendMode(mode);
    }

    public void setReflectMode(PorterDuff.Mode mode) {
        reflect.setXfermode(new PorterDuffXfermode(mode));
    }

    public PremiumAnalogComplicationBackgroundItem(PremiumAnalogComplicationBackgroundItem.Builder builder) {
        super(PremiumAnalogComplicationBackgroundItem.Builder.getContext(builder), ID, Builder.getTarget(builder));

        patternType = Builder.getPatternType(builder);

        baseX = Builder.getBaseX(builder);
        baseY = Builder.getBaseY(builder);
        baseW = Builder.getBaseW(builder);
        baseH = Builder.getBaseH(builder);

        bgColor = Builder.getBgColor(builder);
        bgPath = Builder.getBgPath(builder);
    }


    /**
     * Decides from the patternType field and not from its argument; setPatternType assigns the
     * field before it calls this method.
     */
    private void preparePattern(BackgroundStorage.PatternType p) {
        if (patternType != BackgroundStorage.PatternType.PATTERN_NONE) {
            // The reflection follows the accelerometer tilt while a pattern is shown
            if(modelSensor == null) {
                // The null check keeps repeated calls from registering the listener twice, and the
                // else branch clears the field so that a later pattern can register again.
                modelSensor = (SensorDataModel) ModelManager.instance.getOrCreateModel(ModelType.SENSOR, "default");
                DataModel2.beginChangeNotify(modelSensor, target);
                modelSensor.addListener(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y, this);
            }

            reflectBg.setVisible(true);
            reflect.setVisible(true);
        } else {

            if(modelSensor != null) {
                DataModel2.endChangeNotify(modelSensor, target);
                modelSensor.removeListener(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y, this);
                modelSensor = null;
            }

            reflectBg.setVisible(false);
            reflect.setVisible(false);
        }
    }



    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Sensor data is ignored in preview mode and for any target other than NORMAL, so the
        // reflection only moves on the normal face.
        if (isPreviewMode()) {
            return;
        }

        if(target != Target.NORMAL) {
            return;
        }

        if(key.matches(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y)) {
            updateRotation(value.asFloat());
        }
    }

    @Override
    public void onAmbientModeChanged(boolean isAmbientMode, boolean supportBurnInProtection, ArrayList<Animator> animatorPlayList) {

        // Only the tilting reflection hides in ambient mode; reflectBg keeps its visibility. With
        // PATTERN_NONE both layers are already hidden by preparePattern.
        if(patternType != BackgroundStorage.PatternType.PATTERN_NONE) {
            reflect.setVisible(!isAmbientMode);
        }
    }


    @Override
    public void onCreate() {
        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);

        imageLoader = new BitmapLoader(context);
        imgBackgroundBase = imageLoader.loadBitmap(this.bgPath);

        backgroundBase = new ImageWidget();
        // The base image overhangs by 2 pixels on each side, so a width of 100 gives a widget from
        // -2 spanning 104 pixels.
        backgroundBase.setGeometry(-2, -2, baseW + 4, baseH + 4);
        backgroundBase.setImage(imgBackgroundBase);
        backgroundBase.setColor(this.bgColor);

        // reflectBg and reflect come from WatchFaceUtils.addImageWidget; only reflect is added to
        // base explicitly here.
        reflectBg = WatchFaceUtils.addImageWidget(base, backgroundBase);
        reflectBg.setGeometry(0, 0, baseW, baseH);

        reflect = WatchFaceUtils.addImageWidget(base, reflectBg);
        reflect.setGeometry(0, 0, baseW, baseH);

        // Rotation turns the reflection around its centre, for example (180, 180) for a 360 by 360
        // base.
        reflect.setPivot(baseW / 2, baseH / 2);

        base.add(reflect);

        // Shows or hides the reflection layers and subscribes to the sensor to match the pattern
        // type the builder passed in.
        preparePattern(patternType);
    }


    @Override
    public void onDestroy() {

        // The sensor registration is released only if preparePattern made one.
        if(modelSensor != null) {
            DataModel2.endChangeNotify(modelSensor, target);
            modelSensor.removeListener(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y, this);
            modelSensor = null;
        }
    }

    /**
     * Changes the reflection background image, not the base image, and reloads only when the path
     * differs from the one stored before.
     */
    public void setBgPath(String path) {
        if (this.reflectBgPath == null || !this.reflectBgPath.equals(path)) {
            this.reflectBgPath = path;
            reflectBg.setImage(imageLoader.loadBitmap(this.reflectBgPath));
        }
    }

    public void setPatternType(BackgroundStorage.PatternType type) {
        this.patternType = type;
        preparePattern(this.patternType);
    }

    public void setReflect(String path) {
        if (this.reflectPath == null || !this.reflectPath.equals(path)) {
            this.reflectPath = path;
            reflect.setImage(imageLoader.loadBitmap(this.reflectPath));
        }
    }

    /**
     * Path and colour are compared separately, so a new colour with the same path only re-tints
     * and skips loading the bitmap.
     */
    public void updateBg(String path, String color) {

        boolean newBackgroundPath = this.bgPath == null || !this.bgPath.equals(path);
        boolean newBackgroundColor = this.bgColor == null || !this.bgColor.equals(color);

        if (newBackgroundPath) {
            this.bgPath = path;
            imgBackgroundBase = imageLoader.loadBitmap(this.bgPath);
            backgroundBase.setImage(imgBackgroundBase);
        }

        if (newBackgroundColor) {
            this.bgColor = color;
            backgroundBase.setColor(this.bgColor);
        }
    }


    /**
     * Unlike updateBg, this applies the colour even when it has not changed.
     */
    public void updateBgColor(String color) {

        this.bgColor = color;
        backgroundBase.setColor(this.bgColor);
    }

    /**
     * The smoothed angle is scaled by 1.333 before it is applied, so a smoothed sample of 30 gives
     * an orientation of 39.99.
     */
    public void updateRotation(float newAngle) {

        averageFilter.addSample(newAngle);
        newAngle = averageFilter.average();

        reflect.setOrientation(newAngle * 1.333f);
    }


    /**
     * Context, target and pattern type are required up front; geometry and path stay 0 and null
     * unless set, and the colour has a default string.
     */
    public static class Builder {

        private InstanceContext context;
        private Target target;

        private BackgroundStorage.PatternType patternType = BackgroundStorage.PatternType.PATTERN_NONE;

        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;
        private String bgPath;
        private String bgColor = "#FFFFFFFF";


        public Builder(
                @NonNull InstanceContext context,
                @NonNull Target target,
                BackgroundStorage.PatternType patternType) {
            this.context = context;
            this.target = target;
            this.patternType = patternType;
        }

        public static int getBaseH(PremiumAnalogComplicationBackgroundItem.Builder builder) {
            return builder.baseH;
        }

        public static int getBaseW(PremiumAnalogComplicationBackgroundItem.Builder builder) {
            return builder.baseW;
        }

        public static int getBaseX(PremiumAnalogComplicationBackgroundItem.Builder builder) {
            return builder.baseX;
        }

        public static int getBaseY(PremiumAnalogComplicationBackgroundItem.Builder builder) {
            return builder.baseY;
        }

        public static String getBgColor(PremiumAnalogComplicationBackgroundItem.Builder builder) { return builder.bgColor; }

        public static String getBgPath(PremiumAnalogComplicationBackgroundItem.Builder builder) {
            return builder.bgPath;
        }

        public static InstanceContext getContext(PremiumAnalogComplicationBackgroundItem.Builder builder) {
            return builder.context;
        }

        public static BackgroundStorage.PatternType getPatternType(PremiumAnalogComplicationBackgroundItem.Builder builder) {
            return builder.patternType;
        }

        public static Target getTarget(PremiumAnalogComplicationBackgroundItem.Builder builder) {
            return builder.target;
        }

        public PremiumAnalogComplicationBackgroundItem.Builder baseGeometry(int x, int y, int w, int h) {
            baseX = x;
            baseY = y;
            baseW = w;
            baseH = h;

            return this;
        }


        public PremiumAnalogComplicationBackgroundItem.Builder bg(String bgPath) {
            this.bgPath = bgPath;
            return this;
        }

        public PremiumAnalogComplicationBackgroundItem.Builder bgColor(String bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public PremiumAnalogComplicationBackgroundItem build() {
            return new PremiumAnalogComplicationBackgroundItem(this);
        }
    }


}
