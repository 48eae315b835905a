/*
 * Shows a fixed ECG icon with a localized title and a spoken name; no live data drives it, so
 * notify and setPreviewMode do nothing. create loads the icon bitmap and must run before
 * setComplicationViewer, because the content is built from that icon node. Locale changes rebuild
 * the title and the spoken name.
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

public class ECG implements IComplicationData, DataListener {
    private final Context context;
    private IComplicationViewer complicationViewer = null;
    private BitmapNode icon;
    private final BitmapLoader imageLoader;
    private final Target target;

    public ECG(Context context, Target target) {
        this.context = context;
        this.target = target;
        // The loader is made once per instance and used by create to read the icon asset.
        this.imageLoader = new BitmapLoader(context);
    }

    @Override
    public void setPreviewMode(boolean mode) {
    }

    @Override
    public void create() {
        // The icon node is built once per create, and the same node is reused on every content
        // refresh.
        this.icon = new BitmapNode(this.imageLoader.loadBitmap("U03/u03_ecg.png"), 36, 36, 32, 0);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        this.complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.ECG);
        updateTitle();
        updateContent();
    }

    private void updateContent() {
        // The spoken description is only the complication name, since the icon carries no text.
        this.complicationViewer.setScreenReaderDescription(this.context.getString(R.string.compl_name_ecg));
        TextBuilder builder = new TextBuilder(12);
        // Passes the builder's node list, the icon and the viewer to the shared helper, which adds
        // the icon and sets the result as the viewer's content.
        WatchFaceUtils.addAndSetContent((ArrayList) builder.nodes, this.icon, builder, this.complicationViewer);
    }

    private void updateTitle() {
        TextBuilder builder = new TextBuilder(12);
        // Delegates to the shared helper with the fine-grained name resource, so the viewer's
        // title follows the current locale's string.
        WatchFaceUtils.setViewerTitle(this.context, R.string.compl_name_ecg, builder, builder, this.complicationViewer);
    }

    @Override
    public void notify(DataSourceKey source, DataValue value) {
    }

    @Override
    public void onLocaleChanged() {
        updateTitle();
        updateContent();
    }

    @Override
    public void onDeviceLockedChanged() {
    }
}
