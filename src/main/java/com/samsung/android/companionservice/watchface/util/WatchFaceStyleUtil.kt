/*
 * Writes and deletes each watch face's complication and style JSON files at the File locations
 * given by WatchFaceSharedUtil. Both save methods delete the old file, write the list with Gson
 * and then clear the caller's list in finally. The list is therefore empty after every call,
 * whether the write worked or not. Both remove methods log whether the delete worked but return
 * true either way.
 */
package com.samsung.android.companionservice.watchface.util

import android.content.Context

import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.watchface.editor.WFUserStyleSetting
import com.samsung.android.companionservice.aidl.watchface.editor.complication.SECComplicationSlot
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

import java.io.BufferedWriter
import java.io.FileWriter

object WatchFaceStyleUtil {

	/**
	 * Returns false when opening or writing the file throws. Once the old file is deleted it is
	 * not restored, so a failure leaves no earlier content behind.
	 */
	fun saveComplicationFile(
		context: Context, deviceID: String, packageName: String, className: String,
		complicationSlot: ArrayList<SECComplicationSlot>
	): Boolean {
		val complicationFile = WatchFaceSharedUtil.getComplicationFile(
			context,
			deviceID,
			packageName,
			className,
			true
		)
		val path = complicationFile.absolutePath
		SharedFileUtils.deleteFile(path)
		try {
			BufferedWriter(FileWriter(complicationFile)).use { bufferedWriter ->
				bufferedWriter.write(Gson().toJson(complicationSlot))
			}
		} catch (e: Exception) {
			WFLog.e(TAG, "saveWatchFaceComplicationJsonData : Failed. Error message" + e.message)
			e.printStackTrace()
			return false
		} finally {
			// Runs on success and on failure, so the caller must not read complicationSlot after
			// this call.
			complicationSlot.clear()
		}
		WFLog.d(TAG, "saveWatchFaceComplicationJsonData : Succeed")
		return true
	}

	/**
	 * Works the same way as saveComplicationFile, except that a failure is logged at debug level.
	 */
	fun saveStyleFile(
		context: Context, deviceID: String, packageName: String, className: String,
		styleSettings: ArrayList<WFUserStyleSetting>
	): Boolean {
		WFLog.d(TAG, "saveStyleFile()::   deviceID : $deviceID")
		val styleFile = WatchFaceSharedUtil.getStyleFile(
			context,
			deviceID,
			packageName,
			className,
			true
		)
		val path = styleFile.absolutePath
		SharedFileUtils.deleteFile(path)
		try {
			BufferedWriter(FileWriter(styleFile)).use { bufferedWriter ->
				bufferedWriter.write(Gson().toJson(styleSettings))
			}
		} catch (e: Exception) {
			WFLog.d(TAG, "saveStyleFile : Failed. Error message" + e.message)
			e.printStackTrace()
			return false
		} finally {
			// Empties the caller's list whether the write succeeded or threw.
			styleSettings.clear()
		}
		WFLog.d(TAG, "saveStyleFile : Succeed")
		return true
	}

	fun removeComplicationFile(
		context: Context, deviceID: String, packageName: String, className: String
	): Boolean {
		WFLog.d(TAG, "removeComplicationFile()::   deviceID : $deviceID")
		val complicationFile = WatchFaceSharedUtil.getComplicationFile(
			context,
			deviceID,
			packageName,
			className
		)
		// The delete result is only logged; callers get true even when no file was removed.
		LogHelper.logBoolean(
			"removeComplicationFile : ", TAG, SharedFileUtils.deleteFile(
				complicationFile.absolutePath
			)
		)
		return true
	}

	fun removeStyleFile(
		context: Context,
		deviceID: String, packageName: String, className: String
	): Boolean {
		WFLog.d(TAG, "removeStyleFile()::   deviceID : $deviceID")
		val styleFile =
			WatchFaceSharedUtil.getStyleFile(context, deviceID, packageName, className)
		// As in removeComplicationFile, a failed delete still returns true.
		LogHelper.logBoolean(
			"removeStyleFile : ", TAG,
			SharedFileUtils.deleteFile(styleFile.absolutePath)
		)
		return true
	}

	private const val TAG = "WatchFaceStyleUtil"
}
