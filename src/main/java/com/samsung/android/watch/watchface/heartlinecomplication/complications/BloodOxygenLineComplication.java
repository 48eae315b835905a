/*
 * Shows a blood-oxygen reading on a watch-face line complication as an icon followed by text.
 * createDataModel subscribes to four blood-oxygen sources on the health model and acquires the
 * health preview model. destroyDataModel undoes both. A change on any subscribed source reaches
 * notify, which calls updateComplicationData. That method copies live or fixed sample values into
 * the fields, updates colors, then calls refresh, which picks the text and font metrics and
 * rebuilds the widget's text nodes. Updates are dropped until the inherited created flag is set.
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
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationColorMap;
import unnamed.StringFormatter;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;

/**
 * The instance is its own DataListener, so the object registered in createDataModel is the one
 * destroyDataModel removes.
 */
public final class BloodOxygenLineComplication extends LineComplicationBaseItem implements DataListener {
    // Model
    public HealthDataModel healthModel;

    // Preview Model
    public HealthPreviewModel previewModel;

    // Complication Data
    public float oxygenValue;
    /**
     * The continuous bounds are cast to int when shown, so 96.7 is displayed as 96.
     */
    public float continuousMin;
    public float continuousMax;
    /**
     * Only the exact string "continuous" selects the min-max text; null or any other mode shows
     * the single oxygenValue.
     */
    public String measureMode;

    /**
     * All arguments go straight to the base item; no model is touched until createDataModel runs.
     */
    public BloodOxygenLineComplication(InstanceContext context, String name, Target target, Rect region,
                                       LineComplicationItem.LineComplicationType type, LineComplicationColorMap colorMap) {
        super(context, name, target, region, type, colorMap);
    }

