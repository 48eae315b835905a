/*
 * Draws either a mood or a breathing line complication, chosen by the mode given to the
 * constructor: 0 means mood, and other values mean breathing in most methods, although
 * onLocaleChanged tests for 1. Each mode listens to its own health source, and breathing also
 * listens to time zone changes. notify routes matching keys to updateComplicationData, which reads
 * live or preview values; refresh then sets the font size and builds the icon-and-text node tree.
 * Some fields hold different things per mode: in breathing mode stateText and moodType hold the
 * time and preview-time models, and in mood mode breathingTime holds the mood error status.
 * dataReady is true when there is nothing to show.
 */
package com.samsung.android.watch.watchface.heartlinecomplication.complications;

import android.graphics.Rect;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.StringIds;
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
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationColorMap;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.Locale;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class MoodBreatheComplication extends LineComplicationBaseItem implements DataListener {
    /**
     * One suffix per mood ordinal, used to pick the icon file; the order must match the
     * declaration order of ModelHealth.MoodType, and the empty first entry gives the plain mood
     * icon.
     */
    public static final String[] MOOD_SUFFIXES = {"", "_verygood", "_good", "_neutral", "_bad", "_verybad"};
    public HealthPreviewModel previewHealthModel;
    /**
     * Mood mode: the mood error status read from the health model. Breathing mode: the formatted
     * total duration, such as formatDuration(325) in preview.
     */
    public String breathingTime;
    /**
     * Mood mode: the localized mood label, a String. Breathing mode: the TimeModel2 listened to
     * for time zone changes. The casts depend on the mode, so the two uses must never meet.
     */
    public Object stateText;
    /**
     * Mood mode: the current ModelHealth.MoodType. Breathing mode: the acquired preview-time
     * model.
     */
    public Object moodType;
    public HealthDataModel healthModel;
    /**
     * 0 selects mood behaviour; fixed at construction.
     */
    public final int mode;

    public MoodBreatheComplication(InstanceContext context, String itemId, Target target, Rect bound, LineComplicationItem.LineComplicationType type, LineComplicationColorMap colorSet, int mode2) {
        super(context, itemId, target, bound, type, colorSet);
        this.mode = mode2;
    }

    @Override
    public final void createDataModel() {
        switch (this.mode) {
            case 0: {
                AppLog.log("LineComplicationMood", "createDataModel");
                // Each step here is undone in destroyDataModel: beginChangeNotify by
                // endChangeNotify, addListener by removeListener and acquire by release.
                this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                DataModel2.beginChangeNotify(this.healthModel, this.target);
                this.healthModel.addListener(DataSourceType.HEALTH_MOOD, this);
                this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                this.previewHealthModel.acquire();
                String status = this.healthModel.mood.clone().link;
                // Seeds the error status so that refresh can choose between data and placeholder
                // before the first update.
                this.breathingTime = this.healthModel.mood.clone().error;
                return;
            }
            default: {
                AppLog.log("LineComplicationBreathe", "createDataModel");
                this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                DataModel2.beginChangeNotify(this.healthModel, this.target);
                this.healthModel.addListener(DataSourceType.HEALTH_BREATHE, this);
                this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                this.previewHealthModel.acquire();
                // In breathing mode the time model is kept in stateText and the preview-time model
                // in moodType.
                this.stateText = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
                DataModel2.beginChangeNotify((TimeModel2) this.stateText, this.target);
                ((TimeModel2) this.stateText).addListener(DataSourceType.TIMEZONE, this);
                this.moodType = ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
                ((TimeModel) this.moodType).acquire();
                this.healthModel.readBreathLink();
                this.healthModel.getBreathError();
                return;
            }
        }
    }

    @Override
    public final void destroyDataModel() {
        // Each model is checked for null before it is released, so a repeated call skips the
        // models already cleared.
        switch (this.mode) {
            case 0: {
                AppLog.log("LineComplicationMood", "destroyDataModel");
                HealthDataModel healthDataModel2 = this.healthModel;
                if (healthDataModel2 != null) {
                    DataModel2.endChangeNotify(healthDataModel2, this.target);
                    this.healthModel.removeListener(DataSourceType.HEALTH_MOOD, this);
                    this.healthModel = null;
                }
                HealthPreviewModel healthPreviewModel2 = this.previewHealthModel;
                if (healthPreviewModel2 != null) {
                    healthPreviewModel2.release();
                    this.previewHealthModel = null;
                }
                return;
            }
            default: {
                AppLog.log("LineComplicationBreathe", "destroyDataModel");
                HealthDataModel healthDataModel = this.healthModel;
                if (healthDataModel != null) {
                    DataModel2.endChangeNotify(healthDataModel, this.target);
                    this.healthModel.removeListener(DataSourceType.HEALTH_BREATHE, this);
                    this.healthModel = null;
                }
                HealthPreviewModel healthPreviewModel = this.previewHealthModel;
                if (healthPreviewModel != null) {
                    healthPreviewModel.release();
                    this.previewHealthModel = null;
                }
                TimeModel2 timeModel2 = (TimeModel2) this.stateText;
                if (timeModel2 != null) {
                    DataModel2.endChangeNotify(timeModel2, this.target);
                    ((TimeModel2) this.stateText).removeListener(DataSourceType.TIMEZONE, this);
                    this.stateText = null;
                }
                if (this.moodType != null) {
                    ((TimeModel) this.moodType).release();
                    this.moodType = null;
                }
                return;
            }
        }
    }

    @Override
    public final void refresh() {
        switch (this.mode) {
            case 0: {
                // dataReady true means no data: the status is "no_data" or "not_supported" outside
                // preview. In that case the label falls back to the generic mood string and the
                // mood to NONE, which selects the plain icon.
                if (!"no_data".equals(this.breathingTime) && !"not_supported".equals(this.breathingTime) || isPreviewMode()) {
                    this.dataReady = false;
                } else {
                    this.dataReady = true;
                    this.stateText = this.context.getString(EdgeComplicationStringIds.health_mood);
                    this.moodType = ModelHealth.MoodType.NONE;
                }
                TextWidget textWidget = this.textWidget;
                boolean isDirty = needsCombinedTint();
                String textString;
                // Precedence reads as (dataReady and not preview) or locked, so a locked screen
                // shows "--" even in preview.
                if (this.dataReady && !isPreviewMode() || isDeviceLocked()) {
                    this.fontSize = this.type.getStringFontSize();
                    this.baseLine = this.type.getStringBaseLine();
                    // 2 is the length of the "--" placeholder
                    if (this.type.isVariableFontLength() && 2 > this.type.getMaxStringFontLength()) {
                        this.fontSize = this.type.getSmallStringFontSize();
                        this.baseLine = this.type.getSmallStringBaseLine();
                    }
                    textString = "--";
                } else {
                    // Label set in updateComplicationData, or the fallback set above.
                    textString = (String) this.stateText;
                    this.fontSize = this.type.getFontSize();
                    this.baseLine = this.type.getBaseLine();
                    if (this.type.isVariableFontLength() && textString.length() > this.type.getMaxFontLength()) {
                        this.fontSize = this.type.getSmallFontSize();
                        this.baseLine = this.type.getSmallBaseLine();
                    }
                }
                String[] strArr = MOOD_SUFFIXES;
                // The icon, shadow icon and unique icon names all use the suffix for the current
                // mood's ordinal; the shadow name differs only by its "_shadow.png" ending.
                this.iconName = androidx.browser.trusted.c.D(new StringBuilder("Line_type/Apps/mindfullness_mood"), strArr[((ModelHealth.MoodType) this.moodType).ordinal()], ".png");
                this.shadowIconName = androidx.browser.trusted.c.D(new StringBuilder("Line_type/Apps/mindfullness_mood"), strArr[((ModelHealth.MoodType) this.moodType).ordinal()], "_shadow.png");
                this.uniqueIconName = androidx.browser.trusted.c.D(new StringBuilder("Line_type/Apps/mindfullness_mood"), strArr[((ModelHealth.MoodType) this.moodType).ordinal()], ".png");
                buildIconData();
                // Same node sequence as the breathing branch: typeface, icon, spacing, colour,
                // optional shadow, text, then two closeNode calls for the typeface and colour
                // scopes.
                TextBuilder builder = new TextBuilder(12);
                builder.pushTypeface(createFont(this.fontSize));
                BitmapNode iconData = this.iconData;
                ((ArrayList) builder.nodes).add(iconData);
                builder.addSpace(this.layoutType);
                builder.pushColor(this.textColor);
                if (isDirty) {
                    builder.pushShadow(WatchUtils.parseHexColor("#00000060%"));
                }
                builder.append(textString);
                if (isDirty) {
                    builder.popShadow();
                }
                builder.closeNode();
                builder.closeNode();
                textWidget.setTextNodes(new TextNodeArray(builder));
                AppLog.log("LineComplicationMood", "textVal = " + ((String) this.stateText));
                return;
            }
            default: {
                TextWidget textWidget3 = this.textWidget;
                boolean isDirty2 = needsCombinedTint();
                // The duration is shown only when data exists and the screen is unlocked, or in
                // preview; otherwise "--". Unlike the mood branch, preview wins over a locked
                // screen here.
                String textString3 = !this.dataReady && !isDeviceLocked() || isPreviewMode() ? this.breathingTime : "--";
                // The normal size that setLayout gives is restored first, and the small size
                // replaces it when the text is long.
                this.fontSize = this.type.getFontSize();
                this.baseLine = this.type.getBaseLine();
                // The small size depends on breathingTime, not on the text shown, so a long stored
                // duration also shrinks the "--" placeholder; a null duration keeps the normal
                // size.
                if (this.type.isVariableFontLength() && this.breathingTime != null && this.breathingTime.length() > this.type.getMaxStringFontLength()) {
                    this.fontSize = this.type.getSmallStringFontSize();
                    this.baseLine = this.type.getSmallStringBaseLine();
                }
                buildIconData();
                TextBuilder builder = new TextBuilder(12);
                builder.pushTypeface(createFont(this.fontSize));
                BitmapNode iconData = this.iconData;
                ((ArrayList) builder.nodes).add(iconData);
                builder.addSpace(this.layoutType);
                builder.pushColor(this.textColor);
                if (isDirty2) {
                    builder.pushShadow(WatchUtils.parseHexColor("#00000060%"));
                }
                builder.append(textString3);
                if (isDirty2) {
                    builder.popShadow();
                }
                builder.closeNode();
                builder.closeNode();
                textWidget3.setTextNodes(new TextNodeArray(builder));
                // The description starts with the breathe label and a comma. With no data it adds
                // the take-a-moment prompt; otherwise it adds the total-time string filled with
                // the duration text, whatever the lock state.
                String descr = this.healthModel.context.getString(StringIds.health_breathe) + ", ";
                setScreenReaderDescription(this.dataReady
                        ? androidx.browser.trusted.c.s(descr)
                        .append(this.context.getString(EdgeComplicationStringIds.health_breathe_take_a_moment_to_breathe))
                        .toString()
                        : androidx.browser.trusted.c.s(descr)
                        .append(String.format(Locale.getDefault(),
                        this.context.getString(EdgeComplicationStringIds.health_breathe_total_time_for_all_session),
                        this.breathingTime)).toString());
                AppLog.log("LineComplicationBreathe", "breathingTime = " + this.breathingTime);
                return;
            }
        }
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        // Mood mode reacts only to mood data, and breathing mode to breathe data or time zone
        // changes, matching the listeners added in createDataModel.
        switch (this.mode) {
            case 0:
                if (key.matches(DataSourceType.HEALTH_MOOD)) {
                    AppLog.log("LineComplicationMood", "update notify");
                    updateComplicationData();
                }
                return;
            default:
                if (key.matches(DataSourceType.HEALTH_BREATHE) || key.matches(DataSourceType.TIMEZONE)) {
                    updateComplicationData();
                }
                return;
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds by integer division and appends each
     * localized part only when it is above zero. Example: 3725 gives 1 hour with 125 left, so 2
     * minutes and 5 seconds; 325 gives 5 minutes and 25 seconds. Zero or any negative input gives
     * an empty string, and a result ending in hours or minutes keeps a trailing space.
     */
    public String formatDuration(long duration) {
        long hrs = duration / 3600L;
        long remainSeconds = duration - (3600L * hrs);
        long mins = remainSeconds / 60L;
        long secs = remainSeconds - (60L * mins);
        StringBuilder sb = new StringBuilder();
        if (hrs > 0L) {
            sb.append(String.format(Locale.getDefault(), this.context.getString(EdgeComplicationStringIds.health_breathe_hours), Long.valueOf(hrs)));
            sb.append(" ");
        }
        if (mins > 0L) {
            sb.append(String.format(Locale.getDefault(), this.context.getString(EdgeComplicationStringIds.health_breathe_mins), Long.valueOf(mins)));
            sb.append(" ");
        }
        if (secs > 0L) {
            sb.append(String.format(Locale.getDefault(), this.context.getString(EdgeComplicationStringIds.health_breathe_secs), Long.valueOf(secs)));
        }
        return sb.toString();
    }

    @Override
    public final void onCreate() {
        switch (this.mode) {
            case 0:
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.MOOD);
                return;
            default:
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.BREATHE);
                return;
        }
    }

    @Override
    public void onLocaleChanged() {
        switch (this.mode) {
            // Only mode 1 redraws, so the description strings are read again in the new locale;
            // breathingTime is not reformatted until the next update. Mode 0 and any other value
            // run only the base handler.
            case 1:
                super.onLocaleChanged();
                AppLog.print("LineComplicationBreathe", "onLocaleChanged ");
                refresh();
                return;
            default:
                super.onLocaleChanged();
                return;
        }
    }

    @Override
    public final void updateComplicationData() {
        switch (this.mode) {
            case 0:
                // Updates that arrive before the item is created are logged and dropped.
                if (!this.created) {
                    WatchFaceUtils.logTargetInfo(new StringBuilder("can't update complication due to item not created yet : "), this.target, "LineComplicationMood");
                } else {
                    // Live mood is read only when the target allows normal model data outside
                    // preview; preview always shows VERY_GOOD.
                    if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                        String status = this.healthModel.mood.clone().link;
                        this.breathingTime = this.healthModel.mood.clone().error;
                        this.moodType = this.healthModel.getMoodType();
                    } else {
                        this.moodType = ModelHealth.MoodType.VERY_GOOD;
                    }
                    ModelHealth.MoodType currentMood = (ModelHealth.MoodType) this.moodType;
                    // Maps each mood to its localized label; any other value, such as NONE, leaves
                    // stateText as it was.
                    switch (currentMood) {
                        case VERY_GOOD:
                            this.stateText = this.context.getString(EdgeComplicationStringIds.health_mood_very_good);
                            break;
                        case GOOD:
                            this.stateText = this.context.getString(EdgeComplicationStringIds.health_mood_good);
                            break;
                        case NEUTRAL:
                            this.stateText = this.context.getString(EdgeComplicationStringIds.health_mood_neutral);
                            break;
                        case BAD:
                            this.stateText = this.context.getString(EdgeComplicationStringIds.health_mood_bad);
                            break;
                        case TERRIBLE:
                            this.stateText = this.context.getString(EdgeComplicationStringIds.health_mood_terrible);
                            break;
                        default:
                            break;
                    }
                    // updateColors and then refresh, so the redraw uses the label and mood just
                    // stored.
                    updateColors();
                    refresh();
                }
                return;
            default:
                if (!this.created) {
                    WatchFaceUtils.logTargetInfo(new StringBuilder("can't update complication due to item not created yet : "), this.target, "LineComplicationBreathe");
                } else {
                    if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                        this.healthModel.readBreathLink();
                        String status = this.healthModel.getBreathError();
                        // A breath value of -1 or a "not_supported" status means no data:
                        // dataReady becomes true and breathingTime keeps its previous text, which
                        // refresh still uses for its font-size check.
                        if (this.healthModel.breath.value != -1 && !"not_supported".equals(status) || isPreviewMode()) {
                            this.breathingTime = formatDuration(this.healthModel.breath.value);
                            this.dataReady = false;
                        } else {
                            this.dataReady = true;
                        }
                    } else {
                        // Preview uses a fixed sample of 325 seconds, which formatDuration turns
                        // into 5 minutes and 25 seconds.
                        this.breathingTime = formatDuration(325);
                        this.dataReady = false;
                    }
                    updateColors();
                    refresh();
                }
                return;
        }
    }
}
