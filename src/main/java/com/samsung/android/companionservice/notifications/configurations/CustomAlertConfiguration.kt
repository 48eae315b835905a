/*
 * Keeps the packages listed under the "default" key of the downloaded custom-alert configuration
 * and answers whether a package is among them. When content arrives, the callback from getCallback
 * reads the saved file, stores the new etag, rebuilds the map and, on a first sync after OOBE,
 * asks the IConfigurationCallback to save. A missing file starts another download instead.
 */
package com.samsung.android.companionservice.notifications.configurations

import com.samsung.android.basicdata.ConfigurationData
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.wearable.cloudhelper.scsp.odm.configuration.ConfigurationRequest
import com.samsung.wearable.cloudhelper.scsp.odm.configuration.ContentInfo
import org.json.JSONObject

class CustomAlertConfiguration : NotiBaseConfiguration() {
	private val TAG = CustomAlertConfiguration::class.simpleName

	override var data: ConfigurationData = ConfigurationData.NOTIFICATION_CUSTOM_ALERT
	override var eTagPreferenceKey: String = "NOTI_CUSTOM_ALERT"
	override var request: ConfigurationRequest = ConfigurationRequest(
		data.contentKey,
		data.path
	).apply {
		setEtag(data.eTag)
	}

	/**
	 * Replaced as a whole on each successful download, so packages dropped from the list
	 * disappear. It is empty until the first download.
	 */
	private var customAlertAppsMap: Map<String, Boolean> = mutableMapOf()

	private fun initNotiCustomAlerts(jsonObject: JSONObject) {
		val packages = jsonArrayToMap(jsonObject, "default")
		for (pkg in packages) {
			NSLog.d(TAG, "initNotiCustomAlerts - " + pkg.key)
		}
		customAlertAppsMap = packages
		NSLog.d(TAG, "initNotiCustomAlerts - Total Size : " + packages.size)
	}

	override fun getCallback(
		isFirstSyncAfterOOBE: Boolean,
		configurationCallback: IConfigurationCallback?
	): ConfigurationRequest.Callback {
		return object : ConfigurationRequest.Callback {
			override fun onComplete(contentInfo: ContentInfo) {
				val jsonObject = getJsonFromPath(
					data.path,
					data.needToSaveAsXml
				)

				data.eTag = contentInfo.etag.toString()
				eTagPref?.edit()?.putString(data.name, data.eTag)?.apply()

				// The in-memory etag is cleared before the download is requested again.
				if (jsonObject == null) {
					NSLog.w(TAG, "getCallback - onComplete / [NOTIFICATION_CUSTOM_ALERT] Request again (as empty json file in device)")
					data.eTag = ""
					requestDownloadConfiguration(isFirstSyncAfterOOBE, configurationCallback)
					return
				}

				initNotiCustomAlerts(jsonObject)

				if (isFirstSyncAfterOOBE) {
					configurationCallback?.onRequestSave(data.name)
				}
			}

			override fun onError(code: Int, msg: String?) {
				NSLog.e(TAG, "getCallback - onError / code : $code / msg : $msg")
			}
		}
	}

	/**
	 * Only the presence of the key counts, so a package mapped to false still returns true.
	 */
	fun isCustomAvailableApp(packageName: String): Boolean {
		return customAlertAppsMap[packageName] != null
	}
}
