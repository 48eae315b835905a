/*
 * Shows daily activity as one curved edge line of three values joined by bars, led by an activity
 * icon. onAttach takes the shared health model and its preview counterpart, listens for
 * daily-activity changes, builds and places the viewer and draws once; updateData removes the
 * listener, releases the preview model and removes the viewer. refreshValue fills the three text
 * fields from fixed samples or the live model, and onUpdate turns them into icon-led text nodes
 * whose styling depends on lock state, missing values and whether the view is customized.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.bumptech.glide.f_2;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;

public final class CurvedTextData extends NumericEdgeComplicationData {
    /**
     * These three strings are the values shown; "-1" in any of them makes onUpdate show the
     * complication name instead of all three.
     */
    public String activeMinutesText;
    public String activeTimeText;
    public String floorsText;
    /**
     * Valid only between onAttach and updateData; getLabel and onUpdate read it for the screen
     * reader description.
     */
    public HealthDataModel healthModel;
    public HealthPreviewModel previewModel;

    public CurvedTextData(InstanceContext context, Target target, Position position, EdgeComplicationListener service, Content content) {
        super(context, target, position, service, content);
    }

    @Override
    public final void onAttach() {
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.healthModel, this.target);
        this.healthModel.addListener(DataSourceType.HEALTH_DAILY_ACTIVITY, this);
        this.previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewModel.acquire();
        Position position = this.position;
        CurvedTextComplicationViewer curvedTextComplicationViewer = new CurvedTextComplicationViewer(this.context, this.target, position, this.content);
        this.view = curvedTextComplicationViewer;
        curvedTextComplicationViewer.create();
        this.controller.addFaceItem(this.position, this.view);
        refreshValue();
    }

    @Override
    public final void updateData() {
        DataModel2.endChangeNotify(this.healthModel, this.target);
        this.healthModel.removeListener(DataSourceType.HEALTH_DAILY_ACTIVITY, this);
        this.healthModel = null;
        this.previewModel.release();
        this.previewModel = null;
        this.controller.removeFaceItem(this.position, this.view);
    }

    @Override
    public final String getLabel() {
        return this.healthModel.getDailyActivityText();
    }

    @Override
    public final void onUpdate() {
        Bitmap bitmap;
        ComplicationData2 data = new ComplicationData2();
        // The icon is looked for under the watch face base directory first, then in the app
        // assets; it is loaded again on every update.
        Bitmap bitmap2 = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, "HeartEdge/Apps/edge_daily_activity.png");
        if (bitmap2 == null) {
            try (InputStream in = this.context.getAssets().open("HeartEdge/Apps/edge_daily_activity.png")) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
                // If opening or reading the asset throws, bitmap2 is null on this path, so the
                // bitmap passed on is null.
                bitmap = bitmap2;
            }
        } else {
            bitmap = bitmap2;
        }
        // The icon node becomes the base style of whichever text variant is built below.
        TextNodeArray image = ((CurvedTextComplicationViewer) this.view).createImageNode(f_2.D(bitmap, f_2.A(this.position)), f_2.q(this.content, this.position));
        TextNodeArray textBuilder = null;
        // Locked devices and any unavailable value show only the complication name; e.g.
        // floorsText "-1" hides the other two values as well.
        if (isDeviceLocked() || "-1".equals(this.floorsText) || "-1".equals(this.activeMinutesText) || "-1".equals(this.activeTimeText)) {
            TextBuilder tb = new TextBuilder(12);
            tb.setBaseStyle(image);
            tb.append(this.context.getString(EdgeComplicationStringIds.compl_name_daily_activity));
            textBuilder = new TextNodeArray(tb);
        } else if (!this.view.isCustomized()) {
            TextBuilder tb2 = new TextBuilder(12);
            tb2.setBaseStyle(image);
            tb2.append(this.floorsText + " | ");
            tb2.append(this.activeMinutesText + " | ");
            tb2.append(this.activeTimeText);
            textBuilder = new TextNodeArray(tb2);
        } else {
            // Customized styling colours each value separately while the bar separators keep the
            // base colour; each pushColor is paired with a popColor so a colour does not spill
            // into the next segment.
            TextBuilder tb3 = new TextBuilder(12);
            tb3.setBaseStyle(image);
            tb3.pushColor(-11206784);
            tb3.append(this.floorsText);
            tb3.popColor();
            tb3.append(" | ");
            tb3.pushColor(-9658881);
            tb3.append(this.activeMinutesText);
            tb3.popColor();
            tb3.append(" | ");
            tb3.pushColor(-44895);
            tb3.append(this.activeTimeText);
            tb3.popColor();
            textBuilder = new TextNodeArray(tb3);
        }
        data.textNodes = textBuilder;
        this.view.attachDrawer(data);
        this.view.setScreenReaderDescription(this.healthModel.getDailyActivityText());
    }

    @Override
    public final void onDestroy() {
        throw null;
    }

    @Override
    public final void refreshValue() {
        if (useFallback()) {
            // Fixed sample values, formatted through the preview model's number format instead of
            // coming from live data.
            this.floorsText = this.previewModel.numberFormat.format((int) 3457.0F);
            this.activeMinutesText = this.previewModel.numberFormat.format((int) 34.0F);
            this.activeTimeText = this.previewModel.numberFormat.format((int) 235.0F);
        } else {
            this.floorsText = this.healthModel.getFloorsText();
            this.activeMinutesText = this.healthModel.getActiveMinutesText();
            this.activeTimeText = this.healthModel.getActiveTimeText();
        }
        onUpdate();
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // The key is not checked: any daily-activity notification re-reads all three values from
        // the model and redraws, without comparing them to the previous text.
        if (this.view != null && !useFallback()) {
            this.floorsText = this.healthModel.getFloorsText();
            this.activeMinutesText = this.healthModel.getActiveMinutesText();
            this.activeTimeText = this.healthModel.getActiveTimeText();
            // onUpdate is called directly; the live branch of refreshValue would only read the
            // same three values again.
            onUpdate();
        }
    }
}
