/*
 * Shows the heart rate as a positioned edge graph with a number. create subscribes to the health
 * model's heart rate key, acquires the preview health model and fills heartRate through
 * refreshData. After that, notify keeps heartRate current and redraws the widget. destroy ends the
 * subscription and releases the preview model, so it must run only after create, since it
 * dereferences both models. While the model is unavailable, heartRate stays at a fixed sample
 * value and live notifications are ignored.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.PositionedRangedValueBase;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

import java.util.Locale;

public final class HeartRateRangedValue extends PositionedRangedValueBase {
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;

    /**
     * Last known beats per minute, stored as a float; getDisplayText treats -1 as no reading.
     */
    public float heartRate;

    public HeartRateRangedValue(Context context, Target target,
                                Position position, CurvedGraphWidget.GraphType graphType) {
        super(context, target, position, graphType);
    }

    @Override
    public final void create() {
        healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        // The change-notify registration on the target starts before the listener is added;
        // destroy ends it before removing the listener.
        DataModel2.beginChangeNotify(healthModel, target);
        healthModel.addListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);

        previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // acquire here is paired with the release in destroy.
        previewHealthModel.acquire();

        // Fills heartRate at once so the first draw has a value without waiting for a
        // notification.
        refreshData();
    }

    @Override
    public final void destroy() {
        DataModel2.endChangeNotify(healthModel, target);
        healthModel.removeListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
        healthModel = null;

        previewHealthModel.release();
        previewHealthModel = null;
    }

    @Override
    public final void refreshData() {
        if (isModelUnavailable()) {
            // sample value shown in the preview
            heartRate = 89.0F;
        } else {
            heartRate = ModelHealth.HeartRateData.getValue(healthModel.heartRate);
        }
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        // With no widget there is nothing to redraw, and the incoming value is dropped.
        if (widget == null) {
            return;
        }

        // While the model is unavailable, the sample value set by refreshData is kept instead of
        // being overwritten by live data.
        if (isModelUnavailable()) {
            return;
        }

        if (key.matches(DataSourceType.HEALTH_HEART_RATE_VALUE)) {
            this.heartRate = value.asFloat();
            updateWidget();
        }
    }

    /**
     * The progress maps 40 to 220 bpm onto 0 to 100.
     */
    private static final int HEART_RATE_RANGE_MIN = 40;
    private static final int HEART_RATE_RANGE_MAX = 220;

    @Override
    public final void onVisibilityChanged() {
    }

    @Override
    public final String getContentDescription() {
        return healthModel.getHeartRateText(true);
    }

    @Override
    public final String getDisplayText() {
        // -1 or a locked state shows the no-info string; otherwise the value is truncated, so 89.7
        // shows as 89.
        return (heartRate == -1 || isLocked())
                ? context.getString(StringResourceIds.compl_data_no_info)
                : String.format(Locale.getDefault(), "%d", (int) heartRate);
    }

    @Override
    public final String getImagePath() {
        return "QuartEdge/Health/edge_hr.png";
    }

    @Override
    public final float getProgress() {
        // Locked gives an empty graph. For the sample value 89: (89 - 40) * 100 / 180 ≈ 27.2; the
        // float heartRate keeps the division fractional.
        return isLocked()
        ? 0.f
        : (heartRate - HEART_RATE_RANGE_MIN) * 100/ (HEART_RATE_RANGE_MAX - HEART_RATE_RANGE_MIN);
    }

    @Override
    public final String[] getImagePaths() {
        return new String[] {
            "QuartEdge/HR/quart_edge_hr_progress_01.png",
            "QuartEdge/HR/quart_edge_hr_progress_02.png",
            "QuartEdge/HR/quart_edge_hr_progress_04.png",
            "QuartEdge/HR/quart_edge_hr_progress_03.png"
        };
    }
}
