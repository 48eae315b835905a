/*
 * Runs the same family organizer confirmation as BixbyFamilyOrganizerConfirmActivity, but reports
 * only the outcome to its own caller. It returns RESULT_OK when a valid guardian came back and
 * RESULT_CANCELED when the callback got null.
 */
package com.samsung.android.companionapps.bixby.ui.minor.view

import android.os.Bundle
import androidx.activity.viewModels
import com.samsung.android.companionapps.bixby.ui.minor.viewmodel.BixbyFamilyOrganizerConfirmViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyFamilyOrganizerConfirmForSettingsActivity : Hilt_BixbyFamilyOrganizerConfirmForSettingsActivity() {

    private val viewModel: BixbyFamilyOrganizerConfirmViewModel by viewModels()

    companion object {
        private const val TAG = "BixbyFamilyOrganizerConfirmActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BixbyFamilyOrganizerConfirmAction
            .create(this, viewModel.clientId)
            .start {
                BLog.i(TAG, "BixbyFamilyOrganizerConfirmForSettingsActivity, it = $it")
                // Null covers a missing target activity, a result other than OK, and a guardian
                // that fails isValid.
                if (it == null) {
                    setResult(RESULT_CANCELED)
                    finish()
                } else {
                    setResult(RESULT_OK)
                    finish()
                }
            }
    }
}
