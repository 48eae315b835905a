/*
 * Writes Android log entries with each tag prefixed by "GearContacts_", as the implementation of
 * SaContactB2LogInterface. The plain level methods always log. The sec-prefixed methods log only
 * when a flag is set, and that flag is read once from the system property persist.log.seclevel.
 * The flag lives in the companion object, so all instances share it, and it is set when the
 * companion is first initialized.
 */
package com.samsung.android.companionapps.contacts.datasource

import android.os.SemSystemProperties
import android.util.Log

import androidx.annotation.VisibleForTesting

class SaContactB2LogDataSource : SaContactB2LogInterface {
    companion object {
        private const val TAG_PREFIX = "GearContacts_"

        @VisibleForTesting
        var isSecLogEnabled = false

        private const val TAG = "SaContactB2LogDataSource"

        init {
            try {
                // Catching Throwable rather than Exception also covers linkage errors from this
                // call, so initialization never fails. A failure leaves only a warning in the log.
                isSecLogEnabled = "1" == SemSystemProperties.get("persist.log.seclevel", "0")
            } catch (t: Throwable) {
                Log.w(TAG, "SemSystemProperties.get() failed! $t")
            }
        }
    }

    override fun I(tag: String, msg: String) {
        android.util.Log.i(TAG_PREFIX + tag, msg)
    }

    override fun V(tag: String, msg: String) {
        android.util.Log.v(TAG_PREFIX + tag, msg)
    }

    override fun W(tag: String, msg: String) {
        android.util.Log.w(TAG_PREFIX + tag, msg)
    }

    override fun E(tag: String, msg: String) {
        android.util.Log.e(TAG_PREFIX + tag, msg)
    }

    override fun E(tag: String, msg: String, e: Exception) {
        android.util.Log.e(TAG_PREFIX + tag, msg, e)
    }

    /**
     * Each sec method drops the message without a trace while isSecLogEnabled is false.
     */
    override fun secI(tag: String, msg: String) {
        if (isSecLogEnabled) {
            android.util.Log.i(TAG_PREFIX + tag, msg)
        }
    }

    override fun secW(tag: String, msg: String) {
        if (isSecLogEnabled) {
            android.util.Log.w(TAG_PREFIX + tag, msg)
        }
    }

    override fun secE(tag: String, msg: String) {
        if (isSecLogEnabled) {
            android.util.Log.e(TAG_PREFIX + tag, msg)
        }
    }

    override fun D(tag: String, msg: String) {
        android.util.Log.d(TAG_PREFIX + tag, msg)
    }
}
