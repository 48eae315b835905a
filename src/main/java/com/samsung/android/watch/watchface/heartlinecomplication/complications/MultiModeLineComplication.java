/*
 * Drives one line complication that shows stopwatch, timer or water-intake data, chosen by a kind
 * number fixed at construction. Every lifecycle method switches on that number. createDataModel
 * fetches a shared live model and a preview model from ModelManager and subscribes this object.
 * notify filters incoming keys and calls updateComplicationData, which sets the text and colors
 * before refresh builds the icon-plus-text node tree for the text widget. destroyDataModel undoes
 * the subscriptions and releases the preview model, and the casts on dataModel and previewModel
 * depend on every method seeing the same final kind.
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
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelPreviewStopwatch;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.StopwatchModel;
import com.samsung.android.watch.watchface.data.TimerModel2;
import com.samsung.android.watch.watchface.data.TimerModel3;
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

/**
 * The instance is its own DataListener, so the object registered in createDataModel is the same
 * one removed in destroyDataModel.
 */
public final class MultiModeLineComplication extends LineComplicationBaseItem implements DataListener {
    /**
     * Display string shared by two methods: updateComplicationData fills it from a model or a
     * preview constant, and refresh measures it and may overwrite it with a label or a
     * placeholder.
     */
    public String text;
    // 0 = stopwatch, 1 = timer, anything else = water
    public final int complicationKind;
    /**
     * Live model for the current kind, held as the common DataModel2 type and cast back in each
     * branch; it is null before createDataModel and after destroyDataModel.
     */
    public DataModel2 dataModel;
    /**
     * Preview model for the current kind; the acquire in createDataModel is paired with the
     * release in destroyDataModel.
     */
    public ModelPreviewBase previewModel;

    /**
     * Stores the kind with no range check, so any value other than 0 or 1 takes the water branch
     * in every switch.
     */
    public MultiModeLineComplication(InstanceContext instanceContext, String str, Target target, Rect rect, LineComplicationItem.LineComplicationType lineComplicationType, LineComplicationColorMap lineComplicationColorMap, int i) {
        super(instanceContext, str, target, rect, lineComplicationType, lineComplicationColorMap);
        this.complicationKind = i;
    }

