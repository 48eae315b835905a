/*
 * Persists per-watch find-my-watch state in Android SharedPreferences, using one preference file
 * per device id and fixed key names. Each value has a store/retrieve pair. Booleans are written as
 * Int 1 or 0 and read back as true only when the stored value is 1, while contact info and
 * connection state are stored directly. A null device id makes a store do nothing and a retrieve
 * return the default, logging an error either way. resetSharedPreference wipes one device's file,
 * so later reads return defaults.
 */
package com.samsung.android.companionservice.fmw.managers

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.samsung.android.companionservice.fmw.log.FMWLogManager

class FMWPreferenceManager(
    val context: Context
) {
    companion object {
        private const val TAG = "Preference"
        /**
         * This prefix is joined with the device id to name the file; for example, device "abc"
         * uses "fmw_shared_preference_abc".
         */
        private const val FMW_SHARED_PREFERENCE = "fmw_shared_preference_"
        private const val FMW_LOCK_WATCH_STATUS_PREFERENCE = "fmw_lock_watch_status_preference"
        private const val FMW_CONTACT_INFO_PREFERENCE = "fmw_contact_info_preference"
        private const val FMW_CONNECTION_STATUS_PREFERENCE = "fmw_connection_status_preference"
        private const val FMW_SEARCHING_STATUS_PREFERENCE = "fmw_searching_status_preference"
        private const val FMW_SYNC_AFTER_OOBE_DONE_PREFERENCE =
            "fmw_sync_after_oobe_done_preference"

        // Default value
        private const val DEFAULT_LOCK_STATE: Boolean = false
        private const val DEFAULT_CONTACT_INFO: String = ""
        /**
         * Returned when no connection state is stored yet or when the device id is null.
         */
        private const val DEFAULT_CONNECTION_STATE: Int = 2
        private const val DEFAULT_SEARCHING_STATE: Boolean = false
        private const val DEFAULT_SYNC_AFTER_OOBE_DONE: Boolean = false
    }

    /**
     * Opened on every call rather than cached; MODE_PRIVATE limits the file to this app's uid.
     */
    private fun getSharedPreference(deviceId: String): SharedPreferences {
        return context.getSharedPreferences(
            "$FMW_SHARED_PREFERENCE$deviceId",
            Context.MODE_PRIVATE
        )
    }

    fun resetSharedPreference(deviceId: String) {
        FMWLogManager.i2(TAG, "resetSharedPreference: deviceId = [${deviceId}]")
        // apply() writes to disk asynchronously, but the in-memory values clear at once, so an
        // immediate retrieve already sees defaults.
        getSharedPreference(deviceId).edit().clear().apply()
    }

    fun storeFmwLockWatchStatus(deviceId: String?, status: Boolean) {
        if (deviceId == null) {
            FMWLogManager.e(TAG, "storeFmwLockWatchStatus: ERROR DEVICE ID IS NULL")
            return
        } else {
            // The KTX edit block defaults to apply(), so the disk write is asynchronous. A later
            // retrieve in the same process still sees the new value in memory.
            getSharedPreference(deviceId).edit {
                // Stored as an Int rather than a Boolean; the retrieve converts it back by
                // comparing with 1.
                putInt(FMW_LOCK_WATCH_STATUS_PREFERENCE, if (status) 1 else 0)
            }
        }
    }

    fun retrieveFmwLockWatchStatus(deviceId: String?): Boolean {
        if (deviceId == null) {
            FMWLogManager.e(TAG, "retrieveFmwLockWatchStatus: ERROR DEVICE ID IS NULL")
            return DEFAULT_LOCK_STATE
        } else {
            // The default is converted to the same 1/0 form. Any stored value other than 1, such
            // as 2, reads as false.
            return (getSharedPreference(deviceId).getInt(
                FMW_LOCK_WATCH_STATUS_PREFERENCE,
                if (DEFAULT_LOCK_STATE) 1 else 0
            )) == 1
        }
    }

    fun storeFmwContactInfo(deviceId: String?, name: String) {
        if (deviceId == null) {
            FMWLogManager.e(TAG, "storeFmwContactInfo: ERROR DEVICE ID IS NULL")
            return
        } else {
            getSharedPreference(deviceId).edit {
                putString(FMW_CONTACT_INFO_PREFERENCE, name)
            }
        }
    }

    fun retrieveFmwContactInfo(deviceId: String?): String {
        if (deviceId == null) {
            FMWLogManager.e(TAG, "retrieveFmwContactInfo: ERROR DEVICE ID IS NULL")
            return DEFAULT_CONTACT_INFO
        } else {
            // The Elvis operator covers the nullable platform-type result, so callers always get a
            // non-null String.
            return getSharedPreference(deviceId).getString(
                FMW_CONTACT_INFO_PREFERENCE,
                DEFAULT_CONTACT_INFO
            ) ?: DEFAULT_CONTACT_INFO
        }
    }

    fun storeFmwSearchingState(deviceId: String?, state: Boolean) {
        if (deviceId == null) {
            FMWLogManager.e(TAG, "storeFmwSearchingState: ERROR DEVICE ID IS NULL")
            return
        } else {
            getSharedPreference(deviceId).edit {
                // Uses the same 1/0 encoding as the lock status.
                putInt(FMW_SEARCHING_STATUS_PREFERENCE, if (state) 1 else 0)
            }
        }
    }

    fun retrieveFmwSearchingState(deviceId: String?): Boolean {
        if (deviceId == null) {
            FMWLogManager.e(TAG, "storeFmwSearchingState: ERROR DEVICE ID IS NULL")
            return DEFAULT_SEARCHING_STATE
        } else {
            return (getSharedPreference(deviceId).getInt(
                FMW_SEARCHING_STATUS_PREFERENCE,
                if (DEFAULT_SEARCHING_STATE) 1 else 0
            )) == 1
        }
    }

    /**
     * Also encoded as 1/0 and kept in the same per-device file, so resetSharedPreference clears it
     * too.
     */
    fun storeFmwSyncAfterOobeDone(deviceId: String?, status: Boolean) {
        if (deviceId == null) {
            FMWLogManager.e(TAG, "storeFmwSyncAfterOobeDone: ERROR DEVICE ID IS NULL")
            return
        } else {
            getSharedPreference(deviceId).edit {
                putInt(FMW_SYNC_AFTER_OOBE_DONE_PREFERENCE, if (status) 1 else 0)
            }
        }
    }

    fun retrieveFmwSyncAfterOobeDone(deviceId: String?): Boolean {
        if (deviceId == null) {
            FMWLogManager.e(TAG, "retrieveFmwSyncAfterOobeDone: ERROR DEVICE ID IS NULL")
            return DEFAULT_SYNC_AFTER_OOBE_DONE
        } else {
            return (getSharedPreference(deviceId).getInt(
                FMW_SYNC_AFTER_OOBE_DONE_PREFERENCE,
                if (DEFAULT_SYNC_AFTER_OOBE_DONE) 1 else 0
            )) == 1
        }
    }

    fun storeFmwConnectionState(deviceId: String?, state: Int) {
        if (deviceId == null) {
            FMWLogManager.e(TAG, "storeFmwConnectionState: ERROR DEVICE ID IS NULL")
            return
        } else {
            getSharedPreference(deviceId).edit {
                // Stored unchanged; this class gives the number no meaning of its own.
                putInt(FMW_CONNECTION_STATUS_PREFERENCE, state)
            }
        }
    }

    fun retrieveFmwConnectionState(deviceId: String?): Int {
        if (deviceId == null) {
            FMWLogManager.e(TAG, "retrieveFmwConnectionState: ERROR DEVICE ID IS NULL")
            return DEFAULT_CONNECTION_STATE
        } else {
            // Returns 2 when nothing is stored for this device, including right after
            // resetSharedPreference.
            return getSharedPreference(deviceId).getInt(
                FMW_CONNECTION_STATUS_PREFERENCE,
                DEFAULT_CONNECTION_STATE
            )
        }
    }
}
