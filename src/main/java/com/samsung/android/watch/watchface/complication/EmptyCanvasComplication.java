/*
 * Gives every implementer one shared EmptyComplicationData, since interface fields are implicitly
 * public, static and final.
 */
package com.samsung.android.watch.watchface.complication;

import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.complications.data.EmptyComplicationData;

public interface EmptyCanvasComplication extends CanvasComplication {
    EmptyComplicationData emptyData = new EmptyComplicationData();
}
