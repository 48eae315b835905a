/*
 * Draws a four-digit clock: a black fill, then hour digits tinted with the primary color and
 * minute digits tinted with the secondary color or painted with its gradient, under a full-size
 * cover image. Time, 24-hour mode, country code and accelerometer tilt arrive through notify, and
 * color changes arrive through onChanged from the color storage index. onCreate must run first
 * because it fetches the models, builds the widgets and sets the paint mode that the update
 * methods rely on. onDestroy unregisters everything and recycles the generated bitmaps. Tilt is
 * smoothed and passed on as a pixel offset to a single listener.
 */
package com.samsung.android.watchfaces.dynamicfont;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelLanguage;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.SensorDataModel;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.MovingAverage;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DynamicFontHikingDigitalTimeItem extends FaceItem implements DataListener, Observer<Integer>, TiltSource {
    private static final String TAG = "DynamicFontHikingDigitalTimeItem";
    private static final String ID = "DynamicFontHikingDigitalTimeItem";

    private static final String COVER_RES_IMAGE = "VI/Hiking/line_first_frame.png";

    private static final int SIZE_WIDTH = 100;
    private static final int SIZE_HEIGHT = 142;

    /**
     * Top-left corners of the four digits, in the order hour tens, hour unit, minute tens, minute
     * unit. Hours share the row at y 33 and minutes the row at y 185, and both columns sit at x 75
     * and 185.
     */
    private static final int[] POSITION_X;
    private static final int[] POSITION_Y;
    /**
     * Gradient stop offsets. The three-stop array is used when the secondary color array has three
     * entries, and the two-stop array otherwise.
     */
    private static final float[] GRADATION_2COLORS_POS = { 0.0f, 1.0f };
    private static final float[] GRADATION_3COLORS_POS = { 0.0f, 0.5f, 1.0f };

    static {
        POSITION_X = new int[] { 75, 185, 75, 185 };
        POSITION_Y = new int[] { 33, 33, 185, 185 };
    }

    private TimeModel2 modelTime = null;
    private ModelLanguage modelLanguage = null;
    private TimeModel modelPreviewTime = null;
    private SensorDataModel modelSensor = null;
	
    private ColorStorage colorStorage;	
    private BitmapLoader imageLoader;
	
    private MovingAverage averageFilter = null;
    private TiltChangedListener tiltChangedListener = null;

    // Digit widgets
    private FaceWidget timeDigitBase = null;
    private ImageWidget hourTens = null;
    private ImageWidget hourUnit = null;
    private ImageWidget minuteTens = null;
    private ImageWidget minuteUnit = null;
    private ImageWidget coverImage = null;
    /**
     * Generated minute bitmaps keyed by widget, each drawn through the canvas stored for it in the
     * next map. Both maps are emptied in onDestroy, where the bitmaps are recycled.
     */
    private final Map<FaceWidget, Bitmap> minuteBitmapMap = new HashMap<>();
    private final Map<Bitmap, Canvas> minuteCanvasMap = new HashMap<>();
    /**
     * Gradient shaders keyed by bitmap height. The map is cleared whenever colors change, so the
     * next draw rebuilds the shader.
     */
    private final Map<Integer, Shader> minuteShaderMap = new HashMap<>();
    /**
     * Gets a SRC_IN transfer mode in onCreate, so the rectangle it draws only paints where the
     * digit already has pixels.
     */
    private final Paint minutePaint = new Paint();;

    @Override
    public void onChanged(Integer integer) {
        // The index value itself is ignored, because updateColor reads the current color set from
        // the storage.
        updateColor();
    }

    /** The first frame laid over the digits; the cycling and running clocks show their own. */
    protected String getCoverImagePath() {
        return COVER_RES_IMAGE;
    }

    public DynamicFontHikingDigitalTimeItem(@NonNull InstanceContext instanceContext, Target target, ColorStorage colorStorage) {
        super(instanceContext, ID, target);
        this.colorStorage = colorStorage;
    }

    /**
     * Reuses one bitmap per widget.
     */
    @NonNull
    private Bitmap getMinuteBitmap(FaceWidget faceWidget, int width, int height) {
        // The size comes from the first request for a widget. Later calls return that same bitmap
        // whatever width and height they pass.
        Bitmap bitmap = minuteBitmapMap.get(faceWidget);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            minuteBitmapMap.put(faceWidget, bitmap);
        }
        return bitmap;
    }

    /**
     * Reuses one canvas per bitmap.
     */
    @NonNull
    private Canvas getMinuteCanvas(Bitmap bitmap) {
        Canvas canvas = minuteCanvasMap.get(bitmap);
        if (canvas == null) {
            canvas = new Canvas(bitmap);
            minuteCanvasMap.put(bitmap, canvas);
        }
        return canvas;
    }

    /**
     * Reuses one gradient shader per height until the colors change.
     */
    private Shader getMinuteShader(int height) {
        Shader shader = minuteShaderMap.get(height);
        if (shader == null) {
            ColorStorage.ColorSet colorSet = colorStorage.getColorSet();
            // Three colors get a middle stop at 0.5. Any other count uses the two end stops.
            float[] gradient = colorSet.secondaryColor.length == 3
                ? GRADATION_3COLORS_POS
                : GRADATION_2COLORS_POS;
            // Vertical gradient from the top to the bottom of the digit image. MIRROR only matters
            // outside that span.
            shader = new LinearGradient(0, 0, 0, height, colorSet.secondaryColor, gradient, Shader.TileMode.MIRROR);
            minuteShaderMap.put(height, shader);
        }
        return shader;
    }

    private Bitmap getNumberImage(int n) {
        return imageLoader.loadBitmap("GUI/default/default_number_" + Integer.toString(n) + ".png");
    }

    private float getTiltPixel(float angle) {
        // Zero counts as positive here, so only negative angles push the offset the other way.
        int sign = Float.compare(angle, 0) >= 0 ? 1 : -1;
        float max = WatchUtils.clampToRange(20.0f, 60.0f, Math.abs(angle));
        // Maps a magnitude in the 20 to 60 range onto 0 to 40 pixels. For example, a clamped
        // magnitude of 40 with a negative angle gives (40-20)/40*(-40) = -20, and a magnitude at
        // the 20 floor gives no offset.
        float tiltPixel = (max - 20.0f) / 40.0f * (sign * 40.0f);
        // Scales by the base widget's world scale, so the offset follows the face's drawn size.
        return getBaseWidget().getWorldScale() * tiltPixel;
    }

    private void updateAngle(float n) {
        if (!normalAnimationShouldPlay()) {
            return;
        }
        // Every sample enters the average even when no listener is set. Only the smoothed value is
        // reported, never the raw angle.
        averageFilter.addSample(n);
        if (tiltChangedListener != null) {
            float accAngle = averageFilter.average();
            float tiltPx = getTiltPixel(accAngle);
            tiltChangedListener.onVerticalTiltPixelChanged(tiltPx);
        }
    }

    private void updateColor() {
        ColorStorage.ColorSet colorSet = colorStorage.getColorSet();
        hourTens.setColor(colorSet.primaryColor);
        hourUnit.setColor(colorSet.primaryColor);

        // Dropping the cached shaders forces getMinuteShader to rebuild the gradient from the new
        // secondary colors. The hour digits only need a new tint.
        minuteShaderMap.clear();
        // Redraws the minutes from the live clock on the normal face outside preview, and from the
        // preview clock otherwise, the same choice onCreate makes.
        if (target == Target.NORMAL && !isPreviewMode()) {
            updateMinute(modelTime.timeState.minute);
        } else {
            updateMinute(modelPreviewTime.getMinute());
        }
    }

    private void updateHour(int value24) {
        int value = value24;

        // 12-hour conversion: 13 becomes 1 (drawn as 0 and 1), 0 becomes 12, and values from 1 to
        // 12 stay as they are.
        if (!modelTime.timeState.is24Hour) {
            if (value > 12) {
                value -= 12;
            } else if (value == 0) {
                value = 12;
            }
            // The country check runs after conversion, so both midnight and noon become 0 and are
            // drawn as 0 and 0.
            if (value == 12 && modelLanguage.country.equals("JP")) {
                value = 0; // Japanese locale shows 12 o'clock as 0
            }
        }

        int resultHourTens = value / 10;
        int resultHourUnit = value % 10;

        updateNumber(hourTens, resultHourTens);
        updateNumber(hourUnit, resultHourUnit);
    }

    private void updateInitialAnimationStatus() {
        if (!normalAnimationShouldPlay()) {
            return;
        }
    }

    private void updateMinute(int minute) {
        // For example, 47 splits into 4 and 7. Single-digit minutes get a leading 0 image.
        int resultMinutesTens = minute / 10;
        int resultMinutesUnit = minute % 10;
        updateNumberWithSecondaryColor(minuteTens, resultMinutesTens);
        updateNumberWithSecondaryColor(minuteUnit, resultMinutesUnit);
    }

    private void updateNumber(ImageWidget imageWidget, int n) {
        imageWidget.setImage(getNumberImage(n));
    }

    private void updateNumberWithSecondaryColor(ImageWidget imageWidget, int n) {
        updateNumberWithSecondaryColor(imageWidget, getNumberImage(n));
    }

    /**
     * A single secondary color tints the digit; several colors are drawn
     * as a vertical gradient masked by the digit image.
     */
    private void updateNumberWithSecondaryColor(ImageWidget imageWidget, Bitmap bitmap) {
        ColorStorage.ColorSet colorSet = colorStorage.getColorSet();
        // A single color keeps the plain digit image and tints it.
        if (colorSet.secondaryColor.length == 1) {
            imageWidget.setImage(bitmap);
            imageWidget.setColor(colorSet.secondaryColor[0]);
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap generatedBitmap = getMinuteBitmap(imageWidget, width, height);
            Canvas canvas = getMinuteCanvas(generatedBitmap);
            // The reused bitmap is cleared first; otherwise the previous digit would stay visible
            // under the new one.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(bitmap, 0, 0, null);

            // The shader height equals the digit image height, so the gradient spans exactly one
            // digit.
            minutePaint.setShader(getMinuteShader(height));
            // With SRC_IN, the rectangle swaps the digit's color for the gradient while keeping
            // the digit's shape and alpha.
            canvas.drawRect(0, 0, width, height, minutePaint);

            imageWidget.setImage(generatedBitmap);
            // Resets the tint that the single-color branch may have set on this widget to white.
            imageWidget.setColor(Color.WHITE);
        }
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Live updates apply only to the normal face outside preview. Other targets and preview
        // keep the digits drawn from the preview clock.
        if (target != Target.NORMAL || isPreviewMode()) {
            return;
        }

        // A 24-hour mode switch carries no hour value, so the hour is reread from the model.
        if (key.matches(DataSourceType.HOUR_0_23))
            updateHour(value.asInt());
        else if (key.matches(DataSourceType.IS_24HOUR_MODE))
            updateHour(modelTime.getHour24());
        else if (key.matches(DataSourceType.MINUTE))
            updateMinute(value.asInt());
        else if (key.matches(DataSourceType.LANGUAGE_COUNTRY_CODE)) {
            // A country change only matters in 12-hour mode, where the JP rule in updateHour
            // applies.
            if (!modelTime.timeState.is24Hour) {
                updateHour(modelTime.getHour24());
            }
        } else if (key.matches(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y))
            updateAngle(value.asFloat());
    }

    @Override
    public void onAmbientModeChanged(boolean ambient, boolean silent, ArrayList<Animator> animations) {
        if (!ambient) {
            updateInitialAnimationStatus();
        }
        // Zeroes the moving average's samples and write index on every ambient switch, so tilt
        // read before the switch does not leak into later averages.
        Arrays.fill(averageFilter.samples, 0.0f);
        averageFilter.index = 0;
    }

    @Override
    public void onCreate() {
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);
        modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.addListener(DataSourceType.HOUR_0_23, this);
        modelTime.addListener(DataSourceType.MINUTE, this);

        modelLanguage = (ModelLanguage) ModelManager.instance.getOrCreateModel(ModelType.LANGUAGE, "default");
        DataModel2.beginChangeNotify(modelLanguage, target);
        modelLanguage.addListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);

        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        // Acquired here and released in onDestroy.
        modelPreviewTime.acquire();

        modelSensor = (SensorDataModel) ModelManager.instance.getOrCreateModel(ModelType.SENSOR, "default");
        DataModel2.beginChangeNotify(modelSensor, target);
        modelSensor.addListener(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y, this);

        FillColorWidget bgWidget = new FillColorWidget();
        bgWidget.setPosition(0, 0);
        bgWidget.setSize(DynamicFontWatchface.NATURAL_SIZE);
        bgWidget.setColor(Color.BLACK);
        getBaseWidget().add(bgWidget);
		
        ColorStorage.ColorSet colorSet = colorStorage.getColorSet();
		
		// Set before the update calls at the end of this method, which may paint minute digits
		// through this paint.
		minutePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        averageFilter = new MovingAverage();
        imageLoader = new BitmapLoader(context);

        // Digit 0 serves as a placeholder image until the update calls at the end of this method
        // set the real digits.
        Bitmap digitResImage = imageLoader.loadBitmap("GUI/default/default_number_0.png");

        timeDigitBase = new FaceWidget();
        timeDigitBase.setPosition(0, 0);
        getBaseWidget().add(timeDigitBase);

        hourTens = new ImageWidget();
        hourTens.setPosition(POSITION_X[0], POSITION_Y[0]);
        hourTens.setSize(SIZE_WIDTH, SIZE_HEIGHT);
        hourTens.setImage(digitResImage);
        hourTens.setColor(colorSet.primaryColor);
        hourUnit = WatchFaceUtils.addImageWidget(timeDigitBase, hourTens);
        hourUnit.setPosition(POSITION_X[1], POSITION_Y[1]);
        hourUnit.setSize(SIZE_WIDTH, SIZE_HEIGHT);
        hourUnit.setImage(digitResImage);
        hourUnit.setColor(colorSet.primaryColor);
        minuteTens = WatchFaceUtils.addImageWidget(timeDigitBase, hourUnit);
        minuteTens.setPosition(POSITION_X[2], POSITION_Y[2]);
        minuteTens.setSize(SIZE_WIDTH, SIZE_HEIGHT);
        minuteTens.setImage(digitResImage);
        minuteUnit = WatchFaceUtils.addImageWidget(timeDigitBase, minuteTens);
        minuteUnit.setPosition(POSITION_X[3], POSITION_Y[3]);
        minuteUnit.setSize(SIZE_WIDTH, SIZE_HEIGHT);
        minuteUnit.setImage(digitResImage);

        coverImage = WatchFaceUtils.addImageWidget(timeDigitBase, minuteUnit);
        coverImage.setPosition(0, 0);
        coverImage.setSize(360, 360);
        coverImage.setImage(imageLoader.loadBitmap(getCoverImagePath()));
        timeDigitBase.add(coverImage);

        if (target == Target.NORMAL && !isPreviewMode()) {
            updateHour(modelTime.getHour24());
            updateMinute(modelTime.timeState.minute);
        } else {
            updateHour(modelPreviewTime.getHour24());
            updateMinute(modelPreviewTime.getMinute());
        }
        // Registered last, because onChanged calls updateColor, which needs the digit widgets and
        // models to exist.
        colorStorage.getIndex().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.removeListener(DataSourceType.HOUR_0_23, this);
        modelTime.removeListener(DataSourceType.MINUTE, this);
        modelTime = null;

        DataModel2.endChangeNotify(modelLanguage, target);
        modelLanguage.removeListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);
        modelLanguage = null;

        modelPreviewTime.release();
        modelPreviewTime = null;

        DataModel2.endChangeNotify(modelSensor, target);
        modelSensor.removeListener(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y, this);
        modelSensor = null;

        // Canvases are dropped before their bitmaps are recycled. Emptying the maps means a later
        // create starts fresh.
        minuteCanvasMap.clear();
        for (Bitmap bitmap : minuteBitmapMap.values()) {
            bitmap.recycle();
        }
        minuteBitmapMap.clear();
        minuteShaderMap.clear();

        colorStorage.getIndex().removeObserver(this);
    }

    @Override
    public void onPrepareAmbientOffloadLayout(boolean hasEdge) {
        super.onPrepareAmbientOffloadLayout(hasEdge);
        // Hides the digits and the cover under timeDigitBase when the offload layout has an edge.
        timeDigitBase.setVisible(!hasEdge);
    }

    @Override
    public void onPreviewModeChanged(boolean isPreviewMode) {
        // On the normal face while visible, the digits are left as they are. Otherwise they are
        // redrawn from the live clock or the preview clock, chosen the same way as in onCreate.
        if (target == Target.NORMAL && isVisible()) {
            return;
        }
        if (target == Target.NORMAL && !isPreviewMode()) {
            updateHour(modelTime.getHour24());
            updateMinute(modelTime.timeState.minute);
        } else {
            updateHour(modelPreviewTime.getHour24());
            updateMinute(modelPreviewTime.getMinute());
        }
    }

    @Override
    public void setTiltChangedListener(TiltChangedListener listener) {
        // Only one listener is kept. A new one replaces the old one, and null stops tilt reports.
        this.tiltChangedListener = listener;
    }
}
