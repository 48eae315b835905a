/*
 * Shows the last sleep duration as text in an icon-and-text circle complication. setDataModel
 * attaches to the shared health, health-preview and time models, and their callbacks reach notify,
 * which asks the base class's updateComplicationData to refresh. updateModelData splits the
 * millisecond duration into hours and minutes and formats sleepText, which updateText then draws
 * and also uses for the screen-reader label. releaseDataModel undoes each registration made in
 * setDataModel, and onLocaleChanged reformats the stored hours and minutes.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.BaseValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.Locale;

public final class SleepComplication extends com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.IconTextComplicationBase implements com.samsung.android.watch.watchface.data.DataListener {
    public HealthDataModel sleepModel;
    public HealthPreviewModel previewSleepModel;
    public TimeModel2 timeZoneModel;
    /**
     * Last duration read in updateModelData. Hours, minutes and sleepText are set only when it is
     * positive, so after a zero reading they keep their earlier values.
     */
    public long sleepDurationMillis;
    public int sleepHours;
    public int sleepMinutes;
    public String sleepText;

    public SleepComplication(int index, XE xe, Target target, InstanceContext instanceContext,
            CircleComplicationStyle style) {
        super(index, xe, target, instanceContext, style);
    }

    /**
     * Picks one of three localized formats. Under one hour only minutes are shown: 0 h 45 min
     * passes 45 to the minute format. Whole hours show only hours: 2 h 0 min passes 2 to the hour
     * format. Anything else passes both, e.g. 7 and 50. The default locale drives the number
     * formatting.
     */
    public void formatSleepDuration() {
        if (this.sleepHours < 1) {
            String string = this.context.getString(EdgeComplicationStringIds.compl_data_sleep_format_min);
            String format = String.format(Locale.getDefault(), string, this.sleepMinutes);
            this.sleepText = format;
        } else if (this.sleepMinutes == 0) {
            String string = this.context.getString(EdgeComplicationStringIds.compl_data_sleep_format_hour);
            String format = String.format(Locale.getDefault(), string, this.sleepHours);
            this.sleepText = format;
        } else {
            String string = this.context.getString(EdgeComplicationStringIds.compl_data_sleep_format_hour_min);
            String format = String.format(Locale.getDefault(), string, this.sleepHours, this.sleepMinutes);
            this.sleepText = format;
        }

    }

    @Override
    public void notify(DataSourceKey key, DataValue dataValue) {
        DataSourceType type = key.sourceType;
        if (type == DataSourceType.HEALTH_SLEEP_VALUE ||
                type == DataSourceType.HEALTH_SLEEP_SESSIONS ||
                type == DataSourceType.TIMEZONE) {
            AppLog.log("ComplicationCall", "notify: update sleep data");
            super.updateComplicationData();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(this.slotConfig.b_3);
        slotInfo.complication = ComplicationBaseData.Complication.SLEEP;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.slotConfig.f);
        this.setComplicationBaseSlotInfo(slotInfo);
    }

    @Override
    public void onLocaleChanged() {
        super.onLocaleChanged();
        AppLog.log("ComplicationCall", "onLocaleChanged ");
        if (this.sleepDurationMillis > 0L) {
            this.formatSleepDuration();
            this.updateText();
        }
    }

    @Override
    public void releaseDataModel() {
        AppLog.log("ComplicationCall", "releaseDataModel");
        HealthDataModel model = this.sleepModel;
        if (model != null) {
            DataModel2.endChangeNotify(model, this.target);
            this.sleepModel.removeListener(DataSourceType.HEALTH_SLEEP_VALUE, this);
            this.sleepModel = null;
        }
        ModelPreviewBase preview = this.previewSleepModel;
        if (preview != null) {
            preview.release();
            this.previewSleepModel = null;
        }
        TimeModel2 timeModel = this.timeZoneModel;
        if (timeModel != null) {
            DataModel2.endChangeNotify(timeModel, this.target);
            this.timeZoneModel.removeListener(DataSourceType.TIMEZONE, this);
            this.timeZoneModel = null;
        }

    }

    @Override
    public void setDataModel() {
        AppLog.log("ComplicationCall", "setDataModel");
        ModelManager modelManager = ModelManager.instance;
        ModelType type = ModelType.HEALTH;
        this.sleepModel = (HealthDataModel) modelManager.getOrCreateModel(type, "default");
        DataModel2.beginChangeNotify(this.sleepModel, this.target);
        this.sleepModel.addListener(DataSourceType.HEALTH_SLEEP_VALUE, this);
        modelManager = ModelManager.instance;
        type = ModelType.PREVIEW_HEALTH;
        this.previewSleepModel = (HealthPreviewModel) modelManager.getOrCreateModel(type, "default");
        ModelPreviewBase preview = this.previewSleepModel;
        preview.acquire();
        this.timeZoneModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.timeZoneModel, this.target);
        this.timeZoneModel.addListener(DataSourceType.TIMEZONE, this);
        this.sleepModel.readSleepLink();
        this.sleepModel.getSleepError();
    }

    @Override
    public void updateModelData() {
        WatchFaceUtils.logTargetInfo(new StringBuilder("[SLEEP]target = "), this.target, "ComplicationCall");
        // noData is recomputed on each call. It is cleared first, then set by a "no_data" or
        // "no_permission" error or by a non-positive duration. An error does not stop a positive
        // duration from being formatted.
        this.noData = false;
        if (this.sleepModel.getSleepError() != null
                && (this.sleepModel.getSleepError().equals("no_data")
                        || this.sleepModel.getSleepError().equals("no_permission"))) {
            AppLog.log("ComplicationCall", "No data");
            this.noData = true;
        }

        // Real data is used only for a target that allows normal model data outside preview mode;
        // every other case shows the fixed sample.
        if (this.target.canUseNormalModelData() && !this.isPreviewMode()) {
            this.sleepDurationMillis = ModelHealth.SleepData.getValue(this.sleepModel.sleep);
        } else {
            // Preview duration: 7 h 50 min
            this.sleepDurationMillis = 28200000L;
        }

        long duration = this.sleepDurationMillis;
        if (duration <= 0L) {
            this.noData = true;
        } else {
            // Worked with the preview value of 28,200,000 ms: 28,200,000 / 3,600,000 truncates to
            // 7 hours, and the remaining 3,000,000 / 60,000 gives 50 minutes. The hour product is
            // computed as a long because 3600000L is long.
            this.sleepHours = (int) (duration / 3600000L);
            this.sleepMinutes = (int) ((duration - this.sleepHours * 3600000L) / 60000L);
            this.formatSleepDuration();
        }

    }

    @Override
    public void updateText() {
        TypefaceNode typefaceNode;
        // The "sec-medium" family uses a fixed size28 entry at weight 600 instead of the
        // configured font. textSize comes from updateTextLayout.
        if (this.complicationConfig.getFontFamily().equals("sec-medium")) {
            BaseValue secfontSize = SizeTable.size28;
            typefaceNode = FontFactory.createSecNode(secfontSize.value, this.textSize, 600);
        } else {
            typefaceNode = new TypefaceNode(this.complicationConfig.getFont(), this.textSize);
        }

        TextBuilder textBuffer = WatchFaceUtils.createTextBuffer(typefaceNode);
        textBuffer.pushColor(this.settingsListener);
        TextNodeArray textNodes = WatchFaceUtils.createTextWidgetWithText(textBuffer, this.sleepText, textBuffer);
        this.valueText.setTextNodes(textNodes);
        // The spoken label joins the sleep name with the same formatted text that is drawn.
        setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_sleep) + " " + this.sleepText);
    }

    @Override
    public void updateTextLayout() {
        // Fixed text band: the text layer sits 58 px down, is 30 px tall and spans the base width.
        // The value text fills it from its own origin. The textSize of 20 is the size updateText
        // reads.
        int width = this.textWidth = CircleComplicationItem.BASE_WIDTH;
        this.textTop = 58;
        this.textHeight = 30;
        this.textSize = 20;
        this.textLayer.setGeometry(0, 58, width, 30);
        this.valueText.setGeometry(0, 0, this.textWidth, this.textHeight);
    }

    @Override
    public boolean isCreated() {
        return this.created;
    }

    @Override
    public void createComponents() {
        // The optional mask clips the icon, no-data and text layers alike. The icon is loaded at
        // quarter size, while the no-data image loads the same file at full size.
        super.createComponents();
        String maskingPath = this.complicationConfig.getIconMaskingImagePath();
        if (maskingPath != null) {
            Bitmap bitmap = this.imageLoader.loadBitmap(maskingPath);
            this.iconLayer.setMask(bitmap);
            this.noDataLayer.setMask(bitmap);
            this.textLayer.setMask(bitmap);
        }
        Bitmap bitmap = this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Health/sleep.png", ImageLoader.ResizeOption.QUARTER);
        this.iconImage.setImage(bitmap);
        this.noDataImage.setImage(this.imageLoader.loadBitmap("Circle_type/Health/sleep.png"));
    }

    @Override
    public void launchComplicationIntent() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("launchComplicationIntent(");
        stringBuilder.append(')');
        String simpleName = stringBuilder.toString();
        AppLog.log("ComplicationCall", simpleName);
    }

}
