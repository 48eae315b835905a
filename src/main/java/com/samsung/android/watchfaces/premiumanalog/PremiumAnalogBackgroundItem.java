/*
 * Builds a layered 360x360 watch-face background: a solid fill, a base image, a pattern image and
 * three reflection images stacked in a chain of widgets. The pattern type decides which image
 * layers show, through their alpha, and how the pattern sits among the reflections. For any type
 * other than PATTERN_NONE, the item listens to the default sensor model's accelerometer Y angle.
 * In normal, non-preview mode each reading goes through a moving average and then rotates the
 * reflection layers. onCreate must run before any setter, because it creates the widgets and the
 * bitmap loader that the setters use. onDestroy drops the sensor subscription.
 */
package com.samsung.android.watchfaces.premiumanalog;

import android.animation.Animator;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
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
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.MovingAverage;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;

public class PremiumAnalogBackgroundItem extends FaceItem implements DataListener {
    private static final String ID = "PremiumAnalogBackgroundItem";
    private static final String TAG = "PremiumAnalogBackgroundItem";
    private FillColorWidget bgFill;

    private FaceWidget base;
    private ImageWidget bg;
    private ImageWidget patternBg;
    private ImageWidget reflectTop;
    private ImageWidget reflectMiddle;
    private ImageWidget reflectBottom;

    private String bgPath;
    private String reflectBottomImagePath, reflectMiddleImagePath, reflectTopImagePath;
    private int baseX = 0;
    private int baseY = 0;
    /**
     * The default box is 360x360 at the origin, so the pivot (180, 180) used in onCreate is its
     * centre.
     */
    private int baseW = 360;
    private int baseH = 360;

    private String color;

    private BitmapLoader mImageLoader;

    /**
     * Keeps its samples across updateRotation calls, so each reading is blended with earlier ones
     * instead of applied raw.
     */
    private MovingAverage averageFilter = new MovingAverage();
    /**
     * Current pattern, set by the constructor and setPatternType and read in onCreate to build the
     * first state.
     */
    private BackgroundStorage.PatternType pattenType;

    /**
     * Animates nothing and takes the ambient state from the live item.
     */
    private void updateWidgetVisibility(BackgroundStorage.PatternType type) {
        updateWidgetVisibility(type, false, new ArrayList<>());
    }
    /**
     * Loads and blends only when the path differs from the cached one; a null cache means the
     * first call always loads. A new mode passed with an unchanged path is not applied.
     */
    public void setReflectBottom(String path, PorterDuff.Mode xMode) {
        if (reflectBottomImagePath == null || !reflectBottomImagePath.equals(path)) {
            reflectBottomImagePath = path;
            WatchFaceUtils.setWidgetImage(mImageLoader, WatchUtils.baseDirectory, path, reflectBottom);
            reflectBottom.setXfermode(new PorterDuffXfermode(xMode));
        }
    }
    public void setReflectMiddle(String path, PorterDuff.Mode xMode) {
        if (reflectMiddleImagePath == null || !reflectMiddleImagePath.equals(path)) {
            reflectMiddleImagePath = path;
            WatchFaceUtils.setWidgetImage(mImageLoader, WatchUtils.baseDirectory, path, reflectMiddle);
            reflectMiddle.setXfermode(new PorterDuffXfermode(xMode));
        }
    }

