/*
 * Draws the hour and minute as four digit images whose font comes from the fontType string and
 * whose colors come from a shared ColorStorage. onCreate obtains the time, language and
 * preview-time models, builds the widgets and then registers as an observer of the color index;
 * onDestroy removes those registrations. Time and language callbacks arrive through notify and
 * color changes through onChanged, and both lead to updateHour or updateMinute, which split values
 * into digits and load a bitmap per digit. Hours get a flat widget tint, while a multi-color
 * minute array is baked into the bitmap as a vertical gradient.
 */
package com.samsung.android.watchfaces.healthmodular;

import static com.samsung.android.watchfaces.healthmodular.HealthModularClockTypes.DIGIT_OFFSET;
import static com.samsung.android.watchfaces.healthmodular.HealthModularClockTypes.HOUR_GEOMETRY;
import static com.samsung.android.watchfaces.healthmodular.HealthModularClockTypes.MINUTE_GEOMETRY;
import static com.samsung.android.watchfaces.healthmodular.HealthModularClockTypes.NUMBER_IMAGES_FORMAT;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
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
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.healthmodular.ColorStorage.ColorSet;
import com.samsung.android.watchfaces.healthmodular.ColorStorage.ColorType;
import com.samsung.android.watchfaces.healthmodular.HealthModularClockTypes.FontStyle;

import java.util.Locale;

public class HealthModularTimeItem extends FaceItem implements DataListener, Observer<Integer> {
    private static final String ID = "HealthModularTimeItem";

    /**
     * Default colors for the TRACKER color type, also used until the first onChanged; the two
     * minute values are the gradient's top and bottom stops.
     */
    protected static final int HOUR_TRACKER_COLOR = -1;
    protected static final int MINUTE_TRACKER_COLOR_1 = -3670206;
    protected static final int MINUTE_TRACKER_COLOR_2 = -11939490;

    private TimeModel2 modelTime;
    private ModelLanguage modelLanguage;
    private FaceWidget timeDigitBase;
    /**
     * Digit widgets stay null until createLayout runs from onCreate.
     */
    private ImageWidget hourTens, hourUnit, minuteTens, minuteUnit;
    private final FontStyle fontStyle;
    private BitmapLoader imageLoader;
    private final ColorStorage colorStorage;
    private int hourColor;
    /**
     * Minute colors: more than one entry renders a gradient inside the bitmap, exactly one becomes
     * a widget tint, and null leaves the bitmap untinted.
     */
    private int[] minuteColor;
    private TimeModel modelPreviewTime;

    private static final String TAG = "HealthModularTimeItem";

    public HealthModularTimeItem(@NonNull InstanceContext context, Target target, String fontType, ColorStorage colorStorage) {
        super(context, ID, target);
        modelTime = null;
        modelLanguage = null;
        modelPreviewTime = null;
        timeDigitBase = null;
        hourTens = hourUnit = minuteTens = minuteUnit = null;
        hourColor = HOUR_TRACKER_COLOR;
        minuteColor = new int[]{MINUTE_TRACKER_COLOR_1, MINUTE_TRACKER_COLOR_2};
        imageLoader = new BitmapLoader(this.context);

        // A string switch throws NullPointerException on null; any value not listed falls back to
        // NORMAL.
        switch (fontType) {
            case "font_02":
                fontStyle = FontStyle.SIMPLE;
                break;
            case "font_03":
                fontStyle = FontStyle.ACTIVE;
                break;
            case "font_04":
                fontStyle = FontStyle.CUTE;
                break;
            case "font_05":
                fontStyle = FontStyle.STAMP;
                break;
            case "font_06":
                fontStyle = FontStyle.RETRO_STRIPE;
                break;
            case "font_07":
                fontStyle = FontStyle.BOLD_SERIF;
                break;
            case "font_08":
                fontStyle = FontStyle.CUSHION;
                break;
            default:
                fontStyle = FontStyle.NORMAL;
        }

        this.colorStorage = colorStorage;
    }

