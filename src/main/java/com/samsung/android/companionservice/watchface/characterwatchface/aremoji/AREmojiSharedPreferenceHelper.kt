/*
 * Keeps AR emoji status in shared preferences through WatchFacePreference. One method clears a
 * per-device key set for an id. The other two read and write one boolean that marks the content
 * list as changed.
 */
package com.samsung.android.companionservice.watchface.characterwatchface.aremoji

import android.content.Context
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFacePreference
import unnamed.StringFormatter
import java.util.HashSet

object AREmojiSharedPreferenceHelper {
    private const val TAG = "AREmojiSharedPreferenceHelper"

    @JvmStatic
    fun removeAREmojiUpdatedStatus(cont: Context, id: Int, deviceId: String) {
        WFLog.d(TAG, "removeAREmojiUpdatedStatus() : " + deviceId + " / " + id)
        // Writes an empty set, which clears the stored set under the key built from the id in the
        // preference name built from deviceId.
        WatchFacePreference.setKeySetSharedPref(cont, "aremoji_data_" + deviceId, StringFormatter.format(id, "aremoji_updated_listid_"), HashSet())
    }

    /**
     * Reads false until the flag is first written; the receiver sets it to true on add and delete
     * events.
     */
    fun getContentListUpdatedStatus(context: Context): Boolean =
        WatchFacePreference.getBooleanSharedPref(context, "aremoji_update_status", "aremoji",
            false)

    fun setContentListUpdatedStatus(context: Context, status: Boolean) {
        WatchFacePreference.setBooleanSharedPref(context, "aremoji_update_status", "aremoji",
            status)
    }
}
