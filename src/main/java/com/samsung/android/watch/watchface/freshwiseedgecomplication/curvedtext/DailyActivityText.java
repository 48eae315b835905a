/*
 * Shows three health figures as one curved text line separated by " | ": floors, active minutes
 * and active time. b registers this object as a HEALTH_DAILY_ACTIVITY listener on the health
 * model, acquires the preview health model and fills the three fields through refreshData. e
 * reverses each of those steps and clears both references. notify and refreshData write the three
 * string fields that h reads, and refreshData substitutes fixed sample numbers whenever
 * shouldUseCachedData is true. h chooses one of three layouts: the plain complication name, an
 * uncolored row, or a row with its own color span per value.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import com.samsung.android.watch.watchface.freshwiseedgecomplication.TextEdgeComplication;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class DailyActivityText extends CurvedTextComplicationBase {

    /**
     * Hold the floors, active-minutes and active-time strings in that order; the string "-1" in
     * any one of them makes h show only the name label.
     */
    public String firstValue;
    public String secondValue;
    public String thirdValue;

    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealth;

    public DailyActivityText(InstanceContext instanceContext, Target target) {
        super(instanceContext, target);
    }

    @Override
    public void b() {
        // The model fetched under the "default" key stays in healthModel until e clears it, and
        // beginChangeNotify here is paired with endChangeNotify in e.
        healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(healthModel, target);
        healthModel.addListener(DataSourceType.HEALTH_DAILY_ACTIVITY, this);

        previewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // acquire is balanced by release in e, and previewHealth must be set before refreshData
        // runs because its preview branch formats with previewHealth.numberFormat.
        previewHealth.acquire();

        // Fills the fields immediately so h has values before the first notification arrives.
        refreshData();
    }

    @Override
    public void e() {
        DataModel2.endChangeNotify(healthModel, target);
        healthModel.removeListener(DataSourceType.HEALTH_DAILY_ACTIVITY, this);
        healthModel = null;

        previewHealth.release();
        previewHealth = null;
    }

    @Override
    public String f() {
        return healthModel.getDailyActivityText();
    }

    @Override
    public TextNodeArray h() {
        // Falls back to the localized complication name when the device is locked or any value is
        // "-1", so a partial row such as "12 | -1 | 5" is never drawn.
        if (isDeviceLocked()
                || "-1".equals(firstValue)
                || "-1".equals(secondValue)
                || "-1".equals(thirdValue)) {
            TextBuilder tb = new TextBuilder(12);
            tb.setBaseStyle((TextNodeArray) d_3);
            tb.append(((InstanceContext) b).getString(StringResourceIds.compl_name_daily_activity));
            return new TextNodeArray(tb);
        }

        // Custom style draws the same row as the default branch, including the two-unit leading
        // space, but without color spans.
        if (((TextEdgeComplication) c_3).isCustomStyle()) {
            TextBuilder tb = new TextBuilder(12);
            tb.setBaseStyle((TextNodeArray) d_3);
            tb.addSpace(2);
            tb.append(firstValue+" | ");
            tb.append(secondValue+" | ");
            tb.append(thirdValue);
            return new TextNodeArray(tb);
        }

        TextBuilder tb = new TextBuilder(12);
        tb.setBaseStyle((TextNodeArray) d_3);
        tb.addSpace(2);
        // Each value gets its own pushColor and closeSpan pair, and the span is closed before each
        // " | " so the separators keep the base style color.
        tb.pushColor(0xFF54FF80);
        tb.append(firstValue);
        tb.closeSpan();
        tb.append(" | ");
        tb.pushColor(0xFF6C9DFF);
        tb.append(secondValue);
        tb.closeSpan();
        tb.append(" | ");
        tb.pushColor(0xFFFF50A1);
        tb.append(thirdValue);
        tb.closeSpan();
        return new TextNodeArray(tb);
    }

    @Override
    public String j() {
        return "QuartEdge/Apps/edge_daily_activity.png";
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (c_3 == null) {
            return;
        }

        if (shouldUseCachedData()) {
            return;
        }

        String newFirstValue = healthModel.getFloorsText();
        String newSecondValue = healthModel.getActiveMinutesText();
        String newThirdValue = healthModel.getActiveTimeText();

        firstValue = newFirstValue;
        secondValue = newSecondValue;
        thirdValue = newThirdValue;
        r();
    }

    @Override
    public void refreshData() {
        if (shouldUseCachedData()) {
            // Sample values shown in preview mode
            String floorsValue = previewHealth.numberFormat.format(3457);
            String activeMinutesValue = previewHealth.numberFormat.format(34);
            String activeTimeValue = previewHealth.numberFormat.format(235);
            firstValue = floorsValue;
            secondValue = activeMinutesValue;
            thirdValue = activeTimeValue;
        } else {
            // Live values come straight from the model's text getters; h treats a "-1" from any of
            // them as missing data.
            firstValue = healthModel.getFloorsText();
            secondValue = healthModel.getActiveMinutesText();
            thirdValue = healthModel.getActiveTimeText();
        }
    }

    @Override
    public void s() {

    }
}
