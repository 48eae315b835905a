/*
 * Shows a monogram text string as a curved edge label and keeps it in step with a shared monogram
 * model. b() fetches the shared monogram and preview models, registers for monogram-text changes
 * and loads the text. e() undoes each of those steps, so the two calls are meant to be made as a
 * pair. The text field is the one piece of state that refreshData and notify write and h reads.
 * When cached data is in use, a fixed placeholder string replaces the live text.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelMonogram;
import com.samsung.android.watch.watchface.data.ModelPreviewMonogram;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class MonogramComplication
        extends CurvedTextComplicationBase
{
    /**
     * Shared model keyed "default"; it is set in b() and cleared in e().
     */
    public ModelMonogram monogramData;
    public ModelPreviewMonogram previewData;
    public String text;

    public MonogramComplication(InstanceContext instanceContext, Target target)
    {
        super(instanceContext, target);

    }


    @Override
    public void b()
    {
        // beginChangeNotify here is balanced by endChangeNotify in e(), which uses the same
        // target.
        monogramData = (ModelMonogram) ModelManager.instance.getOrCreateModel(ModelType.MONOGRAM, "default");
        DataModel2.beginChangeNotify(monogramData,target);
        monogramData.addListener(DataSourceType.MONOGRAM_TEXT, this);

        previewData = (ModelPreviewMonogram)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_MONOGRAM, "default");
        // acquire here is paired with release in e(); this class holds the preview model but never
        // reads it.
        previewData.acquire();

        // Loads text at once so h has a value to draw before the first change notification
        // arrives.
        refreshData();
    }

    @Override
    public void e()
    {
        DataModel2.endChangeNotify(monogramData,target);
        monogramData.removeListener(DataSourceType.MONOGRAM_TEXT, this);
        // The field is cleared only after both unregister calls, which still need the model.
        monogramData = null;

        previewData.release();
        previewData = null;
    }

    @Override
    public String f()
    {
        // Localized display name for this label, read through the inherited b cast to
        // InstanceContext.
        return ((InstanceContext) b).getString(StringResourceIds.compl_name_monogram);
    }

    @Override
    public TextNodeArray h()
    {
        // No bitmap base style is set, unlike the other edge labels, so only the monogram text is
        // drawn.
        TextBuilder builder = new TextBuilder(12);
        builder.append(text);

        return new TextNodeArray(builder);
    }

    @Override
    public String j()
    {
        // No icon path is supplied for this label.
        return null;
    }


    @Override
    public void s()
    {


    }

    @Override
    public void n()
    {
        // Reloads text before r is called, so r works with current data.
        refreshData();
        r();
    }

    @Override
    public void notify(DataSourceKey key, DataValue newValue)
    {
        // Drops updates while c_3 is null.
        if(c_3 == null)
            return;

        // In cached mode the placeholder set by refreshData is kept, so live updates are dropped.
        if(shouldUseCachedData() == true)
            return;

        boolean changed = false;

        if(key.matches(DataSourceType.MONOGRAM_TEXT))
        {
            // Takes the text from the notification value rather than re-reading the model.
            text = newValue.asString();
            changed = true;
        }

        if(changed == true)
        {
            r();
        }
    }

    @Override
    public void refreshData()
    {
        if(shouldUseCachedData() == true) {
            // Fixed placeholder for cached mode, independent of the model.
            text = "Galaxy Watch";
        }
        else {
            text = monogramData.monogramText;
        }
    }
}
