/*
 * Keeps the latest ComplicationData for one complication slot and hands it out through getData,
 * while every drawing and renderer callback of the canvas complication interface does nothing.
 * loadData is the only method here that changes the stored data: it normalizes the input, forces a
 * content update through ComplicationBase, and then notifies the optional listener, in that order.
 */
package com.samsung.android.watch.watchface.edgecomplication.data;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.wear.watchface.BoundingArc;
import androidx.wear.watchface.RenderParameters;
import androidx.wear.watchface.Renderer;
import androidx.wear.watchface.complications.data.ComplicationData;
import androidx.wear.watchface.complications.data.ComplicationType;
import androidx.wear.watchface.complications.data.EmptyComplicationData;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complication.EmptyCanvasComplication;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.edgecomplication.event.ContentChangeListener;

import java.time.ZonedDateTime;

final public class ComplicationDataFeeder implements EmptyCanvasComplication {
    private static final String TAG = "EdgeComplicationDataFeeder";
    public final int slotId;
    /**
     * Starts as the shared empty data, so getData returns emptyData rather than null before the
     * first load.
     */
    public ComplicationData complicationData = EmptyCanvasComplication.emptyData;
    /**
     * Optional; when it is null, loadData still stores the data and forces the update but skips
     * the callback.
     */
    public ContentChangeListener listener = null;

    public ComplicationDataFeeder(int slotId) {
        this.slotId = slotId;
        AppLog.log(TAG, "P/slotId:" + slotId + " isHeadlessMode:" + "null" + " isPreviewMode:" + true);

    }

    @Override
    public final ComplicationData getData() {
        return this.complicationData;
    }

    @Override
    public final void drawHighlight(Canvas canvas, Rect bounds, int boundsType, ZonedDateTime zonedDateTime, int color) {
    }

    @Override
    public final void drawHighlight(Canvas canvas, Rect bounds, int boundsType, ZonedDateTime zonedDateTime, int color, BoundingArc boundingArc) {
    }

    @Override
    public final void onRendererCreated(Renderer renderer) {
    }

    @Override
    public final void render(Canvas canvas, Rect bounds, ZonedDateTime zonedDateTime, RenderParameters renderParameters, int complicationSlotId) {
    }

    @Override
    public final void loadData(ComplicationData complicationData, boolean loadDrawablesAsynchronous) {
        AppLog.log(TAG, "slotId:" + slotId + " loadData complicationData:" + complicationData);
        this.complicationData = complicationData;
        EmptyComplicationData emptyData = EmptyCanvasComplication.emptyData;
        // A null input and a NO_DATA input without a data source both fall back to the empty data.
        // For example, NO_DATA whose getDataSource() is null is stored as emptyData, while NO_DATA
        // that has a source is kept as given. The else branch reads this.complicationData, which
        // already holds the new input.
        if (complicationData == null) {
            this.complicationData = emptyData;
        } else if (complicationData.getType() == ComplicationType.NO_DATA && this.complicationData.getDataSource() == null) {
            AppLog.log(TAG, "NO_DATA without dataSource!! use EMPTY instead!!");
            this.complicationData = emptyData;
        }
        ComplicationBase.forceNotifyContentUpdated();
        if (this.listener != null) {
            this.listener.onContentChanged();
        }
    }
}
