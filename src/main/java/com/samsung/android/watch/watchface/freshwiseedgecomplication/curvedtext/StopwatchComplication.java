/*
 * Shows an icon and the localized stopwatch name on the curved edge, and listens to a shared
 * stopwatch model for status and elapsed-time changes. b() obtains the stopwatch and preview
 * models, starts change notification for the target and adds the two listeners. e() removes them,
 * ends notification, releases the preview model and nulls both fields. notify reacts only to those
 * two keys and calls r when either arrives, and only once c_3 is set and cached mode is off. The
 * drawn label itself does not depend on the model's values.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewStopwatch;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.StopwatchModel;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.TextEdgeComplication;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class StopwatchComplication
        extends CurvedTextComplicationBase
{
    /**
     * Set in b() and nulled in e(), so e() requires an earlier b().
     */
    public StopwatchModel stopwatchData;
    public ModelPreviewStopwatch previewData;

    public StopwatchComplication(InstanceContext instanceContext, Target target)
    {
        super(instanceContext, target);

    }

    @Override
    public void b()
    {
        stopwatchData = (StopwatchModel) ModelManager.instance.getOrCreateModel(ModelType.STOPWATCH, "default");
        // Notification is begun for this target before the listeners are added; e() ends it with
        // the same target.
        DataModel2.beginChangeNotify(stopwatchData, target);
        stopwatchData.addListener(DataSourceType.STOPWATCH_STATUS, this);
        stopwatchData.addListener(DataSourceType.STOPWATCH_ELAPSE_TIME, this);

        previewData = (ModelPreviewStopwatch) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_STOPWATCH, "default");
        // The acquire here and the release in e() keep the preview model held between the two
        // calls.
        previewData.acquire();

        // Called last, after both models are in place.
        refreshData();
    }

    @Override
    public void e()
    {
        // Teardown mirrors b(): it ends notification, removes both listeners, then releases the
        // preview model.
        DataModel2.endChangeNotify(stopwatchData, target);
        stopwatchData.removeListener(DataSourceType.STOPWATCH_STATUS, this);
        stopwatchData.removeListener(DataSourceType.STOPWATCH_ELAPSE_TIME, this);
        stopwatchData = null;

        previewData.release();
        previewData = null;

    }

    @Override
    public String f()
    {
        return ((InstanceContext) b).getString(StringResourceIds.compl_name_stopwatch);
    }


    @Override
    public TextNodeArray h()
    {
        TextBuilder builder = new TextBuilder(12);
        // The icon from j() becomes the base style, built with the edge's getTextRatio value; c_3
        // must be a TextEdgeComplication.
        builder.setBaseStyle(((TextEdgeComplication) c_3).createBitmapLabel(new BitmapLoader((InstanceContext) b).loadBitmap(j()), ((TextEdgeComplication) c_3).getTextRatio()));

        boolean bIsActive = isActive();


        // The label text is the same localized name that f() returns.
        builder.append(((InstanceContext) b).getString(StringResourceIds.compl_name_stopwatch));
        return new TextNodeArray(builder);
    }

    @Override
    public String j()
    {
        // Stopwatch icon asset that h() uses as the label's base style.
        return "QuartEdge/Time_date/edge_stopwatch.png";
    }

    @Override
    public void s()
    {

    }

    @Override
    public void refreshData()
    {
        long timer = 0;
        if(shouldUseCachedData() == false) {
            timer = stopwatchData.tickStart;
        }

    }

    @Override
    public void notify(DataSourceKey key, DataValue newValue)
    {
        // Drops updates while c_3 is null.
        if(c_3 == null)
            return;

        // Live stopwatch changes are ignored in cached mode.
        if(shouldUseCachedData() == true)
            return;

        boolean changed = false;

        // Either registered key marks a change; any other key leaves changed false and skips r.
        if(key.matches(DataSourceType.STOPWATCH_STATUS) || key.matches(DataSourceType.STOPWATCH_ELAPSE_TIME))
        {
            long time = newValue.asLong();
            changed = true;
        }

        if(changed == true)
        {
            r();
        }
    }

    public boolean isActive()
    {
        // A running stopwatch is never reported here.
        return (isDeviceLocked() == false) && false;
    }
}
