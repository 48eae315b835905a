/*
 * Shows the women's health complication as a fixed icon under a localized title, with no data
 * values. create loads the icon bitmap once and keeps it. updateContent puts that icon into a
 * fresh text buffer and hands it to the viewer, so create is expected to run before a viewer is
 * attached. No data source is subscribed, so notify, lock changes, preview toggles and destroy
 * have nothing to do.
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

public class WomenHealth implements IComplicationData, DataListener {

    /**
     * Built from the context in the constructor and used only by create to load the icon.
     */
    private final BitmapLoader imageLoader;
    private final Context context;
    private final Target target;
    private IComplicationViewer complicationViewer = null;
    /**
     * Null until create runs, then reused on every content redraw instead of being reloaded.
     */
    private BitmapNode icon;

    public WomenHealth(Context context, Target target) {
        this.context = context;
        this.target = target;
        imageLoader = new BitmapLoader(context);
    }

    private void updateContent() {
        // A new buffer on each call keeps nodes from an earlier redraw from carrying over. Its
        // node list goes in as a raw ArrayList along with the icon and the buffer itself.
        TextBuilder buf = new TextBuilder(12);
        WatchFaceUtils.addAndSetContent(
                (ArrayList) buf.nodes,
                icon,
                buf,
                complicationViewer);
    }

    private void updateTitle() {
        // The title string is read from resources on every call, which is why onLocaleChanged
        // calls this.
        TextBuilder buf = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(context, R.string.compl_name_womens_health, buf, buf, complicationViewer);
    }


    @Override
    public void create() {
        // The bitmap is loaded once here, and the four numbers are passed to BitmapNode as given.
        icon = new BitmapNode(imageLoader.loadBitmap("U03/u03_womens_health.png"),
                36,
                36,
                32,
                0);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void notify(DataSourceKey key, DataValue dataValue) {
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
    public void setComplicationViewer(IComplicationViewer viewer) {
        complicationViewer = viewer;
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.WOMENS_HEALTH);

        updateTitle();
        updateContent();
    }

    /**
     * The icon has no preview variant, so the flag is ignored.
     */
    @Override
    public void setPreviewMode(boolean previewMode) {
    }
}
