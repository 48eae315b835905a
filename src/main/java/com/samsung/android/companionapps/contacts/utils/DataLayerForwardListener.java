/*
 * Holds the context, node ID, path, flag and callback given at construction and, once a Play
 * services task succeeds, forwards them with the task's result list to
 * DataLayerUtil.dispatchMessageToNodes.
 */
package com.samsung.android.companionapps.contacts.utils;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

public final class DataLayerForwardListener implements OnSuccessListener {
    public final Context context;
    public final OnSuccessListener callback;
    public final boolean enabled;
    public final String nodeId;
    public final String path;

    public DataLayerForwardListener(Context context, String nodeId, String path, boolean enabled, OnSuccessListener callback) {
        this.context = context;
        this.nodeId = nodeId;
        this.path = path;
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        // The result is cast to List, so a non-list result throws ClassCastException; callback and
        // enabled are passed in the reverse of their constructor order.
        DataLayerUtil.dispatchMessageToNodes(this.context, this.nodeId, this.path, this.callback, this.enabled, (List) result);
    }
}
