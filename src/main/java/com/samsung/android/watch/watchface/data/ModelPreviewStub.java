package com.samsung.android.watch.watchface.data;

import android.content.Context;

/** Preview altimeter: the editor's preview shows the altimeter and barometer complications with their sample values; the model only counts its holders. */
public final class ModelPreviewStub extends ModelPreviewBase {
    public ModelPreviewStub(Context context, String name) {
        super(context, name);
    }
}
