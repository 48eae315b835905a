/*
 * Tracks fold state. On a flip device with the watch camera running, unfolding from a folded state
 * sends "on-fold-state" "opened" to the consumer. Every callback stores the new state in
 * mLastFoldedState, which checkFoldstate reads on SDKs above S.
 */
package com.samsung.android.companionapps.cameracontroller.connections

import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.view.SemWindowManager

class FoldStateListenerImpl : SemWindowManager.FoldStateListener {

    override fun onFoldStateChanged(isFolded: Boolean) {
        if (ProviderServiceImpl.sServiceConnection != null && ProviderServiceImpl.sServiceConnection?.isWatchCameraRunning == true) {
            Debug.logi(Exception(), "isFolded :"+ isFolded)
            if (ProviderServiceImpl.isFoldableTypeFlipDevice() && ProviderServiceImpl.mLastFoldedState && !isFolded) {
                ProviderServiceImpl.sServiceConnection?.sendMessageToConsumer("on-fold-state", "opened")
            }
        }
        ProviderServiceImpl.mLastFoldedState = isFolded
    }

    override fun onTableModeChanged(isTableMode: Boolean) {
    }


}
