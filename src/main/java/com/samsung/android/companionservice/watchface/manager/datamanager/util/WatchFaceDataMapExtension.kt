package com.samsung.android.companionservice.watchface.manager.datamanager.util

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.util.WatchFaceCompressUtil

object WatchFaceDataMapExtension {

	fun DataMap.getResult(): Int {
		// A missing "result" key yields -1.
		return this.getInt("result", -1)
	}

	fun DataMap.getPackageName(): String? {
		return this.getString("packageName")
	}

	fun DataMap.getClassName(): String? {
		return this.getString("className")
	}

	fun DataMap.getResultXml(): String? {
		return this.getString("resultXml")
	}

	fun DataMap.getFilePath(): String? {
		// Reads the "fileName" key, not "filePath".
		return this.getString("fileName")
	}

	fun DataMap.getChannelPAth(): String? {
		return this.getString("channelPath")
	}

	// Settings XML is normally sent compressed; falls back to the plain string value.
	fun DataMap.getSettingsXml(): String? {
		try {
			// The !! makes a missing byte array throw, so absence and a failed decompress both end
			// at the plain-string read below.
			val compressedSettingsXml = getByteArray("settingXml")!!
			return WatchFaceCompressUtil.decompressToString(compressedSettingsXml)
		} catch (e: Throwable) {
			e.printStackTrace()
		}
		return this.getString("settingXml")
	}
}
