/*
 * Shows hours and minutes as four digit images plus a colon. Values come from a shared time model,
 * or from a preview-time model when live data can't be used or the item is in preview. onCreate
 * obtains the models, registers for time and language changes and builds the widgets, and
 * onDestroy unregisters and releases them model by model. notify and onPreviewModeChanged route
 * new values to updateHour and updateMinute, which turn a number into two digit images loaded
 * through the layout's paths.
 */
package com.samsung.android.watch.watchface.freshwisedigitalclock;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelLanguage;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.freshwisedigitalclock.type.DigitalClockType;
import com.samsung.android.watch.watchface.freshwisedigitalclock.type.DigitalClockStyle;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

public final class DigitalClockItem extends FaceItem implements DataListener {

    public TimeModel2 timeData;
    public ModelLanguage languageData;
    /**
     * Parent of the four digits only; the colon sits on the base widget, so hiding this group in
     * ambient leaves the colon visible.
     */
    public FaceWidget digitGroup = null;
    public ImageWidget hourTensWidget;
    /**
     * Last unit digit shown; tens digits are not stored.
     */
    public int hourUnitDigit;
    public ImageWidget hourUnitWidget;
    public ImageWidget colonWidget;
    public ImageWidget minuteTensWidget;
    public int minuteUnitDigit;
    public ImageWidget minuteUnitWidget;

    public BitmapLoader imageProvider;
    public TimeModel previewTimeData = null;
    public final DigitalClockStyle layout;

    public DigitalClockItem(
            InstanceContext instanceContext,
            Target target,
            DigitalClockStyle layout) {
        super(instanceContext, "FreshWiseDigitalClockItem", target);
        this.layout = layout;
        this.imageProvider = new BitmapLoader(this.context);
    }

    @Override
    public void onCreate() {
        this.timeData = ((TimeModel2) ModelManager.instance
                .getOrCreateModel(ModelType.TIME, "default"));
        // Change notification for this target starts before listeners are added, and onDestroy
        // ends it first.
        DataModel2.beginChangeNotify(this.timeData, this.target);
        this.timeData.addListener(DataSourceType.IS_24HOUR_MODE, this);
        this.timeData.addListener(DataSourceType.HOUR_0_23, this);
        this.timeData.addListener(DataSourceType.MINUTE, this);

        this.timeData.addListener(DataSourceType.SECOND, this);

        this.languageData = ((ModelLanguage) ModelManager.instance
                .getOrCreateModel(ModelType.LANGUAGE, "default"));
        DataModel2.beginChangeNotify(this.languageData, this.target);
        this.languageData.addListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);

        this.previewTimeData = (TimeModel) ModelManager.instance
                .getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        // Acquired here and released in onDestroy.
        this.previewTimeData.acquire();

        // Replaces the loader made in the constructor.
        this.imageProvider = new BitmapLoader(this.context);

        // The digit 0 image fills every digit until the updates below set the real values.
        Bitmap hourDigit = imageProvider.loadBitmap(layout.getDigitImagePath(0));
        Size digitSize = layout.getDigitSize();
        Size colonSize = layout.getColonSize();
        Point[] points = layout.getPlacePoints();

        // hour Tens-digit
        this.digitGroup = new FaceWidget();
        digitGroup.setPosition(0, 0);
        getBaseWidget().add(digitGroup);

        Point pos = points[DigitalClockType.Place.HOUR_TENS.toInt()];
        this.hourTensWidget = new ImageWidget();
        hourTensWidget.setPosition(pos.x, pos.y);
        hourTensWidget.setSize(digitSize.getWidth(), digitSize.getHeight());
        hourTensWidget.setImage(hourDigit);
        digitGroup.add(hourTensWidget);

        pos = points[DigitalClockType.Place.HOUR_UNIT.toInt()];
        this.hourUnitWidget = new ImageWidget();
        hourUnitWidget.setPosition(pos.x, pos.y);
        hourUnitWidget.setSize(digitSize.getWidth(), digitSize.getHeight());
        hourUnitWidget.setImage(hourDigit);
        digitGroup.add(hourUnitWidget);

        Bitmap colonImage = imageProvider.loadBitmap(layout.getColonImagePath());
        pos = points[DigitalClockType.Place.COLON.toInt()];
        this.colonWidget = new ImageWidget();
        colonWidget.setPosition(pos.x, pos.y);
        colonWidget.setSize(colonSize.getWidth(), colonSize.getHeight());
        colonWidget.setImage(colonImage);
        getBaseWidget().add(colonWidget);

        pos = points[DigitalClockType.Place.MINUTE_TENS.toInt()];
        this.minuteTensWidget = new ImageWidget();
        minuteTensWidget.setPosition(pos.x, pos.y);
        minuteTensWidget.setSize(digitSize.getWidth(), digitSize.getHeight());
        minuteTensWidget.setImage(hourDigit);
        digitGroup.add(minuteTensWidget);

