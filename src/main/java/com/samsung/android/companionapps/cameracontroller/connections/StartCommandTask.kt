/*
 * Polls every 100 ms on the Timer's thread. ProviderServiceImpl starts it when SCM connects while
 * the display is not yet portrait. Each run repeats DisplayChangeListener's false-to-true portrait
 * check and sends SCM success once.
 */
package com.samsung.android.companionapps.cameracontroller.connections

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.cameracontroller.connections.wifip2p.WifiDisplayCtrl
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import java.util.TimerTask

class StartCommandTask : TimerTask() {

    override fun run() {
        if(!ProviderServiceImpl.isPortraitMode && ProviderServiceImpl.checkDisplayModePortrait())
        {
            Debug.logi(Exception(), "display change to portrait")
            ProviderServiceImpl.isPortraitMode = true
            if(WifiDisplayCtrl.isConnected){
                Debug.logi(Exception(), "display change to portrait and scm connected")
                if(!ProviderServiceImpl.isSCMSuccessSend)
                {
                    Debug.logi(Exception(), "send SCMSuccess")
                    ProviderServiceImpl.isSCMSuccessSend = true
                    ProviderServiceImpl.sServiceConnection?.sendSCMSuccessToCamera()
                }
                Debug.logi(Exception(), "SCMSuccess was sent , cancel timer")
                // The timer is stopped only here, once the display is portrait and connected. If
                // the display becomes portrait while not connected, isPortraitMode is set and
                // later runs only log until stopTimer is called elsewhere.
                ProviderServiceImpl.stopTimer()

            }

        }
        else
        {
            LogHelper.debugInfo(Debug, "still not portrait mode")

        }

    }
}
