package com.samsung.android.companionapps.cameracontroller.datalayer;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.NodeApi;

public final class DataLayerResultCallback implements ResultCallback<Result> {
    public final int kind;

    public DataLayerResultCallback(int i) {
        this.kind = i;
    }

    @Override
    public final void onResult(Result result) {
        // Kind 0 logs through NodeManager. Any other kind casts the result to GetLocalNodeResult,
        // and a result of another type throws ClassCastException.
        switch (this.kind) {
            case 0:
                NodeManager.logSendResult(result);
                return;
            default:
                WearConnection.logConnectedResult((NodeApi.GetLocalNodeResult) result);
                return;
        }
    }
}
