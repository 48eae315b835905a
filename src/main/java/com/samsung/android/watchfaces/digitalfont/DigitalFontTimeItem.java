/*
 * Renders a two-row digital clock for a watch face: hours as two digit images, and minutes as two
 * digit images with matching mask images, each bitmap picked by digit value from asset paths. The
 * Builder collects each digit slot's geometry, the colors, the color notifications and an optional
 * color storage; the constructor copies them and subscribes to the notifications, and onCreate
 * obtains the time, preview-time and language models, builds the widgets and paints the first
 * state. After that, time changes arrive through notify, color-setting changes through
 * onValueChanged or the storage observer, and ambient changes through onAmbientModeChanged, all
 * funnelling into updateHour, updateMinute, updateTimeColor and updateTimeClip. onDestroy undoes
 * every subscription made in the constructor and onCreate.
 */
package com.samsung.android.watchfaces.digitalfont;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Path;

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
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.RenderClipWidget;

import java.util.ArrayList;

public class DigitalFontTimeItem extends FaceItem implements DataListener,
        DigitalFontNotification.ValueChangedListener {
    private static final String TAG = "DigitalFontTimeItem";
    /**
     * Each digit slot is stored as x, y, width, height; the minute mask slots are positioned
     * independently of the minute digits they sit behind.
     */
    private int hour10X, hour10Y, hour10W, hour10H;
    private int hour01X, hour01Y, hour01W, hour01H;
    private int min10X, min10Y, min10W, min10H;
    private int min01X, min01Y, min01W, min01H;
    private int minMask10X, minMask10Y, minMask10W, minMask10H;
    private int minMask01X, minMask01Y, minMask01W, minMask01H;
    private String hourColor;
    /**
     * hourColor2 and minColor2 stay null unless the "color_65" key is selected and a color storage
     * exists; they then color the lower-half copies of the digits.
     */
    private String hourColor2 = null;
    private String minColor;
    private String minColor2 = null;
    private String minMaskColor;

    /**
     * Every setter returns the builder for chaining; a slot that is never set keeps 0 for all four
     * values, and an unset color, notification or storage stays null. minMaskColor must be set,
     * because the item's constructor calls equals on it.
     */
    public static class Builder {
        private int hour10X, hour10Y, hour10W, hour10H;
        private int hour01X, hour01Y, hour01W, hour01H;
        private int min10X, min10Y, min10W, min10H;
        private int min01X, min01Y, min01W, min01H;
        private int minMask10X, minMask10Y, minMask10W, minMask10H;
        private int minMask01X, minMask01Y, minMask01W, minMask01H;
        private String hourColor;
        private String minColor;
        private String minMaskColor;
        private InstanceContext context;
        private Target target;
        private DigitalFontNotification hourColorNoti;
        private DigitalFontNotification bgColorNoti;
        private DigitalFontNotification compColorNoti;
        private ColorStorage mColorStorage = null;

        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        public Builder hour10(int x, int y, int w, int h) {
            this.hour10X = x;
            this.hour10Y = y;
            this.hour10W = w;
            this.hour10H = h;
            return this;
        }

        public Builder hour01(int x, int y, int w, int h) {
            this.hour01X = x;
            this.hour01Y = y;
            this.hour01W = w;
            this.hour01H = h;
            return this;
        }

        public Builder min10(int x, int y, int w, int h) {
            this.min10X = x;
            this.min10Y = y;
            this.min10W = w;
            this.min10H = h;
            return this;
        }

        public Builder min01(int x, int y, int w, int h) {
            this.min01X = x;
            this.min01Y = y;
            this.min01W = w;
            this.min01H = h;
            return this;
        }

        public Builder minMask10(int x, int y, int w, int h) {
            this.minMask10X = x;
            this.minMask10Y = y;
            this.minMask10W = w;
            this.minMask10H = h;
            return this;
        }

        public Builder minMask01(int x, int y, int w, int h) {
            this.minMask01X = x;
            this.minMask01Y = y;
            this.minMask01W = w;
            this.minMask01H = h;
            return this;
        }

        public Builder hourColor(String color) {
            this.hourColor = color;
            return this;
        }

        public Builder minColor(String color) {
            this.minColor = color;
            return this;
        }

        public Builder minMaskColor(String color) {
            this.minMaskColor = color;
            return this;
        }

        public Builder hourColorNoti(DigitalFontNotification hourColorNoti) {
            this.hourColorNoti = hourColorNoti;
            return this;
        }

        public Builder bgColorNoti(DigitalFontNotification bgColorNoti) {
            this.bgColorNoti = bgColorNoti;
            return this;
        }

        public Builder compColorNoti(DigitalFontNotification compColorNoti) {
            this.compColorNoti = compColorNoti;
            return this;
        }

        public Builder colorStorage(ColorStorage colorStorage) {
            this.mColorStorage = colorStorage;
            return this;
        }

        public DigitalFontTimeItem build() {
            return new DigitalFontTimeItem(this);
        }
    }

    private TimeModel2 modelTime;
    /**
     * Supplies the digits in preview or when the target cannot use normal model data; acquired in
     * onCreate and released in onDestroy.
     */
    private TimeModel modelPreviewTime;
    private ModelLanguage modelLanguage;
    private static final String ID = "DigitalFontTimeItem";
    /**
     * Each Bottom widget is a second copy of a digit at the same geometry, held by its own clip
     * widget so the lower part of a digit can carry a second color.
     */
    private ImageWidget hour10, hour10Bottom, hour01, hour01Bottom, min10, min01, min10Bottom, min01Bottom, minMask10, minMask01;
    private RenderClipWidget renderHourBottomWidget, renderMinuteBottomWidget, renderHourTopWidget, renderMinuteTopWidget;
    private BitmapLoader imageLoader;
    private DigitalFontNotification hourColorNoti;
    private DigitalFontNotification bgColorNoti;
    private DigitalFontNotification compColorNoti;
    private ColorStorage mColorStorage;
    /**
     * Indexed directly by digit value, so each of these arrays must keep exactly ten entries in
     * order 0 to 9.
     */
    private static final String[] NumImage = {
            "Num/active_0.png",
            "Num/active_1.png",
            "Num/active_2.png",
            "Num/active_3.png",
            "Num/active_4.png",
            "Num/active_5.png",
            "Num/active_6.png",
            "Num/active_7.png",
            "Num/active_8.png",
            "Num/active_9.png",
    };
    private static final String[] NumMaskImage = {
            "Num/active_0_mask_big.png",
            "Num/active_1_mask_big.png",
            "Num/active_2_mask_big.png",
            "Num/active_3_mask_big.png",
            "Num/active_4_mask_big.png",
            "Num/active_5_mask_big.png",
            "Num/active_6_mask_big.png",
            "Num/active_7_mask_big.png",
            "Num/active_8_mask_big.png",
            "Num/active_9_mask_big.png"};
    private static final String[] NumSolidImage = {
            "Num_solid/active_solid_0.png",
            "Num_solid/active_solid_1.png",
            "Num_solid/active_solid_2.png",
            "Num_solid/active_solid_3.png",
            "Num_solid/active_solid_4.png",
            "Num_solid/active_solid_5.png",
            "Num_solid/active_solid_6.png",
            "Num_solid/active_solid_7.png",
            "Num_solid/active_solid_8.png",
            "Num_solid/active_solid_9.png",
    };
    /**
     * True when the mask color is anything other than "#FF000000"; it decides whether hour digits
     * load from NumSolidImage or NumImage.
     */
    boolean useSolid;
    /**
     * The index value passed in is not used; onColorChanged rereads the current set from the
     * storage.
     */
    private Observer<Integer> mColorObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@NonNull Integer colorSetIndex) {
            onColorChanged(colorSetIndex);
        }
    };

    public DigitalFontTimeItem(Builder builder) {
        super(builder.context, ID, builder.target);

        hour10X = builder.hour10X;
        hour10Y = builder.hour10Y;
        hour10W = builder.hour10W;
        hour10H = builder.hour10H;
        hour01X = builder.hour01X;
        hour01Y = builder.hour01Y;
        hour01W = builder.hour01W;
        hour01H = builder.hour01H;
        min10X = builder.min10X;
        min10Y = builder.min10Y;
        min10W = builder.min10W;
        min10H = builder.min10H;
        min01X = builder.min01X;
        min01Y = builder.min01Y;
        min01W = builder.min01W;
        min01H = builder.min01H;
        minMask10X = builder.minMask10X;
        minMask10Y = builder.minMask10Y;
        minMask10W = builder.minMask10W;
        minMask10H = builder.minMask10H;
        minMask01X = builder.minMask01X;
        minMask01Y = builder.minMask01Y;
        minMask01W = builder.minMask01W;
        minMask01H = builder.minMask01H;
        hourColor = builder.hourColor;
        minColor = builder.minColor;
        minMaskColor = builder.minMaskColor;
        hourColorNoti = builder.hourColorNoti;
        bgColorNoti = builder.bgColorNoti;
        compColorNoti = builder.compColorNoti;
        mColorStorage = builder.mColorStorage;

        imageLoader = new BitmapLoader(context);

        // Registered here rather than in onCreate, so onValueChanged can fire before the widgets
        // exist; the null checks in updateTimeColor and updateTimeClip cover that case.
        if(hourColorNoti != null)
            hourColorNoti.addValueChangedListener(this);
        if(bgColorNoti != null)
            bgColorNoti.addValueChangedListener(this);
        if(compColorNoti != null)
            compColorNoti.addValueChangedListener(this);
        // Example: a mask color of "#FF000000" gives useSolid false and outline hour digits; any
        // other string gives solid hour digits. A null minMaskColor throws here.
        if(minMaskColor.equals("#FF000000"))
            useSolid = false;
        else
            useSolid = true;
    }

    /**
     * Adds the hour top clip, hour bottom clip, minute masks, then the minute top and bottom clips
     * to the base widget in that order. It must run after the models are obtained in onCreate,
     * because it ends by calling updateHour and updateMinute.
     */
    private void createLayout() {
        Path topPath1 = new Path();
        Path bottomPath1 = new Path();
        Path topPath2 = new Path();
        Path bottomPath2 = new Path();

        // The hour row is split at y=125 into an upper rect (18 to 125) and a lower rect (125 to
        // 232); the minute row is split the same way at y=325 (218 to 325 and 325 to 432). All
        // four rects span x from 11 to 307.
        topPath1.addRect(11.0f, 18.0f, 307.0f, 125.0f, Path.Direction.CW);
        bottomPath1.addRect(11.0f, 125.0f, 307.0f, 232.0f, Path.Direction.CW);
        topPath2.addRect(11.0f, 218.0f, 307.0f, 325.0f, Path.Direction.CW);
        bottomPath2.addRect(11.0f, 325.0f, 307.0f, 432.0f, Path.Direction.CW);

        renderHourTopWidget = new RenderClipWidget();
        renderHourTopWidget.setPosition(0, 0);
        renderHourTopWidget.setSize(DigitalFontWatchface.NATURAL_SIZE);
        renderHourTopWidget.setClipPath(topPath1);
        // Clipping starts off so the top digits show whole; updateTimeClip enables it only when a
        // two-color set is active.
        renderHourTopWidget.setClip(false);
        getBaseWidget().add(renderHourTopWidget);
        hour10 = new ImageWidget();
        hour10.setGeometry(hour10X, hour10Y, hour10W, hour10H);
        hour10.setColor(hourColor);
        renderHourTopWidget.add(hour10);
        hour01 = new ImageWidget();
        hour01.setGeometry(hour01X, hour01Y, hour01W, hour01H);
        hour01.setColor(hourColor);
        renderHourTopWidget.add(hour01);

        renderHourBottomWidget = new RenderClipWidget();
        renderHourBottomWidget.setPosition(0, 0);
        renderHourBottomWidget.setSize(DigitalFontWatchface.NATURAL_SIZE);
        renderHourBottomWidget.setClipPath(bottomPath1);
        // Hidden until updateTimeClip shows it together with enabling the top widget's clip.
        renderHourBottomWidget.setVisible(false);
        getBaseWidget().add(renderHourBottomWidget);
        hour10Bottom = new ImageWidget();
        hour10Bottom.setGeometry(hour10X, hour10Y, hour10W, hour10H);
        renderHourBottomWidget.add(hour10Bottom);
        hour01Bottom = new ImageWidget();
        hour01Bottom.setGeometry(hour01X, hour01Y, hour01W, hour01H);
        renderHourBottomWidget.add(hour01Bottom);

        minMask10 = new ImageWidget();
        minMask10.setGeometry(minMask10X, minMask10Y, minMask10W, minMask10H);
        minMask10.setColor(minMaskColor);
        minMask01 = WatchFaceUtils.addImageWidget(getBaseWidget(), minMask10);
        minMask01.setGeometry(minMask01X, minMask01Y, minMask01W, minMask01H);
        minMask01.setColor(minMaskColor);
        getBaseWidget().add(minMask01);

        renderMinuteTopWidget = new RenderClipWidget();
        renderMinuteTopWidget.setPosition(0, 0);
        renderMinuteTopWidget.setSize(DigitalFontWatchface.NATURAL_SIZE);
        renderMinuteTopWidget.setClipPath(topPath2);
        renderMinuteTopWidget.setClip(false);
        getBaseWidget().add(renderMinuteTopWidget);
        min10 = new ImageWidget();
        min10.setGeometry(min10X, min10Y, min10W, min10H);
        min10.setColor(minColor);
        renderMinuteTopWidget.add(min10);
        min01 = new ImageWidget();
        min01.setGeometry(min01X, min01Y, min01W, min01H);
        min01.setColor(minColor);
        renderMinuteTopWidget.add(min01);

        renderMinuteBottomWidget = new RenderClipWidget();
        renderMinuteBottomWidget.setPosition(0, 0);
        renderMinuteBottomWidget.setSize(DigitalFontWatchface.NATURAL_SIZE);
        renderMinuteBottomWidget.setClipPath(bottomPath2);
        renderMinuteBottomWidget.setVisible(false);
        getBaseWidget().add(renderMinuteBottomWidget);
        min10Bottom = new ImageWidget();
        min10Bottom.setGeometry(min10X, min10Y, min10W, min10H);
        renderMinuteBottomWidget.add(min10Bottom);
        min01Bottom = new ImageWidget();
        min01Bottom.setGeometry(min01X, min01Y, min01W, min01H);
        min01Bottom.setColor(minColor);
        renderMinuteBottomWidget.add(min01Bottom);

        updateHour();
        updateMinute();
    }

    /**
     * A color change can switch between a single color and a two-color set, so the clip state is
     * refreshed after the colors.
     */
    private void onColorChanged(Integer colorSetIndex) {
        updateTimeColor();
        updateTimeClip();
    }

    /**
     * Uses the live time model only when the target allows normal data and the item is not in
     * preview; otherwise the preview model supplies the hour. The 24-hour flag is read from the
     * live model in both cases.
     */
    private void updateHour() {
        int hour;
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            hour = modelTime.getHour24();
        }else{
            hour = modelPreviewTime.getHour24();
        }

        // In 12-hour mode, 13 to 23 become 1 to 11 and 0 becomes 12, so 15 gives 3 and 0 gives 12;
        // then 12 becomes 0 when the country code is "JP". The result stays between 0 and 12, so
        // the tens digit is 0 or 1; in 24-hour mode it can reach 2.
        if(!modelTime.timeState.is24Hour){
            if(hour > 12)
                hour -= 12;
            else if(hour == 0)
                hour = 12;

            // Japanese locale shows 12 o'clock as 0
            if(hour == 12 && modelLanguage.country.equals("JP"))
                hour = 0;
        }

        // Example: hour 15 in 24-hour mode gives tens 1 and units 5; in 12-hour mode it becomes 3,
        // giving tens 0 and units 3.
        int hour10i = hour / 10;
        int hour01i = hour % 10;

        Bitmap hour10Image, hour01Image;
        if(useSolid){
            hour10Image = imageLoader.loadBitmapFromPath(WatchUtils.baseDirectory, NumSolidImage[hour10i]);
            hour01Image = imageLoader.loadBitmapFromPath(WatchUtils.baseDirectory, NumSolidImage[hour01i]);
        }else {
            hour10Image = imageLoader.loadBitmapFromPath(WatchUtils.baseDirectory, NumImage[hour10i]);
            hour01Image = imageLoader.loadBitmapFromPath(WatchUtils.baseDirectory, NumImage[hour01i]);
        }
        // The top and bottom copies get the same bitmap so the two halves of a clipped digit line
        // up.
        hour10.setImage(hour10Image);
        hour01.setImage(hour01Image);
        hour10Bottom.setImage(hour10Image);
        hour01Bottom.setImage(hour01Image);
    }

    /**
     * Same model choice as updateHour, but the live minute is read from timeState.minute. Minute
     * digits always use NumImage whatever useSolid is, plus the mask image for each digit.
     * Example: minute 47 loads the active_4 and active_7 images and their _mask_big counterparts.
     */
    private void updateMinute() {
        int minute;
        if(target.canUseNormalModelData() && !isPreviewMode())
            minute = modelTime.timeState.minute;
        else
            minute = modelPreviewTime.getMinute();

        int min10i = minute / 10;
        int min01i = minute % 10;

        Bitmap min10Image = imageLoader.loadBitmapFromPath(WatchUtils.baseDirectory, NumImage[min10i]);
        Bitmap min01Image = imageLoader.loadBitmapFromPath(WatchUtils.baseDirectory, NumImage[min01i]);
        Bitmap minMask10Image = imageLoader.loadBitmapFromPath(WatchUtils.baseDirectory, NumMaskImage[min10i]);
        Bitmap minMask01Image = imageLoader.loadBitmapFromPath(WatchUtils.baseDirectory, NumMaskImage[min01i]);
        min10.setImage(min10Image);
        min01.setImage(min01Image);
        min10Bottom.setImage(min10Image);
        min01Bottom.setImage(min01Image);
        minMask10.setImage(minMask10Image);
        minMask01.setImage(minMask01Image);
    }

    /**
     * A row is split only when its notification has "color_65" selected and a color storage
     * exists: hours follow hourColorNoti and minutes follow compColorNoti. Splitting enables the
     * top widget's clip and shows the bottom widget; a missing notification leaves that row
     * unsplit. The widget null checks let this run before createLayout.
     */
    private void updateTimeClip() {
        boolean useClip1 = false;
        boolean useClip2 = false;
        if(hourColorNoti != null) {
            String value = hourColorNoti.getSelectedKey();
            if(value.equals("color_65") && mColorStorage != null)
                useClip1 = true;
        }
        if(compColorNoti != null) {
            String value = compColorNoti.getSelectedKey();
            if(value.equals("color_65") && mColorStorage != null)
                useClip2 = true;
        }
        if(renderHourTopWidget != null)
            renderHourTopWidget.setClip(useClip1);
        if(renderHourBottomWidget != null)
            renderHourBottomWidget.setVisible(useClip1);

        if(renderMinuteTopWidget != null)
            renderMinuteTopWidget.setClip(useClip2);
        if(renderMinuteBottomWidget != null)
            renderMinuteBottomWidget.setVisible(useClip2);
    }

    /**
     * With "color_65" and a color storage, the stored set supplies four colors, so its array needs
     * at least four entries: 2 and 3 for the minute top and bottom, 0 and 1 for the hour top and
     * bottom. Any other key resolves to one color through getKeyValue and clears the second color,
     * leaving the bottom copies with their earlier color while updateTimeClip hides them.
     */
    private void updateTimeColor() {
        if(compColorNoti != null) {
            String value = compColorNoti.getSelectedKey();
            if (value.equals("color_65") && mColorStorage != null) {
                String[] colors = mColorStorage.getColorSet().color;
                minColor = colors[2];
                minColor2 = colors[3];
            } else {
                minColor = compColorNoti.getKeyValue(value);
                minColor2 = null;
            }
            if (min01 != null && min10 != null) {
                min10.setColor(minColor);
                min01.setColor(minColor);
            }

            if (minColor2 != null && min01Bottom != null && min10Bottom != null) {
                min10Bottom.setColor(minColor2);
                min01Bottom.setColor(minColor2);
            }
        }

        if(hourColorNoti != null) {
            String value = hourColorNoti.getSelectedKey();
            if (value.equals("color_65") && mColorStorage != null) {
                String[] colors = mColorStorage.getColorSet().color;
                hourColor = colors[0];
                hourColor2 = colors[1];
            } else {
                hourColor = hourColorNoti.getKeyValue(value);
                hourColor2 = null;
            }
            if (hour10 != null && hour01 != null) {
                hour10.setColor(hourColor);
                hour01.setColor(hourColor);
            }

            if (hourColor2 != null && hour10Bottom != null && hour01Bottom != null) {
                hour10Bottom.setColor(hourColor2);
                hour01Bottom.setColor(hourColor2);
            }
        }
    }

    /**
     * Ignored in preview or when the target cannot use normal data, since the preview model drives
     * the digits then. A country-code change goes to updateHour because the 12-hour rule depends
     * on it; other source types, such as YEAR_MONTH_DAY, change nothing.
     */
    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            switch (dataSourceKey.sourceType) {
                case HOUR_0_23:
                case IS_24HOUR_MODE:
                case LANGUAGE_COUNTRY_CODE:
                    updateHour();
                    break;
                case MINUTE:
                    updateMinute();
                    break;
            }
        }
    }

    /**
     * Clip state is refreshed first. Entering ambient always switches to outline digits; if the
     * mask color is not "#FF000000", hours get color -1, masks -16777216 and minute digits the
     * mask color. Leaving ambient recomputes useSolid from the mask color and, for any other mask
     * color, reapplies the notification colors and the mask color. Digits are reloaded last so the
     * new useSolid choice takes effect.
     */
    @Override
    public void onAmbientModeChanged(boolean isAmbientMode, boolean isLowBitAmbient, ArrayList<Animator> animatorList) {
        updateTimeClip();
        if(isAmbientMode){
            useSolid = false;
            if(!minMaskColor.equals("#FF000000")) {
                hour10.setColor(-1);
                hour01.setColor(-1);
                minMask10.setColor(-16777216);
                minMask01.setColor(-16777216);
                min10.setColor(minMaskColor);
                min01.setColor(minMaskColor);
            }
        }else {
            if(minMaskColor.equals("#FF000000")) {
                useSolid = false;
            }else {
                useSolid = true;
                updateTimeColor();
                minMask10.setColor(minMaskColor);
                minMask01.setColor(minMaskColor);
            }
        }
        updateHour();
        updateMinute();
    }

    /**
     * Models are obtained and listeners registered before createLayout, because createLayout's
     * calls to updateHour and updateMinute read modelTime, modelPreviewTime and modelLanguage.
     */
    @Override
    public void onCreate() {

        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);
        modelLanguage = (ModelLanguage) ModelManager.instance.getOrCreateModel(ModelType.LANGUAGE, "default");
        modelLanguage.addListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);
        DataModel2.beginChangeNotify(modelLanguage, target);

        modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.addListener(DataSourceType.HOUR_0_23, this);
        modelTime.addListener(DataSourceType.MINUTE, this);
        modelTime.addListener(DataSourceType.YEAR_MONTH_DAY, this);
        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        modelPreviewTime.acquire();

        if(mColorStorage != null) {
            mColorStorage.getIndex().addObserver(mColorObserver);
        }

        // updateTimeColor and updateTimeClip run after the widgets exist, so the notification
        // colors and split state replace the Builder's initial colors.
        createLayout();
        updateHour();
        updateMinute();
        updateTimeColor();
        updateTimeClip();
    }

    /**
     * Reverses onCreate and the constructor's subscriptions; the models are nulled after release,
     * so no update method can run on this item afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        DataModel2.endChangeNotify(modelTime, target);
        DataModel2.endChangeNotify(modelLanguage, target);
        modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.removeListener(DataSourceType.HOUR_0_23, this);
        modelTime.removeListener(DataSourceType.MINUTE, this);
        modelTime.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        modelLanguage.removeListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);
        if(hourColorNoti != null)
            hourColorNoti.delValueChangedListener(this);
        if(bgColorNoti != null)
            bgColorNoti.delValueChangedListener(this);
        if(compColorNoti != null)
            compColorNoti.delValueChangedListener(this);

        if(mColorStorage != null)
            mColorStorage.getIndex().removeObserver(mColorObserver);
        modelPreviewTime.release();
        modelPreviewTime = null;
        modelTime = null;
        modelLanguage = null;
    }

    /**
     * Reloads digits when the target is not NORMAL or the item is hidden; a visible item on the
     * NORMAL target keeps its current digits here.
     */
    @Override
    public void onPreviewModeChanged(boolean isPreviewMode) {
        if (target != Target.NORMAL || !isVisible()) {
            updateHour();
            updateMinute();
        }
    }

    /**
     * Dispatches by notification id. A background change stores the new mask color, recomputes
     * useSolid as the constructor does, reloads the digits and recolors the masks. Complication
     * and hour color changes go through updateTimeColor and updateTimeClip, which read the
     * selected key from the notifications themselves, so keyValue and key are not used there.
     */
    @Override
    public void onValueChanged(String id, String keyValue, String key) {
        if(bgColorNoti != null && id.equals(bgColorNoti.getNotiId())) {
            minMaskColor = keyValue;
            if(keyValue.equals("#FF000000"))
                useSolid = false;
            else
                useSolid = true;
            updateHour();
            updateMinute();
            minMask10.setColor(minMaskColor);
            minMask01.setColor(minMaskColor);
        }else if(compColorNoti != null && id.equals(compColorNoti.getNotiId())){
            updateTimeColor();
            updateTimeClip();
        }else if(hourColorNoti !=null && id.equals(hourColorNoti.getNotiId())) {
            updateTimeColor();
            updateTimeClip();
        }
    }
}
