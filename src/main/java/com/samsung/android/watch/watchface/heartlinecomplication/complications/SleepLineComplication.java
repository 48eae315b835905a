/*
 * Shows a sleep duration as hours and minutes in a line complication, taken from the shared health
 * model or from a fixed preview value. createDataModel subscribes this object to three sleep keys
 * and acquires the preview model. Each matching notification runs updateComplicationData, which
 * decides whether real data exists, stores the duration and then calls updateColors and refresh.
 * refresh formats the duration or a placeholder into the icon-plus-text node tree, and
 * destroyDataModel removes the subscriptions and releases the preview model.
 */
package com.samsung.android.watch.watchface.heartlinecomplication.complications;

import android.graphics.Rect;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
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
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationColorMap;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.Locale;

public final class SleepLineComplication extends LineComplicationBaseItem implements DataListener {
    /**
     * Shared health model. It is null before createDataModel and after destroyDataModel, and
     * updateComplicationData dereferences it without a check.
     */
    public HealthDataModel sleepModel;
    /**
     * Duration in milliseconds, written by updateComplicationData and split into hours and minutes
     * by refresh.
     */
    public long sleepDurationMs;
    /**
     * Preview model; destroyDataModel releases it once and clears the field.
     */
    public HealthPreviewModel previewSleepModel;

    public SleepLineComplication(InstanceContext instanceContext, String str, Target target, Rect rect, LineComplicationItem.LineComplicationType lineComplicationType, LineComplicationColorMap lineComplicationColorMap) {
        super(instanceContext, str, target, rect, lineComplicationType, lineComplicationColorMap);
    }

    @Override // com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem
    public final void onCreate() {
        // Base setup runs before the slot is tagged as sleep.
        super.onCreate();
        setComplicationBaseSlotInfo(ComplicationBaseData.Complication.SLEEP);
    }

    @Override // com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem
    public final void createDataModel() {
        // Order: fetch the shared default model, begin change notification for this target,
        // register three keys, acquire the preview model, then request the link and the current
        // error.
        AppLog.log("LineComplicationSleep", "createDataModel");
        HealthDataModel healthDataModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        this.sleepModel = healthDataModel;
        DataModel2.beginChangeNotify(healthDataModel, this.target);
        this.sleepModel.addListener(DataSourceType.HEALTH_SLEEP_VALUE, this);
        this.sleepModel.addListener(DataSourceType.HEALTH_SLEEP_SESSIONS, this);
        this.sleepModel.addListener(DataSourceType.HEALTH_SLEEP_ERROR, this);
        HealthPreviewModel healthPreviewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewSleepModel = healthPreviewModel;
        healthPreviewModel.acquire();
        this.sleepModel.readSleepLink();
        this.sleepModel.getSleepError();
    }

