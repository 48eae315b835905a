/*
 * Draws a two-row digital clock inside a circular complication: the hour digits are on the top row
 * and the minute digits on the bottom row, and each digit is an image looked up by its value 0 to
 * 9. onCreate gets the live time, preview time and language models, builds the widget tree, sets
 * created and draws once. Model notifications, colour-index changes and preview changes all go
 * through updateComplicationData, which recolours, re-reads the time and redraws the digits in
 * that order. Leaving ambient mode runs the same three steps directly, while a locale change only
 * redraws the digits. In ambient mode both digit rows are hidden and a single clock icon is shown
 * instead, and onDestroy removes every registration that onCreate made.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelLanguage;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.MaskingWidget;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;
import java.util.HashMap;

public final class TimeComplication extends ComplicationBase implements DataListener, Observer<Integer> {
    /**
     * Default digit image paths, keyed by digit value 0 to 9 and filled by the static block at the
     * end of the class. They are used only when the style does not supply its own map.
     */
    public static final HashMap<Integer, String> digitImagePaths = new HashMap<>();
    /**
     * Acquired in onCreate and released in onDestroy; it supplies the hour and minute whenever
     * live data may not be used.
     */
    public TimeModel previewTimeModel;
    public CircleComplicationStyle complication = null;
    public ModelLanguage languageModel = null;
    public ComplicationBgItem backgroundDecor;
    /**
     * Pixel layout set in onCreate. timeLeft and timeRight are the absolute x positions of the
     * tens and ones digits, and timeTopY and timeBottomY are the y positions of the hour and
     * minute rows.
     */
    public int timeLeft;
    public int timeRight;
    public int timeTopY;
    public int timeBottomY;
    public int digitWidth;
    public int digitHeight;
    public BitmapLoader imageLoader;
    public TimeModel2 timeModel;
    public FaceWidget rootWidget;
    public MaskingWidget hoursGroup;
    public FaceWidget hoursContainer;
    public ImageWidget hourTensImage;
    public ImageWidget hourOnesImage;
    public MaskingWidget minutesGroup;
    public FaceWidget minutesContainer;
    public ImageWidget minuteTensImage;
    public ImageWidget minuteOnesImage;
    public ImageWidget clockIconImage;
    public int iconX;
    public int iconY;
    public int iconWidth;
    public int iconHeight;
    /**
     * Set from the models by updateModelData. updateDigits then rewrites hour in place to the
     * 12-hour display value when 24-hour mode is off.
     */
    public int hour;
    public int minute;
    /**
     * Becomes true only at the end of onCreate. While it is false, updateComplicationData returns
     * early because the widgets and models it touches do not exist yet.
     */
    public boolean created = false;
    /**
     * Theme colour for the digits, passed as the fallback to the style's hour colour getters.
     */
    public final int defaultColor;
    public int primaryColor;
    public int secondaryColor;
    /**
     * Registered with the style in onCreate and removed from it in onDestroy.
     */
    public final ComplicationDispatcher updateListener = new ComplicationDispatcher(this, 5);
    /**
     * The digit paths actually used, chosen once in the constructor.
     */
    public final HashMap<Integer, String> digitPaths;

    public TimeComplication(InstanceContext context, Target target, XE caces, CircleComplicationStyle complication) {
        super(context, "ComplicationTime", target);
        this.complication = complication;
        // The style may supply its own digit images; otherwise the shared static defaults are
        // used.
        if (complication.isTimeNumberImagePathApply()) {
            digitPaths = complication.getTimeNumImagePathMap();
        } else {
            digitPaths = digitImagePaths;
        }
        this.defaultColor = context.getColor(ColorResources.complication_time_num_color);
    }

    /**
     * Splits hour and minute into the image keys for each digit and tints the rows: the hour
     * digits take primaryColor and the minute digits take secondaryColor. Example in 12-hour mode:
     * hour 15 and minute 7 give keys 0 and 3 for the hour row and 0 and 7 for the minute row.
     */
    public final void updateDigits() {
        // 12-hour format; the Japanese locale shows 0 instead of 12
        if (!this.timeModel.timeState.is24Hour) {
            // Example: hours 13 to 23 become 1 to 11, and midnight 0 becomes 12. Hours 1 to 12 are
            // left unchanged.
            if (this.hour > 12) {
                this.hour -= 12;
            } else if (this.hour == 0) {
                this.hour = 12;
            }
            // This check runs after the midnight mapping, so with country JP both noon (12) and
            // midnight (0 → 12) end up as 0.
            if (this.hour == 12 && this.languageModel.country.equals("JP")) {
                this.hour = 0;
            }
        }

        ImageWidget imageWidget = this.hourTensImage;
        BitmapLoader bitmapLoader = this.imageLoader;
        // Integer division and remainder give the two map keys. hour is at most 23, so the tens
        // key is 0, 1 or 2. minute is at most 59, so its tens key is 0 to 5.
        Integer num = this.hour / 10;
        HashMap<Integer, String> hashMap = this.digitPaths;
        imageWidget.setImage(bitmapLoader.loadBitmap(hashMap.get(num)));
        this.hourOnesImage.setImage(this.imageLoader.loadBitmap(hashMap.get(this.hour % 10)));
        this.hourTensImage.setColor(this.primaryColor);
        this.hourOnesImage.setColor(this.primaryColor);

        this.minuteTensImage.setImage(this.imageLoader.loadBitmap(hashMap.get(this.minute / 10)));
        this.minuteOnesImage.setImage(this.imageLoader.loadBitmap(hashMap.get(this.minute % 10)));
        this.minuteTensImage.setColor(this.secondaryColor);
        this.minuteOnesImage.setColor(this.secondaryColor);
    }

    /**
     * Chooses the digit colours for the current style and mode, and turns the masks on both digit
     * rows on or off to match. The background is redrawn first, but only when the style allows its
     * colour to change.
     */
    public final void updateColors() {
        if (this.complication.isBgColorChangeable()) {
            this.backgroundDecor.updateBg();
        }

        // With icon masking, both rows get the same masking colour and draw through the mask
        // bitmap that onCreate set.
        if (this.complication.isIconMasking()) {
            this.primaryColor = this.complication.getIconMaskingColor();
            this.secondaryColor = this.complication.getIconMaskingColor();
            this.hoursGroup.setUseMask(true);
            this.minutesGroup.setUseMask(true);
        } else {
            if (isInAmbientMode()) {
                this.primaryColor = this.complication.getAmbientIconColor(defaultColor);
                // The minute colour getters get -1 as their fallback, which as an ARGB int is
                // opaque white. The hour colour falls back to defaultColor instead.
                this.secondaryColor = this.complication.getAmbientTimeComplicationMinColor(-1);
            } else {
                this.primaryColor = this.complication.getIconColor(defaultColor);
                this.secondaryColor = this.complication.getTimeComplicationMinColor(-1);
            }
            this.hoursGroup.setUseMask(false);
            this.minutesGroup.setUseMask(false);
        }
        // The ambient clock icon always uses the hour colour.
        this.clockIconImage.setColor(this.primaryColor);
    }

    @Override // com.samsung.android.watch.watchface.data.DataListener
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Only changes to the hour, the minute or 24-hour mode trigger a redraw; other keys from
        // the time model are ignored.
        if (dataSourceKey.matches(DataSourceType.HOUR_0_23)
                || dataSourceKey.matches(DataSourceType.MINUTE)
                || dataSourceKey.matches(DataSourceType.IS_24HOUR_MODE)) {
            updateComplicationData();
        }
    }

    @Override
    public final void onAmbientModeChanged(boolean inAmbientMode, boolean low_ambient, ArrayList useDimming) {
        super.onAmbientModeChanged(inAmbientMode, low_ambient, useDimming);
        this.backgroundDecor.setAmbient(inAmbientMode, low_ambient, useDimming);
        // Entering ambient mode only swaps which widgets are visible, so the digits are not
        // refreshed while ambient.
        if (inAmbientMode) {
            this.hoursGroup.setVisible(false);
            this.minutesGroup.setVisible(false);
            this.clockIconImage.setVisible(true);
        } else {
            // Resets the colours, re-reads the time and redraws the digits before the rows are
            // made visible again.
            updateColors();
            updateModelData();
            updateDigits();
            this.hoursGroup.setVisible(true);
            this.minutesGroup.setVisible(true);
            this.clockIconImage.setVisible(false);
        }
        this.complication.isIconMasking();
    }

    // androidx.lifecycle.Observer
    @Override
    public final void onChanged(Integer num) {
        // Called when the style's complication colour index changes, which needs a full recolour
        // and redraw.
        updateComplicationData();
    }

    // com.samsung.android.watch.watchface.complicationbase.ComplicationBase
    @Override
    public final void onCreate() {
        super.onCreate();
        ModelManager modelManager2 = ModelManager.instance;

        // The live time model is shared through ModelManager under the "default" key.
        // beginChangeNotify starts its updates for this target, and endChangeNotify in onDestroy
        // stops them.
        timeModel = (TimeModel2) modelManager2.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.timeModel, super.target);
        TimeModel2 timeModel = this.timeModel;
        timeModel.addListener(DataSourceType.HOUR_0_23, this);
        timeModel.addListener(DataSourceType.MINUTE, this);
        timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);

        previewTimeModel = (TimeModel) modelManager2.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        // This acquire is paired with the release in onDestroy.
        previewTimeModel.acquire();

        // Read in updateDigits for the country check.
        languageModel = (ModelLanguage) modelManager2.getOrCreateModel(ModelType.LANGUAGE, "default");

        // Fixed pixel layout: each digit cell is 29 by 57, the two columns start at x 29 and x 58,
        // the hour row is at y 8 and the minute row at y 51. The ambient icon is a 68 by 68 square
        // at (24, 24).
        timeLeft = 29;
        timeRight = 58;
        timeTopY = 8;
        timeBottomY = 51;
        digitWidth = 29;
        digitHeight = 57;
        iconX = 24;
        iconY = 24;
        iconWidth = 68;
        iconHeight = 68;
        rootWidget = getBaseWidget();
        imageLoader = new BitmapLoader(context);
        backgroundDecor = new ComplicationBgItem(this.context, super.target, this.complication, this.rootWidget);
        backgroundDecor.create();

        //hours
        int minuteIconLeftDx = timeRight - timeLeft;
        // Each row is 29 + 58 - 29 = 58 pixels wide, which fits two 29-pixel digits side by side.
        // The ones digit sits at offset 58 - 29 = 29 inside its row, which puts it at absolute x
        // 58.
        int width = digitWidth + timeRight - timeLeft;
        int minuteTensLeftDx = timeRight - timeLeft;

        hoursGroup = new MaskingWidget();
        hoursGroup.setGeometry(timeLeft, timeTopY, width, digitHeight);
        rootWidget.add(hoursGroup);
        hoursContainer = new FaceWidget();
        hoursGroup.setContent(hoursContainer);
        // Masking starts off; updateColors turns it on when the style uses icon masking.
        hoursGroup.setUseMask(false);

        hourTensImage = new ImageWidget();
        hourOnesImage = new ImageWidget();
        hourTensImage.setGeometry(0, 0, digitWidth, digitHeight);
        hourOnesImage.setGeometry(minuteIconLeftDx, 0, digitWidth, digitHeight);
        hoursContainer.add(hourTensImage);
        hoursContainer.add(hourOnesImage);

        // minutes
        minutesGroup = new MaskingWidget();
        minutesGroup.setGeometry(timeLeft, timeBottomY, width, digitHeight);
        rootWidget.add(minutesGroup);
        minutesContainer = new FaceWidget();
        minutesGroup.setContent(minutesContainer);
        minutesGroup.setUseMask(false);

        minuteTensImage = new ImageWidget();
        minuteOnesImage = new ImageWidget();
        minuteTensImage.setGeometry(0, 0, digitWidth, digitHeight);
        minuteOnesImage.setGeometry(minuteTensLeftDx, 0, digitWidth, digitHeight);
        minutesContainer.add(minuteTensImage);
        clockIconImage = WatchFaceUtils.addImageWidget(minutesContainer, minuteOnesImage);

        //clock icon
        clockIconImage.setGeometry(iconX, iconY, iconWidth, iconHeight);
        // Tinted with primaryColor, which is still its default 0 at this point. updateColors
        // re-tints the icon once the real colour is known, and setVisible(false) keeps it hidden
        // until ambient mode.
        clockIconImage.setImage(imageLoader.loadBitmap("Aod/Complications icon/informative_analog_ic_clock_aod.png"));
        clockIconImage.setColor(primaryColor);
        clockIconImage.setVisible(false);
        rootWidget.add(clockIconImage);

        // A single mask bitmap is shared by both digit rows. It only takes effect while
        // setUseMask(true) is in force.
        String iconMaskingImagePath = complication.getIconMaskingImagePath();
        if (iconMaskingImagePath != null) {
            Bitmap loadBitmap = imageLoader.loadBitmap(iconMaskingImagePath);
            this.hoursGroup.setMask(loadBitmap);
            this.minutesGroup.setMask(loadBitmap);
        }
        // created must be set before updateComplicationData runs, or that call returns without
        // drawing.
        this.created = true;
        updateComplicationData();
        CircleComplicationStyle complication = this.complication;
        // Observers are attached only after the widgets exist and the first draw is done.
        if (complication != null) {
            complication.getComplicationColorIndex().addObserver(this);
            this.complication.addListener(this.updateListener);
        }
    }

    // com.samsung.android.watch.watchface.complicationbase.ComplicationBase
    @Override
    public final void onDestroy() {
        // Undoes onCreate's registrations: it stops and unregisters the time model, releases the
        // preview model, drops the language model and detaches from the style. Each field is
        // nulled after its step, so a second call skips that step.
        super.onDestroy();
        // Cleared first so that any later updateComplicationData call does nothing.
        this.created = false;
        TimeModel2 timeModel2 = this.timeModel;
        if (timeModel2 != null) {
            DataModel2.endChangeNotify(timeModel2, super.target);
            this.timeModel.removeListener(DataSourceType.HOUR_0_23, this);
            this.timeModel.removeListener(DataSourceType.MINUTE, this);
            this.timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
            this.timeModel = null;
        }
        ModelPreviewBase modelPreviewBase = this.previewTimeModel;
        if (modelPreviewBase != null) {
            modelPreviewBase.release();
            this.previewTimeModel = null;
        }

        if (this.languageModel != null) {
            this.languageModel = null;
        }
        CircleComplicationStyle complication = this.complication;
        if (complication != null) {
            complication.getComplicationColorIndex().removeObserver(this);
            this.complication.removeListener(this.updateListener);
            this.complication = null;
        }
    }

    // com.samsung.android.watch.watchface.complicationbase.ComplicationBase
    @Override
    public final void onLocaleChanged() {
        super.onLocaleChanged();
        // Redraws the digits from the stored hour and minute without re-reading the time. This is
        // enough to apply a change of country, such as JP, to the 12 o'clock display.
        updateDigits();
    }

    // com.samsung.android.watch.watchface.complicationbase.ComplicationBase
    @Override
    public final void onPreviewModeChanged(boolean isPreviewMode) {
        super.onPreviewModeChanged(isPreviewMode);
        // Switching preview mode changes which model updateModelData reads, so a full update runs.
        updateComplicationData();
        backgroundDecor.setPreview(isPreviewMode);
    }

    // com.samsung.android.watch.watchface.complicationbase.ComplicationBase
    @Override
    public final void onVisibilityChanged(boolean visibility) {
        WatchFaceUtils.logBoolean("onVisibilityChanged: ", "ComplicationTime", visibility);
        super.onVisibilityChanged(visibility);
        backgroundDecor.setVisible(visibility);
    }

    /**
     * Full refresh in the order colours, time values, digits. updateDigits needs the colours and
     * values set by the two earlier steps.
     */
    public final void updateComplicationData() {
        if (!this.created) {
            WatchFaceUtils.logTargetInfo(
                    new StringBuilder("can't update complication due to item not created yet : "),
                    super.target,
                    "ComplicationTime"
            );
            return;
        }
        updateColors();
        updateModelData();
        updateDigits();
    }

    public final void updateModelData() {
        // Live values are used only when the target allows normal model data and preview mode is
        // off. Otherwise the preview time model supplies the hour and minute.
        if (super.target.canUseNormalModelData() && !isPreviewMode()) {
            this.hour = this.timeModel.getHour24();
            this.minute = this.timeModel.timeState.minute;
        } else {
            this.hour = this.previewTimeModel.getHour24();
            this.minute = this.previewTimeModel.getMinute();
        }
    }

    static {
        // Default paths for keys 0 to 9, which is the full range the /10 and %10 splits in
        // updateDigits can produce.
        digitImagePaths.put(0, "Circle_type/Num/informative_analog_digital_time_num_0.png");
        digitImagePaths.put(1, "Circle_type/Num/informative_analog_digital_time_num_1.png");
        digitImagePaths.put(2, "Circle_type/Num/informative_analog_digital_time_num_2.png");
        digitImagePaths.put(3, "Circle_type/Num/informative_analog_digital_time_num_3.png");
        digitImagePaths.put(4, "Circle_type/Num/informative_analog_digital_time_num_4.png");
        digitImagePaths.put(5, "Circle_type/Num/informative_analog_digital_time_num_5.png");
        digitImagePaths.put(6, "Circle_type/Num/informative_analog_digital_time_num_6.png");
        digitImagePaths.put(7, "Circle_type/Num/informative_analog_digital_time_num_7.png");
        digitImagePaths.put(8, "Circle_type/Num/informative_analog_digital_time_num_8.png");
        digitImagePaths.put(9, "Circle_type/Num/informative_analog_digital_time_num_9.png");
    }
}
