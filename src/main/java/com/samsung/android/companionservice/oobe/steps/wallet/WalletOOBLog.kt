/*
 * Records wallet setup events by inserting the given value under the key "intro" into a wallet
 * content provider, then logging the values.
 */
package com.samsung.android.companionservice.oobe.steps.wallet

import android.content.ContentValues
import android.content.Context
import android.net.Uri

import com.samsung.android.companionservice.log.Log

object WalletOOBLog {
    const val INTRO = "intro"
    private val TAG = "OOB:" + WalletOOBLog::class.simpleName

    fun vasOOBLog(context: Context?, value : String) {
        val CONTENT_URI = Uri.parse("content://com.samsung.android.spay.wearablewallet.Provider/vasLogging")
        val logValues = ContentValues().apply {
            put("intro", value)
        }
        // A null context skips the insert, and an insert failure is only logged; the final log
        // line runs in both cases.
        if (context != null) {
            try {
                context.contentResolver.insert(CONTENT_URI, logValues)
            } catch (e: Exception) {
                Log.e(TAG, "vasOOBLog exception : ${e}")
            }
        }
        Log.i(TAG, "vasOOBLog - logValues : ${logValues}")
    }

    object IntroValues {
        const val SETUP = "setup"
        const val SKIP = "skip"
        const val SET_LOCK = "set_lock"
        const val SET_LOCK_CANCEL = "set_lock_cancel"
    }
}
