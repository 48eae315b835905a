/*
 * Renders a digital clock from per-digit bitmaps, with every shown character built from a shadow
 * widget and a tinted normal widget placed at the same spot. onCreate gets the time, language and
 * preview-time models, registers this item as their listener and builds the widget tree. Model
 * changes then reach notify, which routes them to updateHour, updateMinute or updateSecond; each
 * splits its value into tens and unit digits and swaps in the matching bitmaps. updateLayout moves
 * the widgets for ambient mode and for the complication hints, and setFontColor changes the bold
 * style and tint. Every method that touches widgets needs onCreate to have run first, and
 * onDestroy undoes the listener registration.
 */
package com.samsung.android.watch.watchface.freshwisetime;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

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
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockStyle;
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockType;
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockType.Place;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.EnumSet;

/**
 * A face item that listens to data models and keeps its hour, minute and optional second digits in
 * step with them. Second widgets exist only when config.isCompact() is true, so every path that
 * touches them checks that flag first.
 */
public final class FreshWiseTimeDigitalItem extends FaceItem implements DataListener {
    /**
     * Supplies the image names, digit positions, sizes and placement offset that every layout and
     * bitmap step reads.
     */
    public final DigitalClockStyle config;

    /**
     * Created in the constructor and created again in onCreate, so the images are loaded through
     * the instance made in onCreate.
     */
    public BitmapLoader bitmapCache;

    /**
     * Stays null until onCreate. The hour and minute digits are placed in this group, so hiding or
     * shifting it moves all of them together.
     */
    public FaceWidget baseGroup = null;
    /**
     * Created only in compact mode. It holds the second colon and both second digits so they can
     * be faded and scaled as one unit.
     */
    public FaceWidget secondGroup = null;
    /**
     * Both colon1 widgets are attached to the base widget, not to baseGroup, so the group's
     * ambient shift and offload hiding do not reach them.
     */
    public ImageWidget colon1NormalImage, colon1ShadowImage;
    public ImageWidget hourTensNormalImage, hourTensShadowImage;
    public ImageWidget hourUnitNormalImage, hourUnitShadowImage;
    public ImageWidget minuteTensNormalImage, minuteTensShadowImage;
    public ImageWidget minuteUnitNormalImage, minuteUnitShadowImage;
    public ImageWidget colon2NormalImage, colon2ShadowImage;
    public ImageWidget secondTensNormalImage, secondTensShadowImage;
    public ImageWidget secondUnitNormalImage, secondUnitShadowImage;

    /**
     * Live time source, set in onCreate and cleared to null in onDestroy. notify and the refresh
     * paths read timeState and getHour24 from it.
     */
    public TimeModel2 timeModel;
    /**
     * Gives the country code that updateHour checks for its 12-hour special case.
     */
    public ModelLanguage languageModel;
    /**
     * Complication hints that are present right now. getPlacementOffset turns this set into the
     * vertical offset added to every y position.
     */
    public final EnumSet<DigitalClockType.ComplicationHint> complicationHints = EnumSet.noneOf(DigitalClockType.ComplicationHint.class);
    public int normalFontColor = Color.WHITE;
    public int ambientFontColor = Color.WHITE;
    /**
     * Chooses between the BOLD and NORMAL image style for every digit and colon bitmap.
     * setFontColor is the only place it changes.
     */
    public boolean boldStyle = false;
    /**
     * These six digit fields keep the last split value. The refresh methods reload bitmaps from
     * them without needing the full hour, minute or second again.
     */
    public int hourTens;
    public int hourUnit;
    public int minuteTens;
    public int minuteUnit;
    public int secondTens;
    public int secondUnit;
    /**
     * Acquired in onCreate and released in onDestroy. It supplies the hour and minute shown when
     * live data cannot be used or preview mode is on.
     */
    public TimeModel previewTimeModel = null;

    /**
     * Sets up only the configuration and a loader. The widgets and model links are made later in
     * onCreate.
     */
    public FreshWiseTimeDigitalItem(InstanceContext context, Target target, DigitalClockStyle config) {
        super(context, "FreshWiseTimeDigitalItem", target);
        this.config = config;
        this.bitmapCache = new BitmapLoader(this.context);
    }

