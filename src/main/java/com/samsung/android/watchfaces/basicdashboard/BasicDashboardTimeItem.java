/*
 * Draws a digital HH:MM:SS clock on a watch face by swapping one digit bitmap per slot. onCreate
 * must run first: it subscribes to the time and language models, acquires a preview time model and
 * builds the widget tree. That tree is an outer container holding an hour/minute group and a
 * seconds group, with each digit or colon placed from the POSITION_X and SIZE_WIDTH tables. Model
 * callbacks in notify pass hour, minute and second values to update methods that split each value
 * into tens and units. Ambient and offload callbacks move, hide or recolor the groups. onDestroy
 * releases everything onCreate acquired.
 */
package com.samsung.android.watchfaces.basicdashboard;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.icu.util.TimeZone;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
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
import com.samsung.android.watch.watchface.widget.FaceWidget.Geometry;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;

/**
 * Listens both to data model changes (DataListener) and to the color storage's text index
 * (Observer), which decides the digit color.
 */
public class BasicDashboardTimeItem
        extends FaceItem
        implements DataListener, Observer<Integer> {
    private static final String ID = "BasicDashboardTimeItem";
    private static final String TAG = "BasicDashboardTimeItem";

    /**
     * Gap in pixels before each colon and after it; it is counted once in the seconds group width
     * used for the scale pivot.
     */
    private static final int COLON_PADDING_WIDTH = 5;
    /**
     * Outer container rectangle (x, y, width, height); its 94 height also gives the vertical pivot
     * 47 for the seconds group.
     */
    private static final Geometry TIME_DEFAULT_GEOMETRY = new Geometry(23, 133, 314, 94);
    /**
     * Left edge of each of the eight slots: hour tens, hour units, colon, minute tens, minute
     * units, colon, second tens, second units. Each slot starts where the previous one ends, plus
     * a 5 px gap around colons: 45+45=90, so the colon sits at 95. The last slot ends at
     * 269+45=314, the container width.
     */
    private static final int[] POSITION_X = new int[]{
        0,
        45,
        95,
        112,
        157,
        207,
        224,
        269
    };
    /**
     * Slot widths indexed like POSITION_X: 45 for digits and 12 for colons.
     */
    private static final int[] SIZE_WIDTH = new int[]{
        45,
        45,
        12,
        45,
        45,
        12,
        45,
        45
    };
    private static final int POSITION_Y = 0;
    private static final int SIZE_HEIGHT = 94;
    /**
     * Rightward shift of the hour/minute group in ambient mode; it also positions the offload
     * colon at 95+56=151.
     */
    private static final int OFFSET_X_AOD_DIFF = 56;
    private static final int AMBIENT_ALPHA_VI_DURATION = 350;
    /**
     * Source of the font color for each mode; cleared in onDestroy after its observer is removed.
     */
    private ColorStorage colorStorage;

    private TimeModel2 modelTime = null;
    private ModelLanguage modelLanguage = null;
    private TimeModel modelPreviewTime = null;
    /**
     * Created in onCreate and used by every digit update to load bitmaps by asset path.
     */
    BitmapLoader imageLoader = null;

    private FaceWidget hourMinPartWidget = null;
    private FaceWidget secondPartWidget = null;
    private ImageWidget hourTens = null;
    private ImageWidget hourUnit = null;
    private ImageWidget colon1 = null;
    /**
     * Duplicate of the first colon, hidden until the ambient offload layout is prepared.
     */
    private ImageWidget colon1OffloadLayout = null;
    private ImageWidget minuteTens = null;
    private ImageWidget minuteUnit = null;
    private ImageWidget colon2 = null;
    private ImageWidget secondTens = null;
    private ImageWidget secondUnit = null;

    /**
     * Last color applied to the digits; updateColor compares against it so widgets are only
     * recolored when the storage value differs.
     */
    private int color = Color.WHITE;

    /**
     * The new index value is ignored; the color is re-read from storage for the current ambient
     * state.
     */
    @Override
    public void onChanged(@NonNull Integer integer) {
        updateColor(isInAmbientMode());
    }

    public BasicDashboardTimeItem(@NonNull InstanceContext context, Target renderTarget, ColorStorage colorStorage) {
        super(context, ID, renderTarget);
        this.colorStorage = colorStorage;
    }

    private void startPreviewModeChangeAnimation() {
    }

    private void stopPreviewModeChangeAnimation() {
    }

    /**
     * All nine image widgets, including the hidden offload colon, get the same color so it matches
     * when shown.
     */
    private void updateColor(boolean ambientMode) {
        if (color != colorStorage.getAllFontColor(ambientMode)) {
            color = colorStorage.getAllFontColor(ambientMode);
            hourTens.setColor(color);
            hourUnit.setColor(color);
            colon1.setColor(color);
            colon1OffloadLayout.setColor(color);
            minuteTens.setColor(color);
            minuteUnit.setColor(color);
            colon2.setColor(color);
            secondTens.setColor(color);
            secondUnit.setColor(color);
        }
    }

    /**
     * In 12-hour mode 13..23 map to 1..11 and 0 maps to 12, e.g. 15 becomes 3, drawn as tens 0 and
     * units 3. With country JP a resulting 12 (from hour 0 or 12) is shown as 0, drawn "00". In
     * 24-hour mode the value is used as given.
     */
    private void updateHour(int hour) {
        if (!modelTime.timeState.is24Hour) {
            if (hour > 12) {
                hour -= 12;
            } else if (hour == 0) {
                hour = 12;
            }

            if (hour == 12 && modelLanguage.country.equals("JP")) {
                hour = 0;
            }
        }
        int tens = hour / 10;
        int unit = hour % 10;

        updateNumber(hourTens, tens);
        updateNumber(hourUnit, unit);
    }

    /**
     * In ambient mode the hour/minute group moves right by 56 px, and the seconds group becomes
     * invisible and shrinks to 0.7 around the pivot set in onCreate.
     */
    private void updateLayout(boolean ambientMode) {
        hourMinPartWidget.setPositionX(ambientMode? OFFSET_X_AOD_DIFF: 0);
        secondPartWidget.setAlpha(ambientMode ? 0.0f : 1.0f);
        secondPartWidget.setScale(ambientMode ? 0.7f : 1.0f);
    }

    private void updateMinute(int minute) {
        int tens = minute / 10;
        int unit = minute % 10;

        updateNumber(minuteTens, tens);
        updateNumber(minuteUnit, unit);
    }

    /**
     * Callers pass a single digit 0..9 from / and % on a two-digit value; e.g. 7 loads
     * "U03/basic_dashboard_num_7.png".
     */
    private void updateNumber(ImageWidget widget, int value) {
        String fileName = "U03/basic_dashboard_num_" + value + ".png";
        Bitmap image = imageLoader.loadBitmap(fileName);
        widget.setImage(image);
    }

    private void updateSecond(int second) {
        int tens = second / 10;
        int unit = second % 10;

        updateNumber(secondTens, tens);
        updateNumber(secondUnit, unit);
    }

    /**
     * Offset in milliseconds of the time model's zone at the current instant, so daylight saving
     * is included; returns 0 when no time model is held (before onCreate or after onDestroy).
     */
    public int getTimezoneOffset() {
        if (modelTime == null) {
            return 0;
        }
        TimeZone timeZone = TimeZone.getTimeZone(modelTime.calendar.getTimeZone().getID());
        return timeZone.getOffset(System.currentTimeMillis());
    }

    /**
     * Live updates are skipped in preview mode or when the target cannot use normal model data, so
     * preview digits are not overwritten.
     */
    @Override
    public void notify(DataSourceKey key, DataValue value) {
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            switch (key.sourceType) {
                case HOUR_0_23:
                    updateHour(value.asInt());
                    break;
                case MINUTE:
                    updateMinute(value.asInt());
                    break;
                case SECOND:
                    updateSecond(value.asInt());
                    break;
                // Both settings change the 12-hour and JP conversion, so the current hour is
                // redrawn from the model.
                case IS_24HOUR_MODE:
                case LANGUAGE_COUNTRY_CODE:
                    updateHour(modelTime.getHour24());
                    break;
            }
        }
    }

    @Override
    public void onAmbientModeChanged(boolean ambientMode, boolean animationAllowed, ArrayList<Animator> animators) {
        super.onAmbientModeChanged(ambientMode, animationAllowed, animators);
        AppLog.log(TAG, "onAmbientModeChanged(): animation available: " + animationAllowed + ", in ambient: " + ambientMode);
        // Layout is updated before color, and both follow the base class handling.
        updateLayout(ambientMode);
        updateColor(ambientMode);
    }

    @Override
    public void onCreate() {
        this.modelTime = (TimeModel2)ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        // Paired with endChangeNotify in onDestroy for the same model and target.
        DataModel2.beginChangeNotify(this.modelTime, this.target);
        modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.addListener(DataSourceType.HOUR_0_23, this);
        modelTime.addListener(DataSourceType.MINUTE, this);
        modelTime.addListener(DataSourceType.SECOND, this);

        this.modelLanguage = (ModelLanguage)ModelManager.instance.getOrCreateModel(ModelType.LANGUAGE, "default");
        DataModel2.beginChangeNotify(this.modelLanguage, this.target);
        modelLanguage.addListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);

        // The preview model is keyed by the live model's name. acquire is paired with release in
        // onDestroy, and it gets the live model's zone so preview hours match the device zone.
        this.modelPreviewTime = (TimeModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, modelTime.name);
        this.modelPreviewTime.acquire();
        this.modelPreviewTime.applyTimeZone(TimeZone.getTimeZone(modelTime.calendar.getTimeZone().getID()));

        FaceWidget timeWidget = new FaceWidget();
        timeWidget.setPosition(TIME_DEFAULT_GEOMETRY.x, TIME_DEFAULT_GEOMETRY.y);
        timeWidget.setSize(TIME_DEFAULT_GEOMETRY.width, TIME_DEFAULT_GEOMETRY.height);
        this.getBaseWidget().add(timeWidget);

        hourMinPartWidget = new FaceWidget();
        hourMinPartWidget.setPosition(0, 0);
        timeWidget.add(hourMinPartWidget);

        // Width 12+45+45+5=107 and center 207+53=260, giving the pivot (260, 47) so the ambient
        // scale shrinks the seconds part around its own middle.
        int secondPartWidth = SIZE_WIDTH[5] + SIZE_WIDTH[6] + SIZE_WIDTH[7] + COLON_PADDING_WIDTH;
        int secondPartCenter = POSITION_X[5] + secondPartWidth / 2;
        secondPartWidget = new FaceWidget();
        secondPartWidget.setPosition(0, 0);
        secondPartWidget.setPivot(secondPartCenter, TIME_DEFAULT_GEOMETRY.height / 2);
        timeWidget.add(secondPartWidget);

        imageLoader = new BitmapLoader(context);
        Bitmap colon = imageLoader.loadBitmap("U03/u03_complication_clock_sec.png");
        // Every digit starts as "0" until the update calls at the end of onCreate set the real
        // values.
        Bitmap image = imageLoader.loadBitmap("U03/basic_dashboard_num_0.png");

        hourTens = new ImageWidget();
        hourTens.setPosition(POSITION_X[0], POSITION_Y);
        hourTens.setSize(SIZE_WIDTH[0], SIZE_HEIGHT);
        hourTens.setImage(image);
        hourUnit = WatchFaceUtils.addImageWidget(hourMinPartWidget, hourTens);
        hourUnit.setPosition(POSITION_X[1], POSITION_Y);
        hourUnit.setSize(SIZE_WIDTH[1], SIZE_HEIGHT);
        hourUnit.setImage(image);
        colon1 = WatchFaceUtils.addImageWidget(hourMinPartWidget, hourUnit);
        colon1.setPosition(POSITION_X[2], POSITION_Y);
        colon1.setSize(SIZE_WIDTH[2], SIZE_HEIGHT);
        colon1.setImage(colon);
        colon1OffloadLayout = WatchFaceUtils.addImageWidget(hourMinPartWidget, colon1);
        // Placed at 95+56=151, where colon1 appears once the hour/minute group is shifted for
        // ambient.
        colon1OffloadLayout.setPosition(POSITION_X[2] + OFFSET_X_AOD_DIFF, POSITION_Y);
        colon1OffloadLayout.setSize(SIZE_WIDTH[2], SIZE_HEIGHT);
        colon1OffloadLayout.setImage(colon);
        colon1OffloadLayout.setVisible(false);
        minuteTens = WatchFaceUtils.addImageWidget(timeWidget, colon1OffloadLayout);
        minuteTens.setPosition(POSITION_X[3], POSITION_Y);
        minuteTens.setSize(SIZE_WIDTH[3], SIZE_HEIGHT);
        minuteTens.setImage(image);
        minuteUnit = WatchFaceUtils.addImageWidget(hourMinPartWidget, minuteTens);
        minuteUnit.setPosition(POSITION_X[4], POSITION_Y);
        minuteUnit.setSize(SIZE_WIDTH[4], SIZE_HEIGHT);
        minuteUnit.setImage(image);
        colon2 = WatchFaceUtils.addImageWidget(hourMinPartWidget, minuteUnit);
        colon2.setPosition(POSITION_X[5], POSITION_Y);
        colon2.setSize(SIZE_WIDTH[5], SIZE_HEIGHT);
        colon2.setImage(colon);
        secondTens = WatchFaceUtils.addImageWidget(secondPartWidget, colon2);
        secondTens.setPosition(POSITION_X[6], POSITION_Y);
        secondTens.setSize(SIZE_WIDTH[6], SIZE_HEIGHT);
        secondTens.setImage(image);
        secondUnit = WatchFaceUtils.addImageWidget(secondPartWidget, secondTens);
        secondUnit.setPosition(POSITION_X[7], POSITION_Y);
        secondUnit.setSize(SIZE_WIDTH[7], SIZE_HEIGHT);
        secondUnit.setImage(image);
        secondPartWidget.add(secondUnit);

        // Uses the same live-or-preview choice as notify, so the first frame matches later
        // updates.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            updateHour(modelTime.getHour24());
            updateMinute(modelTime.timeState.minute);
            updateSecond(modelTime.timeState.second);
        } else {
            updateHour(modelPreviewTime.getHour24());
            updateMinute(modelPreviewTime.getMinute());
            // the preview always shows a fixed second value
            updateSecond(30);
        }

        // Registered last, after all widgets exist, because onChanged recolors them.
        colorStorage.getTextIndex().addObserver(this);
    }

    /**
     * Reverses onCreate model by model; clearing modelTime makes getTimezoneOffset return 0
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DataModel2.endChangeNotify(this.modelTime, this.target);
        modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.removeListener(DataSourceType.HOUR_0_23, this);
        modelTime.removeListener(DataSourceType.MINUTE, this);
        modelTime.removeListener(DataSourceType.SECOND, this);
        this.modelTime = null;

        DataModel2.endChangeNotify(this.modelLanguage, this.target);
        this.modelLanguage.removeListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);
        this.modelLanguage = null;

        this.modelPreviewTime.release();
        this.modelPreviewTime = null;

        colorStorage.getTextIndex().removeObserver(this);
        colorStorage = null;
    }

    @Override
    public void onLocaleChanged() {
        super.onLocaleChanged();
    }

    /**
     * The offload layout hides both digit groups and shows only the extra colon; turning it off
     * restores the groups and hides that colon.
     */
    @Override
    public void onPrepareAmbientOffloadLayout(boolean ambientOffloadLayout) {
        super.onPrepareAmbientOffloadLayout(ambientOffloadLayout);
        WatchFaceUtils.logBoolean("onPrepareAmbientOffloadLayout():: ambientOffloadLayout: ", TAG, ambientOffloadLayout);

        boolean ambientLayout = !ambientOffloadLayout;
        hourMinPartWidget.setVisible(ambientLayout);
        colon1OffloadLayout.setVisible(ambientOffloadLayout);
        secondPartWidget.setVisible(ambientLayout);
    }

    @Override
    public void onPreviewModeChanged(boolean previewMode) {
        // On the normal target while visible, only the animation hook runs and the digits are not
        // redrawn here.
        if (target == Target.NORMAL && isVisible()) {
            startPreviewModeChangeAnimation();
        } else if (target.canUseNormalModelData() && !isPreviewMode()) {
            stopPreviewModeChangeAnimation();
            updateHour(modelTime.getHour24());
            updateMinute(modelTime.timeState.minute);
            updateSecond(modelTime.timeState.second);
        } else {
            stopPreviewModeChangeAnimation();
            updateHour(modelPreviewTime.getHour24());
            updateMinute(modelPreviewTime.getMinute());
            // the preview always shows a fixed second value
            updateSecond(30);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Visibility changes are only logged; nothing is redrawn.
        WatchFaceUtils.logBoolean("onVisibilityChanged():: visible: ", TAG, visible);
    }
}
