/*
 * On creation it starts the family organizer confirmation with the view model's client ID. It then
 * hands the resulting guardian, or null on cancel or failure, to the view model and closes.
 */
package com.samsung.android.companionapps.bixby.ui.minor.view

import android.os.Bundle
import androidx.activity.viewModels
import com.samsung.android.companionapps.bixby.ui.minor.viewmodel.BixbyFamilyOrganizerConfirmViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyFamilyOrganizerConfirmActivity : Hilt_BixbyFamilyOrganizerConfirmActivity() {

    private val viewModel: BixbyFamilyOrganizerConfirmViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The action is built in onCreate because its constructor registers a result launcher,
        // which must happen before the activity starts.
        BixbyFamilyOrganizerConfirmAction
            .create(this, viewModel.clientId)
            .start {
                viewModel.sendFamilyOrganizerConfirmAction(it)
                finish()
            }
    }
}
