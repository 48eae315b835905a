/*
 * Shows a monogram string as curved edge text. onAttach subscribes to the monogram text source,
 * acquires the preview monogram model, builds and adds the view, and calls refreshValue.
 * updateData reverses each of those steps. The text comes from the live model, or from a fixed
 * sample string while useFallback is true. onUpdate pushes it to the view, with the complication
 * name as its screen reader description.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import com.bumptech.glide.f_2;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelMonogram;
import com.samsung.android.watch.watchface.data.ModelPreviewMonogram;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;

public final class MonogramCurvedText extends NumericEdgeComplicationData {
    /**
     * Last text handed to the view, set either by refreshValue or by a monogram text notification.
     */
    public String monogramText;
    public ModelMonogram monogramModel;
    public ModelPreviewMonogram previewMonogramModel;

    public MonogramCurvedText(InstanceContext context, Target target,
                         Position position, EdgeComplicationListener listener,
                         Content content) {
        super(context, target, position, listener, content);
    }

    @Override
    public final void onAttach() {
        monogramModel = (ModelMonogram) ModelManager.instance.getOrCreateModel(
                ModelType.MONOGRAM, "default");
        DataModel2.beginChangeNotify(monogramModel, target);
        monogramModel.addListener(DataSourceType.MONOGRAM_TEXT, this);

        previewMonogramModel = (ModelPreviewMonogram) ModelManager.instance.getOrCreateModel(
                ModelType.PREVIEW_MONOGRAM, "default");
        // Held until updateData releases it. No code in this class reads it; the fallback text is
        // a literal in refreshValue.
        previewMonogramModel.acquire();

        view = new CurvedTextComplicationViewer(context, target, position, content);
        view.create();
        controller.addFaceItem(position, view);

        refreshValue();
    }

    @Override
    public final void updateData() {
        // Ends notification, removes the listener and releases the preview model, clearing both
        // fields, before the view is taken off the face.
        DataModel2.endChangeNotify(monogramModel, target);
        monogramModel.removeListener(DataSourceType.MONOGRAM_TEXT, this);
        monogramModel = null;
        previewMonogramModel.release();
        previewMonogramModel = null;

        controller.removeFaceItem(position, view);
    }

    @Override
    public final String getLabel() {
        return context.getString(EdgeComplicationStringIds.compl_name_monogram);
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        // A notification before onAttach has created the view changes nothing.
        if (view == null) {
            return;
        }

        // In fallback mode the sample text set by refreshValue is kept, so live monogram changes
        // are not shown.
        if (useFallback()) {
            return;
        }

        // Only the monogram text key updates the field and triggers a redraw; other keys are
        // ignored.
        if (key.matches(DataSourceType.MONOGRAM_TEXT)) {
            monogramText = value.asString();
            this.onUpdate();
        }
    }

    @Override
    public final void onUpdate() {
        ComplicationData2 data = new ComplicationData2();
        data.text = monogramText;
        // No icon path is given, so only the position-based icon is set.
        data.iconPath = null;
        data.icon = f_2.A(position);
        view.attachDrawer(data);
        view.setScreenReaderDescription(getLabel());
    }

    @Override
    public final void onDestroy() {
        throw null;
    }

    @Override
    public final void refreshValue() {
        // Fallback shows a fixed sample string instead of reading the model.
        if (useFallback()) {
            monogramText = "Galaxy Watch";
        } else {
            monogramText = monogramModel.monogramText;
        }

        this.onUpdate();
    }
}
