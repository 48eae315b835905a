/*
 * Dispatches a single Function1 to one of five static handlers on the tag activity according to
 * kind. Kinds 0, 1, 2 and the default cast the argument to Response, while kind 3 casts it to a
 * raw TreeSet of selected tags. The captured activity is passed first, and the handler's result
 * becomes the function's result.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.activity;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import java.util.TreeSet;

import kotlin.jvm.functions.Function1;

public final class WatchFaceTagActivityCallback implements Function1 {
    public final WatchFaceTagActivity activity;
    public final int kind;

    public WatchFaceTagActivityCallback(WatchFaceTagActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return WatchFaceTagActivity.onTagListResponse(this.activity, (Response) obj);
            case 1:
                return WatchFaceTagActivity.onCategoryResponse(this.activity, (Response) obj);
            case 2:
                return WatchFaceTagActivity.onSearchResponse(this.activity, (Response) obj);
            case 3:
                return WatchFaceTagActivity.onSelectedTagsChanged(this.activity, (TreeSet) obj);
            default:
                return WatchFaceTagActivity.onPreviewResponse(this.activity, (Response) obj);
        }
    }
}
