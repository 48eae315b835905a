/*
 * Shows the missed-call count as curved edge text beside a call icon. b() registers this object
 * with a ModelHub for the missed-call-count key, then takes the call-log model and its preview
 * model from the hub's store. e() releases everything through the hub and clears both references.
 * refreshData() sets missedCallCount from the live model, or to a fixed preview value. h() turns
 * that count into a plural string each time it renders.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.CallLogsModel;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelHub;
import com.samsung.android.watch.watchface.data.ModelPreviewBlank;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResources;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TextBuilder;
public final class CallLogCurvedText
extends CurvedTextComplicationBase {
    public final ModelHub callLogHelper;
    /**
     * The value -1 means no count has been read yet; h() then shows the phone name instead of a
     * count.
     */
    public int missedCallCount = -1;
    public String missedCallText;
    public CallLogsModel callLogModel;
    public ModelPreviewBlank previewCallLogs;

    public CallLogCurvedText(InstanceContext instanceContext, Target target) {
        super(instanceContext, target);
        this.callLogHelper = new ModelHub(instanceContext, target);
    }

    @Override
    public void b() {
        ModelType modelType = ModelType.CALLLOGS;
        DataSourceType[] types = new DataSourceType[]{DataSourceType.CALLLOGS_MISSED_CALL_COUNT};
        this.callLogHelper.addModel(modelType, this, types);
        this.callLogModel = (CallLogsModel) this.callLogHelper.modelStore.getModel(modelType);
        ModelType previewType = ModelType.PREVIEW_CALLLOGS;
        this.previewCallLogs = (ModelPreviewBlank) this.callLogHelper.modelStore.getModel(previewType);
        this.refreshData();
    }

    @Override
    public void e() {
        this.callLogHelper.releaseAll();
        this.callLogModel = null;
        this.previewCallLogs = null;
    }

    @Override
    public void s() {
    }

    @Override
    public String f() {
        return "Description";
    }

    @Override
    public TextNodeArray h() {
        // getQuantityString receives the count twice: once to choose the plural form and once as
        // the format argument. For example, 1 selects the singular form and 3 the plural one. A
        // locked device also falls back to the phone name.
        if (this.missedCallCount != -1 && !this.isDeviceLocked()) {
            this.missedCallText = ((InstanceContext) this.b).getResources().getQuantityString(StringResources.pd_missed_call, this.missedCallCount, new Object[]{this.missedCallCount});
        } else {
            this.missedCallText = ((InstanceContext) this.b).getString(StringResourceIds.compl_name_phone);
        }
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.setBaseStyle((TextNodeArray) d_3);
        textBuilder.append(this.missedCallText);
        return new TextNodeArray(textBuilder);
    }

    @Override
    public String j() {
        return "QuartEdge/Apps/edge_call.png";
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (this.c_3 == null) {
            return;
        }
        if (this.shouldUseCachedData()) {
            return;
        }
        if (dataSourceKey.matches(DataSourceType.CALLLOGS_MISSED_CALL_COUNT)) {
            // refreshData() then re-reads the count from callLogModel, so the model's field
            // decides the value that is finally shown.
            this.missedCallCount = dataValue.asInt();
            this.refreshData();
            r();
        }
    }

    @Override
    public void refreshData() {
        if (this.shouldUseCachedData()) {
            // A fixed preview count, so previews render the plural form for 5.
            this.missedCallCount = 5;
        } else {
            this.missedCallCount = this.callLogModel.missedCallCount;
        }
    }
}
