/*
 * Shows a fixed body composition icon under a localized title, with the complication name as the
 * screen reader description, and reads no live data. As a result notify, lock changes, preview
 * toggles and destroy do nothing. create loads the icon bitmap, which must happen before
 * setComplicationViewer or onLocaleChanged. Both of those put the icon into the viewer's content.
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

public class BodyComposition implements IComplicationData, DataListener {

    private final Context context;
    private final Target target;

    private IComplicationViewer complicationViewer = null;

    private BitmapNode icon;
    /**
     * Built once from the context in the constructor and used only by create.
     */
    private final BitmapLoader imageLoader;

    public BodyComposition(Context context, Target target) {
        this.context = context;
        this.target = target;
        imageLoader = new BitmapLoader(context);
    }

    private void updateContent() {
        // The content holds only an icon, so the name string is set as the spoken description. It
        // is reset on each refresh, including locale changes, so it follows the current language.
        complicationViewer.setScreenReaderDescription(context.getString(R.string.compl_name_body_composition));

        TextBuilder tempView = new TextBuilder(12);
        // The icon node is added to the builder's node list, passed as a raw ArrayList, and the
        // result is set as the content.
        WatchFaceUtils.addAndSetContent((ArrayList) tempView.nodes, icon, tempView, complicationViewer);
    }

    private void updateTitle() {
        TextBuilder titleView = new TextBuilder(12);
        // The same builder is passed in both title positions.
        WatchFaceUtils.setViewerTitle(context, R.string.compl_name_body_composition, titleView, titleView, complicationViewer);
    }

    @Override
    public void create() {
        // Loaded once per create; every content refresh reuses this node.
        icon = new BitmapNode(imageLoader.loadBitmap("U03/u03_bia.png"), 36, 36, 32, 0);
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
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.BODY_COMPOSITION);
        updateTitle();
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {

    }
}