    @Override
    public final void updateComplicationData() {
        // Updates that arrive before creation are logged and dropped.
        if (!this.created) {
            StringBuilder sb = new StringBuilder("can't update complication due to item not created yet : ");
            WatchFaceUtils.logTargetInfo(sb, this.target, "LineComplicationSleep");
            return;
        }
        // dataReady works in reverse here: true means there is nothing to show, and refresh then
        // draws a placeholder. It starts false and becomes true on a no_data or no_permission
        // error, or on a live duration of zero or less. Any other error string leaves it false.
        this.dataReady = false;
        if (this.sleepModel.getSleepError() != null && (this.sleepModel.getSleepError().equals("no_data") || this.sleepModel.getSleepError().equals("no_permission"))) {
            AppLog.log("LineComplicationSleep", "No data");
            this.dataReady = true;
        }
        // Live data is used only when the target allows it and the item is not in preview. In
        // preview, refresh shows the formatted value whatever dataReady holds.
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            this.sleepDurationMs = ModelHealth.SleepData.getValue(this.sleepModel.sleep);
            // For example, a stored value of 0 marks the item as having no data even when there is
            // no error.
            if (this.sleepDurationMs <= 0L) {
                this.dataReady = true;
            }
            this.sleepModel.readSleepLink();
            this.sleepModel.getSleepError();
            setScreenReaderDescription(this.sleepModel.getSleepText());
        } else {
            this.previewSleepModel.getClass();
            // Preview value: 7 h 50 min
            this.sleepDurationMs = 28200000L;
        }
        AppLog.log("LineComplicationSleep", "sleep duration Val = " + this.sleepDurationMs);
        updateColors();
        refresh();
    }

    @Override
    public final void refresh() {
        int color;
        String text;
        TextWidget textWidget = this.textWidget;
        boolean needsCombinedTint = needsCombinedTint();
        // The formatted duration is shown when data exists and the device is unlocked, and always
        // in preview, whatever dataReady or the lock state.
        if ((!this.dataReady && !isDeviceLocked()) || isPreviewMode()) {
            // Example: 28200000 ms gives 7 hours (25200000 ms), leaving 3000000 ms, which is 50
            // minutes, so the hour-and-minute format is used. 25200000 ms gives 0 minutes and the
            // hour-only format. hours * 3600000L is computed as a long.
            int hours = (int) (this.sleepDurationMs / 3600000L);
            int minutes = (int) ((this.sleepDurationMs - hours * 3600000L) / 60000L);
            if (minutes == 0) {
                text = String.format(Locale.getDefault(), this.context.getString(EdgeComplicationStringIds.compl_data_sleep_format_hour), Integer.valueOf(hours));
            } else {
                text = String.format(Locale.getDefault(), this.context.getString(EdgeComplicationStringIds.compl_data_sleep_format_hour_min), Integer.valueOf(hours), Integer.valueOf(minutes));
            }
            this.fontSize = this.type.getFontSize();
            this.baseLine = this.type.getBaseLine();
            if (this.type.isVariableFontLength() && text.length() > this.type.getMaxFontLength()) {
                this.fontSize = this.type.getSmallFontSize();
                this.baseLine = this.type.getSmallBaseLine();
            }
            // Fully tinted types use the icon color; all others take the color map's text color.
            if (this.type.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL) {
                color = this.iconColor;
            } else {
                color = this.colorMap.textColor;
            }
            this.textColor = color;
        } else {
            // A locked device gets a bare placeholder; an unlocked device with no data gets
            // placeholders followed by the hour and minute unit strings.
            if (isDeviceLocked()) {
                text = "--";
            } else {
                StringBuilder sb = new StringBuilder("--");
                sb.append(this.context.getString(EdgeComplicationStringIds.health_sleep_hour));
                sb.append(" ");
                sb.append("--");
                sb.append(this.context.getString(EdgeComplicationStringIds.health_sleep_min));
                text = sb.toString();
            }
            this.fontSize = this.type.getStringFontSize();
            this.baseLine = this.type.getStringBaseLine();
            // Untinted types take the sleep icon color; other tint types keep the current
            // textColor.
            if (this.type.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_NONE) {
                this.textColor = this.context.getColor(ColorResources.complication_icon_sleep_color);
            }
            if (this.type.isVariableFontLength() && text.length() > this.type.getMaxStringFontLength()) {
                this.fontSize = this.type.getSmallStringFontSize();
                this.baseLine = this.type.getSmallStringBaseLine();
            }
        }
        buildIconData();
        // Same node sequence as the other line complications: the typeface wraps the icon, a space
        // and the colored text. The shadow push and its closeSpan use the one needsCombinedTint
        // value read at the top.
        TextBuilder builder = new TextBuilder(12);
        builder.pushTypeface(createFont(this.fontSize));
        ((ArrayList) builder.nodes).add(this.iconData);
        builder.addSpace(this.layoutType);
        builder.pushColor(this.textColor);
        if (needsCombinedTint) {
            builder.pushShadow(WatchUtils.parseHexColor("#00000060%"));
        }
        builder.append(text);
        if (needsCombinedTint) {
            builder.closeSpan();
        }
        builder.closeNode();
        builder.closeNode();
        textWidget.setTextNodes(new TextNodeArray(builder));
        // Logs the raw duration in milliseconds, not the displayed string.
        AppLog.log("LineComplicationSleep", "textVal = " + this.sleepDurationMs);
    }

    @Override // com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem
    public final void destroyDataModel() {
        AppLog.log("LineComplicationSleep", "destroyDataModel");
        HealthDataModel healthDataModel = this.sleepModel;
        if (healthDataModel != null) {
            DataModel2.endChangeNotify(healthDataModel, this.target);
            this.sleepModel.removeListener(DataSourceType.HEALTH_SLEEP_VALUE, this);
            this.sleepModel.removeListener(DataSourceType.HEALTH_SLEEP_SESSIONS, this);
            this.sleepModel.removeListener(DataSourceType.HEALTH_SLEEP_ERROR, this);
            this.sleepModel = null;
        }
        ModelPreviewBase modelPreviewBase = this.previewSleepModel;
        if (modelPreviewBase != null) {
            modelPreviewBase.release();
            this.previewSleepModel = null;
        }
    }

    /**
     * Any of the three sleep keys triggers a full update; the value itself is not read, because
     * updateComplicationData pulls fresh data from the model.
     */
    @Override // com.samsung.android.watch.watchface.data.DataListener
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (dataSourceKey.matches(DataSourceType.HEALTH_SLEEP_VALUE) || dataSourceKey.matches(DataSourceType.HEALTH_SLEEP_SESSIONS) || dataSourceKey.matches(DataSourceType.HEALTH_SLEEP_ERROR)) {
            updateComplicationData();
        }
    }
}
