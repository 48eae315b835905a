/*
 * Wraps two static handlers of WatchFacePermissionViewer as a Kotlin Function1. Variant 0 passes
 * the argument as a List to k, any other variant passes it as a Response to j, and the handler's
 * result becomes invoke's result.
 */
package com.samsung.android.waterplugin.watchface.manage.presentation.fragment;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WatchFacePermissionViewerCallback implements Function1 {
    // Selects which viewer handler this callback forwards to.
    public final int variant;
    public final WatchFacePermissionViewer viewer;

    public WatchFacePermissionViewerCallback(WatchFacePermissionViewer viewer, int variant) {
        this.variant = variant;
        this.viewer = viewer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A raw List cast checks only that the object is a List, not its element type, so a list
        // with other elements gets past this point.
        switch (this.variant) {
            case 0:
                return WatchFacePermissionViewer.k(this.viewer, (List) obj);
            default:
                return WatchFacePermissionViewer.j(this.viewer, (Response) obj);
        }
    }
}
