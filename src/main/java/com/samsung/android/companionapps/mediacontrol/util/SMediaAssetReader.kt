/*
 * Loads two bundled JSON assets: a watch configuration that is handed back only when its version
 * is newer than the caller's, and a phone configuration whose blocked package arrays are flattened
 * into one list. Both public methods go through the private loader, which parses a whole asset
 * file into a JSONObject or yields null on any error. No state is kept between calls, and every
 * call reopens and reparses the file. Failures are logged and become null or an empty list instead
 * of being thrown.
 */
package com.samsung.android.companionapps.mediacontrol.util

import android.content.Context
import android.util.Log
import java.io.InputStream
import java.util.ArrayList
import org.json.JSONObject

object SMediaAssetReader {

    private const val TAG = "smedia"
    private const val mediaControlWatchAssetFile = "mediacontrol/mediacontrol_watch.json"
    private const val mediaControlPhoneAssetFile = "mediacontrol/mediacontrol_phone.json"
    private const val blocked_key_version = "blocked_apps_version"
    private const val blocked_key_apps = "blocked_apps"
    private const val blocked_key_voip = "voip"
    private const val blocked_key_sds_knox = "sds_knox"
    private const val blocked_key_basic_app = "basic_app"
    private const val blocked_key_uplus_operator = "uplus_operator"
    private const val blocked_key_verification = "verification"

    private const val logHeader = "SMediaAssetReader."

    /**
     * Method to load a Json file.
     * @param Context: context of the calling application.
     * @param String: name of the json file.
     * @returns JSONObject - !null if successful and null in case of failure
     */
    private fun retrieveJSONObject(context: Context, fileName: String): JSONObject? {
        // Declared outside the try so the finally block can reach it; it stays null when open()
        // throws, and the safe call then skips closing.
        var inputStream: InputStream? = null
        return try {
            inputStream = context.resources.assets.open(fileName)
            // readText() consumes the whole stream, so the entire file is held as one string
            // before parsing.
            val availableBlockedAppsString = inputStream.bufferedReader().readText()
            JSONObject(availableBlockedAppsString)
        } catch (ex: Exception) {
            Log.w(TAG, "${logHeader}retrieveJSONObject(): ", ex)
            null
        } finally {
            inputStream?.close()
        }
    }

    /**
     * Method to load the MediaControl Watch Json file.
     * @param Context: context of the calling application.
     */
    fun readMediaControllerWatchAsset(context: Context, watchVersion: String): JSONObject? {
        try {
            val mediaControlWatchJson =
                retrieveJSONObject(context, mediaControlWatchAssetFile)

            mediaControlWatchJson?.run {
                val availableMediaWatchAppVersion = optString("version", "")
                Log.i(
                    TAG,
                    "${logHeader}retrieveJSONObject(${watchVersion}): [${availableMediaWatchAppVersion}]"
                )

                if (availableMediaWatchAppVersion.isNotEmpty()) {
                    // Plain string comparison, character by character: a bundled "2.1" against a
                    // watch "2.0" returns the object, while equal strings fall through to null.
                    // The return inside run leaves the whole function because run is inline.
                    if (availableMediaWatchAppVersion.compareTo(watchVersion) > 0) {
                        return this
                    }
                }
            }
        } catch (ex: Exception) {
            Log.w(TAG, "${logHeader}retrieveJSONObject(): ", ex)
        }
        return null
    }

    /**
     * Method to load the list of blocked apps from a Json file.
     * @param Context: context of the calling application.
     * @return The list of blocked apps
     */
    fun retrieveBlockedApps(context: Context): ArrayList<String> {
        // Entries are appended in fixed order (voip, sds_knox, basic_app, uplus_operator,
        // verification) with duplicates kept; a missing array is skipped, and an exception
        // part-way still returns whatever was added before it, because the catch sits inside
        // apply.
        return ArrayList<String>().apply {
            try {
                val mediaControlJson =
                    retrieveJSONObject(context, mediaControlPhoneAssetFile)

                mediaControlJson?.run {
                    // The version is only logged; it does not filter or gate the list.
                    val availableBlockedAppsVersion = optString(blocked_key_version, "")
                    Log.i(TAG, "${logHeader}retrieveBlockedApps(): version [${availableBlockedAppsVersion}]")
                    optJSONObject(blocked_key_apps)?.run {
                        optJSONArray(blocked_key_voip)?.run {
                            for (i in 0 until length()) {
                                // toString() turns non-string elements such as numbers into their
                                // text form instead of failing.
                                add(get(i).toString())
                            }
                        }
                        optJSONArray(blocked_key_sds_knox)?.run {
                            for (i in 0 until length()) {
                                add(get(i).toString())
                            }
                        }
                        optJSONArray(blocked_key_basic_app)?.run {
                            for (i in 0 until length()) {
                                add(get(i).toString())
                            }
                        }
                        optJSONArray(blocked_key_uplus_operator)?.run {
                            for (i in 0 until length()) {
                                add(get(i).toString())
                            }
                        }
                        optJSONArray(blocked_key_verification)?.run {
                            for (i in 0 until length()) {
                                add(get(i).toString())
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                Log.w(TAG, "${logHeader}retrieveBlockedApps(): ", ex)
            }
        }
    }
}
