/*
 * Builds the set of packages whose notifications are on by default from the downloaded
 * configuration. The sections used depend on the phone maker, mobile country code and carrier
 * code. When the callback from getCallback receives content, it reads the saved file, stores the
 * etag and rebuilds both maps. isDefaultOn then hashes the requested name and looks it up among
 * the hashed keys. A missing file starts another download.
 */
package com.samsung.android.companionservice.notifications.configurations

import android.content.Context
import com.samsung.android.basicdata.ConfigurationData
import com.samsung.android.companionservice.notifications.define.RegionType
import com.samsung.android.companionservice.notifications.model.apps.utils.isVivoDevice
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.security.SecureHashAlgorithmManager
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.wearable.cloudhelper.scsp.odm.configuration.ConfigurationRequest
import com.samsung.wearable.cloudhelper.scsp.odm.configuration.ContentInfo
import org.json.JSONObject

class DefaultOnConfiguration : NotiBaseConfiguration() {
	private val TAG: String = "DefaultOnConfiguration"

	override var data: ConfigurationData = ConfigurationData.NOTIFICATION_DEFAULT_ON
	override var eTagPreferenceKey: String = "NOTI_DEFAULT_ON_APP"
	override var request: ConfigurationRequest = ConfigurationRequest(
		data.contentKey,
		data.path
	).apply {
		setEtag(data.eTag)
	}

	/**
	 * Plain package names for the current configuration; only the keys are used here, never the
	 * Boolean values.
	 */
	private var defaultOnAppsMap = mutableMapOf<String, Boolean>()
	// encrypted app's - map
	private var encryptedDefaultAppsMap = mutableMapOf<String, String>()

	/**
	 * Returns null when the CSC cannot be read. The "att" and "tmo" lists are read whatever the
	 * CSC, and any other carrier code yields an empty map.
	 */
	private fun getPackagesByMobileCsc(jsonObject: JSONObject, context: Context): Map<String, Boolean>? {
		val packages = mutableMapOf<String, Boolean>()

		val deviceCSC = SharedCommonUtils.getCSC(context)
		if (deviceCSC == null) {
			NSLog.w(TAG, "getPackagesByMobileCsc - CSC ERR")
			return null
		}

		val customer = jsonObject.getJSONObject("customer")
		val attPackages = jsonArrayToMap(customer, "att")
		val tmoPackages = jsonArrayToMap(customer, "tmo")

		if (deviceCSC == "ATT") {
			packages.putAll(attPackages)
		} else if (deviceCSC == "TMO") {
			packages.putAll(tmoPackages)
		}

		NSLog.i(TAG, "getPackagesByMobileCsc", "csc - $deviceCSC / $packages")

		return packages
	}

	/**
	 * Returns null when there is no MCC or RegionType maps it to no region. Otherwise it returns
	 * the list under "region" whose key is the region's enum name in lower case, so a constant
	 * named ABC reads "abc".
	 */
	private fun getPackagesByMobileMcc(jsonObject: JSONObject, context: Context): Map<String, Boolean>? {
		val packages = mutableMapOf<String, Boolean>()

		val mcc = SharedCommonUtils.getMCC(context)
		if (mcc == null) {
			NSLog.w(TAG, "getPackagesByMobileMcc - MCC null")
			return null
		}
		val region = RegionType.getRegion(mcc)
		if (region == null) {
			NSLog.w(TAG, "getPackagesByMobileMcc - REGION ERROR")
			return null
		}

		val regionPart = jsonObject.getJSONObject("region")
		val regionAppNames = jsonArrayToMap(regionPart, region.name.lowercase())
		packages.putAll(regionAppNames)
		NSLog.i(TAG, "getPackagesByMobileMcc", packages.toString())

		return packages
	}

	/**
	 * Starts from fresh maps, so a new download drops earlier entries. putAll merging means a
	 * package that appears in several lists keeps one entry, with the last list's value. The vivo
	 * list is read only on non-Samsung phones.
	 */
	private fun initDefaultOnAppsMap(jsonObject: JSONObject) {
		defaultOnAppsMap = mutableMapOf()
		encryptedDefaultAppsMap = mutableMapOf()

		defaultOnAppsMap.putAll(jsonArrayToMap(jsonObject, "cmas"))

		if (SharedCommonUtils.isSamsungDevice()) {
			defaultOnAppsMap.putAll(jsonArrayToMap(jsonObject, "samsung"))
		} else {
			defaultOnAppsMap.putAll(jsonArrayToMap(jsonObject, "non_samsung"))

			val manufacturer = jsonObject.getJSONObject("manufacturer")
			if (isVivoDevice()) {
				defaultOnAppsMap.putAll(jsonArrayToMap(manufacturer, "vivo"))
			}
		}

		val other = jsonObject.getJSONObject("other")
		defaultOnAppsMap.putAll(jsonArrayToMap(other, "third_party"))
		defaultOnAppsMap.putAll(jsonArrayToMap(jsonObject, "google_services"))

		defaultOnAppsMap.putAll(getPackagesByMobileMcc(jsonObject, context) ?: emptyMap())
		defaultOnAppsMap.putAll(getPackagesByMobileCsc(jsonObject, context) ?: emptyMap())

		// Each plain name is stored under its encrypted form. isDefaultOn works only while encrypt
		// returns the same output for the same input.
		for (pkg in defaultOnAppsMap) {
			encryptedDefaultAppsMap[SecureHashAlgorithmManager.encrypt(pkg.key)] = pkg.key
		}

		NSLog.d(TAG, "initDefaultOnAppsMap $defaultOnAppsMap\n$encryptedDefaultAppsMap")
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

				if (jsonObject == null) {
					NSLog.w(TAG, "getCallback - onComplete / [NOTIFICATION_DEFAULT_ON] Request again (as empty json file in device)")
					data.eTag = ""
					requestDownloadConfiguration(isFirstSyncAfterOOBE, configurationCallback)
					return
				}

				initDefaultOnAppsMap(jsonObject)

				if (isFirstSyncAfterOOBE) {
					configurationCallback?.onRequestSave(data.name)
				}
			}

			override fun onError(code: Int, msg: String?) {
				NSLog.e(TAG, "getCallback - onError / code : $code / msg : $msg")
			}
		}
	}

	fun isDefaultOn(packageName: String): Boolean {
		val encryptedPackageName = SecureHashAlgorithmManager.encrypt(packageName)
		return encryptedDefaultAppsMap[encryptedPackageName] != null
	}
}