        pos = points[DigitalClockType.Place.MINUTE_UNIT.toInt()];
        this.minuteUnitWidget = new ImageWidget();
        minuteUnitWidget.setPosition(pos.x, pos.y);
        minuteUnitWidget.setSize(digitSize.getWidth(), digitSize.getHeight());
        minuteUnitWidget.setImage(hourDigit);
        digitGroup.add(minuteUnitWidget);

        // Live time is used only when the target allows normal model data and the item is not in
        // preview; otherwise the preview clock is shown.
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            updateHour(this.timeData.getHour24());
            updateMinute(this.timeData.timeState.minute);
        } else {
            updateHour(this.previewTimeData.getHour24());
            updateMinute(this.previewTimeData.getMinute());
        }

        setSelectionId("fonttype");
        // The tap area spans from the hour tens digit's top-left to the minute unit digit's
        // bottom-right, covering the colon between them.
        setTapAreaRect(new Rect(
                this.hourTensWidget.getGeometryRect().left,
                this.hourTensWidget.getGeometryRect().top,
                this.minuteUnitWidget.getGeometryRect().right,
                this.minuteUnitWidget.getGeometryRect().bottom));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes onCreate one model at a time, and each field is set to null afterwards.
        DataModel2.endChangeNotify(this.timeData, this.target);
        this.timeData.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        this.timeData.removeListener(DataSourceType.HOUR_0_23, this);
        this.timeData.removeListener(DataSourceType.MINUTE, this);
        this.timeData.removeListener(DataSourceType.SECOND, this);
        this.timeData = null;

        DataModel2.endChangeNotify(this.languageData, this.target);
        this.languageData.removeListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);
        this.languageData = null;

        this.previewTimeData.release();
        this.previewTimeData = null;
    }

    @Override
    public void onPrepareAmbientOffloadLayout(boolean isAmbient) {
        super.onPrepareAmbientOffloadLayout(isAmbient);
        // Ambient hides only the digits; the colon keeps drawing.
        this.digitGroup.setVisible(!isAmbient);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void onPreviewModeChanged(boolean isInPreview) {
        // Refreshes only when the target isn't NORMAL or the item is hidden, choosing live or
        // preview values the same way onCreate does.
        if (this.target != Target.NORMAL || !isVisible()) {
            if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                updateHour(this.timeData.getHour24());
                updateMinute(this.timeData.timeState.minute);
            } else {
                updateHour(this.previewTimeData.getHour24());
                updateMinute(this.previewTimeData.getMinute());
            }
        }
    }

    @Override
    public void notify(DataSourceKey key, DataValue data) {
        // Model updates are ignored while preview time is shown, so the preview digits stay fixed.
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            switch (key.sourceType) {
                case HOUR_0_23:
                    updateHour(data.asInt());
                    break;
                case MINUTE:
                    updateMinute(data.asInt());
                    break;
                // Seconds are registered but change no digit here.
                case SECOND: {
                    Target target = Target.NORMAL;
                    break;
                }
                case LANGUAGE_COUNTRY_CODE:
                // Both settings change how the hour is formatted, so the hour is redrawn from the
                // current model value rather than from data.
                case IS_24HOUR_MODE:
                    updateHour(this.timeData.getHour24());
                    break;
                default:
                    // do nothing
                    break;
            }
        }
    }

    // Set image to widget
    public void updateHour(int hour) {
        // The 24-hour flag comes from the live model even when a preview hour is passed in. In
        // 12-hour mode, 13 to 23 become 1 to 11, 0 becomes 12 and 12 stays; with country JP, 12 is
        // shown as 0, so midnight and noon both read 00.
        if (!this.timeData.timeState.is24Hour) {
            if (hour > 12) {
                hour -= 12;
            } else if (hour == 0) {
                hour = 12;
            }

            if (hour == 12 && this.languageData.country.equals("JP")) {
                hour = 0;
            }
        }

        // Hour 11 gives tens 1 and unit 1; hour 9 gives tens 0, drawn as a leading zero image.
        int hourTens = hour / 10;
        this.hourUnitDigit = hour % 10;

        Bitmap hourTensImage = imageProvider.loadBitmap(layout.getDigitImagePath(hourTens));
        Bitmap hourUnitImage = imageProvider.loadBitmap(layout.getDigitImagePath(hourUnitDigit));
        this.hourTensWidget.setImage(hourTensImage);
        this.hourUnitWidget.setImage(hourUnitImage);
    }

    public void updateMinute(int minute) {
        // Minute 7 gives tens 0 and unit 7; a minute in 0 to 59 yields tens 0 to 5 and units 0 to
        // 9.
        int minuteTens = (minute / 10);
        this.minuteUnitDigit = (minute % 10);

        Bitmap minuteTensImage = imageProvider.loadBitmap(layout.getDigitImagePath(minuteTens));
        Bitmap minuteUnitImage = imageProvider.loadBitmap(layout.getDigitImagePath(minuteUnitDigit));
        this.minuteTensWidget.setImage(minuteTensImage);
        this.minuteUnitWidget.setImage(minuteUnitImage);
    }

}
