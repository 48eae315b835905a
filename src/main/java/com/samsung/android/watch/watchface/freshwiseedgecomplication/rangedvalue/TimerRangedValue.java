/*
 * Shows a timer on an edge graph. The text reads the running time from the timer model each time
 * it is requested, and nothing is cached. create subscribes to the timer status and remaining-time
 * keys and acquires the preview timer model. notify then only triggers redraws. The paused flag,
 * set through onFocusChanged, holds back redraws until focus returns. destroy undoes the
 * subscriptions and must follow create.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimerModel2;
import com.samsung.android.watch.watchface.data.TimerModel3;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.RangedValueBase;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

public final class TimerRangedValue extends RangedValueBase {
    public TimerModel3 timerModel;
    public TimerModel2 previewTimerModel;

    /**
     * Set by onFocusChanged; while it is true, notify skips redraws.
     */
    public boolean paused;

    public TimerRangedValue(Context context, Target target, CurvedGraphWidget.GraphType graphType) {
        super(context, target, graphType);
    }

    @Override
    public final void create() {
        timerModel = (TimerModel3) ModelManager.instance.getOrCreateModel(ModelType.TIMER, "default");
        DataModel2.beginChangeNotify(timerModel, target);

        timerModel.addListener(DataSourceType.TIMER_STATUS, this);
        // Both keys only trigger redraws, because the shown values are read from timerModel when
        // drawn.
        timerModel.addListener(DataSourceType.TIMER_REMAINING_TIME, this);

        previewTimerModel = (TimerModel2) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIMER, "default");
        // acquire here is paired with the release in destroy.
        previewTimerModel.acquire();
    }

    @Override
    public final void destroy() {
        DataModel2.endChangeNotify(timerModel, target);
        timerModel.removeListener(DataSourceType.TIMER_STATUS, this);
        timerModel.removeListener(DataSourceType.TIMER_REMAINING_TIME, this);
        timerModel = null;

        previewTimerModel.release();
        previewTimerModel = null;
    }

    /**
     * Nothing is stored here, and create does not call it; the text and progress query timerModel
     * directly.
     */
    @Override
    public final void refreshData() {
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        if (widget == null) {
            return;
        }

        if (isModelUnavailable()) {
            return;
        }

        // Updates that arrive while paused are not kept; the redraw on resume reads the model's
        // current state.
        if (paused) {
            return;
        }

        if (key.matches(DataSourceType.TIMER_STATUS)
                || key.matches(DataSourceType.TIMER_REMAINING_TIME)) {
            updateWidget();
        }
    }

    @Override
    public final boolean isTextHidden() {
        if (!isLocked()) {
            if (timerModel.isRunning()) {
                if (Float.compare(0.0F, 0.0F) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onFocusChanged(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Resuming redraws at once, so a change missed while paused shows up without waiting
            // for the next notification.
            updateWidget(); //apply value updated while paused
        }
    }

    @Override
    public final void onVisibilityChanged() {
    }

    @Override
    public final float getProgress() {
        if (isModelUnavailable()) {
            // The preview shows a full graph.
            return 100;
        }
        // outside the preview the graph stays empty, running or not
        if (timerModel.isRunning() && !isLocked()) {
            return 0;
        }
        return 0;
    }

    @Override
    public final String getContentDescription() {
        return timerModel.getTotalTimeDescription();
    }

    @Override
    public final String getDisplayText() {
        // The preview shows a fixed "05:00"; a running, unlocked timer shows its formatted time;
        // otherwise the timer's name string is shown.
        return isModelUnavailable() ?
               "05:00"
               : (timerModel.isRunning() && !isLocked())
                 ? timerModel.getFormattedTime()
                 : context.getString(StringResourceIds.compl_name_timer);
    }

    @Override
    public final String getImagePath() {
        return "QuartEdge/Time_date/edge_timer.png";
    }
}
