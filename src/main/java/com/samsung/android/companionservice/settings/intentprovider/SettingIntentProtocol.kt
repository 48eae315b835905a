/*
 * Defines a broadcast protocol for asking the activated watch's value of a setting. It holds the
 * request and result action names, the extras each side fills, the error message strings and a
 * known setting URI. createRequestIntent builds the request broadcast, and
 * findReceiverComponentName finds a receiver that would handle it. A failed lookup travels back as
 * one of the error strings in the result error extra.
 */
package com.samsung.android.companionservice.settings.intentprovider

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri

object SettingIntentProtocol {

  /**
   * SettingIntentProvider sends its result broadcast with this permission, so only receivers
   * holding it get the answer.
   */
  const val PERMISSION = "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER"
  const val ACTION_GET_ACTIVATED_WATCH_SETTING =
    "com.samsung.wearable.watchplugin.ACTION_GET_ACTIVATED_WATCH_SETTING"
  const val ACTION_GET_ACTIVATED_WATCH_SETTING_RESULT =
    "com.samsung.wearable.watchplugin.ACTION_GET_ACTIVATED_WATCH_SETTING_RESULT"

  // Request
  const val EXTRA_REQUEST_PACKAGE_NAME = "request_package_name"
  const val EXTRA_REQUEST_DATA_URI = "request_data_uri"
  const val EXTRA_REQUEST_ID = "request_id"


  const val EXTRA_RESULT_PACKAGE_NAME = "result_package_name"
  const val EXTRA_RESULT_ERROR_MESSAGE = "result_error_message"
  const val EXTRA_RESULT_DEVICE_ID = "result_device_id"
  const val EXTRA_RESULT_DEVICE_MODEL_NUMBER = "result_device_model_number"
  const val EXTRA_RESULT_DEVICE_MODEL_NAME = "result_device_model_name"
  /**
   * The setting URI goes in the intent data, not an extra. The caller's package name is always
   * added, and requestID is 0 unless given.
   */
  fun createRequestIntent(
    context: Context,
    uri: String,
    requestID: Int = 0,
  ): Intent {
    return Intent(ACTION_GET_ACTIVATED_WATCH_SETTING).apply {
      data = Uri.parse(uri)
      putExtra(EXTRA_REQUEST_PACKAGE_NAME, context.packageName)
      putExtra(EXTRA_REQUEST_ID, requestID)
    }
  }

  /**
   * Returns the first match in the order the package manager gives. An empty list, or any
   * exception from the query, gives null.
   */
  fun findReceiverComponentName(context: Context, intent: Intent): ComponentName? {
    try {
      // Query receivers matching the intent
      val receivers = context.packageManager.queryBroadcastReceivers(intent, 0)
      if (receivers.isNotEmpty()) {
        val resolveInfo = receivers[0]
        val activityInfo = resolveInfo.activityInfo
        return ComponentName(activityInfo.packageName, activityInfo.name)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return null
  }


  const val ERROR_MSG_NO_ACTIVATED_DEVICE = "ERROR_MSG_NO_ACTIVATED_DEVICE"
  const val ERROR_MSG_NO_MATCHED_SETTING = "ERROR_MSG_NO_MATCHED_SETTING"

  const val URI_SETTING_DO_NOT_DISTURB = "setting://w_module_sec_watch_setting/phone/dnd/sync_do_not_disturb/enabled"

}
