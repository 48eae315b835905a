package com.samsung.android.watch.watchface.data;

import android.content.Context;

/** Preview stopwatch: counts the holders of the stopwatch complication's preview. */
public final class ModelPreviewStopwatch extends ModelPreviewBase {
    public ModelPreviewStopwatch(Context context, String name) {
        super(context, name);
    }
}
