/*
 * Receives settings messages and data-layer node migrations from a watch and turns them into
 * EventBus events. onMessageReceived converts each message to a MessageObject and routes it by
 * msgId: feature exchange, the phone-settings response, then SettingsAttribute, then
 * OtherAttribute. Each handler converts the payload and posts a Settings, Apps or
 * PhoneNotificationSettings event tagged with the device id. onNodeMigrated keeps only three fixed
 * notification paths, stores each JSON payload in a per-node file and reports completion to the
 * notification instance. The class holds no state of its own.
 */
package com.samsung.android.companionservice.notifications.datalayer

import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.notifications.define.PredefinedPackage
import com.samsung.android.companionservice.notifications.define.data.Apps
import com.samsung.android.companionservice.notifications.define.data.MessageObject
import com.samsung.android.companionservice.notifications.define.data.PhoneNotificationSettings
import com.samsung.android.companionservice.notifications.define.data.Settings
import com.samsung.android.companionservice.notifications.define.event.FeatureExchangeEvent
import com.samsung.android.companionservice.notifications.utils.convertBooleanValue
import com.samsung.android.companionservice.notifications.utils.convertIntValue
import com.samsung.android.companionservice.notifications.utils.convertMessageObject
import com.samsung.android.companionservice.notifications.utils.convertPackageAllowStatus
import com.samsung.android.companionservice.notifications.utils.convertSettingsMessageData
import com.samsung.android.companionservice.notifications.utils.readJson
import com.samsung.android.companionservice.notifications.utils.saveJson
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.consant.notifications.MessageType
import com.samsung.android.plugin.sharedlib.consant.notifications.OtherAttribute
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute
import com.samsung.android.plugin.sharedlib.notification.NotificationConstants

import org.greenrobot.eventbus.EventBus

class SettingsMessageReceiver : WearableListenerService() {

	private var TAG = "SettingsMessageReceiver"

	override fun onMessageReceived(messageEvent: MessageEvent) {
		// A message that cannot be converted is logged and dropped.
		val messageObject = convertMessageObject(messageEvent)
		if (messageObject == null) {
			NSLog.w(TAG, "onMessageReceived", "MSG NULL")
			return
		}

		NSLog.d(TAG, "onMessageReceived", messageObject.toString())

		// One exchange message may carry either feature, both or neither, and each is checked and
		// posted on its own.
		if (messageObject.msgId == "notification_settings_feature_exchange") {
			postFeatureFromWatch(
				messageObject,
				"showDetails",
				Settings.SettingsChangedType.SHOW_DETAILS_FEATURE_EXCHANGED
			)
			postFeatureFromWatch(
				messageObject,
				"enhancedReadNotificationAloud",
				Settings.SettingsChangedType.ENHANCED_READ_NOTIFICATION_ALOUD_FEATURE_EXCHANGED
			)
		} else if (messageObject.msgId == "ALL_PHONE_SETTING_FEATURES") {
			// Only Response messages produce an event, and it carries no data (null). Any other
			// message type with this id is ignored.
			if (messageObject.msgType == MessageType.Response.value) {
				EventBus.getDefault().post(
					PhoneNotificationSettings.PhoneSettingsChanged(
						PhoneNotificationSettings.SettingTypeName.SHOW_NOTIFICATION_APP_ICON,
						messageObject.deviceId, null
					)
				)
			}
		} else {
			// The SettingsAttribute lookup comes first, so an id known to both enums is handled as
			// a setting. Ids known to neither are dropped silently.
			val settings = SettingsAttribute.getAttribute(messageObject.msgId)
			if (settings != null) {
				processSettingsMessage(messageObject, settings)
			} else {
				val other = OtherAttribute.getAttribute(messageObject.msgId)
				if (other != null) {
					processOtherMessage(messageObject, other)
				}
			}
		}
	}

