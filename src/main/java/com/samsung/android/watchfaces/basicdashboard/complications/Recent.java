/*
 * Shows a fixed recent-apps icon with a localized title in a complication slot. It uses no data
 * model, so the notify, lock and preview callbacks are empty. create() must run before
 * setComplicationViewer(), because updateContent() draws the icon that create() loads.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

import java.util.ArrayList;

public class Recent implements IComplicationData, DataListener
{
    public Recent(Context context, Target target)
    {
        this.context = context;
        this.target = target;
        this.imageLoader = new BitmapLoader(context);
    }

    @Override
    public void create()
    {
        // The icon exists only after create(); until then updateContent() would pass null.
        this.icon = new BitmapNode(
                this.imageLoader.loadBitmap("U03/u03_recent.png"),
                36, 36, 32, 0);
    }

    @Override
    public void destroy()
    {
    }

    @Override
    public void setComplicationViewer(IComplicationViewer viewer)
    {
        // Attaching the viewer draws the title and content at once, so the viewer must be
        // non-null.
        this.complicationViewer = viewer;
        this.complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.RECENT_ACTIVITY);
        updateTitle();
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean previewMode)
    {

    }

    @Override
    public void notify(DataSourceKey key, DataValue value)
    {

    }

    @Override
    public void onDeviceLockedChanged()
    {

    }

    @Override
    public void onLocaleChanged()
    {
        // Only the title text depends on locale, but the content is redrawn as well.
        updateTitle();
        updateContent();
    }

    private void updateTitle()
    {
        TextBuilder textBuilder = new TextBuilder(12);
        // The same builder is passed to setViewerTitle for both builder arguments.
        WatchFaceUtils.setViewerTitle(this.context, R.string.compl_name_recent_apps,
                textBuilder, textBuilder,
                this.complicationViewer);
    }

    private void updateContent()
    {
        TextBuilder textBuilder = new TextBuilder(12);
        // WatchFaceUtils.addAndSetContent gets the builder's node list as a raw ArrayList, the
        // icon, the builder and the target viewer.
        WatchFaceUtils.addAndSetContent(
                (ArrayList) textBuilder.nodes,
                this.icon,
                textBuilder,
                complicationViewer);
    }

    private IComplicationViewer complicationViewer = null;
    private final Context context;
    private final Target target;
    private final BitmapLoader imageLoader;
    private BitmapNode icon;
}
