/*
 * Drives three health line complications from one class, chosen by complicationType: 0 shows food,
 * 1 shows step count, and any other value shows vitality score. complicationType is fixed in the
 * constructor, so every method's switch takes the same branch for the item's whole life.
 * createDataModel subscribes this item to the matching sources on the shared health model and
 * acquires the preview health model. notify passes matching keys to updateComplicationData, which
 * reads value from live data or a preview source, refreshes colors and calls refresh. refresh
 * formats the value with a locale integer format or shows "--", sizes the font, builds the text
 * nodes and sets the screen reader text. destroyDataModel reverses createDataModel branch by
 * branch.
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
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationColorMap;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.text.NumberFormat;
import java.util.ArrayList;

public final class HealthLineComplication extends LineComplicationBaseItem implements DataListener {
    // 0 = food, 1 = step count, anything else = vitality score
    public final int complicationType;
    public HealthDataModel healthModel;
    /**
     * Locale integer format created in createDataModel. refresh depends on it, so refresh must not
     * run before createDataModel. In an English locale 12345 formats as "12,345".
     */
    public NumberFormat numberFormat;
    public HealthPreviewModel previewHealthModel;
    /**
     * Negative values are treated as missing data by refresh; food and step count clamp them to 0.
     */
    public int value;

    public HealthLineComplication(InstanceContext instanceContext, String str, Target target, Rect rect, LineComplicationItem.LineComplicationType lineComplicationType, LineComplicationColorMap lineComplicationColorMap, int complicationType) {
        super(instanceContext, str, target, rect, lineComplicationType, lineComplicationColorMap);
        // Chooses the branch taken by every switch in this class.
        this.complicationType = complicationType;
    }

    @Override
    public final void createDataModel() {
        switch(this.complicationType) {
            case 0:
                AppLog.info("LineComplicationFood", "createDataModel");
                this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                // Begins change notification for this target before the listeners are added;
                // endChangeNotify in destroyDataModel pairs with it.
                DataModel2.beginChangeNotify(this.healthModel, this.target);
                // Both the value and the error sources are watched, so a change to either one
                // triggers an update.
                this.healthModel.addListener(DataSourceType.HEALTH_FOOD_VALUE, this);
                this.healthModel.addListener(DataSourceType.HEALTH_FOOD_ERROR, this);
                this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                // Acquired once per create and released once in destroyDataModel.
                this.previewHealthModel.acquire();
                this.numberFormat = NumberFormat.getIntegerInstance();
                this.healthModel.readFoodLink();
                this.healthModel.getFoodError();
                break;
            case 1:
                AppLog.info("LineComplicationStepCount", "createDataModel");
                this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                DataModel2.beginChangeNotify(this.healthModel, this.target);
                // Mirrors the food branch but watches the step value and step error sources.
                this.healthModel.addListener(DataSourceType.HEALTH_STEPS_VALUE, this);
                this.healthModel.addListener(DataSourceType.HEALTH_STEPS_ERROR, this);
                this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                this.previewHealthModel.acquire();
                this.numberFormat = NumberFormat.getIntegerInstance();
                this.healthModel.readStepsLink();
                this.healthModel.getStepsError();
                break;
            default:
                AppLog.info("LineComplicationVitalityScore", "createDataModel");
                this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                DataModel2.beginChangeNotify(this.healthModel, this.target);
                // The vitality branch watches only the score source; it has no separate error
                // source.
                this.healthModel.addListener(DataSourceType.HEALTH_VITALITY_SCORE, this);
                this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                this.previewHealthModel.acquire();
                this.numberFormat = NumberFormat.getIntegerInstance();
                this.healthModel.vitalityScore.clone();
                this.healthModel.vitalityScore.clone();
                break;
        }
    }

    @Override
    public final void destroyDataModel() {
        switch(this.complicationType) {
            case 0:
                AppLog.info("LineComplicationFood", "destroyDataModel");
                if (this.healthModel != null) {
                    DataModel2.endChangeNotify(this.healthModel, this.target);
                    this.healthModel.removeListener(DataSourceType.HEALTH_FOOD_VALUE, this);
                    this.healthModel.removeListener(DataSourceType.HEALTH_FOOD_ERROR, this);
                    // Nulling the model makes a second destroyDataModel call skip this block.
                    this.healthModel = null;
                }
                if (this.previewHealthModel != null) {
                    this.previewHealthModel.release();
                    this.previewHealthModel = null;
                }
                break;
            case 1:
                AppLog.info("LineComplicationStepCount", "destroyDataModel");
                if (this.healthModel != null) {
                    DataModel2.endChangeNotify(this.healthModel, this.target);
                    this.healthModel.removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
                    this.healthModel.removeListener(DataSourceType.HEALTH_STEPS_ERROR, this);
                    this.healthModel = null;
                }
                if (this.previewHealthModel != null) {
                    this.previewHealthModel.release();
                    this.previewHealthModel = null;
                }
                break;
            default:
                AppLog.info("LineComplicationVitalityScore", "destroyDataModel");
                if (this.healthModel != null) {
                    DataModel2.endChangeNotify(this.healthModel, this.target);
                    this.healthModel.removeListener(DataSourceType.HEALTH_VITALITY_SCORE, this);
                    this.healthModel = null;
                }
                if (this.previewHealthModel != null) {
                    this.previewHealthModel.release();
                    this.previewHealthModel = null;
                }
                break;
        }
    }

    @Override
    public final void refresh() {
        String format;
        switch(this.complicationType) {
            case 0:
                // Food clamps a negative value, or a "no_data" error outside preview mode, to 0.
                // So missing food data shows "0", not the placeholder; for example -1 becomes "0".
                if (this.value < 0 || (this.healthModel.getFoodError().equals("no_data") && !isPreviewMode())) {
                    this.value = 0;
                }
                TextWidget textWidget = this.textWidget;
                boolean needsCombinedTint = needsCombinedTint();
                LineComplicationItem.LineComplicationType lineComplicationType;
                // A locked device always shows "--", whatever the value is.
                if (isDeviceLocked()) {
                    lineComplicationType = this.type;
                    this.fontSize = lineComplicationType.getStringFontSize();
                    this.baseLine = lineComplicationType.getStringBaseLine();
                    if (lineComplicationType.isVariableFontLength()) {
                        // 2 is the length of "--". If the type allows fewer string characters, the
                        // small string font is used.
                        if (2 > lineComplicationType.getMaxStringFontLength()) {
                            this.fontSize = lineComplicationType.getSmallStringFontSize();
                            this.baseLine = lineComplicationType.getSmallStringBaseLine();
                        }
                    }
                    format = "--";
                } else {
                    // The value is formatted first, so the length check below sees grouping
                    // separators.
                    format = this.numberFormat.format((long) this.value);
                    lineComplicationType = this.type;
                    this.fontSize = lineComplicationType.getFontSize();
                    this.baseLine = lineComplicationType.getBaseLine();
                    if (lineComplicationType.isVariableFontLength()) {
                        // Example: 12345 formats as "12,345", which is 6 characters. If the type's
                        // max font length is 5, the smaller font and baseline are used.
                        if (format.length() > lineComplicationType.getMaxFontLength()) {
                            this.fontSize = lineComplicationType.getSmallFontSize();
                            this.baseLine = lineComplicationType.getSmallBaseLine();
                        }
                    }
                }
                // Must run before iconData is added to the builder below.
                buildIconData();
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushTypeface(createFont(this.fontSize));
                ((ArrayList) textBuilder.nodes).add(this.iconData);
                textBuilder.addSpace(this.layoutType);
                textBuilder.pushColor(this.textColor);
                if (needsCombinedTint) {
                    // The shadow wraps only the value text and is popped right after it.
                    textBuilder.pushShadow(WatchUtils.parseHexColor("#00000060%"));
                }
                textBuilder.appendText(format);
                if (needsCombinedTint) {
                    textBuilder.popShadow();
                }
                textBuilder.closeSpan();
                textBuilder.closeNode();
                TextNodeArray textNodeArray = new TextNodeArray(textBuilder);
                textWidget.setTextNodes(textNodeArray);
                // Screen reader text comes from the model rather than from the formatted string,
                // so a locked device still has a spoken value.
                setScreenReaderDescription(this.healthModel.getFoodTextWithTarget(true, false));
                WatchFaceUtils.logAppendedInt(new StringBuilder("textVal = "), "LineComplicationFood", this.value);
                break;
            case 1:
                // Step count clamps in the same way as food, but it also sets dataReady to true on
                // missing data. The display below still shows "0" rather than "--" unless the
                // device is locked.
                if (this.value < 0 || (this.healthModel.getStepsError().equals("no_data") && !isPreviewMode())) {
                    this.dataReady = true;
                    this.value = 0;
                } else {
                    this.dataReady = false;
                }
                TextWidget textWidget2 = this.textWidget;
                boolean needsCombinedTint2 = needsCombinedTint();
                if (isDeviceLocked()) {
                    lineComplicationType = this.type;
                    this.fontSize = lineComplicationType.getStringFontSize();
                    this.baseLine = lineComplicationType.getStringBaseLine();
                    if (lineComplicationType.isVariableFontLength()) {
                        if (2 > lineComplicationType.getMaxStringFontLength()) {
                            this.fontSize = lineComplicationType.getSmallStringFontSize();
                            this.baseLine = lineComplicationType.getSmallStringBaseLine();
                        }
                    }
                    format = "--";
                } else {
                    // Same sizing rule as the food branch: formatted length above the type's max
                    // font length switches to the small font.
                    format = this.numberFormat.format((long) this.value);
                    lineComplicationType = this.type;
                    this.fontSize = lineComplicationType.getFontSize();
                    this.baseLine = lineComplicationType.getBaseLine();
                    if (lineComplicationType.isVariableFontLength()) {
                        if (format.length() > lineComplicationType.getMaxFontLength()) {
                            this.fontSize = lineComplicationType.getSmallFontSize();
                            this.baseLine = lineComplicationType.getSmallBaseLine();
                        }
                    }
                }
                buildIconData();
                TextBuilder textBuilder2 = new TextBuilder(12);
                textBuilder2.pushTypeface(createFont(this.fontSize));
                ((ArrayList) textBuilder2.nodes).add(this.iconData);
                textBuilder2.addSpace(this.layoutType);
                textBuilder2.pushColor(this.textColor);
                if (needsCombinedTint2) {
                    textBuilder2.pushShadow(WatchUtils.parseHexColor("#00000060%"));
                }
                textBuilder2.appendText(format);
                if (needsCombinedTint2) {
                    textBuilder2.popShadow();
                }
                textBuilder2.closeSpan();
                textBuilder2.closeNode();
                TextNodeArray textNodeArray2 = new TextNodeArray(textBuilder2);
                textWidget2.setTextNodes(textNodeArray2);
                // The step text is also set in updateComplicationData for live data; this call
                // overwrites it on every refresh.
                setScreenReaderDescription(this.healthModel.getStepsText(true, false));
                AppLog.info("LineComplicationStepCount", "textVal = " + this.value);
                break;
            default:
                // Vitality score does not clamp. A negative value only sets dataReady, which
                // selects the placeholder below.
                if (this.value < 0) {
                    this.dataReady = true;
                } else {
                    this.dataReady = false;
                }
                TextWidget textWidget3 = this.textWidget;
                boolean needsCombinedTint3 = needsCombinedTint();
                // Placeholder cases are missing data outside preview mode, or a locked device. For
                // example, -1 outside preview shows "--", 85 on a locked device shows "--", and 85
                // unlocked shows "85".
                if ((this.dataReady && !isPreviewMode()) || isDeviceLocked()) {
                    lineComplicationType = this.type;
                    this.fontSize = lineComplicationType.getStringFontSize();
                    this.baseLine = lineComplicationType.getStringBaseLine();
                    if (lineComplicationType.isVariableFontLength()) {
                        if (2 > lineComplicationType.getMaxStringFontLength()) {
                            this.fontSize = lineComplicationType.getSmallStringFontSize();
                            this.baseLine = lineComplicationType.getSmallStringBaseLine();
                        }
                    }
                    format = "--";
                } else {
                    format = this.numberFormat.format((long) this.value);
                    lineComplicationType = this.type;
                    this.fontSize = lineComplicationType.getFontSize();
                    this.baseLine = lineComplicationType.getBaseLine();
                    if (lineComplicationType.isVariableFontLength()) {
                        // A long formatted score switches to the smaller font and baseline, as in
                        // the other branches.
                        if (format.length() > lineComplicationType.getMaxFontLength()) {
                            this.fontSize = lineComplicationType.getSmallFontSize();
                            this.baseLine = lineComplicationType.getSmallBaseLine();
                        }
                    }
                }
                buildIconData();
                TextBuilder textBuilder3 = new TextBuilder(12);
                textBuilder3.pushTypeface(createFont(this.fontSize));
                ((ArrayList) textBuilder3.nodes).add(this.iconData);
                textBuilder3.addSpace(this.layoutType);
                textBuilder3.pushColor(this.textColor);
                if (needsCombinedTint3) {
                    textBuilder3.pushShadow(WatchUtils.parseHexColor("#00000060%"));
                }
                textBuilder3.appendText(format);
                if (needsCombinedTint3) {
                    textBuilder3.popShadow();
                }
                textBuilder3.closeSpan();
                textBuilder3.closeNode();
                TextNodeArray textNodeArray3 = new TextNodeArray(textBuilder3);
                textWidget3.setTextNodes(textNodeArray3);
                // Vitality uses the model's energy score text for the screen reader.
                setScreenReaderDescription(this.healthModel.getEnergyScoreText());
                AppLog.info("LineComplicationVitalityScore", "textVal = " + this.value);
                return;
        }
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        switch(this.complicationType) {
            case 0:
                // Food reacts to its value or error key; any other key returns without an update.
                if (dataSourceKey.matches(DataSourceType.HEALTH_FOOD_VALUE) || dataSourceKey.matches(DataSourceType.HEALTH_FOOD_ERROR)) {
                    AppLog.info("LineComplicationFood", "update notify");
                    updateComplicationData();
                    break;
                }
                return;
            case 1:
                // Step count reacts to its value or error key in the same way.
                if (dataSourceKey.matches(DataSourceType.HEALTH_STEPS_VALUE) || dataSourceKey.matches(DataSourceType.HEALTH_STEPS_ERROR)) {
                    AppLog.info("LineComplicationStepCount", "update notify");
                    updateComplicationData();
                    break;
                }
                return;
            default:
                // Vitality reacts only to the score key.
                if (dataSourceKey.matches(DataSourceType.HEALTH_VITALITY_SCORE)) {
                    AppLog.info("LineComplicationVitalityScore", "update notify");
                    updateComplicationData();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCreate() {
        switch(this.complicationType) {
            case 0:
                // Each branch runs the base onCreate first and then sets the slot info for its
                // complication kind.
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.FOOD);
                break;
            case 1:
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.STEPS);
                break;
            default:
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.VITALITY_SCORE);
                break;
        }
    }

    @Override
    public final void updateComplicationData() {
        switch(this.complicationType) {
            case 0:
                // Updates that arrive before the item is created are logged and dropped.
                if (!this.created) {
                    WatchFaceUtils.logTargetInfo(new StringBuilder("can't update complication due to item not created yet : "), this.target, "LineComplicationFood");
                    break;
                }
                // Live data is used only when the target allows normal model data and preview mode
                // is off; otherwise a preview value is shown.
                if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                    // The int cast truncates the model's value toward zero.
                    this.value = (int) ModelHealth.FoodData.getValue(this.healthModel.food);
                    this.healthModel.readFoodLink();
                    this.healthModel.getFoodError();
                } else {
                    this.previewHealthModel.getClass();
                    // Fixed food value shown in preview.
                    this.value = (int) 350.0f;
                }
                updateColors();
                refresh();
                break;
            case 1:
                if (!this.created) {
                    WatchFaceUtils.logTargetInfo(new StringBuilder("can't update complication due to item not created yet : "), this.target, "LineComplicationStepCount");
                    break;
                } else {
                    if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                        this.value = (int) ModelHealth.StepsData.getValue(this.healthModel.steps);
                        this.healthModel.readStepsLink();
                        this.healthModel.getStepsError();
                        // Sets the step screen reader text right away; refresh sets it again
                        // afterwards.
                        setScreenReaderDescription(this.healthModel.getStepsText(true, false));
                    } else {
                        // The preview step count comes from the preview model's baseSteps,
                        // truncated to int.
                        this.value = (int) this.previewHealthModel.baseSteps;
                    }
                    updateColors();
                    refresh();
                    break;
                }
            default:
                if (!this.created) {
                    WatchFaceUtils.logTargetInfo(new StringBuilder("can't update complication due to item not created yet : "), this.target, "LineComplicationVitalityScore");
                    break;
                } else {
                    if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                        ModelHealth.VitalityScoreData modelHealth$VitalityScoreData = this.healthModel.vitalityScore;
                        // Total score is read directly as an int; a negative score leads refresh
                        // to show "--".
                        this.value = modelHealth$VitalityScoreData.total_score;
                        modelHealth$VitalityScoreData.clone();
                        this.healthModel.vitalityScore.clone();
                    } else {
                        this.previewHealthModel.getClass();
                        // Fixed vitality score shown in preview.
                        this.value = 92;
                    }
                    // Colors are updated before refresh, which reads textColor.
                    updateColors();
                    refresh();
                    break;
                }
        }
    }
}
