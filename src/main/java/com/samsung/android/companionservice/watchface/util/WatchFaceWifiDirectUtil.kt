/*
 * Tells whether Wi-Fi Direct may be used by reading a flag from a content provider. It also copies
 * streams while logging the transfer time and speed, and adds a case-insensitive "wifi" check on
 * String.
 */
package com.samsung.android.companionservice.watchface.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.utils.CommonUtils

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object WatchFaceWifiDirectUtil {
	private const val TAG = "WatchFaceWifiDirectUtil"

	/**
	 * @return The WifiD status
	 */
	@JvmStatic
	fun checkCanUseWifiD(context: Context): Boolean {
		// Stays true unless CommonUtils.isSamsungDevice() holds and the provider answers with
		// "false" or lacks the column.
		var isCanUseWifiD = true
		if (CommonUtils.isSamsungDevice()) {
			WFLog.d(TAG, "checkCanUseWifiD - isSamsungDevice")
			val projections = arrayOf("false")
			val getUriUriAndArgs = getUriAndArgsForQuery()
			val selection = getUriUriAndArgs.first
			val sContentUri = getUriUriAndArgs.second

			// Queries with "isWifiDirectAllowed" as the selection and ["false"] as its arguments,
			// and reads back the column of that same name. A null cursor leaves the result true.
			val cursor: Cursor? = context.contentResolver.query(
				sContentUri,
				null,
				selection,
				projections,
				null
			)
			if (cursor != null) {
				try {
					cursor.moveToFirst()
					val column = selection
					val columnIndex = cursor.getColumnIndex(column)
					if (columnIndex < 0) {
						// A missing column makes the check fail, and finally still closes the
						// cursor.
						return false
					}
					val result = cursor.getString(columnIndex)
					// Only the exact string "false" turns the feature off; any other value, or
					// null, keeps it on.
					if (result == "false") {
						isCanUseWifiD = false
					}
					WFLog.d(TAG, "checkCanUseWifiD - result : $result")
				} finally {
					cursor.close()
				}
			}
		}
		return isCanUseWifiD
	}

	/**
	 * Returns the selection name first and the URI second. Android S and newer use the
	 * RestrictionPolicy URI, and older releases use RestrictionPolicy4.
	 */
	private fun getUriAndArgsForQuery(): Pair<String, Uri> {
		val selection = "isWifiDirectAllowed"
		val sContentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			Uri.parse("content://com.sec.knox.provider/RestrictionPolicy")
		} else {
			Uri.parse("content://com.sec.knox.provider/RestrictionPolicy4")
		}
		return Pair(selection, sContentUri)
	}

	/**
	 * @return The result of streams
	 */
	@Throws(IOException::class)
	fun streamCopy(source: InputStream, target: OutputStream): Boolean {
		val buf = ByteArray(8192)
		var length: Int
		var total = 0
		var startTime: Long = 0
		// The size is taken before copying, and the elapsed time is stamped each time the running
		// total reaches it.
		val sourceSize = source.available()
		var totalTransferTime = 0.0
		try {
			startTime = System.currentTimeMillis()
			while (source.read(buf).also { length = it } != -1) {
				target.write(buf, 0, length)
				total += length
				if (total >= sourceSize) {
					// Dividing by 1000.0 keeps fractions of a second, so 5,500 ms gives 5.5. Under one
					// millisecond gives 0.0, which makes the speed Infinity, or NaN when sourceSize is
					// 0.
					totalTransferTime =
						(System.currentTimeMillis() - startTime) / 1000.0
				}
			}
			// sourceSize/1000 is integer division done first: 2,048,000 bytes over 4.0 s gives
			// 2048 / 4.0 = 512 KB/s, while 1,500 bytes count as only 1.
			val averageSpeed = sourceSize / 1000 / totalTransferTime
			WFLog.w(
				TAG, " " + String.format(
					"Time : %.2f s",
					totalTransferTime
				) + ",  " + String.format("speed : %.2f KB/s", averageSpeed) + " "
			)
			target.flush()
			return true
		} catch (e: Exception) {
			WFLog.e(TAG, LogHelper.exceptionMessage(e, "Exception during Streaming "))
		}
		return false
	}
}

fun String.isWIFIType(): Boolean{
    // Compares while ignoring case, so "WiFi" gives true and "wi-fi" gives false.
    return equals("wifi",true)
}
