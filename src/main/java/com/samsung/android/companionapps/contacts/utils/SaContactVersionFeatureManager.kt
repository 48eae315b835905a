/*
 * Persists per-node limits and the companion version string, each node in its own
 * SharedPreferences file reached through getVersionPreference. Each setter writes one key with
 * apply() and each getter reads that same key with a fixed fallback. The key strings are literals
 * repeated in each setter and getter pair, so both sides must change together.
 */
package com.samsung.android.companionapps.contacts.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.core.os.UserManagerCompat
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2

/**
 * Manager to manage version and feature
 */
object SaContactVersionFeatureManager {
    private const val TAG = "SaContactVersionFeatureManager"

    fun setCompanionVersion(nodeId: String, companionVersion: String) {
        SaContactB2LogUtil.secI(TAG, "setSpecVersion : $companionVersion")
        // apply() updates the in-memory map at once and writes to disk asynchronously, so an
        // immediate getCompanionVersion already sees the new value.
        getVersionPreference(nodeId)?.let { pref ->
            with(pref.edit()) {
                putString("version", companionVersion)
                apply()
            }
        }
    }

    fun getCompanionVersion(nodeId: String): String {
        // The getString default covers an unset key in an opened file; the elvis operator covers a
        // null preference. Both yield "2.14".
        return getVersionPreference(nodeId)?.getString("version", "2.14")
            ?: "2.14"
    }

    fun setCallMaxCount(nodeId: String, count: Int) {
        SaContactB2LogUtil.secI(TAG, "setCallMaxCount : $count")
        getVersionPreference(nodeId)?.let { pref ->
            with(pref.edit()) {
                putInt("callMaxCount", count)
                apply()
            }
        }
    }

    fun getCallMaxCount(nodeId: String): Int {
        // As with the version, 200 is returned for an unset key and for a null preference alike.
        return getVersionPreference(nodeId)?.getInt("callMaxCount", 200)
            ?: 200
    }

    fun setMessageMaxCount(nodeId: String, count: Int) {
        SaContactB2LogUtil.secI(TAG, "setMessageMaxCount : $count")
        getVersionPreference(nodeId)?.let { pref ->
            with(pref.edit()) {
                putInt("msgMaxCount", count)
                apply()
            }
        }
    }

    fun getMessageMaxCount(nodeId: String): Int {
        // This reads the "msgMaxCount" key written by setMessageMaxCount, falling back to 200 in
        // the same two cases.
        return getVersionPreference(nodeId)?.getInt("msgMaxCount", 200)
            ?: 200
    }

    @VisibleForTesting
    fun getVersionPreference(nodeId: String): SharedPreferences? {
        val application: Context = ApplicationUtil.getAppContext()
        val manufacturer = DeviceInfo2.DEVICE_MANUFACTURER
        // Each node gets its own file, "contact_version_preference_<nodeId>". This is null when
        // UserManagerCompat.isUserUnlocked(application) is false, which makes every getter return its default and
        // every setter do nothing.
        val pref: SharedPreferences? = if (UserManagerCompat.isUserUnlocked(application)) {
            application.getSharedPreferences("contact_version_preference_$nodeId",
                Context.MODE_PRIVATE)
        } else null
        return pref
    }
}
