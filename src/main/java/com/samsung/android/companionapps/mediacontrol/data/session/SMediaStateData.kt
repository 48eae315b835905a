/*
 * Carries a media session's playback snapshot for the SMediaMessageData interface: app identity,
 * current queue item, state, position, allowed actions, speed, two reserve slots and a list of
 * custom actions. toJSON writes each scalar as a string and nests each custom action's own toJSON
 * result in a JSON array. toJSONStringForDebug uses the same keys and hands the array to
 * jsonStringOfCustomActions, which joins each action's debug string. Failures in toJSON are logged
 * with the "SMediaStateData." prefix and produce null.
 */
package com.samsung.android.companionapps.mediacontrol.data.session

import android.util.Log
import com.samsung.android.companionapps.mediacontrol.data.SMediaMessageData
import org.json.JSONArray
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaStateData."

data class SMediaStateData(val appId: String,
                           val appTitle: String,
                           val appVersion: String,
                           val queueItemId: String,
                           val state: String,
                           val position: String,
                           val actions: String,
                           val speed: String,
                           val reserveSlotPrev: String,
                           val reserveSlotNext: String,
                           val customActions: ArrayList<SMediaCustomActionData>): SMediaMessageData {


  /**
   * Wraps the custom actions' debug strings in brackets, separated by commas: an empty list gives
   * "[]", and two actions a and b give "[a,b]".
   */
  private fun jsonStringOfCustomActions(): String {
    val strBuffer = StringBuffer()
    strBuffer.append("[")
    customActions.forEachIndexed { index, it ->
      strBuffer.append(it.toJSONStringForDebug())
      // A comma goes only after elements before the last, so for size 3 indices 0 and 1 get one
      // and index 2 does not, leaving no trailing comma.
      if (index < customActions.size - 1) {
        strBuffer.append(",")
      }

    }
    strBuffer.append("]")
    return strBuffer.toString()
  }

  override fun toJSON(): JSONObject? {
    try {
      return JSONObject().apply {
        put("appId", appId)
        put("appTitle", appTitle)
        put("appVersion", appVersion)
        put("queueItemId", queueItemId)
        put("state", state)
        // position, actions and speed are kept as strings, so the JSON holds quoted text rather
        // than numbers.
        put("position", position)
        put("actions", actions)
        put("speed", speed)
        put("reserveSlotPrev", reserveSlotPrev)
        put("reserveSlotNext", reserveSlotNext)
        val cas = JSONArray().apply {
          customActions.forEach {
            val customAction = it.toJSON()
            // Actions whose toJSON returned null are skipped, so the array can be shorter than
            // customActions.
            if(customAction != null) this.put(customAction)
          }
        }
        put("customActions", cas)
      }
    } catch (e: Exception) {
      Log.w(TAG, logHeader + "toJSON(): ", e)
    }
    // Reached only when building threw, so callers must handle null.
    return null
  }

  override fun toJSONStringForDebug(): String {
    val strBuffer = StringBuffer("{")
    strBuffer.append("\"appId\":\"" + appId + "\"")
    strBuffer.append(",\"appTitle\":\"" + appTitle + "\"")
    strBuffer.append(",\"appVersion\":\"" + appVersion + "\"")
    strBuffer.append(",\"queueItemId\":\"" + queueItemId + "\"")
    strBuffer.append(",\"state\":\"" + state + "\"")
    strBuffer.append(",\"position\":\"" + position + "\"")
    strBuffer.append(",\"actions\":\"" + actions + "\"")
    strBuffer.append(",\"speed\":\"" + speed + "\"")
    strBuffer.append(",\"reserveSlotPrev\":\"" + reserveSlotPrev + "\"")
    strBuffer.append(",\"reserveSlotNext\":\"" + reserveSlotNext + "\"")

    // The custom actions value is not put in quotes, because it is embedded as a raw bracketed
    // array, unlike the scalar fields.
    strBuffer.append(",\"customActions\":")
    strBuffer.append(jsonStringOfCustomActions())
    strBuffer.append("}")
    return strBuffer.toString()
  }
}
