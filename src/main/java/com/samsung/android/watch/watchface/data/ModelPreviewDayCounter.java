package com.samsung.android.watch.watchface.data;

import android.content.Context;

/** Preview day counter: counts the holders of the day-counter complication's preview. */
public final class ModelPreviewDayCounter extends ModelPreviewBase {
    public ModelPreviewDayCounter(Context context, String name) {
        super(context, name);
    }
}
