/*
 * Keeps a process-wide debug flag read from shared preferences, and posts a status notification
 * showing a node's wearing state. updateDebugMode must be called to refresh the cached flag, and
 * isDebugMode then returns it without reading storage. Before the first successful update the flag
 * is false. updateWearingState builds the text and hands it to makeNotification, which gets the
 * manager through getNotificationManager and does not check the debug flag. Each method catches
 * exceptions and logs them instead of throwing.
 */
package com.samsung.android.companionservice.notificationbridge.debug

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences

import androidx.core.app.NotificationCompat

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.notificationbridge.log.NBLog

object DebugModeUtil {
    private const val TAG         = "DebugModeUtil"

    /**
     * This cached value keeps its last setting when a later updateDebugMode call fails before the
     * read.
     */
    private var isDebugMode    = false

    fun isDebugMode(): Boolean {
        return isDebugMode
    }

    private fun getNotificationManager(context:Context?):NotificationManager? {
        try {
            if(null == context) {
                NBLog.e(TAG, "getNotificationManager() - context is null")
                return null
            }

           // A failed cast would throw here, and the catch below turns it into a null result.
           return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        } catch (e:Exception) {
            NBLog.e(TAG, "getNotificationManager", e.toString())
        }
        return null
    }

    private fun makeNotification(context:Context, title:String, content:String) {
        try {
            NBLog.d(TAG, "createBuilder()")

            val builder = NotificationCompat.Builder(context, Constants.NOTIFICATION_CHANNEL_NAME)
            builder.apply { // setSmallIcon() is Mandatory
                setSmallIcon(R.drawable.galaxy_wearable)
                setStyle(NotificationCompat.BigTextStyle())
                setContentTitle(title)
                setContentText(content)
            }

            getNotificationManager(context)?.let {
                // The id is fixed at 990001, so each call replaces the previous debug notification
                // instead of adding another one.
                it.notify(Constants.NOTIFICATION_CHANNEL_ID, builder.build())
            }
        } catch (e:Exception) {
            NBLog.e(TAG, "createChannel", e.toString())
        }
    }

    fun updateDebugMode(context: Context):Boolean {
        try {
            val preferences : SharedPreferences? = context.getSharedPreferences(
                Constants.NS_PREF_NAME,
                Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS)

            if(preferences == null) return false
            // A missing key reads as false, which turns debug mode off.
            isDebugMode = preferences.getBoolean(Constants.NS_PREF_DEBUG_MODE_KEY, false)

            return isDebugMode
        } catch (e:Exception) {
            NBLog.e(TAG, "isDebugMode", e.toString())
        }

        // When an exception occurs this returns false, even though the cached flag may still hold
        // an earlier true.
        return false
    }

    fun updateWearingState(context:Context, nodeId:String, isWearing:Boolean) {
        // For example, nodeId "abc" with isWearing false gives the content text "abc - NOT
        // Wearing".
        val wearingStateText = if(isWearing) "Wearing" else "NOT Wearing"
        try {
            makeNotification(context, "Notification Debug", "$nodeId - $wearingStateText")
        } catch (e:Exception) {
            NBLog.e(TAG, "updateWearingState", e.toString())
        }
    }
}
