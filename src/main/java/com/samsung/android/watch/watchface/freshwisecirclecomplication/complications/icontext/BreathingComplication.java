/*
 * Shows the breathing duration as localized hours, minutes and seconds under a breathing icon in a
 * circular complication. setDataModel subscribes to the health model for breathing values and to
 * the time model for time-zone changes, and reads the breathing error status. Each notification
 * calls updateComplicationData, and updateModelData then picks one of three texts: "--" when the
 * device is locked, the formatted duration when data is valid, or "--" with noData set when it is
 * not. updateText renders timeText with the configured font. releaseDataModel does not check for
 * null, so it must only follow setDataModel.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.Locale;

public final class BreathingComplication extends IconTextComplicationBase implements DataListener {
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    public TimeModel2 timeModel;
    public TimeModel previewTimeModel;

    public String timeText;
    /**
     * Holds the string from getBreathError; the values "not_supported" and "no_data" mark the
     * duration as unavailable.
     */
    public String healthStatus;

    @Override
    public final boolean checkNoDataSet() {
        // Preview mode never counts as no data, so preview always shows the sample value.
        return this.noData && !this.isPreviewMode();
    }

    @Override
    public final void createComponents() {
        super.createComponents();
        this.textLayer.setGeometry(0, this.textTop, this.textWidth, this.textHeight);
        this.valueText.setGeometry(0, 0, this.textWidth, this.textHeight);

        String maskPath = this.complicationConfig.getIconMaskingImagePath();
        // When the configuration gives a mask, the same bitmap masks the icon, no-data and text
        // layers so all three are clipped alike.
        if (maskPath != null) {
            Bitmap maskBitmap = this.imageLoader.loadBitmap(maskPath);
            this.iconLayer.setMask(maskBitmap);
            this.noDataLayer.setMask(maskBitmap);
            this.textLayer.setMask(maskBitmap);
        }

        // The normal icon is loaded at QUARTER resize, but the no-data image uses the full-size
        // bitmap from the same asset.
        this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Health/breathing.png", ImageLoader.ResizeOption.QUARTER);
        this.iconImage.setImage(this.iconBitmap);
        this.noDataImage.setImage(this.imageLoader.loadBitmap("Circle_type/Health/breathing.png"));
    }

    @Override
    public final boolean isCreated() {
        return this.created;
    }

    @Override
    public final void updateText() {
        TypefaceNode fontNode;
        // Only the "sec-medium" family uses createSecNode at weight 600; every other family uses
        // the configured typeface at textSize.
        if (this.complicationConfig.getFontFamily().equals("sec-medium")) {
            fontNode = FontFactory.createSecNode(this.textSize, this.textSize, 600);
        } else {
            fontNode = new TypefaceNode(this.complicationConfig.getFont(), this.textSize);
        }

        TextBuilder textBuilder = WatchFaceUtils.createTextBuffer(fontNode);
        textBuilder.pushColor(this.settingsListener);
        // Only renders the current timeText; the localized duration itself is produced earlier by
        // updateModelData.
        TextNodeArray textNodes = WatchFaceUtils.createTextWidgetWithText(textBuilder, this.timeText, textBuilder);
        this.valueText.setTextNodes(textNodes);
        AppLog.debug("ComplicationBreathing", "textVal = " + this.timeText);
        // Uses healthModel's context, so this needs setDataModel to have run first.
        this.setScreenReaderDescription(this.healthModel.context.getString(StringIds.health_breathe));
    }

    @Override
    public final void updateTextLayout() {
    }

    @Override
    public final void launchComplicationIntent(){
        AppLog.debug("ComplicationBreathing", "launchComplicationIntent()");
    }

    /**
     * Splits seconds into hours, minutes and seconds and leaves out zero parts. Example: 325 gives
     * 0 h, 5 min, 25 s, so only the minute and second strings appear, joined by a space. 3600
     * gives only the hour string plus a trailing space, and 0 gives an empty string.
     */
    public final String formatDuration(long seconds) {
        long hours = seconds / 3600L;
        seconds -= hours * 3600L;
        long minutes = seconds / 60L;
        seconds -= minutes * 60L;

        StringBuilder builder = new StringBuilder();
        if (hours > 0L) {
            builder.append(String.format(Locale.getDefault(), this.context.getString(EdgeComplicationStringIds.health_breathe_hours), new Object[]{hours}));
            builder.append(" ");
        }

        if (minutes > 0L) {
            builder.append(String.format(Locale.getDefault(), this.context.getString(EdgeComplicationStringIds.health_breathe_mins), new Object[]{minutes}));
            builder.append(" ");
        }

        if (seconds > 0L) {
            builder.append(String.format(Locale.getDefault(), this.context.getString(EdgeComplicationStringIds.health_breathe_secs), new Object[]{seconds}));
        }
        return builder.toString();
    }

    @Override
    public final void notify(DataSourceKey dataKey, DataValue dataValue) {
        if (dataKey.matches(DataSourceType.HEALTH_BREATHE) || dataKey.matches(DataSourceType.TIMEZONE)) {
            // Only breathing notifications refresh the error status; time-zone changes just
            // trigger a data update.
            if (dataKey.matches(DataSourceType.HEALTH_BREATHE)) {
                this.healthStatus = this.healthModel.getBreathError();
            }
            super.updateComplicationData();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.setTapAreaRectangle(getTapAreaRect(), false);
        ComplicationSlotInfo scaleRectToDisplay = new ComplicationSlotInfo(this.slotConfig.b_3);
        scaleRectToDisplay.complication = ComplicationBaseData.Complication.BREATHE;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.slotConfig.f);
        this.setComplicationBaseSlotInfo(scaleRectToDisplay);
        this.setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.health_breathe));
    }

    @Override
    public final void onLocaleChanged() {
        super.onLocaleChanged();
        AppLog.debug("ComplicationBreathing", "onLocaleChanged ");
        // Rebuilds the text nodes and the screen reader description with the new locale's
        // resources.
        this.updateText();
    }

    @Override
    public final void releaseDataModel() {
        AppLog.debug("ComplicationBreathing", "releaseDataModel");
        DataModel2.endChangeNotify(this.healthModel, this.target);
        this.healthModel.removeListener(DataSourceType.HEALTH_BREATHE, this);
        this.healthModel = null;
        this.previewHealthModel.release();
        this.previewHealthModel = null;
        DataModel2.endChangeNotify(this.timeModel, this.target);
        this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
        this.timeModel = null;
        this.previewTimeModel.release();
        this.previewTimeModel = null;
    }

    @Override
    public final void setDataModel() {
        AppLog.debug("ComplicationBreathing", "setDataModel");
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        this.healthModel.addListener(DataSourceType.HEALTH_BREATHE, this);
        DataModel2.beginChangeNotify(this.healthModel, this.target);
        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewHealthModel.acquire();
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.timeModel, this.target);
        this.timeModel.addListener(DataSourceType.TIMEZONE, this);
        this.previewTimeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.previewTimeModel.acquire();
        // The breath link is read before the error status is fetched.
        this.healthModel.readBreathLink();
        // healthStatus is read here and again on each breathing notification.
        this.healthStatus = this.healthModel.getBreathError();
    }

    @Override
    public final void setLayout() {
        super.setLayout();
        this.textTop = 58;
        this.textWidth = CircleComplicationItem.BASE_WIDTH;
        this.textHeight = 30;
        this.textSize = 23;
    }

    @Override
    public final void updateModelData() {
        if (this.target.canUseNormalModelData() && !this.isPreviewMode()) {
            // When the device is locked the value is hidden as "--", but noData stays false so the
            // no-data state is not shown.
            if (this.isDeviceLocked()) {
                this.timeText = "--";
                this.noData = false;
            } else if (this.healthModel.breath.value != -1 &&
                    !"not_supported".equals(this.healthStatus) && !"no_data"
                    .equals(this.healthStatus) || this.isPreviewMode()) {
                this.timeText = this.formatDuration(healthModel.breath.value);
                this.noData = false;
            } else {
                this.timeText = "--";
                this.noData = true;
            }
        } else {
            this.previewHealthModel.getClass();
            // Preview, or a target without normal model data, shows a fixed 325 seconds, which
            // formats as 5 minutes 25 seconds.
            this.timeText = this.formatDuration(325);
            this.noData = false;
        }

    }

    public BreathingComplication(int id, XE slotConfig, Target target, InstanceContext contextModel, CircleComplicationStyle style) {
        super(id, slotConfig, target, contextModel, style);
    }
}