    /**
     * Each branch runs the base onCreate first and only then records the slot type for the chosen
     * kind.
     */
    @Override // com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem
    public final void onCreate() {
        switch (this.complicationKind) {
            case 0:
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.STOPWATCH);
                return;
            case 1:
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.TIMER);
                return;
            default:
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.WATER);
                return;
        }
    }

    /**
     * Each branch follows the same order: fetch the shared "default" model, start change
     * notification for this target, register for two keys, then acquire the preview model. Each
     * cast must match the requested ModelType, or it throws ClassCastException.
     */
    @Override // com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem
    public final void createDataModel() {
        switch (this.complicationKind) {
            case 0:
                AppLog.log("LineComplicationStopWatch", "createDataModel");
                this.dataModel = (StopwatchModel) ModelManager.instance.getOrCreateModel(ModelType.STOPWATCH, "default");
                // beginChangeNotify for this target is matched by endChangeNotify in
                // destroyDataModel.
                DataModel2.beginChangeNotify(this.dataModel, this.target);
                ((StopwatchModel) this.dataModel).addListener(DataSourceType.STOPWATCH_STATUS, this);
                ((StopwatchModel) this.dataModel).addListener(DataSourceType.STOPWATCH_ELAPSE_TIME, this);
                this.previewModel = (ModelPreviewStopwatch) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_STOPWATCH, "default");
                ((ModelPreviewStopwatch) this.previewModel).acquire();
                return;
            case 1:
                AppLog.log("LineComplicationTimer", "createDataModel");
                this.dataModel = (TimerModel3) ModelManager.instance.getOrCreateModel(ModelType.TIMER, "default");
                DataModel2.beginChangeNotify(this.dataModel, this.target);
                ((TimerModel3) this.dataModel).addListener(DataSourceType.TIMER_STATUS, this);
                ((TimerModel3) this.dataModel).addListener(DataSourceType.TIMER_REMAINING_TIME, this);
                this.previewModel = (TimerModel2) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIMER, "default");
                ((TimerModel2) this.previewModel).acquire();
                return;
            default:
                AppLog.log("LineComplicationWater", "createDataModel");
                this.dataModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                DataModel2.beginChangeNotify(this.dataModel, this.target);
                ((HealthDataModel) this.dataModel).addListener(DataSourceType.HEALTH_WATER_VALUE, this);
                ((HealthDataModel) this.dataModel).addListener(DataSourceType.HEALTH_WATER_ERROR, this);
                this.previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                ((HealthPreviewModel) this.previewModel).acquire();
                ((HealthDataModel) this.dataModel).readWaterLink();
                ((HealthDataModel) this.dataModel).getWaterError();
                return;
        }
    }

    /**
     * Stopwatch and timer use the custom font whenever dataReady is false or the item is in
     * preview. For the timer, refresh clears dataReady while the timer runs, so the running time
     * uses the custom font. Water defers to the base class.
     */
    @Override
    public boolean isCustomFont() {
        switch (this.complicationKind) {
            case 0:
                if (!this.dataReady || isPreviewMode()) {
                    return true;
                }
                return false;
            case 1:
                if (!this.dataReady || isPreviewMode()) {
                    return true;
                }
                return false;
            default:
                return super.isCustomFont();
        }
    }

    /**
     * Every branch returns early with a log if the item is not yet created, so updates that arrive
     * before creation are dropped, not queued. Otherwise updateColors runs before refresh, so the
     * redraw sees the current colors.
     */
    @Override
    public final void updateComplicationData() {
        switch (this.complicationKind) {
            case 0:
                if (!this.created) {
                    StringBuilder sb = new StringBuilder("can't update complication due to item not created yet : ");
                    WatchFaceUtils.logTargetInfo(sb, this.target, "LineComplicationStopWatch");
                    return;
                }
                // The stopwatch branch sets no text here; refresh replaces text with the stopwatch
                // name whatever the model state.
                if (isPreviewMode()) {
                    ((ModelPreviewStopwatch) this.previewModel).getClass();
                } else {
                    long tickStart = ((StopwatchModel) this.dataModel).tickStart;
                }
                updateColors();
                refresh();
                return;
            case 1:
                if (!this.created) {
                    StringBuilder sb2 = new StringBuilder("can't update complication due to item not created yet : ");
                    WatchFaceUtils.logTargetInfo(sb2, this.target, "LineComplicationTimer");
                    return;
                }
                // Live timer data is used only when the target allows normal model data and the
                // item is not in preview; every other case shows the fixed preview text.
                if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                    this.text = ((TimerModel3) this.dataModel).getFormattedTime();
                    // The screen reader gets the total-time description, while the visible text is
                    // the formatted time.
                    setScreenReaderDescription(((TimerModel3) this.dataModel).getTotalTimeDescription());
                } else {
                    TimerModel2 timerModel2 = (TimerModel2) this.previewModel;
                    timerModel2.getClass();
                    // In preview, refresh measures this fixed text against the length limit.
                    this.text = "05:00";
                }
                AppLog.log("LineComplicationTimer", "timer text = " + this.text);
                updateColors();
                refresh();
                return;
            default:
                if (!this.created) {
                    StringBuilder sb3 = new StringBuilder("can't update complication due to item not created yet : ");
                    WatchFaceUtils.logTargetInfo(sb3, this.target, "LineComplicationWater");
                    return;
                }
                if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                    // On each live update the value text is read first, then the link and the
                    // error are requested again.
                    this.text = ((HealthDataModel) this.dataModel).getWaterValueText();
                    ((HealthDataModel) this.dataModel).readWaterLink();
                    ((HealthDataModel) this.dataModel).getWaterError();
                } else {
                    HealthPreviewModel healthPreviewModel = (HealthPreviewModel) this.previewModel;
                    healthPreviewModel.getClass();
                    // Preview shows the constant 250 as its text.
                    this.text = String.valueOf(250);
                }
                updateColors();
                refresh();
                return;
        }
    }

    /**
     * Builds the widget text for the current kind in two steps: choose the text, font size and
     * baseline, then assemble one node tree of icon, spacing and colored text. The node-building
     * sequence is the same in all three branches.
     */
    @Override
    public final void refresh() {
        switch (this.complicationKind) {
            case 0: {
                if (!isDeviceLocked()) {
                    ((StopwatchModel) this.dataModel).getClass();
                }
                this.text = this.context.getString(EdgeComplicationStringIds.compl_name_stopwatch);
                if (!isDeviceLocked()) {
                    ((StopwatchModel) this.dataModel).getClass();
                }
                // Shrinks to the small string size only when the type allows variable length and
                // the name is longer than getMaxStringFontLength. Otherwise fontSize and baseLine
                // keep their earlier values, because this branch sets no default size.
                if (this.type.isVariableFontLength() && this.text.length() > this.type.getMaxStringFontLength()) {
                    this.fontSize = this.type.getSmallStringFontSize();
                    this.baseLine = this.type.getSmallStringBaseLine();
                }
                this.text = this.context.getString(EdgeComplicationStringIds.compl_name_stopwatch);
                if (this.type.isVariableFontLength() && this.text.length() > this.type.getMaxStringFontLength()) {
                    this.fontSize = this.type.getSmallStringFontSize();
                    this.baseLine = this.type.getSmallStringBaseLine();
                }
                AppLog.log("LineComplicationStopWatch", "textVal = " + this.text);
                buildIconData();
                TextWidget textWidget = this.textWidget;
                boolean needsCombinedTint = needsCombinedTint();
                // Node order: the typeface wraps everything, the icon node goes straight into the
                // node list, then a layout-dependent space, then the colored text. closeSpan pairs
                // with the shadow push, and both test the same needsCombinedTint value read before
                // building. The two closeNode calls close the nodes still open.
                TextBuilder builder = new TextBuilder(12);
                builder.pushTypeface(createFont(this.fontSize));
                ((ArrayList) builder.nodes).add(this.iconData);
                builder.addSpace(this.layoutType);
                builder.pushColor(this.textColor);
                if (needsCombinedTint) {
                    builder.pushShadow(WatchUtils.parseHexColor("#00000060%"));
                }
                builder.append(this.text);
                if (needsCombinedTint) {
                    builder.closeSpan();
                }
                builder.closeNode();
                builder.closeNode();
                textWidget.setTextNodes(new TextNodeArray(builder));
                // Only the stopwatch branch turns on ellipsis for the widget.
                this.textWidget.setEllipsis(true);
                return;
            }
            case 1: {
                boolean idle = false;
                // Here dataReady means the timer is stopped: a running timer or preview mode sets
                // it to false. Example: a stopped timer on the live face gives dataReady true and
                // idle true, so the timer name is shown instead of a time.
                if (((TimerModel3) this.dataModel).isRunning() || isPreviewMode()) {
                    this.dataReady = false;
                } else {
                    this.dataReady = true;
                }
                if (this.dataReady && !isPreviewMode()) {
                    idle = true;
                }
                if (idle) {
                    this.text = this.context.getString(EdgeComplicationStringIds.compl_name_timer);
                    this.fontSize = this.type.getStringFontSize();
                    if (this.type.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_NONE) {
                        // Untinted types take the alarm color resource; other tint types keep the
                        // current textColor.
                        this.textColor = this.context.getColor(ColorResources.complication_icon_alarm_color);
                    }
                    this.baseLine = this.type.getStringBaseLine();
                    if (this.type.isVariableFontLength() && this.text.length() > this.type.getMaxStringFontLength()) {
                        this.fontSize = this.type.getSmallStringFontSize();
                        this.baseLine = this.type.getSmallStringBaseLine();
                    }
                } else {
                    // The time uses the regular font size and baseline, shrunk when text is longer
                    // than getMaxFontLength. This branch relies on text already holding the time
                    // set by updateComplicationData.
                    this.fontSize = this.type.getFontSize();
                    this.baseLine = this.type.getBaseLine();
                    if (this.type.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL) {
                        // Fully tinted types color the digits like the icon.
                        this.textColor = this.iconColor;
                    }
                    if (this.type.isVariableFontLength() && this.text.length() > this.type.getMaxFontLength()) {
                        this.fontSize = this.type.getSmallFontSize();
                        this.baseLine = this.type.getSmallBaseLine();
                    }
                }
                buildIconData();
                TextWidget textWidget = this.textWidget;
                boolean needsCombinedTint = needsCombinedTint();
                TextBuilder builder = new TextBuilder(12);
                builder.pushTypeface(createFont(this.fontSize));
                ((ArrayList) builder.nodes).add(this.iconData);
                builder.addSpace(this.layoutType);
                builder.pushColor(this.textColor);
                if (needsCombinedTint) {
                    builder.pushShadow(WatchUtils.parseHexColor("#00000060%"));
                }
                builder.append(this.text);
                if (needsCombinedTint) {
                    builder.closeSpan();
                }
                builder.closeNode();
                builder.closeNode();
                textWidget.setTextNodes(new TextNodeArray(builder));
                AppLog.log("LineComplicationTimer", "textVal = " + this.text);
                return;
            }
            default: {
                TextWidget textWidget = this.textWidget;
                boolean needsCombinedTint = needsCombinedTint();
                // When unlocked, the value text is shown at number sizes. When locked, text is
                // replaced by a placeholder at string sizes, and the shared field keeps that
                // placeholder until the next update.
                if (!isDeviceLocked()) {
                    this.fontSize = this.type.getFontSize();
                    this.baseLine = this.type.getBaseLine();
                    if (this.type.isVariableFontLength() && this.text.length() > this.type.getMaxFontLength()) {
                        this.fontSize = this.type.getSmallFontSize();
                        this.baseLine = this.type.getSmallBaseLine();
                    }
                } else {
                    this.text = "--";
                    this.fontSize = this.type.getStringFontSize();
                    this.baseLine = this.type.getStringBaseLine();
                    // With the two-character placeholder, this shrink test passes only if
                    // getMaxStringFontLength is below 2.
                    if (this.type.isVariableFontLength() && this.text.length() > this.type.getMaxStringFontLength()) {
                        this.fontSize = this.type.getSmallStringFontSize();
                        this.baseLine = this.type.getSmallStringBaseLine();
                    }
                }
                buildIconData();
                TextBuilder builder = new TextBuilder(12);
                builder.pushTypeface(createFont(this.fontSize));
                ((ArrayList) builder.nodes).add(this.iconData);
                builder.addSpace(this.layoutType);
                builder.pushColor(this.textColor);
                if (needsCombinedTint) {
                    builder.pushShadow(WatchUtils.parseHexColor("#00000060%"));
                }
                builder.append(this.text);
                if (needsCombinedTint) {
                    builder.closeSpan();
                }
                builder.closeNode();
                builder.closeNode();
                textWidget.setTextNodes(new TextNodeArray(builder));
                // The description is read from dataModel even in preview, so dataModel must be
                // non-null whenever refresh runs for water.
                setScreenReaderDescription(((HealthDataModel) this.dataModel).getWaterText(true, false));
                AppLog.logInfo("LineComplicationWater", "txtData = " + this.text);
                return;
            }
        }
    }

    /**
     * Each branch checks its fields for null, so a second call or a call before createDataModel
     * only logs. The fields are then cleared, so a later createDataModel starts fresh.
     */
    @Override // com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem
    public final void destroyDataModel() {
        switch (this.complicationKind) {
            case 0:
                AppLog.log("LineComplicationStopWatch", "destroyDataModel");
                if (this.dataModel != null) {
                    DataModel2.endChangeNotify((StopwatchModel) this.dataModel, this.target);
                    ((StopwatchModel) this.dataModel).removeListener(DataSourceType.STOPWATCH_STATUS, this);
                    ((StopwatchModel) this.dataModel).removeListener(DataSourceType.STOPWATCH_ELAPSE_TIME, this);
                    this.dataModel = null;
                }
                ModelPreviewStopwatch modelPreviewStopwatch = (ModelPreviewStopwatch) this.previewModel;
                if (modelPreviewStopwatch != null) {
                    modelPreviewStopwatch.release();
                    this.previewModel = null;
                    return;
                }
                return;
            case 1:
                AppLog.log("LineComplicationTimer", "destroyDataModel");
                if (this.dataModel != null) {
                    DataModel2.endChangeNotify((TimerModel3) this.dataModel, this.target);
                    ((TimerModel3) this.dataModel).removeListener(DataSourceType.TIMER_STATUS, this);
                    ((TimerModel3) this.dataModel).removeListener(DataSourceType.TIMER_REMAINING_TIME, this);
                    this.dataModel = null;
                }
                // The cast matches the timer preview type acquired in createDataModel; release is
                // called through the base type.
                ModelPreviewBase modelPreviewBase = (TimerModel2) this.previewModel;
                if (modelPreviewBase != null) {
                    modelPreviewBase.release();
                    this.previewModel = null;
                    return;
                }
                return;
            default:
                AppLog.log("LineComplicationWater", "destroyDataModel");
                DataModel2 dataModel2 = this.dataModel;
                if (dataModel2 != null) {
                    DataModel2.endChangeNotify((HealthDataModel) dataModel2, this.target);
                    ((HealthDataModel) this.dataModel).removeListener(DataSourceType.HEALTH_WATER_VALUE, this);
                    ((HealthDataModel) this.dataModel).removeListener(DataSourceType.HEALTH_WATER_ERROR, this);
                    this.dataModel = null;
                }
                ModelPreviewBase modelPreviewBase2 = (HealthPreviewModel) this.previewModel;
                if (modelPreviewBase2 != null) {
                    modelPreviewBase2.release();
                    this.previewModel = null;
                    return;
                }
                return;
        }
    }

    /**
     * Only the two keys registered for the current kind trigger an update; any other key is
     * ignored. The incoming value does not feed the display, because updateComplicationData reads
     * state from the models again.
     */
    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        switch (this.complicationKind) {
            case 0:
                if (dataSourceKey.matches(DataSourceType.STOPWATCH_STATUS) || dataSourceKey.matches(DataSourceType.STOPWATCH_ELAPSE_TIME)) {
                    dataValue.asLong();
                    updateComplicationData();
                }
                return;
            case 1:
                if (dataSourceKey.matches(DataSourceType.TIMER_STATUS) || dataSourceKey.matches(DataSourceType.TIMER_REMAINING_TIME)) {
                    AppLog.log("LineComplicationTimer", "notify");
                    ((TimerModel3) this.dataModel).getClass();
                    updateComplicationData();
                }
                return;
            default:
                if (dataSourceKey.matches(DataSourceType.HEALTH_WATER_VALUE) || dataSourceKey.matches(DataSourceType.HEALTH_WATER_ERROR)) {
                    AppLog.log("LineComplicationWater", "update notify");
                    updateComplicationData();
                    return;
                }
                return;
        }
    }
}
