/*
 * Places a fixed stopwatch entry on the watch face edge. The text is always the stopwatch
 * complication name with a stopwatch icon, regardless of the stopwatch state. onAttach subscribes
 * to the status and elapsed-time sources, acquires the preview stopwatch model, creates and adds
 * the view, then calls refreshValue; updateData reverses those steps. A notification on either
 * stopwatch source triggers onUpdate, which rebuilds the same content each time.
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
import com.samsung.android.watch.watchface.data.ModelPreviewStopwatch;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.StopwatchModel;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;

public final class StopwatchCurvedText extends NumericEdgeComplicationData {
    /**
     * Source of the status and elapsed-time notifications that trigger redraws.
     */
    public StopwatchModel stopwatchModel;
    public ModelPreviewStopwatch previewStopwatchModel;

    public StopwatchCurvedText(InstanceContext context, Target target,
                         Position position, EdgeComplicationListener listener,
                         Content content) {
        super(context, target, position, listener, content);
    }

    @Override
    public final void onAttach() {
        stopwatchModel = (StopwatchModel) ModelManager.instance.getOrCreateModel(
                ModelType.STOPWATCH, "default");
        DataModel2.beginChangeNotify(stopwatchModel, target);
        // Both keys are registered so that notify redraws on a change to either one.
        stopwatchModel.addListener(DataSourceType.STOPWATCH_STATUS, this);
        stopwatchModel.addListener(DataSourceType.STOPWATCH_ELAPSE_TIME, this);

        previewStopwatchModel = (ModelPreviewStopwatch) ModelManager.instance.getOrCreateModel(
                ModelType.PREVIEW_STOPWATCH, "default");
        // Acquired here and released in updateData, keeping the acquire and release calls balanced
        // across the item's lifetime.
        previewStopwatchModel.acquire();

        view = new CurvedTextComplicationViewer(context, target, position, content);
        view.create();
        controller.addFaceItem(position, view);

        refreshValue();
    }

    @Override
    public final void updateData() {
        // Ends notification and removes both listeners before clearing the field. The same two
        // keys must be listed here as in onAttach.
        DataModel2.endChangeNotify(stopwatchModel, target);
        stopwatchModel.removeListener(DataSourceType.STOPWATCH_STATUS, this);
        stopwatchModel.removeListener(DataSourceType.STOPWATCH_ELAPSE_TIME, this);
        stopwatchModel = null;
        previewStopwatchModel.release();
        previewStopwatchModel = null;

        controller.removeFaceItem(position, view);
    }

    @Override
    public final String getLabel() {
        return context.getString(EdgeComplicationStringIds.compl_name_stopwatch);
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        // Notifications before the view exists are dropped.
        if (view == null) {
            return;
        }

        // Fallback mode suppresses redraws from live stopwatch changes.
        if (useFallback()) {
            return;
        }

        // Only the two registered stopwatch keys lead to a redraw. What is drawn does not depend
        // on the value carried.
        if (key.matches(DataSourceType.STOPWATCH_STATUS) ||
                key.matches(DataSourceType.STOPWATCH_ELAPSE_TIME)) {
            value.asLong();
            this.onUpdate();
        }
    }

    @Override
    public final void onUpdate() {
        ComplicationData2 data = new ComplicationData2();

        // The text is the complication name in every state; no elapsed time is formatted.
        data.text = context.getString(EdgeComplicationStringIds.compl_name_stopwatch);

        data.iconPath = "HeartEdge/Time_date/edge_stopwatch.png";
        data.icon = f_2.A(position);

        // This is the only curved text item here that sets visible, and it is always true.
        data.visible = true;
        view.attachDrawer(data);
        view.setScreenReaderDescription(getLabel());
    }

    @Override
    public final void refreshValue() {
        if (!useFallback()) {
            long tickStart = this.stopwatchModel.tickStart;
        }

        // Fallback and live mode end in the same redraw, because the drawn content does not depend
        // on the model.
        this.onUpdate();
    }
}
