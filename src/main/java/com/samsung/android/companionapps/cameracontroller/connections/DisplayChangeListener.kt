/*
 * Watches for display changes and detects when the attached presentation display reaches the
 * 480x640 portrait size. When that happens while the Wi-Fi display is connected, it sends SCM
 * success to the camera once and stops the polling timer. It shares isPortraitMode and
 * isSCMSuccessSend with ProviderServiceImpl and StartCommandTask, so whichever notices the change
 * first sends the message.
 */
package com.samsung.android.companionapps.cameracontroller.connections

import android.hardware.display.DisplayManager
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.cameracontroller.connections.wifip2p.WifiDisplayCtrl
import com.samsung.android.companionapps.cameracontroller.constants.Debug

class DisplayChangeListener : DisplayManager.DisplayListener {

    override fun onDisplayAdded(displayId: Int) {}

    override fun onDisplayChanged(displayId: Int) {

        LogHelper.debugInfo(Debug, "display changed")
        // Any change that leaves the display non-portrait clears isPortraitMode, so a later switch
        // back to portrait counts as a new transition.
        if(!ProviderServiceImpl.checkDisplayModePortrait()){
            Debug.logw(Exception(), "display is not portrait mode ")
            ProviderServiceImpl.isPortraitMode = false
            return
        }
        Debug.logi(Exception(), "isPortraitMode:  " +ProviderServiceImpl.isPortraitMode)
        Debug.logi(Exception(), "isSCMSuccessSend:  " +ProviderServiceImpl.isSCMSuccessSend)

        // Acts only on a false-to-true transition; a change that arrives while the display is
        // already recorded as portrait sends nothing.
        if(!ProviderServiceImpl.isPortraitMode && ProviderServiceImpl.checkDisplayModePortrait())
        {
            Debug.logw(Exception(), "display change to portrait")
            ProviderServiceImpl.isPortraitMode = true
            if(WifiDisplayCtrl.isConnected){
                Debug.logi(Exception(), "display change to portrait and scm connected")
                if(!ProviderServiceImpl.isSCMSuccessSend)
                {
                    ProviderServiceImpl.isSCMSuccessSend = true
                    Debug.logi(Exception(), "send SCMSuccess")
                    ProviderServiceImpl.sServiceConnection?.sendSCMSuccessToCamera()
                }
                Debug.logi(Exception(), "SCMSuccess was sent , cancel timer")
                ProviderServiceImpl.stopTimer()

            }
        }
    }

    override fun onDisplayRemoved(displayId: Int) {}


}
