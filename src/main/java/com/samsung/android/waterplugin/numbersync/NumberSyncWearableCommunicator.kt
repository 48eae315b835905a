/*
 * Decides whether a wearable's number sync is allowed, and sends two requests to the companion
 * service. Each companion helper starts a new thread per call, so the caller returns without
 * waiting. The thread reads the plugin node id and the host manager connector, and skips the call
 * when companionService is null. The instance checks run in a fixed order: the device-support
 * flag, then NumberSyncUtil's capability check for the device id, then a match of mcc and mnc
 * against a fixed allow-list. checkPrecondition needs both the phone SIM and the wearable profile
 * to match; the Bluetooth-disconnected variant checks only the phone's selected SIM.
 */
package com.samsung.android.waterplugin.numbersync

import android.content.Context
import android.util.Log
import com.samsung.android.numbersync.common.NSLog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.esim.model.ProfileInfo
import com.samsung.android.waterplugin.esim.model.SimInfo
import com.samsung.android.waterplugin.esim.utils.SimCardUtil

class NumberSyncWearableCommunicator {
	companion object {
		private const val TAG = "NumberSyncWearableCommunicator"
		@JvmStatic
		fun sendNumberSyncSetupReq(context: Context?, deviceId: String, isSetup: Boolean) {
            NSLog.i(TAG, "sendNumberSyncSetupReq()", "deviceId: $deviceId isSetup OK: $isSetup")
            Thread {
                val pluginNodeId = NumberSyncUtil.getPluginNodeId()
                val connector = CompanionServiceClient.hostManagerConnector
                Log.i(CompanionServiceClient.TAG, "sendNumberSyncSetupReq: enter")
                connector.companionService?.sendNumberSyncSetupReq(0, pluginNodeId, 0, 0, isSetup)
            }.start()
        }

		@JvmStatic
		fun sendWearableNumberRequestFromApp(deviceId: String) {
            NSLog.i(TAG, "sendWearableNumberRequestFromApp()", "deviceId: $deviceId")
            Thread {
                val pluginNodeId = NumberSyncUtil.getPluginNodeId()
                val connector = CompanionServiceClient.hostManagerConnector
                Log.i(CompanionServiceClient.TAG, "sendWearableNumberRequestFromApp: enter")
                connector.companionService?.sendWearableNumberRequestFromApp(0, pluginNodeId, 0, 0)
            }.start()
        }

	}

    /**
     * A linear scan of the allow-list with exact string equality, so leading zeros matter: the
     * entry "310"/"030" matches only mnc "030", not "30". Returns false when no entry has both the
     * same mcc and the same mnc.
     */
    private fun checkPreconditionForFirstNetCarrier(mcc: String, mnc: String): Boolean {
        NSLog.i(TAG, "checkPreconditionForFirstNetCarrier", ">> Enter")
        val carrierInfoList = getCarrierInfoList()
        for (i in carrierInfoList.indices) {
            NSLog.i(TAG, "checkPreconditionForWearableCarrier: ", "mcc: "+ carrierInfoList[i].mcc + " mnc: "+ carrierInfoList[i].mnc);
            if (carrierInfoList[i].mcc == mcc && carrierInfoList[i].mnc == mnc) {
                NSLog.i(TAG, "checkPreconditionForWearableCarrier: ", "carrier matched " + "mcc: "+ carrierInfoList[i].mcc + " mnc: "+ carrierInfoList[i].mnc);
                return true
            }
        }
        return false
    }

    /**
     * Builds a fresh list on every call; each entry pairs an mcc with an mnc, and a lookup needs
     * both parts of one entry to match.
     */
    private fun getCarrierInfoList(): ArrayList<CarrierInfo> {
        val carrierInfoList = ArrayList<CarrierInfo>()
        carrierInfoList.add(CarrierInfo("001", "01"))
        carrierInfoList.add(CarrierInfo("310", "030"))
        carrierInfoList.add(CarrierInfo("310", "150"))
        carrierInfoList.add(CarrierInfo("310", "170"))
        carrierInfoList.add(CarrierInfo("310", "280"))
        carrierInfoList.add(CarrierInfo("310", "410"))
        carrierInfoList.add(CarrierInfo("310", "560"))
        carrierInfoList.add(CarrierInfo("310", "950"))
        carrierInfoList.add(CarrierInfo("311", "180"))
        carrierInfoList.add(CarrierInfo("312", "670"))
        carrierInfoList.add(CarrierInfo("313", "100"))
        carrierInfoList.add(CarrierInfo("313", "110"))
        carrierInfoList.add(CarrierInfo("313", "120"))
        carrierInfoList.add(CarrierInfo("313", "130"))
        carrierInfoList.add(CarrierInfo("313", "140"))
        carrierInfoList.add(CarrierInfo("313", "790"))
        return carrierInfoList
    }

