/*
 * Runs a provisioning flow in one activity. On creation it first asks the view model whether Bixby
 * is restricted; if so it shows the block screen and closes. Otherwise it observes the view
 * model's current page and puts the matching fragment into a single container. It closes when the
 * page becomes Finish.
 */
package com.samsung.android.companionapps.bixby.ui.provision.view

import android.os.Bundle
import androidx.activity.viewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.showBlockActivity
import com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionPage
import com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProvisionActivity : Hilt_ProvisionActivity(R.layout.bixby_provision_activity) {
    private val viewModel: ProvisionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel.isBixbyRestricted()) {
            BLog.i(TAG, "Bixby restricted")
            showBlockActivity()
            finish()
            // Returning here skips init(), so no page observer is registered on an activity that
            // is already finishing.
            return
        }
        init()
    }

    private fun init() {
        // The observation is tied to this activity's lifecycle.
        viewModel.currentPage.observe(this) { currentPage ->
            BLog.d(TAG, "current page $currentPage")
            showCurrentPage(currentPage)
        }
    }

    private fun showCurrentPage(currentPage: ProvisionPage) {
        val fragment = when (currentPage) {
            ProvisionPage.SaLoginPage -> SaLoginFragment()
            ProvisionPage.WearHandoverPage -> WearHandoverFragment()
            ProvisionPage.Finish -> {
                finish()
                // Returning here skips the fragment transaction, because the activity is closing.
                return
            }
        }
        supportFragmentManager.beginTransaction().run {
            // Replace removes the previous page, so the container holds only one page at a time.
            // Without a back stack entry, Back does not return to the earlier page.
            replace(R.id.provision_fragment_container, fragment)
            commit()
        }
    }

    companion object {
        private const val TAG = "ProvisionActivity"
    }
}
