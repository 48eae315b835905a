/*
 * Shows the missed-call count in a complication slot, or a phone icon when there is no count to
 * show or the device is locked. create() loads the icon, subscribes to missed-call count changes
 * and acquires a preview model, and destroy() reverses the model steps. notify() redraws on count
 * changes once a viewer is attached. Preview mode substitutes a fixed sample count of 5.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.CallLogsModel;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBlank;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

import java.util.ArrayList;

public class Phone implements IComplicationData, DataListener
{
    public Phone(InstanceContext context, Target target)
    {
        this.context = context;
        this.target = target;
        this.imageLoader = new BitmapLoader(context);
    }

    @Override
    public void create()
    {
        this.icon = new BitmapNode(
                imageLoader.loadBitmap("U03/u03_phone.png"),
                36, 36, 32, 0);
        // The "default" call-logs model is shared through ModelManager; beginChangeNotify here
        // pairs with endChangeNotify in destroy().
        this.modelCallLogs = (CallLogsModel) ModelManager.instance.getOrCreateModel(ModelType.CALLLOGS, "default");
        DataModel2.beginChangeNotify(modelCallLogs, target);
        modelCallLogs.addListener(DataSourceType.CALLLOGS_MISSED_CALL_COUNT, this);

        this.modelPreviewCallLogs = (ModelPreviewBlank) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_CALLLOGS, "default");
        // acquire() here is paired with release() in destroy().
        this.modelPreviewCallLogs.acquire();
    }

    @Override
    public void destroy()
    {
        DataModel2.endChangeNotify(this.modelCallLogs, target);
        this.modelCallLogs.removeListener(DataSourceType.CALLLOGS_MISSED_CALL_COUNT, this);
        this.modelCallLogs = null;

        this.modelPreviewCallLogs.release();
        this.modelPreviewCallLogs = null;
    }

    @Override
    public void setComplicationViewer(IComplicationViewer viewer)
    {
        this.complicationViewer = viewer;
        this.complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.PHONE);
        updateTitle();
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean previewMode)
    {
        // Redrawing switches between the sample count and the live count from modelCallLogs.
        this.previewMode = previewMode;
        updateContent();
    }

    @Override
    public void notify(DataSourceKey key, DataValue value)
    {
        // This guard is needed because updateContent() dereferences the viewer on every path.
        if (this.complicationViewer == null)
        {
            return;
        }

        if (key.matches(DataSourceType.CALLLOGS_MISSED_CALL_COUNT))
        {
            updateContent();
        }
    }

    @Override
    public void onDeviceLockedChanged()
    {
    }

    @Override
    public void onLocaleChanged()
    {
        updateTitle();
        updateContent();
    }

    private boolean isLocked()
    {
        return (complicationViewer != null && complicationViewer.isLocked());
    }

    private boolean isPreviewMode()
    {
        return !target.canUseNormalModelData() || previewMode;
    }

    private void updateTitle()
    {
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.append(this.context.getString(R.string.compl_name_phone));
        this.complicationViewer.setTitle(
                new TextNodeArray(textBuilder));
    }

    private void updateContent()
    {
        int missedCall = 0;

        if (isPreviewMode())
        {
            // preview shows a fixed sample count
            missedCall = 5;
        }
        else
        {
            missedCall = this.modelCallLogs.missedCallCount;
        }

        // Converts the count to text; for example, 5 becomes "5".
        String callCount = "" + missedCall;

        // The number is shown when the count is positive or the target is not NORMAL, and the
        // device is not locked. For example, a NORMAL target with 0 missed calls shows the icon, a
        // non-NORMAL target with 0 shows "0", and any locked state shows the icon.
        if ((missedCall > 0 || target != Target.NORMAL) && !isLocked() && !callCount.isEmpty())
        {
            // The screen-reader description is set only on the number path.
            complicationViewer.setScreenReaderDescription(
                    context.getString(R.string.compl_name_phone));

            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.append(callCount);
            complicationViewer.setContent(new TextNodeArray(textBuilder));

        }
        else
        {
            // This fallback draws the icon, which is null if create() has not run.
            TextBuilder textBuilder = new TextBuilder(12);
            WatchFaceUtils.addAndSetContent(
                    (ArrayList) textBuilder.nodes,
                    icon,
                    textBuilder,
                    complicationViewer);

        }
    }

    private IComplicationViewer complicationViewer = null;
    private final InstanceContext context;
    private final Target target;
    private final BitmapLoader imageLoader;
    private CallLogsModel modelCallLogs;
    private ModelPreviewBlank modelPreviewCallLogs;
    private BitmapNode icon;
    /**
     * Starts true, so the sample count 5 is shown until setPreviewMode(false) arrives.
     */
    private boolean previewMode = true;
}
