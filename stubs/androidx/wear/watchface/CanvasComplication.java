// Stand-in for androidx.wear.watchface's CanvasComplication (the wear watch-face library is not
// served by any registry): a complication drawn on a Canvas. Holds the members its callers use.
package androidx.wear.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.wear.watchface.complications.data.ComplicationData;

import java.time.ZonedDateTime;

public interface CanvasComplication {
    /** Draws the complication into bounds. */
    void render(Canvas canvas, Rect bounds, ZonedDateTime zonedDateTime, RenderParameters renderParameters,
            int slotId);

    /** Draws the highlight of a selected complication. */
    void drawHighlight(Canvas canvas, Rect bounds, int boundsType, ZonedDateTime zonedDateTime, int color);

    /** As above, for a complication laid along an arc. */
    void drawHighlight(Canvas canvas, Rect bounds, int boundsType, ZonedDateTime zonedDateTime, int color,
            BoundingArc boundingArc);

    /** The data shown now. */
    ComplicationData getData();

    /** Takes new data to show. */
    void loadData(ComplicationData complicationData, boolean loadDrawablesAsynchronous);

    /** The face's renderer was created. */
    void onRendererCreated(Renderer renderer);
}