    public void setReflectTop(String path, PorterDuff.Mode xMode) {
        if (reflectTopImagePath == null || !reflectTopImagePath.equals(path)) {
            reflectTopImagePath = path;
            WatchFaceUtils.setWidgetImage(mImageLoader, WatchUtils.baseDirectory, path, reflectTop);
            reflectTop.setXfermode(new PorterDuffXfermode(xMode));
        }
    }
    private void updateWidgetVisibility(BackgroundStorage.PatternType type, boolean withoutAnimation, ArrayList<Animator> animatorList) {
        updateWidgetVisibility(isInAmbientMode(), type,withoutAnimation,animatorList);
    }
    /**
     * Each entry of the visibility table is the alpha for the widget at the same index of the
     * widgets array: bg, patternBg, reflectTop, reflectMiddle, reflectBottom.
     */
    private void updateWidgetVisibility(boolean inAmbient,BackgroundStorage.PatternType type, boolean withoutAnimation, ArrayList<Animator> animatorList) {
        FaceWidget[] widgets = {
                bg,
                patternBg,
                reflectTop,
                reflectMiddle,
                reflectBottom
        };
        float[] visibilities = new float[widgets.length];
        // PATTERN_3, for example, gives {0,1,1,1,1}: the base image is hidden and the pattern and
        // all three reflections show; PATTERN_NONE hides all five image layers and leaves only the
        // fill.
        switch (type) {
            case PATTERN_1:
                visibilities = new float[]  {
                        1f,
                        0f,
                        1f,
                        1f,
                        1f
                };
                break;
            case PATTERN_2:
                visibilities = new float[]  {
                        1f,
                        1f,
                        1f,
                        1f,
                        1f
                };
                break;
            case PATTERN_3:
                visibilities = new float[]  {
                        0f,
                        1f,
                        1f,
                        1f,
                        1f
                };
                break;
            case PATTERN_NONE:
                visibilities = new float[]  {
                        0f,
                        0f,
                        0f,
                        0f,
                        0f
                };
                break;
            default:
                // An unlisted type logs and returns before touching any alpha, so the earlier
                // visibility stays.
                AppLog.log(TAG,"wrong type!! type:" + type);
                return;
        }
        for (int i = 0; i < widgets.length; i++) {
            FaceWidget widget = widgets[i];
            float visibility = visibilities[i];
            // Alpha is written only when withoutAnimation is false; with true this loop changes
            // nothing.
            if (!withoutAnimation) {
                widget.setAlpha(visibility);
            }
        }
    }






    /**
     * These BlendMode overloads share the cached path fields with the PorterDuff ones, so
     * switching overload with the same path skips the load. They also load by path directly
     * instead of going through the base directory.
     */
    public void setReflectBottom(String path, BlendMode mode) {
        if (reflectBottomImagePath == null || !reflectBottomImagePath.equals(path)) {
            reflectBottomImagePath = path;
            reflectBottom.setImage(mImageLoader.loadBitmap(path));
            reflectBottom.setBlendMode(mode);
        }
    }
    public void setReflectMiddle(String path, BlendMode mode) {
        if (reflectMiddleImagePath == null || !reflectMiddleImagePath.equals(path)) {
            reflectMiddleImagePath = path;
            reflectMiddle.setImage(mImageLoader.loadBitmap(path));
            reflectMiddle.setBlendMode(mode);
        }
    }

    public void setReflectTop(String path, BlendMode mode) {
        if (reflectTopImagePath == null || !reflectTopImagePath.equals(path)) {
            reflectTopImagePath = path;
            reflectTop.setImage(mImageLoader.loadBitmap(path));
            reflectTop.setBlendMode(mode);
        }
    }

    /**
     * Only stores the type; no widget exists until onCreate.
     */
    public PremiumAnalogBackgroundItem(@NonNull InstanceContext instanceContext, @NonNull Target target, BackgroundStorage.PatternType pattenType) {
        super(instanceContext, ID, target);
        this.pattenType = pattenType;
    }

    /**
     * The null check keeps a second call from adding the listener twice. Unsubscribing clears the
     * field, so a later switch back to a pattern subscribes again.
     */
    private void preparePattern(BackgroundStorage.PatternType pattenType) {
        if (pattenType != BackgroundStorage.PatternType.PATTERN_NONE) {
            if (null == modelSensor) {
                modelSensor = (SensorDataModel) ModelManager.instance.getOrCreateModel(
                        ModelType.SENSOR, "default"
                );
                DataModel2.beginChangeNotify(modelSensor, target);
                modelSensor.addListener(
                        DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y,
                        this
                );
            }
        } else  {
            if (null != modelSensor) {
                DataModel2.endChangeNotify(modelSensor, target);
                modelSensor.removeListener(
                        DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y,
                        this
                );
                modelSensor = null;
            }
        }
    }

    /**
     * For PATTERN_1 and PATTERN_2 the pattern sits between the middle and top reflections. For
     * PATTERN_3 all three reflections are raised above the pattern. PATTERN_NONE keeps the
     * existing order.
     */
    private void updateWidgetLayer(BackgroundStorage.PatternType pattenType) {
        switch (pattenType) {
            case PATTERN_1:
            case PATTERN_2:
                reflectBottom.moveAbove(bg);
                reflectMiddle.moveAbove(reflectBottom);
                patternBg.moveAbove(reflectMiddle);
                reflectTop.moveAbove(patternBg);

                break;
            case PATTERN_3:
                reflectBottom.moveAbove(patternBg);
                reflectMiddle.moveAbove(reflectBottom);
                reflectTop.moveAbove(reflectMiddle);
                break;
            default:
                break;
        }
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Sensor readings drive rotation only on the normal target outside preview; other targets
        // keep their last orientation.
        if (!isPreviewMode() && target == Target.NORMAL) {
            if (dataSourceKey.matches(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y)) {
                updateRotation(dataValue.asFloat());
            }
        }
    }

