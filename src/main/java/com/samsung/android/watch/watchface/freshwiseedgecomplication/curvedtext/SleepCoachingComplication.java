/*
 * Shows a fixed, localized sleep-coaching label with an icon on the curved edge, and reads no data
 * model. b, e, s, refreshData and notify are all empty, so nothing changes after construction. h()
 * loads the bitmap named by j() through a new BitmapLoader and turns it into the base style
 * through the TextEdgeComplication cast of c_3. It then appends the same localized string that f()
 * returns.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.TextEdgeComplication;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class SleepCoachingComplication
        extends CurvedTextComplicationBase
{

    public SleepCoachingComplication(InstanceContext context, Target target)
    {
        super(context, target);
    }

    @Override
    public void b()
    {

    }

    @Override
    public void e()
    {

    }

    @Override
    public String f()
    {
        return ((InstanceContext) b).getString(StringResourceIds.health_sleep_coaching);
    }

    @Override
    public TextNodeArray h()
    {
        TextBuilder builder = new TextBuilder(12);
        // c_3 must be a TextEdgeComplication or this cast throws ClassCastException. The icon is
        // built with the edge's getTextRatio value and precedes the text.
        builder.setBaseStyle(((TextEdgeComplication) c_3).createBitmapLabel(new BitmapLoader((InstanceContext) b).loadBitmap(j()), ((TextEdgeComplication) c_3).getTextRatio()));
        // The same string resource as f(), so the name and the drawn label always match.
        builder.append(((InstanceContext) b).getString(StringResourceIds.health_sleep_coaching));
        return new TextNodeArray(builder);
    }

    @Override
    public String j()
    {
        // Icon asset path; no style check is made, so this icon is used in every style.
        return "QuartEdge/Health/edge_sleep.png";
    }

    @Override
    public void s()
    {

    }

    @Override
    public void refreshData()
    {

    }

    /**
     * b registers no listeners, so this method is left empty.
     */
    @Override
    public void notify(DataSourceKey key, DataValue value)
    {

    }
}
