/*
 * Shows a static sleep coaching complication: a title string and an icon as content, with no data
 * subscription. create loads the icon. setComplicationViewer tags the viewer with the sleep
 * coaching slot and draws the title and content, and onLocaleChanged repeats both draws. Each
 * content draw also sets the screen reader description to the complication name.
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

public class SleepCoaching implements IComplicationData, DataListener {
    private final Context context;
    private final Target target;
    private final BitmapLoader imageLoader;
    private BitmapNode icon;
    private IComplicationViewer complicationViewer = null;

    public SleepCoaching(Context context, Target target) {
        this.context = context;
        this.target = target;
        this.imageLoader = new BitmapLoader(context);
    }

    @Override
    public void create() {
        // Must run before setComplicationViewer or onLocaleChanged, which pass this icon into the
        // content.
        icon = new BitmapNode(imageLoader.loadBitmap("U03/box_sleep.png"), 36, 36, 32, 0);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onDeviceLockedChanged() {
    }

    @Override
    public void onLocaleChanged() {
        // Redraws both the title and the spoken description, since both come from the same string
        // resource, looked up again in the new locale.
        updateTitle();
        updateContent();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        // Set before drawing, so the viewer has its slot before the first content arrives.
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.SLEEP_COACHING);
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
        WatchFaceUtils.setViewerTitle(context, R.string.compl_name_sleep_coaching, builder, builder, complicationViewer);
    }

    private void updateContent() {
        // Uses the viewer directly, so a viewer must already be set before any content draw,
        // including one triggered by onLocaleChanged.
        complicationViewer.setScreenReaderDescription(context.getString(R.string.compl_name_sleep_coaching));
        TextBuilder builder = new TextBuilder(12);
        // A fresh builder is made for each draw, and its node list is passed in together with the
        // icon.
        WatchFaceUtils.addAndSetContent((ArrayList) builder.nodes, icon, builder, complicationViewer);
    }
}
