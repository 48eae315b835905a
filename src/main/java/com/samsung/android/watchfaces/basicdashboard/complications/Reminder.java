/*
 * Shows a fixed reminder complication: a title from a string resource and a content area holding
 * only an icon, with no data source behind it. create loads the icon bitmap. setComplicationViewer
 * tags the viewer with the reminder slot and draws the title and content. onLocaleChanged redraws
 * both, so the title string follows the new locale. The listener, lock, preview and destroy hooks
 * are empty, because nothing shown here changes with data, lock state or preview.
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

public class Reminder implements IComplicationData, DataListener {
    private final Context context;
    private final Target target;
    /**
     * Made once per instance from the context; create uses it to load the icon.
     */
    private final BitmapLoader imageLoader;
    private BitmapNode icon;
    private IComplicationViewer complicationViewer = null;

    public Reminder(Context context, Target target) {
        this.context = context;
        this.target = target;
        this.imageLoader = new BitmapLoader(context);
    }

    @Override
    public void create() {
        // Must run before setComplicationViewer or onLocaleChanged, which pass this icon on; if
        // they come first, the content gets a null icon.
        icon = new BitmapNode(imageLoader.loadBitmap("U03/u03_reminder.png"), 36, 36, 32, 0);
    }

    @Override
    public void destroy() {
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
        // The viewer is kept so that a later locale redraw can reach it.
        this.complicationViewer = complicationViewer;
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.REMINDER);
        updateTitle();
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) { }

    private void updateTitle() {
        TextBuilder builder = new TextBuilder(12);
        // The same fresh builder is passed twice, and the title text comes from the resource
        // looked up through the context at call time.
        WatchFaceUtils.setViewerTitle(context, R.string.compl_name_reminder, builder, builder, complicationViewer);
    }

    private void updateContent() {
        TextBuilder builder = new TextBuilder(12);
        // A new builder is made on every call, so no nodes from an earlier draw carry over; its
        // node list is handed over together with the icon.
        WatchFaceUtils.addAndSetContent((ArrayList) builder.nodes, icon, builder, complicationViewer);
    }
}
