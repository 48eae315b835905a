/*
 * Shows a fixed breathing icon under a localized title and reads no live data, so notify, lock
 * changes, preview toggles and destroy do nothing. create loads the icon bitmap. It must run
 * before setComplicationViewer or onLocaleChanged, both of which put the icon into the viewer's
 * content.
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

public class Breathe implements IComplicationData, DataListener {
    private final Context context;
    private final Target target;

    private IComplicationViewer complicationViewer = null;

    private BitmapNode icon;
    /**
     * Built once from the context in the constructor and used only by create.
     */
    private final BitmapLoader imageLoader;

    public Breathe(Context context, Target target) {
        this.context = context;
        this.target = target;
        imageLoader = new BitmapLoader(context);
    }

    private void updateContent() {
        TextBuilder tempView = new TextBuilder(12);
        // An empty builder plus the icon node; the node list is passed as a raw ArrayList so the
        // helper can add the icon before setting the content.
        WatchFaceUtils.addAndSetContent((ArrayList) tempView.nodes, icon, tempView, complicationViewer);
    }

    private void updateTitle() {
        TextBuilder titleView = new TextBuilder(12);
        // The same builder is passed in both title positions.
        WatchFaceUtils.setViewerTitle(context, R.string.compl_name_breathe, titleView, titleView, complicationViewer);
    }

    @Override
    public void create() {
        // Loaded once per create; every content refresh reuses this node.
        icon = new BitmapNode(imageLoader.loadBitmap("U03/u03_breathe.png"), 36, 36, 32, 0);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {

    }

    @Override
    public void onDeviceLockedChanged() {

    }

    @Override
    public void onLocaleChanged() {
        updateTitle();
        updateContent();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        // The viewer must not be null. The slot type is set before the title and the content are
        // drawn.
        this.complicationViewer = complicationViewer;
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.BREATHE);
        updateTitle();
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {

    }
}