	private fun processSettingsMessage(message: MessageObject, settings: SettingsAttribute) {

		// Settings messages with an empty payload post nothing.
		if (message.data.size() == 0) {
			return
		}

		// Every attribute except AllSettings keeps this default type. AllSettings also swaps in
		// the whole converted settings object as the value.
		var type = Settings.SettingsChangedType.SETTINGS_CHANGED_FROM_WATCH
		val value: Any? = when (settings) {
			SettingsAttribute.AllSettings -> {
				type = Settings.SettingsChangedType.UPDATE_ALL_SETTINGS_FROM_WATCH
				convertSettingsMessageData(message.data)
			}
			// These three attributes hold integers and all other single settings hold booleans. If
			// conversion returns null, value stays null and no event is posted.
			SettingsAttribute.WhenPhoneNotInUse,
			SettingsAttribute.MuteNotificationOnPhone,
			SettingsAttribute.IntReadNotificationAloud -> convertIntValue(message.data)?.value
			else -> convertBooleanValue(message.data)?.value
		}

		if (value != null) {
			EventBus.getDefault().post(
				Settings.SettingsChanged(
					type,
					message.deviceId,
					Settings.SettingsData(settings, value)
				)
			)
		}
	}

	private fun processOtherMessage(message: MessageObject, other: OtherAttribute) {
		when (other) {
			OtherAttribute.LaunchNotificationSettings -> {
				// The "source" field picks which screen to open. Any other source is logged as an
				// error and posts nothing.
				val source = message.data.get("source").asString
				when (source) {
					"watch settings" -> EventBus.getDefault().post(
						Apps.AppsChanged(
							Apps.AppsChangedType.LAUNCH_NOTIFICATION_ACTIVITY,
							Device(message.deviceId)
						)
					)
					"apps manage" -> EventBus.getDefault().post(
						Apps.AppsChanged(
							Apps.AppsChangedType.LAUNCH_NOTIFICATION_APPS_MANAGE_FRAGMENT,
							Device(message.deviceId)
						)
					)
					"help notification" -> EventBus.getDefault().post(
						Apps.AppsChanged(
							Apps.AppsChangedType.LAUNCH_HELP_NOTIFICATION,
							Device(message.deviceId)
						)
					)
					else -> {
						NSLog.e(TAG, "processOtherMessage - wrong data")
					}
				}
			}
			// 워치에서 패키지 상태 변경이 발생하면 받습니다.
			OtherAttribute.PackageAllowStatus -> {
				// Response-type messages are skipped, so only status changes pushed by the watch
				// are forwarded.
				if (message.msgType != MessageType.Response.value) {
					val packageAllowStatus = convertPackageAllowStatus(message.data)
					packageAllowStatus?.let {
						// it and packageAllowStatus are the same object, so renaming call packages
						// to "call" changes what gets posted.
						if (PredefinedPackage.CallPackage.isCallPackage(it.packageName)) {
							it.packageName = "call"
						}
						EventBus.getDefault().post(
							Apps.AppsChanged(
								Apps.AppsChangedType.PACKAGE_ALLOW_STATUS_CHANGED,
								Device(message.deviceId),
								packageAllowStatus
							)
						)
					}
				}
			}
			OtherAttribute.AllAllowedPackages -> {
				// The raw payload is forwarded unparsed, but only when it is non-empty.
				if (message.data.size() > 0) {
					EventBus.getDefault().post(
						Apps.AppsChanged(
							Apps.AppsChangedType.UPDATE_ALL_ALLOW_STATUS_FROM_WATCH,
							Device(message.deviceId),
							message.data
						)
					)
				}
			}
        }
    }

    /* node에 data migrated 되는 순간 데이터 파싱해서 적재하기 위함 */
    override fun onNodeMigrated(nodeId: String, dataItemBuffer: DataItemBuffer) {
        for (dataItem in dataItemBuffer) {
            // A null path becomes "", which fails the path filter and so is skipped.
            val path = dataItem.uri.path ?: ""
            if (isNotificationPath(path)) {
                restoreFromSwitchWithoutReset(dataItem, nodeId)
            }
        }
    }

    // SWR 에서 전달되는 DataItem 경로 중 /wcs_extension/sysui/notification/switch/ 로 시작하는 3가지
    private fun isNotificationPath(path: String) =
        when (path) {
            "/wcs_extension/sysui/notification/switch/common_settings",
            "/wcs_extension/sysui/notification/switch/alert_settings",
            "/wcs_extension/sysui/notification/switch/app_settings" -> true
            else -> false
        }

