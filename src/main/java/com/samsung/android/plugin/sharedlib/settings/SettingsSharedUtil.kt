/*
 * Keeps two boolean flags in the multi-process "settings_preference" shared preferences,
 * broadcasts wrist detection changes, and checks phone-side mirroring support from the routines
 * app. Each getter and setter pair uses the same file and key, so the value a setter stores is
 * what its getter later reads. The wrist detection getter defaults to true when the key is unset,
 * while the store mode getter defaults to false.
 */
package com.samsung.android.plugin.sharedlib.settings

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log

import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper

object SettingsSharedUtil {
    private val TAG = SettingsSharedUtil::class.simpleName
    private const val GALAXY_STORE_MODE_KEY = "galaxy_store_mode"
    private const val WRIST_DETECTION_KEY = "wrist_detection"

    private const val ROUTINE_PACKAGE_NAME = "com.samsung.android.app.routines"
    private const val ROUTINE_RESOURCE_PATH = "$ROUTINE_PACKAGE_NAME:array/android_wear_capabilities"
    private const val ROUTINE_MIRRORING_CAPABILITY_ID = "capability_mode_mirroring_host_device"
    private const val ROUTINE_MIRRORING_SETTINGS_NAME = "mode_capability"

    private const val SETTINGS_PREF_NAME = "settings_preference"
    private const val ACTION_WRIST_DETECTION = "com.samsung.android.wearable.action.ACTION_WRIST_DETECTION"

    fun isGalaxyStoreQAMode(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences(
            SETTINGS_PREF_NAME,
            Context.MODE_MULTI_PROCESS
        ) ?: return false
        return sharedPref.getBoolean(GALAXY_STORE_MODE_KEY, false)
    }

    fun setGalaxyStoreQAMode(context: Context, value: Boolean) {
        val sharedPref = context.getSharedPreferences(
            SETTINGS_PREF_NAME,
            Context.MODE_MULTI_PROCESS
        ) ?: return
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getter in this process sees the new value right away.
        sharedPref.edit().putBoolean(GALAXY_STORE_MODE_KEY, value).apply()
    }

    fun isWristDetection(context: Context): Boolean {
        try {
            val sharedPref = context.getSharedPreferences(
                SETTINGS_PREF_NAME,
                Context.MODE_MULTI_PROCESS
            ) ?: return false
            // An unset key reads as true; false comes back only when opening the preferences
            // throws.
            return sharedPref.getBoolean(WRIST_DETECTION_KEY, true)
        } catch (e:Exception){
            e.printStackTrace();
        }
        return false;
    }

    fun setWristDetection(context: Context, value: Boolean) {
        try {
            val sharedPref = context.getSharedPreferences(
                SETTINGS_PREF_NAME,
                Context.MODE_MULTI_PROCESS
            ) ?: return
            sharedPref.edit().putBoolean(WRIST_DETECTION_KEY, value).apply()
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    fun sendWristDetectionBroadCast(context: Context, status: Boolean, nodeId: String) {
        val intent = Intent(ACTION_WRIST_DETECTION)
        intent.putExtra(WRIST_DETECTION_KEY, status)
        // The receiver gets the status under the same key the preference uses, plus the target
        // node id under "nodeId".
        intent.putExtra("nodeId", nodeId)
        BroadcastHelper.sendBroadcast(context, intent)
    }

    fun checkModeCapabilityPhoneSide(context: Context): Boolean{
        Log.i(TAG, "checkModeCapabilityPhoneSide: Enter. Context : $context")
        val result = runCatching {
            // If the routines app is not installed this throws, and runCatching turns that failure
            // into false.
            context.packageManager.getResourcesForApplication(ROUTINE_PACKAGE_NAME).let {
                // The full "package:type/name" path is passed as the name, so the type and package
                // arguments can be null.
                val id = it.getIdentifier(ROUTINE_RESOURCE_PATH, null, null)
                it.getStringArray(id)
                    .any { capability ->
                        capability == ROUTINE_MIRRORING_CAPABILITY_ID
                    }.also {
                         isSupportandroidWear -> Log.i(TAG,"checkModeCapabilityPhoneSide, containsCapability: $isSupportandroidWear")
                    }
            }.takeIf { it }?.run {
                Settings.Global.getString(
                    context.contentResolver,
                    ROUTINE_MIRRORING_SETTINGS_NAME
                ).let {
                    // A missing setting comes back as null, which is not "1", so it counts as
                    // unsupported.
                    it == "1"
                }.also {
                     isSupportandroidWear -> Log.i(TAG,"checkModeCapabilityPhoneSide, isSupported: $isSupportandroidWear")
                }
            }?:false
        }.onFailure { exception ->
           Log.i(TAG, "checkModeCapabilityPhoneSide, error: ${exception.message}")
        }.getOrDefault(false)
        return result;
    }
}
