package com.samsung.android.watch.watchface.data;

import android.content.Context;

/** Preview call logs: the preview shows the call-log complication without entries; the model only counts its holders. */
public final class ModelPreviewBlank extends ModelPreviewBase {
    public ModelPreviewBlank(Context context, String name) {
        super(context, name);
    }
}
