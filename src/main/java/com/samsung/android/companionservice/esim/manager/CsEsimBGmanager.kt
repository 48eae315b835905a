/*
 * Runs the background eSIM download steps on the companion side. Each step records flags in a
 * per-device preferences file, swaps the background-download notifications, and posts a request as
 * a numbered Message to a CsEsimPluginEventHandler. startBGDownload clears the downloaded flag,
 * shows the adding notification and sends 7816. finishBGDownload later sets the flag and shows the
 * added notification. startBGDownload writes into the shared bundle field, so whatever setBundle
 * stored before it is the Bundle that carries its keys; the other two requests add keys to the
 * caller's Bundle instead.
 */
package com.samsung.android.companionservice.esim.manager

import android.content.Context
import android.os.Bundle
import android.os.Message

import com.samsung.android.companionservice.esim.handler.CsEsimPluginEventHandler
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface
import com.samsung.android.companionservice.esim.notification.EsimNotification
import com.samsung.android.companionservice.esim.transaction.EsimWatchTransaction
import com.samsung.android.companionservice.esim.utils.CsEsimLog
import com.samsung.android.companionservice.esim.utils.CsEsimManagerUtil
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils
import com.samsung.android.companionservice.esim.utils.CsEsimUtil

import org.json.JSONException
import org.json.JSONObject

open class CsEsimBGmanager(context: Context) {

    private val TAG = "CsEsimBGmanager"
    /**
     * One handler is created per manager with the constructor context, and every request in this
     * class is posted through it.
     */
    private var csEsimPluginEventHandler = CsEsimPluginEventHandler(context)
    /**
     * Starts empty and is replaced by setBundle; repeated startBGDownload calls write into the
     * same Bundle, overwriting "deviceid" and "data".
     */
    private var bundle = Bundle()

    fun finishBGDownload(carrierName: String) {
        CsEsimLog.d(TAG, "finishBGDownload()")
        // The device comes from the latest device id, not from a parameter, so the preferences
        // file is derived here rather than passed in as in startBGDownload.
        val phoneId = CsEsimDataInterface.getLatestDeviceId()
        val sp = CsEsimUtil.getSharedPreferenceFileName(phoneId, "esim_activation")
        CsEsimPrefUtils.setPreference(sp, "esim_bg_downloaded", true)
        CsEsimPrefUtils.setPreference(sp, "esim_bg_mode", false)

        // Hides the adding notification before the added one is shown with the carrier name.
        EsimNotification.getInstance(EsimNotification.Type.BG_DOWNLOAD_ADDING).hide()
        EsimNotification.getInstance(EsimNotification.Type.BG_DOWNLOAD_ADDED).create(phoneId).setCarrier(carrierName).show()
    }


    fun requestCheckServiceStatus(bundle: Bundle) {
        CsEsimLog.d(TAG, "requestCheckServiceStatus()")

        // Missing keys yield null, and those nulls are passed on to the profile request.
        val deviceId = bundle.getString("deviceId")
        val iccId = bundle.getString("profileId")
        // The watch is asked to enable the profile before the check message 7803 is posted.
        EsimWatchTransaction.getInstance().sendJsonModifyProfileReq(deviceId, iccId, "enable", false)
        // These keys are added to the caller's own Bundle, which is then sent as the message data.
        bundle.putString("ServiceConfigType", "CHECK_ONE_NUMBER")
        bundle.putString("secondaryICCID", iccId)
        sendEventMessage(7803, bundle)
    }

    fun requestProfileInstall(bundle: Bundle) {
        CsEsimLog.d(TAG, "requestProfileInstall()")

        // With org.json, putting a null value removes the key, so "confirmationCode" does not
        // appear in the serialized string.
        val jsonObject = try {
            JSONObject().apply {
                put("result", "allow")
                put("confirmationCode", null)
                put("OOBE", false)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        bundle.putString("data", jsonObject.toString())
        sendEventMessage(7818, bundle)
    }

    /**
     * Open so a subclass can intercept dispatch. Message.obtain takes a pooled message, and the
     * Bundle is attached as its data.
     */
    open fun sendEventMessage(msgId: Int, bundle: Bundle) {
        CsEsimLog.d(TAG, "sendEventMessage to Event Handler")
        csEsimPluginEventHandler.sendMessage(Message.obtain().apply {
            what = msgId
            data = bundle
        })
    }

    fun setBundle(bundle: Bundle) {
        this.bundle = bundle
    }

    fun startBGDownload(deviceId: String, prefFileName: String) {
        CsEsimLog.d(TAG, "startBGDownload()")
        val jsonObject = try {
            JSONObject().apply {
                put("type", "data_from_ES")
                put("data", null)
                put("subscriptionType", "oda")
            }
        } catch (e: JSONException) {
            CsEsimLog.e(TAG, "startBGDownload() - Failed to put data")
            e.printStackTrace()
            return
        }

        // Scenario type 1 is recorded for this device before the notifications change.
        CsEsimManagerUtil.getInstance().setPhoneScenarioType(deviceId, 1)

        // Preparing and reconnect notifications are hidden so that only the adding one shows.
        EsimNotification.getInstance(EsimNotification.Type.BG_DOWNLOAD_PREPARING).hide()
        EsimNotification.getInstance(EsimNotification.Type.BG_DOWNLOAD_RECONNECT).hide()
        EsimNotification.getInstance(EsimNotification.Type.BG_DOWNLOAD_ADDING).create(deviceId).show()
        // Resets the downloaded flag in the given file; finishBGDownload sets it back to true in
        // the file it derives itself.
        CsEsimPrefUtils.setPreference(prefFileName, "esim_bg_downloaded", false)

        // As in requestProfileInstall, the null "data" entry is dropped by org.json, so the JSON
        // carries only "type" and "subscriptionType".
        bundle.apply {
            putString("deviceid", deviceId)
            putString("data", jsonObject.toString())
        }
        sendEventMessage(7816, bundle)
    }

}
