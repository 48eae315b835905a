/*
 * Receives complication data for one slot from the watch face framework and passes it to an edge
 * item instead of drawing it. loadData cleans up the incoming value, stores it, hands it to the
 * listener, forces a global content update and then tells the content listener, in that order. The
 * canvas callbacks are empty, so nothing is drawn through this object.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.wear.watchface.BoundingArc;
import androidx.wear.watchface.RenderParameters;
import androidx.wear.watchface.Renderer;
import androidx.wear.watchface.complications.data.ComplicationData;
import androidx.wear.watchface.complications.data.ComplicationType;
import androidx.wear.watchface.complications.data.EmptyComplicationData;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complication.EmptyCanvasComplication;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.ContentChangeListener;

import java.time.ZonedDateTime;

public final class EdgeComplicationFeeder implements EmptyCanvasComplication {
    public final int slotId;

    /**
     * Holds the last value from loadData, starting as the shared empty data. A null input is
     * replaced by emptyData.
     */
    public ComplicationData data = emptyData;
    /**
     * When set, this must be an EdgeComplicationItem, because loadData casts it to that type.
     */
    public EdgeDataListener listener = null;
    public ContentChangeListener contentListener = null;

    public EdgeComplicationFeeder(int slotId) {
        this.slotId = slotId;
    }

    @Nullable
    @Override
    public final ComplicationData getData() {
        // Without a listener, the stored data is hidden and the empty value is returned.
        return listener != null ? data : emptyData;
    }

    @Override
    public final void loadData(@Nullable ComplicationData complicationData, boolean loadDrawableOnMainThread) {
        AppLog.log("EdgeComplicationDataFeeder", "loadData complicationData:" + complicationData);
        data = complicationData;
        EmptyComplicationData emptyComplicationData = emptyData;
        if (complicationData == null) {
            data = emptyComplicationData;
        } else {
            ComplicationType type = complicationData.getType();
            ComplicationData data2 = data;
            // NO_DATA with no data source is treated as empty. NO_DATA that carries a source is
            // kept.
            if (type == ComplicationType.NO_DATA) {
                if (data2.getDataSource() == null) {
                    AppLog.log("EdgeComplicationDataFeeder", "NO_DATA without dataSource!! use EMPTY instead!!");
                    data = emptyComplicationData;
                }
            }
        }
        EdgeDataListener listener2 = listener;
        if (listener2 != null) {
            ((EdgeComplicationItem) listener2).updateComplication(data);
        }
        // This runs even when no listener is set, so every load triggers a global update.
        ComplicationBase.forceNotifyContentUpdated();
        if (contentListener != null) {
            contentListener.onContentChanged();
        }
    }

    @Override
    public final void onRendererCreated(Renderer renderer) {
        // The renderer is only dereferenced, so a null renderer throws NullPointerException and
        // nothing is kept.
        renderer.getClass();
    }

    /**
     * Draws nothing, the same as both drawHighlight overloads below.
     */
    @Override
    public final void render(@NonNull Canvas canvas, @NonNull Rect rect, @NonNull ZonedDateTime zonedDateTime, @NonNull RenderParameters renderParameters, int i) {
    }

    @Override
    public final void drawHighlight(@NonNull Canvas canvas, @NonNull Rect rect, int i, @NonNull ZonedDateTime zonedDateTime, int i2) {
    }

    @Override
    public final void drawHighlight(@NonNull Canvas canvas, @NonNull Rect rect, int i, @NonNull ZonedDateTime zonedDateTime, int i2, @Nullable BoundingArc boundingArc) {
    }
}