    @Override
    public void onCreate() {
        // Widgets are chained, each added relative to the one before, which sets their first
        // stacking order before updateWidgetLayer reorders them.
        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);

        mImageLoader = new BitmapLoader(context);

        bgFill = new FillColorWidget();
        bgFill.setGeometry(baseX, baseY, baseW, baseH);
        base.add(bgFill);

        bg = new ImageWidget();
        bg.setGeometry(baseX, baseY, baseW, baseH);

        reflectBottom = WatchFaceUtils.addImageWidget(base, bg);
        reflectBottom.setGeometry(baseX, baseY, baseW, baseH);
        // Rotates about the centre of the 360x360 box, so tilting spins the reflection in place.
        reflectBottom.setPivot(180, 180);

        reflectMiddle = WatchFaceUtils.addImageWidget(base, reflectBottom);
        reflectMiddle.setGeometry(baseX, baseY, baseW, baseH);
        reflectMiddle.setPivot(180, 180);

        patternBg = WatchFaceUtils.addImageWidget(base, reflectMiddle);
        patternBg.setGeometry(baseX, baseY, baseW, baseH);

        reflectTop = WatchFaceUtils.addImageWidget(base, patternBg);
        reflectTop.setGeometry(baseX, baseY, baseW, baseH);
        reflectTop.setPivot(180, 180);
        base.add(reflectTop);

        // Alpha and order are settled before the sensor is attached, so the first reading lands on
        // a fully prepared stack.
        updateWidgetVisibility(pattenType);
        updateWidgetLayer(pattenType);
        preparePattern(pattenType);
        if (pattenType != BackgroundStorage.PatternType.PATTERN_NONE) {
            // Seeds orientation and bottom alpha before any sensor data; this zero also enters the
            // moving average.
            updateRotation(0);
        }
    }

    @Override
    public void onDestroy() {
        // Same release as preparePattern with PATTERN_NONE, so no listener outlives the item.
        super.onDestroy();

        if (null != modelSensor) {
            DataModel2.endChangeNotify(modelSensor, target);
            modelSensor.removeListener(
                    DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y,
                    this
            );
            modelSensor = null;
        }
    }

    /**
     * Stores and applies the colour string on every call, with no change check.
     */
    public void setBgFillColor(String path) {
        this.color = path;
        bgFill.setColor(path);
    }

    /**
     * Reloads only when the path changes; the first call always loads.
     */
    public void setBgPath(String path) {
        if (bgPath == null || !bgPath.equals(path)) {
            bgPath = path;
            bg.setImage(mImageLoader.loadBitmap(path));
        }
    }

    /**
     * Reloads the bitmap on every call, unlike the other setters.
     */
    public void setBgPattern(String path) {
        patternBg.setImage(mImageLoader.loadBitmap(path));
    }

    /**
     * The subscription is updated first, then alpha and stacking, for the new type.
     */
    public void setPatternType(BackgroundStorage.PatternType pattenType) {
        this.pattenType = pattenType;

        preparePattern(pattenType);
        updateWidgetVisibility(pattenType);
        updateWidgetLayer(pattenType);
    }

    /**
     * Null whenever the item is not subscribed; preparePattern and onDestroy use that as the
     * subscribed flag.
     */
    private SensorDataModel modelSensor;
    /**
     * With a smoothed angle of 30: bottom orientation is 60 - 1.333*30 ≈ 20, bottom alpha 30/90 ≈
     * 0.33, middle 60, top about 20. At -90 the bottom turns to about 180 with alpha 1.
     */
    public void updateRotation(float value) {
        averageFilter.addSample(value);
        float avgValue = averageFilter.average();
        reflectBottom.setOrientation(60f + (-1.333f * avgValue));
        // This replaces the alpha set by the visibility table, so once rotation runs the bottom
        // reflection fades with tilt, and is invisible when level.
        reflectBottom.setAlpha(0f + Math.abs(avgValue / 90f ));
        reflectMiddle.setOrientation(2 * avgValue);
        reflectTop.setOrientation(0.667f * avgValue);
    }
}
