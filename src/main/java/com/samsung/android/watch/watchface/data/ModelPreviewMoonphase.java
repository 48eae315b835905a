package com.samsung.android.watch.watchface.data;

import android.content.Context;

/** Preview moon phase: the preview's phase texts are read through this model's context. */
public final class ModelPreviewMoonphase extends ModelPreviewBase {
    public ModelPreviewMoonphase(Context context, String name) {
        super(context, name);
    }
}
