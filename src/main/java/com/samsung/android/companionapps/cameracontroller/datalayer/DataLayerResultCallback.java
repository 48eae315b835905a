package com.samsung.android.companionapps.cameracontroller.datalayer;

import com.google.android.gms.common.api.p;
import com.google.android.gms.common.api.q;
import com.google.android.gms.wearable.t;

public final class DataLayerResultCallback implements q {
    public final int kind;

    public DataLayerResultCallback(int i) {
        this.kind = i;
    }

    @Override
    public final void a(p result) {
        // Kind 0 logs through NodeManager. Any other kind casts the result to t, and a result of
        // another type throws ClassCastException.
        switch (this.kind) {
            case 0:
                NodeManager.logSendResult(result);
                return;
            default:
                WearConnection.logConnectedResult((t) result);
                return;
        }
    }
}
