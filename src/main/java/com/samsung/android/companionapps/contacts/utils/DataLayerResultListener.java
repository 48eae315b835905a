/*
 * Receives a successful Play services task's result as a node list and hands it, with the stored
 * key and DataLayerListener, to one of two DataLayerUtil notify methods chosen by variant.
 */
package com.samsung.android.companionapps.contacts.utils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.samsung.android.companionapps.DataLayerListener;

import java.util.List;

public final class DataLayerResultListener implements OnSuccessListener {
    // Selects which DataLayerUtil handler receives the node list.
    public final int variant;
    public final DataLayerListener listener;
    public final String key;

    public DataLayerResultListener(String key, DataLayerListener listener, int variant) {
        this.variant = variant;
        this.listener = listener;
        this.key = key;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object nodes) {
        switch (this.variant) {
            case 0:
                DataLayerUtil.notifyConnectionResult(this.key, this.listener, (List) nodes);
                return;
            // Any variant other than 0 routes to notifyBtConnectionResult; in both branches a
            // result that is not a List fails the cast with ClassCastException.
            default:
                DataLayerUtil.notifyBtConnectionResult(this.key, this.listener, (List) nodes);
                return;
        }
    }
}
