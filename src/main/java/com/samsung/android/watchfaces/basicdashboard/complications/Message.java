/*
 * Shows a fixed message icon with a localized title in a complication slot. It uses no data model,
 * so the notify, lock and preview callbacks do nothing. create() must run before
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

public class Message implements IComplicationData, DataListener
{
    public Message(Context context, Target target)
    {
        this.context = context;
        this.target = target;
        this.imageLoader = new BitmapLoader(context);
    }

    @Override
    public void create()
    {
        // The icon is built here rather than in the constructor, so it stays null until create()
        // runs.
        this.icon = new BitmapNode(
                this.imageLoader.loadBitmap("U03/u03_message.png"),
                36, 36, 32, 0);
    }

    @Override
    public void destroy()
    {
    }

    @Override
    public void setComplicationViewer(IComplicationViewer viewer)
    {
        // Attaching the viewer draws the title and content at once; the viewer passed in must be
        // non-null, since it is used straight away.
        this.complicationViewer = viewer;
        this.complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.MESSAGE);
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
        // The title and the screen-reader text are both read again from resources for the new
        // locale.
        updateTitle();
        updateContent();
    }

    private void updateTitle()
    {
        TextBuilder textBuilder = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(this.context, R.string.compl_name_messages,
            textBuilder, textBuilder,
            this.complicationViewer);
    }

    private void updateContent()
    {
        // The content is only an icon, so the screen-reader description reuses the localized
        // complication name.
        this.complicationViewer.setScreenReaderDescription(
                this.context.getString(R.string.compl_name_messages));

        TextBuilder textBuilder = new TextBuilder(12);
        // WatchFaceUtils.addAndSetContent gets the builder's node list as a raw ArrayList, the
        // icon, the builder itself and the target viewer.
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
