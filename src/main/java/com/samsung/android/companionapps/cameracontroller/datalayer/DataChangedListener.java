/*
 * Passes every data-layer change buffer unchanged to WearConnection.logDataChanged.
 */
package com.samsung.android.companionapps.cameracontroller.datalayer;

import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEventBuffer;

public final class DataChangedListener implements DataApi.DataListener {

    @Override
    public final void onDataChanged(DataEventBuffer dataEventBuffer) {
        WearConnection.logDataChanged(dataEventBuffer);
    }
}