    /**
     * Every widget starts with the digit 0 image and then gets its real digit below; geometry
     * comes from the style's row, with each units digit at left + right + DIGIT_OFFSET, so NORMAL
     * hours sit at x 60 and 122.
     */
    private void createLayout() {
        Bitmap bitmap = imageLoader.loadBitmap(getNumberImage(0));
        timeDigitBase = new FaceWidget();
        timeDigitBase.setPosition(0, 0);
        getBaseWidget().add(timeDigitBase);

        hourTens = new ImageWidget();
        hourTens.setGeometry(HOUR_GEOMETRY[fontStyle.getInt()].left, HOUR_GEOMETRY[fontStyle.getInt()].top,
                HOUR_GEOMETRY[fontStyle.getInt()].right, HOUR_GEOMETRY[fontStyle.getInt()].bottom);
        hourTens.setImage(bitmap);

        hourUnit = WatchFaceUtils.addImageWidget(timeDigitBase, hourTens);
        hourUnit.setGeometry(HOUR_GEOMETRY[fontStyle.getInt()].left + HOUR_GEOMETRY[fontStyle.getInt()].right + (int) DIGIT_OFFSET[fontStyle.getInt()],
                HOUR_GEOMETRY[fontStyle.getInt()].top, HOUR_GEOMETRY[fontStyle.getInt()].right, HOUR_GEOMETRY[fontStyle.getInt()].bottom);
        hourUnit.setImage(bitmap);

        minuteTens = WatchFaceUtils.addImageWidget(timeDigitBase, hourUnit);
        minuteTens.setGeometry(MINUTE_GEOMETRY[fontStyle.getInt()].left, MINUTE_GEOMETRY[fontStyle.getInt()].top,
                MINUTE_GEOMETRY[fontStyle.getInt()].right, MINUTE_GEOMETRY[fontStyle.getInt()].bottom);
        minuteTens.setImage(bitmap);

        minuteUnit = WatchFaceUtils.addImageWidget(timeDigitBase, minuteTens);
        minuteUnit.setGeometry((MINUTE_GEOMETRY[fontStyle.getInt()].left + MINUTE_GEOMETRY[fontStyle.getInt()].right + (int) DIGIT_OFFSET[fontStyle.getInt()]),
                MINUTE_GEOMETRY[fontStyle.getInt()].top, MINUTE_GEOMETRY[fontStyle.getInt()].right, MINUTE_GEOMETRY[fontStyle.getInt()].bottom);
        minuteUnit.setImage(bitmap);
        timeDigitBase.add(minuteUnit);

        // Live time is used only when the target permits normal model data and no preview is
        // shown; otherwise the preview model supplies the digits, so onCreate must have set both
        // models first.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            updateHour(modelTime.getHour24());
            updateMinute(modelTime.timeState.minute);
        } else {
            updateHour(modelPreviewTime.getHour24());
            updateMinute(modelPreviewTime.getMinute());
        }