    /**
     * EnumSet.add returns false for a hint that is already present, so adding a duplicate does not
     * trigger a relayout. The call needs the widgets from onCreate, because updateLayout uses
     * them.
     */
    public final void addComplication(DigitalClockType.ComplicationHint place) {
        if (this.complicationHints.add(place)) {
            updateLayout();
        }
    }

    /**
     * Relayout happens only when the hint was really present. Removing an absent hint changes
     * nothing.
     */
    public final void removeComplication(DigitalClockType.ComplicationHint place) {
        if (this.complicationHints.remove(place)) {
            updateLayout();
        }
    }

    /**
     * Takes a 0–23 hour and turns it into the two digits for the current 12/24-hour setting. In
     * 12-hour mode, 13 becomes 1 (digits 0,1), 0 becomes 12 (digits 1,2), and 12 stays 12 unless
     * the country is "JP", where it becomes 0 (digits 0,0). In 24-hour mode, 23 gives digits 2,3
     * unchanged.
     */
    public final void updateHour(int hour) {
        if (!this.timeModel.timeState.is24Hour) {
            if (hour > 12) {
                hour -= 12;
            } else if (hour == 0) {
                hour = 12;
            }
            // Japanese 12-hour clocks show midnight/noon as 0
            if (hour == 12 && this.languageModel.country.equals("JP")) {
                hour = 0;
            }
        }

        // Integer division and modulo split the value. For example 9 gives tens 0 and unit 9, so a
        // leading zero digit is drawn, not a blank.
        this.hourTens = hour / 10;
        this.hourUnit = hour % 10;
        refreshHourImages();
    }

    /**
     * Reloads the four hour bitmaps from the stored digits in the current style without
     * recomputing the hour. setFontColor depends on this after the bold flag changes.
     */
    public final void refreshHourImages() {
        DigitalClockType.ImageStyle style = this.boldStyle ? DigitalClockType.ImageStyle.BOLD : DigitalClockType.ImageStyle.NORMAL;
        Bitmap hourTensShadowBitmap = this.bitmapCache.loadBitmap(this.config.getDigitImageName(style, DigitalClockType.ImageType.SHADOW, this.hourTens));
        Bitmap hourTensNormalBitmap = this.bitmapCache.loadBitmap(this.config.getDigitImageName(style, DigitalClockType.ImageType.NORMAL, this.hourTens));
        Bitmap hourUnitShadowBitmap = this.bitmapCache.loadBitmap(this.config.getDigitImageName(style, DigitalClockType.ImageType.SHADOW, this.hourUnit));
        Bitmap hourUnitNormalBitmap = this.bitmapCache.loadBitmap(this.config.getDigitImageName(style, DigitalClockType.ImageType.NORMAL, this.hourUnit));

        this.hourTensShadowImage.setImage(hourTensShadowBitmap);
        this.hourTensNormalImage.setImage(hourTensNormalBitmap);
        this.hourUnitShadowImage.setImage(hourUnitShadowBitmap);
        this.hourUnitNormalImage.setImage(hourUnitNormalBitmap);
    }