    /**
     * Worked case: wearable 313/100 and phone 310/410 both appear in the list, so the result is
     * true; if either pair is absent, the result is false.
     */
    fun checkPrecondition(context: Context?, phoneSimInfo: SimInfo, wearableSimInfo: ProfileInfo): Boolean {
        NSLog.i(TAG, "checkPrecondition", "wearable mnc: " + wearableSimInfo.mnc + " wearable mcc: " + wearableSimInfo.mcc)
        NSLog.i(TAG, "checkPrecondition", "wearable carrierName: " + wearableSimInfo.carrierName)
        NSLog.i(TAG, "checkPrecondition", "wearable profilename: " + wearableSimInfo.profileName)
        NSLog.i(TAG, "checkPrecondition", "phone sim mnc: " + phoneSimInfo.mnc + " phone sim mcc: " + phoneSimInfo.mcc)
        NSLog.i(TAG, "checkPrecondition", "phone sim name: " + phoneSimInfo.simName)
        val deviceId = NumberSyncUtil.getDeviceId(context)
        if (!isFirstNetNumberSyncSupportedDevice()) {
            return false
        }
        if (!NumberSyncUtil.isFirstNetNumberSyncCapable(context, deviceId)) {
            NSLog.i(TAG, "checkPrecondition", "precondition failed isFirstNetNumberSyncCapable()")
            return false
        }
        // Plain and evaluates both lookups, so both pairs are always scanned and logged; the
        // result is true only when both match.
        val result = checkPreconditionForFirstNetCarrier(wearableSimInfo.mcc, wearableSimInfo.mnc) and checkPreconditionForFirstNetCarrier(phoneSimInfo.mcc, phoneSimInfo.mnc)
        if (!result) {
            NSLog.i(TAG, "checkPrecondition", "precondition failed")
        } else {
            NSLog.i(TAG, "checkPrecondition", "precondition passed")
        }
        return result
    }

    /**
     * Unlike checkPrecondition, this looks up the phone SIM itself from the context and device id.
     * It returns false for a null context or a null SIM before any carrier lookup.
     */
    fun checkPreconditionForBTDisconnectedMode(context: Context?): Boolean {
        NSLog.i(TAG, "checkPreconditionForBTDisconnectedMode: ", ">> Enter")
		if (context == null) {
			NSLog.i(TAG, "checkPreconditionForBTDisconnectedMode: ", "Context is null")
			return false
		}
        val deviceId = NumberSyncUtil.getDeviceId(context)
        val phoneSimInfo = SimCardUtil.getSelectedPhoneSimInfo(context, deviceId)
        if (!isFirstNetNumberSyncSupportedDevice()) {
            return false
        }
        if (phoneSimInfo == null) {
            NSLog.i(TAG, "checkPreconditionForBTDisconnectedMode", "simInfo is null, returning false")
            return false
        }
        NSLog.i(TAG, "checkPreconditionForBTDisconnectedMode", "phone sim mnc: " + phoneSimInfo.mnc + " phone sim mcc: " + phoneSimInfo.mcc)
        NSLog.i(TAG, "checkPreconditionForBTDisconnectedMode", "phone sim name: " + phoneSimInfo.simName)
        if (!NumberSyncUtil.isFirstNetNumberSyncCapable(context, deviceId)) {
            NSLog.i(TAG, "checkPreconditionForBTDisconnectedMode", "precondition failed isFirstNetNumberSyncCapable()")
            return false
        }
        val result = checkPreconditionForFirstNetCarrier(phoneSimInfo.mcc, phoneSimInfo.mnc)
        if (!result) {
            NSLog.i(TAG, "checkPreconditionForBTDisconnectedMode", "precondition failed")
        } else {
            NSLog.i(TAG, "checkPreconditionForBTDisconnectedMode", "precondition passed")
        }
        return result
    }

    /**
     * Returns true on every call, so the device check in both precondition methods never rejects.
     */
    fun isFirstNetNumberSyncSupportedDevice(): Boolean {
        NSLog.i(TAG, "isFirstNetNumberSyncSupportedDevice", "flavor " + "heart")
        val isSupportedDevice = true
        NSLog.i(TAG, "isFirstNetNumberSyncSupportedDevice", "isFNNumberSyncSupportedDevice $isSupportedDevice")
        return isSupportedDevice
    }

    /**
     * Holds one allow-list entry; as a plain class it has no generated equals, so matching
     * compares the two fields, not whole entries.
     */
    class CarrierInfo(val mcc: String, val mnc: String)

}