        setSelectionId("font");
        // The tap area runs from the hour tens' top-left corner to the minute units' bottom-right
        // corner.
        setTapAreaRect(new Rect(hourTens.getGeometryRect().left, hourTens.getGeometryRect().top, minuteUnit.getGeometryRect().right, minuteUnit.getGeometryRect().bottom));
    }

    /**
     * Returns a new bitmap of the digit's size filled from the minuteColor field, not from the
     * colors passed to updateNumber: a vertical gradient down the center line spread evenly
     * because positions are null when there are several colors, or a flat fill otherwise.
     */
    private Bitmap createGradientBitmap(Bitmap bitmap) {
        Bitmap tmpBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tmpBitmap);
        Paint gradient = androidx.media3.session.legacy.a_2.g(true);
        if (minuteColor.length > 1) {
            Shader shader = new LinearGradient(
                    bitmap.getWidth() / 2.0f,
                    0,
                    bitmap.getWidth() / 2.0f,
                    bitmap.getHeight(),
                    minuteColor,
                    null,
                    Shader.TileMode.CLAMP);
            gradient.setShader(shader);
        } else {
            gradient.setColor(minuteColor[0]);
        }

        canvas.save();
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), gradient);
        canvas.restore();
        return tmpBitmap;
    }

    /**
     * Draws the digit bmp2 first, then bmp1 with SRC_IN so color lands only where the digit has
     * pixels and takes the digit's alpha; the result has bmp2's size.
     */
    private Bitmap createOverlayBitmap(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp2.getWidth(), bmp2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(bmp2, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp1, 0, 0, paint);
        paint.setXfermode(null);
        return bmOverlay;
    }

    private String getNumberImage(int num) {
        // Locale.US keeps the number in ASCII digits whatever the device locale.
        return String.format(Locale.US, NUMBER_IMAGES_FORMAT[fontStyle.getInt()], num);
    }

    /**
     * In 12-hour mode hours 13 to 23 drop by 12 and 0 becomes 12, so 23 gives 11; with country JP
     * a 12 is shown as 0. The result is split into tens and units, so 9 draws as 0 and 9.
     */
    private void updateHour(int hour24) {
        // The 12/24-hour flag is read from modelTime even when the digits come from the preview
        // model.
        if (!modelTime.timeState.is24Hour) {
            if (hour24 > 12) {
                hour24 = hour24 - 12;
            } else if (hour24 == 0) {
                hour24 = 12;
            }
            if (hour24 == 12 && modelLanguage.country.equals("JP")) {
                hour24 = 0;
            }
        }
        int hourTensNumber = hour24 / 10;
        int hourUnitNumber = hour24 % 10;
        updateNumber(hourTens, hourTensNumber, hourColor);
        updateNumber(hourUnit, hourUnitNumber, hourColor);
    }

    /**
     * Minutes are split the same way, so 5 draws as 0 and 5.
     */
    private void updateMinute(int minute) {
        int minuteTensNumber = minute / 10;
        int minuteUnitNumber = minute % 10;
        updateNumber(minuteTens, minuteTensNumber, minuteColor);
        updateNumber(minuteUnit, minuteUnitNumber, minuteColor);
    }

    /**
     * Wrapping one color in a one-element array sends hour digits to the flat-tint branch.
     */
    private void updateNumber(ImageWidget digit, int value, int color) {
        updateNumber(digit, value, new int[]{color});
    }

    private void updateNumber(ImageWidget digit, int value, int[] colorArr) {
        Bitmap bmp = null;
        if (colorArr == null) {
            bmp = imageLoader.loadBitmap(getNumberImage(value));
        } else if (colorArr.length > 1) {
            // The loaded image is copied into a mutable ARGB_8888 bitmap before compositing, and
            // the widget tint is then set to HOUR_TRACKER_COLOR rather than to a minute color.
            Bitmap original = imageLoader.loadBitmap(getNumberImage(value)).copy(Bitmap.Config.ARGB_8888, true);
            Bitmap colorBmp = createGradientBitmap(original);
            bmp = createOverlayBitmap(colorBmp, original);
            digit.setColor(HOUR_TRACKER_COLOR);
        } else {
            bmp = imageLoader.loadBitmap(getNumberImage(value));
            // With a single color the loaded image is used as is and tinted through the widget.
            digit.setColor(colorArr[0]);
        }
        digit.setImage(bmp);
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Updates are ignored in preview or when the target can't use normal model data. Country
        // and 24-hour changes carry no hour, so the current hour is re-read; SECOND has a listener
        // but no case, so it changes nothing here.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            switch (key.sourceType) {
                case LANGUAGE_COUNTRY_CODE:
                    updateHour(modelTime.getHour24());
                    break;
                case HOUR_0_23:
                    updateHour(value.asInt());
                    break;
                case MINUTE:
                    updateMinute(value.asInt());
                    break;
                case IS_24HOUR_MODE:
                    updateHour(modelTime.getHour24());
                    break;
            }
        }
    }

    /**
     * Models are fetched and listeners added before createLayout, which reads modelTime,
     * modelLanguage and modelPreviewTime; the color observer is added last, once the widgets exist
     * for onChanged to update. The preview model is acquired here and released in onDestroy.
     */
    @Override
    public void onCreate() {
        // Time
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME,
                "default");
        DataModel2.beginChangeNotify(modelTime, target);
        modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.addListener(DataSourceType.HOUR_0_23, this);
        modelTime.addListener(DataSourceType.MINUTE, this);
        modelTime.addListener(DataSourceType.SECOND, this);

        // Language
        modelLanguage = (ModelLanguage) ModelManager.instance.getOrCreateModel(
                ModelType.LANGUAGE,
                "default");
        DataModel2.beginChangeNotify(modelLanguage, target);
        modelLanguage.addListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);

        // Time Preview
        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(
                ModelType.PREVIEW_TIME,
                "default");
        modelPreviewTime.acquire();

        imageLoader = new BitmapLoader(context);
        createLayout();
        colorStorage.getIndex().addObserver(this);
    }

    /**
     * Mirrors onCreate: ends change notification, removes each listener, releases the preview
     * model and clears the model fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Time
        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.removeListener(DataSourceType.HOUR_0_23, this);
        modelTime.removeListener(DataSourceType.MINUTE, this);
        modelTime.removeListener(DataSourceType.SECOND, this);
        modelTime = null;

        // Language
        DataModel2.endChangeNotify(modelLanguage, target);
        modelLanguage.removeListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);
        modelLanguage = null;

        // Time Preview
        modelPreviewTime.release();
        modelPreviewTime = null;

        colorStorage.getIndex().removeObserver(this);
    }

    @Override
    public void onPrepareAmbientOffloadLayout(boolean isAmbientMode) {
        super.onPrepareAmbientOffloadLayout(isAmbientMode);
        // In ambient offload layout the whole digit group is hidden, and it shows again when the
        // flag is false.
        timeDigitBase.setVisible(!isAmbientMode);
    }

    /**
     * The index value itself is unused; the current ColorSet is read from colorStorage. TRACKER
     * restores the defaults, GRADIENT and DUO use primary for hours and the secondary array for
     * minutes, and ONE uses primary for both (two equal stops for minutes), or AMBIENT_MODE_COLOR
     * when in ambient mode with that hint. Any other type keeps the old colors but still redraws.
     */
    @Override
    public void onChanged(@NonNull Integer index) {
        ColorSet colorSet = colorStorage.getColorSet();

        if (colorSet.colorType == ColorType.TRACKER) {
            hourColor = HOUR_TRACKER_COLOR;
            minuteColor = new int[]{MINUTE_TRACKER_COLOR_1, MINUTE_TRACKER_COLOR_2};
        } else if (colorSet.colorType == ColorType.GRADIENT) {
            hourColor = colorSet.primaryColor;
            minuteColor = colorSet.secondaryColor;
        } else if (colorSet.colorType == ColorType.DUO) {
            hourColor = colorSet.primaryColor;
            minuteColor = colorSet.secondaryColor;
        } else if (colorSet.colorType == ColorType.ONE) {
            if (isInAmbientMode() &&
                    colorSet.colorHint == ColorHint.AMBIENT_MODE_FIXED_COLOR) {
                hourColor = ColorHint.AMBIENT_MODE_COLOR;
                minuteColor = new int[]{ColorHint.AMBIENT_MODE_COLOR, ColorHint.AMBIENT_MODE_COLOR};
            } else {
                hourColor = colorSet.primaryColor;
                minuteColor = new int[]{colorSet.primaryColor, colorSet.primaryColor};
            }
        }
        // Redraws all four digits from the same source choice as createLayout, because colors only
        // take effect when a digit is redrawn.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            updateHour(modelTime.getHour24());
            updateMinute(modelTime.timeState.minute);
        } else {
            updateHour(modelPreviewTime.getHour24());
            updateMinute(modelPreviewTime.getMinute());
        }
    }

    @Override
    public void onPreviewModeChanged(boolean isPreviewMode) {
        // Redraws only when the target isn't NORMAL or the item isn't visible, choosing the source
        // with isPreviewMode() rather than the isPreviewMode argument.
        if (target != Target.NORMAL || !isVisible()) {
            if (target.canUseNormalModelData() && !isPreviewMode()) {
                updateHour(modelTime.getHour24());
                updateMinute(modelTime.timeState.minute);
            } else {
                updateHour(modelPreviewTime.getHour24());
                updateMinute(modelPreviewTime.getMinute());
            }
        }
    }
}
