/*
 * Shows the workout complication as a fixed exercise icon under a localized title, with no live
 * data. The icon bitmap is loaded once in create and reused by updateContent each time the viewer
 * is attached or the locale changes. updateTitle builds the title itself from the string resource
 * and sets it directly on the viewer, without going through WatchFaceUtils.setViewerTitle. No data
 * source is subscribed, so notify, destroy, lock changes and preview toggles do nothing.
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
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

import java.util.ArrayList;

public class Workout implements IComplicationData, DataListener {

    private final BitmapLoader imageLoader;
    private final Context context;
    private final Target target;
    private IComplicationViewer complicationViewer = null;
    /**
     * Null until create runs. setComplicationViewer draws it, so create should come first.
     */
    private BitmapNode icon;

    public Workout(Context context, Target target) {
        this.context = context;
        this.target = target;
        imageLoader = new BitmapLoader(context);
    }

    private void updateContent() {
        // A fresh buffer each time keeps earlier nodes from piling up, and the same cached icon is
        // added on every redraw.
        TextBuilder buf = new TextBuilder(12);
        WatchFaceUtils.addAndSetContent(
                (ArrayList) buf.nodes,
                icon,
                buf,
                complicationViewer);
    }

    private void updateTitle() {
        TextBuilder buf = new TextBuilder(12);
        // The string is read at call time, so a locale change picks up the new translation.
        // complicationViewer must already be set.
        buf.append(context.getString(R.string.compl_name_work_out));
        TextNodeArray titleNode = new TextNodeArray(buf);
        complicationViewer.setTitle(titleNode);
    }


    @Override
    public void create() {
        // Each call to create loads a fresh bitmap and replaces the node, and the four numbers are
        // passed to BitmapNode unchanged.
        icon = new BitmapNode(imageLoader.loadBitmap("U03/u03_exercise_list.png"),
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
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.EXERCISE_WORKOUT);

        // The title and content are drawn only after the slot is registered as the exercise
        // workout complication.
        updateTitle();
        updateContent();
    }

    /**
     * The icon has no preview form, so the flag is ignored.
     */
    @Override
    public void setPreviewMode(boolean previewMode) {
    }
}