    /**
     * Recomputes vertical placement for ambient or interactive mode and for the current
     * complication hints. Digit widgets only get a new y here, so their x comes from onCreate and
     * from baseGroup's horizontal shift.
     */
    public final void updateLayout() {
        boolean ambient = isInAmbientMode();
        // Example: a digit at y 100 with an offset of 20 is placed at y 120. The same offset is
        // added to both the shadow and normal widget, so they stay aligned.
        int placementOffset = this.config.getPlacementOffset(this.complicationHints);
        // Ambient mode switches to the secondary position table. The table must hold an entry for
        // every Place index read below.
        Point[] digitPositions = ambient ? this.config.getSecondaryPositions() : this.config.getDigitPositions();

        Point hourTensPosition = digitPositions[DigitalClockType.Place.HOUR_TENS.toInt()];
        // In ambient mode the whole baseGroup moves by the secondary shift, and in interactive
        // mode it returns to 0. This changes digit x without setting it on each widget.
        this.baseGroup.setPositionX(ambient ? this.config.getSecondaryShift() : 0);

        this.hourTensShadowImage.setPositionY(hourTensPosition.y + placementOffset);
        this.hourTensNormalImage.setPositionY(hourTensPosition.y + placementOffset);

        Point hourUnitPosition = digitPositions[DigitalClockType.Place.HOUR_UNIT.toInt()];
        this.hourUnitShadowImage.setPositionY(hourUnitPosition.y + placementOffset);
        this.hourUnitNormalImage.setPositionY(hourUnitPosition.y + placementOffset);

        // Unlike the digits, colon1 gets both x and y here, because it sits outside baseGroup and
        // the group's shift does not move it.
        Point colon1Position = digitPositions[DigitalClockType.Place.COLON_1.toInt()];
        this.colon1ShadowImage.setPosition(colon1Position.x, colon1Position.y + placementOffset);
        this.colon1NormalImage.setPosition(colon1Position.x, colon1Position.y + placementOffset);

        Point minuteTensPosition = digitPositions[DigitalClockType.Place.MINUTE_TENS.toInt()];
        this.minuteTensShadowImage.setPositionY(minuteTensPosition.y + placementOffset);
        this.minuteTensNormalImage.setPositionY(minuteTensPosition.y + placementOffset);

        Point minuteUnitPosition = digitPositions[DigitalClockType.Place.MINUTE_UNIT.toInt()];
        this.minuteUnitShadowImage.setPositionY(minuteUnitPosition.y + placementOffset);
        this.minuteUnitNormalImage.setPositionY(minuteUnitPosition.y + placementOffset);

        // The tap area runs from the top-left of the hour tens digit to the bottom-right of the
        // minute unit digit, measured after the moves above.
        setTapAreaRect(new Rect(
                this.hourTensNormalImage.getGeometryRect().left, this.hourTensNormalImage.getGeometryRect().top,
                this.minuteUnitNormalImage.getGeometryRect().right, this.minuteUnitNormalImage.getGeometryRect().bottom));

        // Compact layouts also place the seconds. The tap area set below replaces the one above so
        // that it reaches the last second digit.
        if (config.isCompact()) {
            // In ambient mode the seconds fade fully and shrink to 70% around the pivot set in
            // onCreate. In interactive mode they return to full opacity and scale.
            this.secondGroup.setAlpha(ambient ? 0.0f : 1.0f);
            this.secondGroup.setScale(ambient ? 0.7f : 1.0f);

            Point colon2Position = digitPositions[DigitalClockType.Place.COLON_2.toInt()];
            this.colon2ShadowImage.setPositionY(colon2Position.y + placementOffset);
            this.colon2NormalImage.setPositionY(colon2Position.y + placementOffset);

            Point secondTensPosition = digitPositions[DigitalClockType.Place.SECOND_TENS.toInt()];
            this.secondTensShadowImage.setPositionY(secondTensPosition.y + placementOffset);
            this.secondTensNormalImage.setPositionY(secondTensPosition.y + placementOffset);

            Point secondUnitPosition = digitPositions[DigitalClockType.Place.SECOND_UNIT.toInt()];
            this.secondUnitShadowImage.setPositionY(secondUnitPosition.y + placementOffset);
            this.secondUnitNormalImage.setPositionY(secondUnitPosition.y + placementOffset);

            setTapAreaRect(new Rect(
                    this.hourTensNormalImage.getGeometryRect().left, this.hourTensNormalImage.getGeometryRect().top,
                    this.secondUnitNormalImage.getGeometryRect().right, this.secondUnitNormalImage.getGeometryRect().bottom));
        }
    }

    /**
     * Example: 7 gives digits 0 and 7, and 45 gives 4 and 5. The value is not range-checked, so it
     * should lie in 0–59.
     */
    public final void updateMinute(int minute) {
        this.minuteTens = minute / 10;
        this.minuteUnit = minute % 10;
        refreshMinuteImages();
    }

