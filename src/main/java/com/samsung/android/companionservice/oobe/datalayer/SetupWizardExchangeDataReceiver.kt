/*
 * Listens for Data Layer messages on the OOBE complete path and decodes the payload as UTF-8 JSON.
 * It then reads msgId and deviceAddress from it. When msgId equals the complete message, it
 * reports the end of the watch's setup wizard for that address to SetupWizardCompanionLinker.
 * Messages on other paths go to the base service.
 */
package com.samsung.android.companionservice.oobe.datalayer

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog

import org.json.JSONObject

class SetupWizardExchangeDataReceiver: WearableListenerService()  {

    private val TAG = "OOB:" + SetupWizardExchangeDataReceiver::class.simpleName

    override fun onMessageReceived(msgEvent: MessageEvent) {
        if (msgEvent.path == SetupWizardExchangeConst.OOBE_COMPLETE_PATH) {
            val msg = String(msgEvent.data, Charsets.UTF_8)
            // org.json throws JSONException on a malformed body, and getString throws on a missing
            // key; no handler here catches either.
            val json = JSONObject(msg)
            val msgId = json.getString(SetupWizardExchangeConst.MESSAGE_ID)
            val address = json.getString(SetupWizardExchangeConst.DEVICE_ADDRESS)

            HMLog.i(TAG, "onMessageReceived() : received message: $msg")

            // A matching path with a different msgId is only logged as an error and reported
            // nowhere.
            if (msgId.equals(SetupWizardExchangeConst.OOBE_COMPLETE_MESSAGE)) {
                SetupWizardCompanionLinker.onWatchSetupWizardEnds(address)
            } else {
                HMLog.e(TAG, "onMessageReceived() it is not our message ... ")
            }
        } else {
            super.onMessageReceived(msgEvent)
        }
    }
}
