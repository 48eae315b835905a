/*
 * Maps eight handlers on the tag preview image fragment onto one Function1, chosen by the kind
 * given at construction. Kinds 0, 1, 5 and 6 take a Response for preview, tag list, more and
 * refresh results. Kind 2 and the default take a String for added and removed tags, and kinds 3
 * and 4 take a raw TreeSet. The fragment is always passed first and the handler's return value is
 * returned.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import java.util.TreeSet;

import kotlin.jvm.functions.Function1;

public final class WatchFaceTagPreviewImageCallback implements Function1 {
    public final WatchFaceTagPreviewImageFragment fragment;
    public final int kind;

    public WatchFaceTagPreviewImageCallback(WatchFaceTagPreviewImageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return WatchFaceTagPreviewImageFragment.onPreviewResponse(this.fragment, (Response) obj);
            case 1:
                return WatchFaceTagPreviewImageFragment.onTagListResponse(this.fragment, (Response) obj);
            case 2:
                return WatchFaceTagPreviewImageFragment.onTagAdded(this.fragment, (String) obj);
            case 3:
                return WatchFaceTagPreviewImageFragment.onSelectedTagsChanged(this.fragment, (TreeSet) obj);
            case 4:
                return WatchFaceTagPreviewImageFragment.onCandidateTagsChanged(this.fragment, (TreeSet) obj);
            case 5:
                return WatchFaceTagPreviewImageFragment.onMoreResponse(this.fragment, (Response) obj);
            case 6:
                return WatchFaceTagPreviewImageFragment.onRefreshResponse(this.fragment, (Response) obj);
            // Reached for 7 and for any value not listed above.
            default:
                return WatchFaceTagPreviewImageFragment.onTagRemoved(this.fragment, (String) obj);
        }
    }
}
