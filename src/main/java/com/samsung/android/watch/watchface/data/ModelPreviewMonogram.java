package com.samsung.android.watch.watchface.data;

import android.content.Context;

/** Preview monogram: counts the holders of the monogram complication's preview. */
public final class ModelPreviewMonogram extends ModelPreviewBase {
    public ModelPreviewMonogram(Context context, String name) {
        super(context, name);
    }
}
