/*
 * Base flow for getting a legal guardian from another activity. Construction registers a result
 * launcher, start stores the callback and launches the subclass's intent, and the subclass turns
 * the result into a guardian that is checked with isValid. The callback gets the guardian only
 * when the result is OK and valid; otherwise it gets null, including when no activity handles the
 * intent.
 */
package com.samsung.android.companionapps.bixby.ui.minor.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.samsung.android.companionapps.bixby.ui.minor.data.LegalGuardian
import com.samsung.android.companionapps.bixby.util.BLog

abstract class BixbyLegalGuardianAction(activity: ComponentActivity) {

    /**
     * Because this is registered in the constructor, subclasses must be created before the
     * activity reaches STARTED, as AndroidX requires.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { handleActivityResult(it) }

    abstract fun getIntent(): Intent
    abstract fun getLegalGuardianFrom(activityResult: ActivityResult): LegalGuardian

    private var confirmCallback: ((LegalGuardian?) -> Unit)? = null

    fun start(callback: (LegalGuardian?) -> Unit) {
        try {
            // Stored before launch so the result handler can find it; a later start replaces it.
            confirmCallback = callback
            launcher.launch(getIntent())
        } catch (e: ActivityNotFoundException) {
            BLog.e(TAG, "LegalGuardianAction failed: $e")
            callback(null)
        }
    }

    private fun handleActivityResult(result: ActivityResult?) {
        BLog.i(TAG, "LegalGuardianAction resultCode: ${result?.resultCode}")
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            getLegalGuardianFrom(result).let { legalGuardian ->
                if (legalGuardian.isValid()) {
                    confirmCallback?.invoke(legalGuardian)
                    return
                }
                BLog.i(TAG, "Invalid LegalGuardian value!")
            }
        }
        confirmCallback?.invoke(null)
    }

    companion object {
        /** The guardian screen's result (CallbackDispatcher type 18). */
        @JvmStatic
        fun onGuardianResult(action: BixbyLegalGuardianAction, result: ActivityResult?) {
            action.handleActivityResult(result)
        }

        private const val TAG = "LegalGuardianAction"
    }
}
