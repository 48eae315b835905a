/*
 * Hosts BixbyDiscoveryFragment inside the shared app-bar activity. It closes right away with a
 * toast when the discovery view model reports an LLM-based device. On back press, a go_to_settings
 * extra reopens Bixby Settings for the given device address with CLEAR_TOP added. The view model
 * is held in the activity's store, so the fragment's activityViewModels lookup gets this same
 * instance.
 */
package com.samsung.android.companionapps.bixby.ui.discovery.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.common.view.BixbyAppBarActivity
import com.samsung.android.companionapps.bixby.ui.discovery.viewmodel.BixbyDiscoveryViewModel
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation

class BixbyDiscoveryActivity() : BixbyAppBarActivity() {

    /**
     * Fully qualified class name of the discovery fragment, given as the override of the base
     * activity's property.
     */
    override val fragmentName = BixbyDiscoveryFragment::class.qualifiedName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the view model is first created here; the return skips the
        // rest of setup for a finishing activity.
        if (viewModel.isLlmBased()) {
            showToast(R.string.twid_unsupported_device)
            finish()
            return
        }
        needToFinish
    }

    override fun onBackPressed() {
        // The default back handling runs first, so Settings is started while this activity is
        // already finishing.
        super.onBackPressed()
        // The extra defaults to false, so a plain launch just goes back without opening Settings.
        if (intent.getBooleanExtra("go_to_settings", false)) {
            BixbyNavigation.Settings.navigate(
                this,
                intent.getStringExtra("device_address") ?: "",
                { intent: Intent -> addClearTopFlag(intent) }
            )
        }
    }

    /**
     * The lazy delegate is resolved on first access, which is the LLM check in onCreate.
     */
    private val viewModel by viewModels<BixbyDiscoveryViewModel>()

    companion object {
        /**
         * CLEAR_TOP reuses a running Settings and closes the activities above it instead of stacking
         * another copy (ActivityTaskRunnable 12).
         */
        @JvmStatic
        fun addClearTopFlag(intent: Intent): Any = intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
