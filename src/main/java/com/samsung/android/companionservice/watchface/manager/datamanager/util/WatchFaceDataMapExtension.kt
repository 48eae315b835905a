/*
 * Reads typed fields from a wearable DataMap by fixed keys. Missing strings come back as null, and
 * a missing result code comes back as -1. Settings XML is tried first as a compressed byte array
 * and then as a plain string under the same key.
 */
package com.samsung.android.companionservice.watchface.manager.datamanager.util

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.util.WatchFaceCompressUtil

object WatchFaceDataMapExtension {

	fun getResult(dataMap: DataMap): Int {
		return dataMap.getInt("result", -1)
	}

	fun getPackageName(dataMap: DataMap): String? {
		return dataMap.getString("packageName")
	}

	fun getClassName(dataMap: DataMap): String? {
		return dataMap.getString("className")
	}

	fun getResultXml(dataMap: DataMap): String? {
		return dataMap.getString("resultXml")
	}

	fun getFilePath(dataMap: DataMap): String? {
		return dataMap.getString("fileName")
	}

	fun getChannelPAth(dataMap: DataMap): String? {
		return dataMap.getString("channelPath")
	}

	// Settings XML is normally sent compressed; falls back to the plain string value.
	fun getSettingsXml(dataMap: DataMap): String? {
		try {
			// The !! makes a missing byte array throw, so the catch below sends that case to the
			// string fallback as well.
			val compressedSettingsXml = dataMap.getByteArray("settingXml")!!
			return WatchFaceCompressUtil.decompressToString(compressedSettingsXml)
		} catch (e: Throwable) {
			e.printStackTrace()
		}
		return dataMap.getString("settingXml")
	}
}