    @Override
    public final void createDataModel() {
        AppLog.log("LineComplicationBloodOxygen", "createDataModel");
        // The model is fetched or created by type and the "default" key; beginChangeNotify here is
        // paired with endChangeNotify in destroyDataModel.
        healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(healthModel, target);
        healthModel.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE, this);
        healthModel.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE, this);
        healthModel.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MIN, this);
        healthModel.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MAX, this);

        // acquire is balanced by the release in destroyDataModel.
        previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        previewModel.acquire();

        // Link and error state are read once at creation; updateComplicationData repeats both
        // calls on every live update.
        healthModel.readBloodOxygenLink();
        healthModel.getBloodOxygenError();

    }

    @Override
    public final void destroyDataModel() {
        AppLog.log("LineComplicationBloodOxygen", "destroyDataModel");
        // The null checks make a second destroy, or one without a prior create, skip models that
        // are already cleared.
        if (healthModel != null) {
            DataModel2.endChangeNotify(healthModel, target);
            ((HealthDataModel)healthModel).removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE, this);
            ((HealthDataModel)healthModel).removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE, this);
            ((HealthDataModel)healthModel).removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MIN, this);
            ((HealthDataModel)healthModel).removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MAX, this);
            healthModel = null;
        }
        if (previewModel != null) {
            previewModel.release();
            previewModel = null;
        }
    }

    @Override
    public final void refresh() {
        // Any positive reading, e.g. 97, leaves dataReady false, which is the state that shows
        // numbers. Zero or a negative value such as -1 sets it true, which leads to "--".
        if (!(oxygenValue <= 0) && (oxygenValue != -1 || isPreviewMode())){
            dataReady = false;
        } else {
            dataReady = true;
        }

        TextWidget textWidget = this.textWidget;
        boolean isCustomFont = isCustomFont();
        String textVal;
        // && binds tighter than ||, so preview mode always shows numbers, even when locked or
        // without a reading. Outside preview, a valid reading still shows "--" while the device is
        // locked.
        if (dataReady == false && !isDeviceLocked() || isPreviewMode()){
             if ("continuous".equals(measureMode)) {
                // The builder is pre-filled with the truncated min and a dash before
                // StringFormatter adds the max with the "%" argument. The preview values use
                // "onDemand", so previews take the single-value branch instead.
                textVal = StringFormatter.build(new StringBuilder().append((int) continuousMin).append("-"), "%", (int) continuousMax);
            } else {
                 textVal = StringFormatter.build(new StringBuilder(), "%", (int) oxygenValue);
             }

            fontSize = type.getFontSize();
            baseLine = type.getBaseLine();
            // On variable-length types, text longer than the type's limit switches to the small
            // font and baseline; the length is measured on the whole string.
            if (type.isVariableFontLength() && (textVal.length() > type.getMaxFontLength())) {
                fontSize =  type.getSmallFontSize();
                baseLine = type.getSmallBaseLine();
            }
        } else {
            // The percent sign is appended only when the device is unlocked, so a locked screen
            // shows a bare "--".
            textVal = "--";
            if (!isDeviceLocked()) {
                textVal = textVal + "%";
            }
            fontSize = type.getStringFontSize();

            baseLine = type.getStringBaseLine();
            // The placeholder has its own length limit and small metrics, separate from the
            // numeric ones.
            if (type.isVariableFontLength() && (textVal.length() > type.getMaxStringFontLength())) {
                fontSize = type.getSmallStringFontSize();
                baseLine = type.getSmallStringBaseLine();
            }
        }

        // The icon node is built first and added right after the typeface push. Every push below
        // is popped in reverse order, and both shadow calls test the same isCustomFont flag, so
        // either both happen or neither does.
        buildIconData();
        TextBuilder b = new TextBuilder(12);
        b.pushTypeface(createFont(fontSize));
        ((ArrayList) b.nodes).add(iconData);
        b.addSpace(layoutType);
        b.pushColor(textColor);
        if(isCustomFont){
            b.pushShadow(WatchUtils.parseHexColorWithAlpha("#00000060%"));
        }
        b.appendText(textVal);
        if(isCustomFont){
            b.popShadow();
        }
        b.popColor();
        b.popTypeface();
        TextNodeArray nodes = new TextNodeArray(b);
        textWidget.setTextNodes(nodes);

        // Set from the shown text on every refresh, so no stale reading is announced.
        setScreenReaderDescription(textVal);
        AppLog.log("LineComplicationBloodOxygen", "textVal = " + oxygenValue);
    }

    @Override
    public final void onCreate() {
        // Base setup runs before the slot type is assigned.
        super.onCreate();
        setComplicationBaseSlotInfo(ComplicationBaseData.Complication.BLOOD_OXYGEN);
    }

    @Override
    public final void notify(DataSourceKey key, DataValue old) {
        // Only the four sources registered in createDataModel trigger an update; other keys are
        // ignored.
        if (key.matches(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE) ||
                key.matches(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MIN) ||
                key.matches(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MAX) ||
                key.matches(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE)) {
            updateComplicationData();
        }
    }

    @Override
    public final void updateComplicationData() {
        // A notification that arrives before creation is logged and dropped, leaving every field
        // unchanged.
        if (!created) {
            WatchFaceUtils.logTargetInfo(new StringBuilder("can't update complication due to item not created yet : "), target, "LineComplicationBloodOxygen");
            return;
        }

        // Live values are used only when the target allows normal model data and preview mode is
        // off. Every other case gets the fixed sample values.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            oxygenValue = ModelHealth.BloodOxygenData.getValue(healthModel.bloodOxygen);
            continuousMin = ModelHealth.BloodOxygenData.getContinuousMinValue(healthModel.bloodOxygen);
            continuousMax = ModelHealth.BloodOxygenData.getContinuousMaxValue(healthModel.bloodOxygen);
            measureMode = ModelHealth.BloodOxygenData.getMeasureMode(healthModel.bloodOxygen);
            ((HealthDataModel)healthModel).readBloodOxygenLink();
            healthModel.getBloodOxygenError();
        } else {
            // Preview values
            oxygenValue = 97.0F;
            continuousMin = 96.0F;
            continuousMax = 98.0F;
            // "onDemand" makes refresh show the single value 97 rather than the 96-98 range.
            measureMode = "onDemand";
        }

        // updateColors runs first, so any color it sets is already in textColor when refresh
        // builds the nodes.
        updateColors();
        refresh();
    }
}