    /**
     * Each path is saved under nodeId plus a fixed suffix; for example, node "n1" on the alert
     * path writes "n1_alertStyle.json". The file is written before onRestoreCompleted is called
     * with the matching RESTORE_COMPLETE_TYPE index.
     */
    private fun restoreFromSwitchWithoutReset(it: DataItem, nodeId: String) {
        NSLog.enter(TAG, "[SWR] restoreFromSwitchWithoutReset")
        try {

            val jsonStr = getNodeMigratedJsonString(it)
            // An empty payload writes no file and reports no completion.
            if (jsonStr.isEmpty()) {
                NSLog.w(TAG, "[SWR] restoreFromSwitchWithoutReset", "json empty")
                return
            }
            when (it.uri.path) {
                "/wcs_extension/sysui/notification/switch/alert_settings" -> {
                    saveJson(applicationContext, nodeId + "_alertStyle.json", jsonStr)
                    NSLog.i(TAG, "[SWR] restoreFromSwitchWithoutReset", "Apps Alert path Save")

                    WRCompanionServiceInterface.getNotificationInstance().onRestoreCompleted(
                        nodeId,
                        NotificationConstants.RESTORE_COMPLETE_TYPE.ALERT_STYLES.index
                    )
                }
                "/wcs_extension/sysui/notification/switch/common_settings" -> {
                    saveJson(applicationContext, nodeId + "_settings.json", jsonStr)
                    NSLog.i(TAG, "[SWR] restoreFromSwitchWithoutReset", "Restore Res-Settings] : ${readJson(applicationContext, nodeId + "_settings.json")}")

                    WRCompanionServiceInterface.getNotificationInstance().onRestoreCompleted(
                        nodeId,
                        NotificationConstants.RESTORE_COMPLETE_TYPE.COMMON_SETTINGS.index
                    )
                }
                "/wcs_extension/sysui/notification/switch/app_settings" -> {
                    saveJson(applicationContext, nodeId + "_apps.json", jsonStr)
                    NSLog.i(TAG, "[SWR] restoreFromSwitchWithoutReset", "Restore Res-Apps] : ${readJson(applicationContext, nodeId + "_apps.json")}")

                    WRCompanionServiceInterface.getNotificationInstance().onRestoreCompleted(
                        nodeId,
                        NotificationConstants.RESTORE_COMPLETE_TYPE.APP_LISTS.index
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception from reading, saving or reporting is only printed. The caller's loop
            // then moves on to the next data item.
            e.printStackTrace()
        }
    }

    private fun getNodeMigratedJsonString(dataItem: DataItem): String {
        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
        // A data map without "JSON_STRING" yields "", which the caller treats as nothing to
        // restore.
        val resultStr = dataMap.getString("JSON_STRING") ?: ""
        NSLog.i(TAG, "[SWR] getNodeMigratedJsonString", "jsonString : $resultStr")
        return resultStr
    }

    /**
     * Posts the feature's boolean under the given change type. When the watch sent a Get, it also
     * posts a FeatureExchangeEvent with Response type for the same device, which
     * SettingsMessageSender turns into the reply message.
     */
    private fun postFeatureFromWatch(message: MessageObject, featureName: String, changedType: Settings.SettingsChangedType) {
        if (message.data.has(featureName)) {
            NSLog.d(TAG, "postFeatureFromWatch", "name : $featureName")
            val featureValue = message.data.get(featureName).asBoolean
            EventBus.getDefault().post(
                Settings.SettingsChanged(
                    name = changedType,
                    nodeId = message.deviceId,
                    data = featureValue
                )
            )
            if (message.msgType == MessageType.Get.value) {
                EventBus.getDefault().post(FeatureExchangeEvent(message.deviceId, MessageType.Response.value))
            }
        } else {
            // Absence is only logged; the other feature in the same message is still checked by
            // its own call.
            NSLog.i(TAG, "setFeaturesFromWatch", "FEATURE NOT EXIST IN DATA")
        }
    }
}
