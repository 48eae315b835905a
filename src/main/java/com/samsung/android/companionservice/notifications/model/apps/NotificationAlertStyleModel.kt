/*
 * Holds one device's per-package alert styles in memory, loaded by init and saved whole through
 * NotificationAlertStyleDatabase after each create, remove or attribute change unless needSave is
 * false. An attribute flagged isNeedToSend is also posted on the EventBus with a JSON payload for
 * the device's node, and for message apps once more for the paired app. Each attribute change that
 * finds a style ends with notifyListUpdated.
 */
package com.samsung.android.companionservice.notifications.model.apps

import android.content.Context

import com.samsung.android.companionservice.aidl.notifications.attribute.AlertStyle
import com.samsung.android.companionservice.notifications.define.PredefinedPackage
import com.samsung.android.companionservice.notifications.define.data.DeviceId
import com.samsung.android.companionservice.notifications.model.NotificationBaseModel
import com.samsung.android.companionservice.notifications.model.apps.database.NotificationAlertStyleDatabase
import com.samsung.android.companionservice.notifications.model.apps.utils.getOtherMessageApp
import com.samsung.android.companionservice.notifications.model.apps.utils.isMessageApp
import com.samsung.android.companionservice.notifications.model.common.utils.notifyListUpdated
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.consant.notifications.AlertStyleAttribute
import com.samsung.android.plugin.sharedlib.consant.notifications.BaseAttribute

import org.greenrobot.eventbus.EventBus

class NotificationAlertStyleModel(private val context: Context, private val deviceId: DeviceId) : NotificationBaseModel {
    private val TAG = "NotificationAlertStyleModel"

    private val database = NotificationAlertStyleDatabase(context, deviceId)
    /**
     * Searched linearly by packageName; loadAlertStyle swaps in a new list only when the stored
     * one is non-empty.
     */
    private var alertStyles = ArrayList<AlertStyle>()

    override fun init(): NotificationAlertStyleModel {
        loadAlertStyle()

        return this
    }

    override fun deInit() {

    }

    /**
     * Only the stored per-device file is emptied; the in-memory list keeps its entries.
     */
    fun clearData() {
        database.resetJsonFile()
    }

    /**
     * Only packages that PredefinedPackage.ImportantMessaging recognises get a style, and a
     * package that already has one is skipped; needSave = false lets callers batch changes and
     * save once.
     */
    fun createAlertStyle(packageName: String, needSave: Boolean = true) {
        if (PredefinedPackage.ImportantMessaging.isImportantMessagingPackage(packageName)) {
            if (getAlertStyle(packageName) == null) {
                val alertStyle = AlertStyle(packageName)
                NSLog.d(TAG, "createAlertStyle", alertStyle.toString())
                alertStyles.add(AlertStyle(packageName))
                if (needSave) {
                    saveAlertStyle()
                }
            }
        }
    }

    fun removeAlertStyle(packageName: String, needSave: Boolean = true) {
        getAlertStyle(packageName)?.let {
            NSLog.d(TAG, "removeAlertStyle", "removed to $it")
            alertStyles.remove(it)
            if (needSave) {
                saveAlertStyle()
            }
        }
    }

    /**
     * The first match wins, and a style with a null packageName never matches.
     */
    fun getAlertStyle(packageName: String): AlertStyle? {
        for (alertStyle in alertStyles) {
            if (alertStyle.packageName.equals(packageName)) {
                return alertStyle
            }
        }

        return null
    }

    /**
     * An empty result, from a missing, blank or unparsable file, keeps the current list. After a
     * restore each style is posted with CustomAlertStyleEnabled, which carries the style's full
     * JSON.
     */
    fun loadAlertStyle(fromRestore: Boolean = false) {
        val result = database.load(fromRestore)
        if (result.isNotEmpty()) {
            alertStyles = result
            NSLog.d(TAG, "loadAlertStyle","result size: ${result.size}")
            if (fromRestore) {
                for (alert in alertStyles) {
                    sendAlertStyleToWatch(AlertStyleAttribute.CustomAlertStyleEnabled, alert)
                }
            }
        }
    }

    fun saveAlertStyle(fromPreparingBackUp: Boolean = false) {
        database.save(alertStyles, fromPreparingBackUp)
    }

    /**
     * value must be a Boolean for the enable and silent flags and an Int for sound and vibration,
     * otherwise the cast throws ClassCastException. Packages without a style are ignored.
     */
    fun setAlertStyleAttribute(attribute: AlertStyleAttribute, packageName: String, value: Any) {
        NSLog.d(TAG, "setAlertStyleAttribute", "attribute: $attribute, packageName: $packageName, value: $value")
        getAlertStyle(packageName)?.let {
            when (attribute) {
                AlertStyleAttribute.CustomAlertStyleEnabled -> it.isCustomEnabled = value as Boolean
                AlertStyleAttribute.AlertTypeIsSilent -> it.isSilent = value as Boolean
                AlertStyleAttribute.NotificationSound -> it.sound = value as Int
                AlertStyleAttribute.NotificationVibration -> it.vibration = value as Int
            }
            saveAlertStyle()
            if (attribute.isNeedToSend) {
                sendAlertStyleToWatch(attribute, it)
                processMessageExceptionalCase(attribute, it)
            }
            // Runs after every change to an existing style, whether or not the change was sent.
            notifyListUpdated(context, deviceId.nodeId)
        }
    }

    // Message apps come in pairs; mirror the alert style to the counterpart app as well.
    private fun processMessageExceptionalCase(attribute: AlertStyleAttribute, alertStyle: AlertStyle) {
        if (alertStyle.packageName != null && isMessageApp(alertStyle.packageName!!)) {
            // The copy differs only in packageName, so the paired app gets the same settings while
            // the stored list stays unchanged.
            val otherStyle = alertStyle.copy()
            otherStyle.packageName = getOtherMessageApp(alertStyle.packageName!!)
            sendAlertStyleToWatch(attribute, otherStyle)
        }
    }

    private fun sendAlertStyleToWatch(attribute: AlertStyleAttribute, item: AlertStyle) {
        // Sound and vibration send getPlayJson with the matching key instead of the whole style.
        // setData attaches the JSON and node id to the attribute, which is itself the posted
        // event.
        var json = item.getJson()
        if (attribute == AlertStyleAttribute.NotificationSound) {
            json = item.getPlayJson("sound")
        } else if (attribute == AlertStyleAttribute.NotificationVibration) {
            json = item.getPlayJson("vibration")
        }
        attribute.setData(json, deviceId.nodeId)
        EventBus.getDefault().post(attribute)
    }
}
