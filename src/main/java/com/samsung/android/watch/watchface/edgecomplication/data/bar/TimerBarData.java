/*
 * Draws an edge bar for the timer, showing the elapsed time while the timer runs and "--"
 * otherwise. onAttach gets the shared timer model and the preview timer model, subscribes to timer
 * status and remaining time, creates and registers the ranged viewer, then draws once. No values
 * are cached: each onUpdate reads the model directly, so notify and refreshValue only trigger a
 * redraw. onVisibilityChanged stores a paused flag that stops notify from redrawing until the bar
 * is shown again. updateData undoes onAttach and leaves both model references null.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.bar;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimerModel2;
import com.samsung.android.watch.watchface.data.TimerModel3;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.common.ComplicationConstants;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.RangedValueComplicationViewer;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

public final class TimerBarData extends NumericEdgeComplicationData {
    public TimerModel3 timerModel;
    public TimerModel2 previewTimerModel;
    /**
     * Set by onVisibilityChanged; while true, notify drops timer changes.
     */
    public boolean paused;

    public TimerBarData(
            InstanceContext context,
            Target target,
            Position position,
            EdgeComplicationListener controller,
            Content content) {
        super(context, target, position, controller, content);
    }

    @Override
    public final void onAttach() {
        this.timerModel = (TimerModel3) ModelManager.instance.getOrCreateModel(ModelType.TIMER, "default");
        // Matched by endChangeNotify in updateData.
        DataModel2.beginChangeNotify(this.timerModel, this.target);
        this.timerModel.addListener(DataSourceType.TIMER_STATUS, this);
        this.timerModel.addListener(DataSourceType.TIMER_REMAINING_TIME, this);
        this.previewTimerModel = (TimerModel2) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIMER, "default");
        // Matched by release in updateData.
        this.previewTimerModel.acquire();
        this.view = new RangedValueComplicationViewer(this.context, this.target, this.position, this.content, CurvedGraphWidget.GraphType.NORMAL_FILL);
        this.view.create();
        this.controller.addFaceItem(this.position, this.view);
        // Draws directly because this bar keeps no fields that refreshValue would have to fill
        // first.
        this.onUpdate();
    }

    @Override
    public final void updateData() {
        // After this, timerModel is null and onUpdate and getLabel would fail until onAttach runs
        // again.
        DataModel2.endChangeNotify(this.timerModel, this.target);
        this.timerModel.removeListener(DataSourceType.TIMER_STATUS, this);
        this.timerModel.removeListener(DataSourceType.TIMER_REMAINING_TIME, this);
        this.timerModel = null;
        this.previewTimerModel.release();
        this.previewTimerModel = null;
        this.controller.removeFaceItem(this.position, this.view);
    }

    @Override
    public final String getLabel() {
        return this.timerModel.getTotalTimeDescription();
    }

    @Override
    public final void onVisibilityChanged(boolean paused) {
        this.paused = paused;
        // Changes dropped while paused are caught up with one redraw when the bar becomes visible.
        if (!paused) {
            this.onUpdate();
        }
    }

    @Override
    public final void onDestroy() {
        throw null;
    }

    @Override
    public final void refreshValue() {
        this.onUpdate();
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        if (this.view == null) {
            return;
        }
        // Preview mode shows fixed content, so live timer changes are ignored.
        if (this.useFallback()) {
            return;
        }
        if (this.paused) {
            return;
        }
        // Both keys lead to the same full redraw, since onUpdate reads status and time from the
        // model itself.
        if (key.matches(DataSourceType.TIMER_STATUS) || key.matches(DataSourceType.TIMER_REMAINING_TIME)) {
            this.onUpdate();
        }
    }

    @Override
    public final void onUpdate() {
        ComplicationData2 complicationData = new ComplicationData2();
        complicationData.iconPath = "HeartEdge/Time_date/edge_timer.png";
        // Preview mode shows the fixed "05:00"; otherwise the elapsed time is shown only while the
        // timer runs and the device is unlocked, else "--".
        complicationData.text = this.useFallback() ? "05:00" : (
                this.timerModel.isRunning() && !this.isDeviceLocked() ? TimerModel3.formatDuration(this.timerModel.elapsedMillis, true) : "--"
        );
        complicationData.minValue = 0f;
        complicationData.maxValue = 100f;
        // Outside the preview the bar stays empty.
        complicationData.value = this.useFallback() ? 100f : 0f;
        // The progress is always 0 here, so the flag ends up false.
        complicationData.active = !this.isDeviceLocked() && this.timerModel.isRunning() && !(Float.compare(0.0f, 0.0f) == 0);
        // The angle comes from the shared position table; the cast means the table must hold an
        // entry for every position this bar is placed at.
        complicationData.angle = (Float) ComplicationConstants.POSITION_ANGLES.get(this.position);
        this.view.attachDrawer(complicationData);
        // Reads timerModel even in preview mode, so the model must be attached here too.
        this.view.setScreenReaderDescription(this.timerModel.getTotalTimeDescription());
    }
}
