package com.samsung.android.companionapps.cameracontroller.datalayer;

import com.google.android.gms.wearable.m_2;
import com.google.android.gms.wearable.q;

/**
 * This only logs the changed data through WearConnection and takes no other action.
 */
public final class DataChangedListener implements m_2 {

    @Override
    public final void onDataChanged(q dataEventBuffer) {
        WearConnection.logDataChanged(dataEventBuffer);
    }
}