    /**
     * Same approach as refreshHourImages, using the stored minute digits and the current bold
     * style.
     */
    public final void refreshMinuteImages() {
        DigitalClockType.ImageStyle style = this.boldStyle ? DigitalClockType.ImageStyle.BOLD : DigitalClockType.ImageStyle.NORMAL;
        Bitmap minuteTensShadowBitmap = this.bitmapCache.loadBitmap(this.config.getDigitImageName(style, DigitalClockType.ImageType.SHADOW, this.minuteTens));
        Bitmap minuteTensNormalBitmap = this.bitmapCache.loadBitmap(this.config.getDigitImageName(style, DigitalClockType.ImageType.NORMAL, this.minuteTens));
        Bitmap minuteUnitShadowBitmap = this.bitmapCache.loadBitmap(this.config.getDigitImageName(style, DigitalClockType.ImageType.SHADOW, this.minuteUnit));
        Bitmap minuteUnitNormalBitmap = this.bitmapCache.loadBitmap(this.config.getDigitImageName(style, DigitalClockType.ImageType.NORMAL, this.minuteUnit));

        this.minuteTensShadowImage.setImage(minuteTensShadowBitmap);
        this.minuteTensNormalImage.setImage(minuteTensNormalBitmap);
        this.minuteUnitShadowImage.setImage(minuteUnitShadowBitmap);
        this.minuteUnitNormalImage.setImage(minuteUnitNormalBitmap);
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        // Live updates apply only when this target may use normal model data and preview mode is
        // off. Otherwise every change is ignored, and preview values are set in onCreate and
        // onPreviewModeChanged instead.
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            switch (key.sourceType) {
                // A change in the 24-hour setting or the country code carries no hour value, so
                // the hour is read again from timeModel and reformatted under the new rules.
                case IS_24HOUR_MODE:
                case LANGUAGE_COUNTRY_CODE:
                    updateHour(this.timeModel.getHour24());
                    return;
                case HOUR_0_23:
                    updateHour(value.asInt());
                    return;
                case MINUTE:
                    updateMinute(value.asInt());
                    return;
                case SECOND:
                    updateSecond(value.asInt());
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onCreate() {
        AppLog.log("FreshWiseTimeDigitalItem", "onCreate()");

        // Each model starts change notification for this target before listeners are added.
        // onDestroy ends notification and removes the same four time listeners plus the language
        // listener.
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.timeModel, this.target);
        this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
        this.timeModel.addListener(DataSourceType.HOUR_0_23, this);
        this.timeModel.addListener(DataSourceType.MINUTE, this);
        this.timeModel.addListener(DataSourceType.SECOND, this);

        this.languageModel = (ModelLanguage) ModelManager.instance.getOrCreateModel(ModelType.LANGUAGE, "default");
        DataModel2.beginChangeNotify(this.languageModel, this.target);
        this.languageModel.addListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);

        // Not registered for notifications. It is read only when the displayed time is refreshed,
        // and acquire here is balanced by release in onDestroy.
        this.previewTimeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.previewTimeModel.acquire();

        this.bitmapCache = new BitmapLoader(this.context);

        // Widgets start in NORMAL style showing digit 0. The hourTens bitmaps loaded below are
        // reused for every digit widget until the update calls at the end replace them.
        DigitalClockType.ImageStyle imageStyle = DigitalClockType.ImageStyle.NORMAL;
        Bitmap hourTensShadowBitmap = this.bitmapCache.loadBitmap(this.config.getDigitImageName(imageStyle, DigitalClockType.ImageType.SHADOW, 0));
        Bitmap hourTensNormalBitmap = this.bitmapCache.loadBitmap(this.config.getDigitImageName(imageStyle, DigitalClockType.ImageType.NORMAL, 0));
        // Digits and the colons use different sizes: digits use the large size and colons the
        // small size.
        Size largeSize = this.config.getLargeSize();
        Size smallSize = this.config.getSmallSize();
        Point[] digitPositions = this.config.getDigitPositions();
        int placementOffset = this.config.getPlacementOffset(this.complicationHints);

        // baseGroup sits at the origin on the base widget. Its x is later moved only by
        // updateLayout in ambient mode.
        this.baseGroup = new FaceWidget();
        this.baseGroup.setPosition(0, 0);
        getBaseWidget().add(this.baseGroup);

        Point hourTensPosition = digitPositions[DigitalClockType.Place.HOUR_TENS.toInt()];

        this.hourTensShadowImage = new ImageWidget();
        this.hourTensShadowImage.setPosition(hourTensPosition.x, hourTensPosition.y + placementOffset);
        this.hourTensShadowImage.setSize(largeSize.getWidth(), largeSize.getHeight());
        this.hourTensShadowImage.setImage(hourTensShadowBitmap);

        // The shadow widget is passed to WatchFaceUtils.addImageWidget together with the parent
        // group. The returned widget becomes the normal image and is then positioned, sized and
        // added to the same group.
        this.hourTensNormalImage = WatchFaceUtils.addImageWidget(this.baseGroup, this.hourTensShadowImage);
        this.hourTensNormalImage.setPosition(hourTensPosition.x, hourTensPosition.y + placementOffset);
        this.hourTensNormalImage.setSize(largeSize.getWidth(), largeSize.getHeight());
        this.hourTensNormalImage.setImage(hourTensNormalBitmap);
        this.baseGroup.add(this.hourTensNormalImage);

        Point hourUnitPosition = digitPositions[DigitalClockType.Place.HOUR_UNIT.toInt()];

        this.hourUnitShadowImage = new ImageWidget();
        this.hourUnitShadowImage.setPosition(hourUnitPosition.x, hourUnitPosition.y + placementOffset);
        this.hourUnitShadowImage.setSize(largeSize.getWidth(), largeSize.getHeight());
        this.hourUnitShadowImage.setImage(hourTensShadowBitmap);

        this.hourUnitNormalImage = WatchFaceUtils.addImageWidget(this.baseGroup, this.hourUnitShadowImage);
        this.hourUnitNormalImage.setPosition(hourUnitPosition.x, hourUnitPosition.y + placementOffset);
        this.hourUnitNormalImage.setSize(largeSize.getWidth(), largeSize.getHeight());
        this.hourUnitNormalImage.setImage(hourTensNormalBitmap);
        this.baseGroup.add(this.hourUnitNormalImage);

        Bitmap colonShadowBitmap = this.bitmapCache.loadBitmap(this.config.getColonImageName(imageStyle, DigitalClockType.ImageType.SHADOW));
        Bitmap colonNormalBitmap = this.bitmapCache.loadBitmap(this.config.getColonImageName(imageStyle, DigitalClockType.ImageType.NORMAL));
        Point colon1Position = digitPositions[DigitalClockType.Place.COLON_1.toInt()];

        this.colon1ShadowImage = new ImageWidget();
        this.colon1ShadowImage.setPosition(colon1Position.x, colon1Position.y + placementOffset);
        this.colon1ShadowImage.setSize(smallSize.getWidth(), smallSize.getHeight());
        this.colon1ShadowImage.setImage(colonShadowBitmap);

        // colon1 is attached to the base widget rather than baseGroup, so its parent differs from
        // that of the digits around it.
        this.colon1NormalImage = WatchFaceUtils.addImageWidget(getBaseWidget(), this.colon1ShadowImage);
        this.colon1NormalImage.setPosition(colon1Position.x, colon1Position.y + placementOffset);
        this.colon1NormalImage.setSize(smallSize.getWidth(), smallSize.getHeight());
        this.colon1NormalImage.setImage(colonNormalBitmap);
        getBaseWidget().add(this.colon1NormalImage);

        Point minuteTensPosition = digitPositions[DigitalClockType.Place.MINUTE_TENS.toInt()];

        this.minuteTensShadowImage = new ImageWidget();
        this.minuteTensShadowImage.setPosition(minuteTensPosition.x, minuteTensPosition.y + placementOffset);
        this.minuteTensShadowImage.setSize(largeSize.getWidth(), largeSize.getHeight());
        this.minuteTensShadowImage.setImage(hourTensShadowBitmap);

        this.minuteTensNormalImage = WatchFaceUtils.addImageWidget(this.baseGroup, this.minuteTensShadowImage);
        this.minuteTensNormalImage.setPosition(minuteTensPosition.x, minuteTensPosition.y + placementOffset);
        this.minuteTensNormalImage.setSize(largeSize.getWidth(), largeSize.getHeight());
        this.minuteTensNormalImage.setImage(hourTensNormalBitmap);
        this.baseGroup.add(this.minuteTensNormalImage);

        Point minuteUnitPosition = digitPositions[DigitalClockType.Place.MINUTE_UNIT.toInt()];

        this.minuteUnitShadowImage = new ImageWidget();
        this.minuteUnitShadowImage.setPosition(minuteUnitPosition.x, minuteUnitPosition.y + placementOffset);
        this.minuteUnitShadowImage.setSize(largeSize.getWidth(), largeSize.getHeight());
        this.minuteUnitShadowImage.setImage(hourTensShadowBitmap);

        this.minuteUnitNormalImage = WatchFaceUtils.addImageWidget(this.baseGroup, this.minuteUnitShadowImage);
        this.minuteUnitNormalImage.setPosition(minuteUnitPosition.x, minuteUnitPosition.y + placementOffset);
        this.minuteUnitNormalImage.setSize(largeSize.getWidth(), largeSize.getHeight());
        this.minuteUnitNormalImage.setImage(hourTensNormalBitmap);
        this.baseGroup.add(this.minuteUnitNormalImage);

        // Gives this item a selection id and a tap area from the hour tens digit to the minute
        // unit digit. The geometry is read only after all positions and sizes are set.
        setSelectionId("fonttype");
        setTapAreaRect(new Rect(
                this.hourTensNormalImage.getGeometryRect().left, this.hourTensNormalImage.getGeometryRect().top,
                this.minuteUnitNormalImage.getGeometryRect().right, this.minuteUnitNormalImage.getGeometryRect().bottom));

        // Compact configs add a separate seconds group with its own colon and two digits.
        if (this.config.isCompact()) {
            // Example of the pivot: with large width 40, small width 20 and height 20, the x
            // offset is (40·2+20)/2 = 50 and the y offset is 10 from the second colon's position.
            // The pivot does not include placementOffset.
            Point colon2Position = digitPositions[DigitalClockType.Place.COLON_2.toInt()];
            this.secondGroup = new FaceWidget();
            this.secondGroup.setPosition(0, 0);
            // Pivot at the center of the colon and the two second digits
            this.secondGroup.setPivot(
                    colon2Position.x + (largeSize.getWidth() * 2 + smallSize.getWidth()) / 2,
                    colon2Position.y + smallSize.getHeight() / 2);
            // secondGroup is added to the base widget, not to baseGroup, so baseGroup's ambient
            // shift and hiding do not apply to it. updateLayout and onPrepareAmbientOffloadLayout
            // handle it separately.
            getBaseWidget().add(this.secondGroup);

            this.colon2ShadowImage = new ImageWidget();
            this.colon2ShadowImage.setPosition(colon2Position.x, colon2Position.y + placementOffset);
            this.colon2ShadowImage.setSize(smallSize.getWidth(), smallSize.getHeight());
            this.colon2ShadowImage.setImage(colonShadowBitmap);

            this.colon2NormalImage = WatchFaceUtils.addImageWidget(this.secondGroup, this.colon2ShadowImage);
            this.colon2NormalImage.setPosition(colon2Position.x, colon2Position.y + placementOffset);
            this.colon2NormalImage.setSize(smallSize.getWidth(), smallSize.getHeight());
            this.colon2NormalImage.setImage(colonNormalBitmap);
            this.secondGroup.add(this.colon2NormalImage);

            Point secondTensPosition = digitPositions[DigitalClockType.Place.SECOND_TENS.toInt()];

            this.secondTensShadowImage = new ImageWidget();
            this.secondTensShadowImage.setPosition(secondTensPosition.x, secondTensPosition.y + placementOffset);
            this.secondTensShadowImage.setSize(largeSize.getWidth(), largeSize.getHeight());
            this.secondTensShadowImage.setImage(hourTensShadowBitmap);

            this.secondTensNormalImage = WatchFaceUtils.addImageWidget(this.secondGroup, this.secondTensShadowImage);
            this.secondTensNormalImage.setPosition(secondTensPosition.x, secondTensPosition.y + placementOffset);
            this.secondTensNormalImage.setSize(largeSize.getWidth(), largeSize.getHeight());
            this.secondTensNormalImage.setImage(hourTensNormalBitmap);
            this.secondGroup.add(this.secondTensNormalImage);

            Point secondUnitPosition = digitPositions[DigitalClockType.Place.SECOND_UNIT.toInt()];

            this.secondUnitShadowImage = new ImageWidget();
            this.secondUnitShadowImage.setPosition(secondUnitPosition.x, secondUnitPosition.y + placementOffset);
            this.secondUnitShadowImage.setSize(largeSize.getWidth(), largeSize.getHeight());
            this.secondUnitShadowImage.setImage(hourTensShadowBitmap);

            this.secondUnitNormalImage = WatchFaceUtils.addImageWidget(this.secondGroup, this.secondUnitShadowImage);
            this.secondUnitNormalImage.setPosition(secondUnitPosition.x, secondUnitPosition.y + placementOffset);
            this.secondUnitNormalImage.setSize(largeSize.getWidth(), largeSize.getHeight());
            this.secondUnitNormalImage.setImage(hourTensNormalBitmap);
            this.secondGroup.add(this.secondUnitNormalImage);

            setTapAreaRect(new Rect(
                    this.hourTensNormalImage.getGeometryRect().left, this.hourTensNormalImage.getGeometryRect().top,
                    this.secondUnitNormalImage.getGeometryRect().right, this.secondUnitNormalImage.getGeometryRect().bottom));
        }

        // Fills in the real digits right away instead of waiting for the first model change. The
        // live model is used when allowed, and the preview model otherwise.
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            updateHour(this.timeModel.getHour24());
            updateMinute(this.timeModel.timeState.minute);
            updateSecond(this.timeModel.timeState.second);
        } else {
            updateHour(this.previewTimeModel.getHour24());
            updateMinute(this.previewTimeModel.getMinute());
            // Preview always shows a fixed second value
            updateSecond(30);
        }
    }

    /**
     * Runs the superclass teardown first, then undoes each model registration from onCreate and
     * drops the model references.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        DataModel2.endChangeNotify(this.timeModel, this.target);
        this.timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        this.timeModel.removeListener(DataSourceType.HOUR_0_23, this);
        this.timeModel.removeListener(DataSourceType.MINUTE, this);
        this.timeModel.removeListener(DataSourceType.SECOND, this);
        this.timeModel = null;

        DataModel2.endChangeNotify(this.languageModel, this.target);
        this.languageModel.removeListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);
        this.languageModel = null;

        // Balances the acquire in onCreate. Calling this twice would throw, because the field is
        // set to null right after.
        this.previewTimeModel.release();
        this.previewTimeModel = null;
    }

    /**
     * When ambient offload is enabled, the digit group and the seconds group are hidden. Disabling
     * it shows them again.
     */
    @Override
    public final void onPrepareAmbientOffloadLayout(boolean enable) {
        super.onPrepareAmbientOffloadLayout(enable);
        this.baseGroup.setVisible(!enable);
        if (this.config.isCompact()) {
            this.secondGroup.setVisible(!enable);
        }
    }

    /**
     * Does nothing outside compact mode, because the second widgets are never created there.
     * Example: 30 gives digits 3 and 0.
     */
    public final void updateSecond(int second) {
        if (!this.config.isCompact()) {
            return;
        }
        this.secondTens = second / 10;
        this.secondUnit = second % 10;
        updateSecond();
    }

    /**
     * Reloads the second bitmaps from the stored digits in the current style. Like the
     * one-argument form, it returns at once in non-compact mode.
     */
    public final void updateSecond() {
        if (!this.config.isCompact()) {
            return;
        }
        DigitalClockType.ImageStyle style = this.boldStyle ? DigitalClockType.ImageStyle.BOLD : DigitalClockType.ImageStyle.NORMAL;
        Bitmap secondTensShadowBitmap = this.bitmapCache.loadBitmap(this.config.getDigitImageName(style, DigitalClockType.ImageType.SHADOW, this.secondTens));
        Bitmap secondTensNormalBitmap = this.bitmapCache.loadBitmap(this.config.getDigitImageName(style, DigitalClockType.ImageType.NORMAL, this.secondTens));
        Bitmap secondUnitShadowBitmap = this.bitmapCache.loadBitmap(this.config.getDigitImageName(style, DigitalClockType.ImageType.SHADOW, this.secondUnit));
        Bitmap secondUnitNormalBitmap = this.bitmapCache.loadBitmap(this.config.getDigitImageName(style, DigitalClockType.ImageType.NORMAL, this.secondUnit));

        this.secondTensShadowImage.setImage(secondTensShadowBitmap);
        this.secondTensNormalImage.setImage(secondTensNormalBitmap);
        this.secondUnitShadowImage.setImage(secondUnitShadowBitmap);
        this.secondUnitNormalImage.setImage(secondUnitNormalBitmap);
    }

    @Override
    public final void onPreviewModeChanged(boolean isPreviewMode) {
        // A NORMAL target that is currently visible is left as it is. Every other case refreshes
        // all digits.
        if (!(this.target == Target.NORMAL && isVisible())) {
            // The source is chosen from isPreviewMode(), using the same rule as onCreate, rather
            // than from the method's argument.
            if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                updateHour(this.timeModel.getHour24());
                updateMinute(this.timeModel.timeState.minute);
                updateSecond(this.timeModel.timeState.second);
            } else {
                updateHour(this.previewTimeModel.getHour24());
                updateMinute(this.previewTimeModel.getMinute());
                // Preview always shows a fixed second value
                updateSecond(30);
            }
        }
    }

    /**
     * Both flags are computed before any field changes, so each one compares against the old
     * values. For example, old bold false and new bold true with the same colors gives
     * reloadBitmap true and updateNm false.
     */
    public final void setFontColor(int normal, int ambient, boolean bold) {
        boolean updateNm = (this.normalFontColor != normal) || (this.ambientFontColor != ambient);
        boolean reloadBitmap = this.boldStyle != bold;

        // A style change reloads every digit and both colons from the stored digits. Positions and
        // sizes are kept.
        if (reloadBitmap) {
            this.boldStyle = bold;
            refreshHourImages();
            refreshMinuteImages();
            updateSecond();

            DigitalClockType.ImageStyle style = this.boldStyle ? DigitalClockType.ImageStyle.BOLD : DigitalClockType.ImageStyle.NORMAL;
            Bitmap shadowBitmap = this.bitmapCache.loadBitmap(this.config.getColonImageName(style, DigitalClockType.ImageType.SHADOW));
            Bitmap normalBitmap = this.bitmapCache.loadBitmap(this.config.getColonImageName(style, DigitalClockType.ImageType.NORMAL));

            this.colon1ShadowImage.setImage(shadowBitmap);
            this.colon1NormalImage.setImage(normalBitmap);
            if (this.config.isCompact()) {
                this.colon2ShadowImage.setImage(shadowBitmap);
                this.colon2NormalImage.setImage(normalBitmap);
            }
        }
        if (updateNm) {
            this.normalFontColor = normal;
            this.ambientFontColor = ambient;
        }
        // Only the normal widgets are tinted, and the shadows keep their bitmap colors. The tint
        // follows the current mode: the ambient color in ambient mode, otherwise the normal color.
        if (updateNm || reloadBitmap) {
            int nmColor = isInAmbientMode() ? this.ambientFontColor : this.normalFontColor;

            this.hourTensNormalImage.setColor(nmColor);
            this.hourUnitNormalImage.setColor(nmColor);
            this.colon1NormalImage.setColor(nmColor);
            this.minuteTensNormalImage.setColor(nmColor);
            this.minuteUnitNormalImage.setColor(nmColor);

            // The second colon and second digits get the same tint, but only in compact mode,
            // where they exist.
            if (this.config.isCompact()) {
                this.colon2NormalImage.setColor(nmColor);
                this.secondTensNormalImage.setColor(nmColor);
                this.secondUnitNormalImage.setColor(nmColor);
            }
        }
    }
}
