/*
 * Shows the About Bixby screen, data-bound to a BixbyAboutViewModel, with a toolbar installed as
 * the support action bar. When the view model's tncEvent emits a parameter map, the activity logs
 * event "530" with that map's event_id and then navigates to the terms screen, passing the same
 * map. The home/Up item is routed to the back dispatcher. If needToFinish is set, onCreate returns
 * before binding, so the binding stays uninitialized and no observer is registered.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyAboutViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.databinding.BixbyAboutActivityBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyAboutActivity : Hilt_BixbyAboutActivity() {
    companion object {
        private const val TAG = "BixbyAboutActivity"
    }

    private val viewModel by viewModels<BixbyAboutViewModel>()
    private lateinit var bixbyAboutActivityBinding: BixbyAboutActivityBinding

    private fun observeClickEvent() {
        viewModel.tncEvent.observe(this) { params ->
            BLog.d(TAG, "observeClickEvent")
            // getValue throws NoSuchElementException when "event_id" is absent, so every tncEvent
            // payload must carry that key.
            val eventId = params.getValue("event_id")
            BixbySaLogger.sendLog("530", eventId)
            navigateTo(BixbyNavigation.Terms(params = params), "")
        }
    }

    fun initActionBar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        toolbar.setBackgroundResource(R.color.bixby_common_background)
        supportActionBar?.let {
            with(it) {
                title = getString(R.string.bixby_about_bixby)
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity is finishing; skip creating the view
        if (needToFinish) {
            return
        }

        bixbyAboutActivityBinding = DataBindingUtil.setContentView(
            this, R.layout.bixby_about_activity
        )

        with(bixbyAboutActivityBinding) {
            // Setting the lifecycle owner lets LiveData bound in the layout through vm refresh
            // while the activity is active.
            lifecycleOwner = this@BixbyAboutActivity
            vm = viewModel

            initActionBar(toolbar)

            // Registered after the binding is set up, and only on the path where the activity is
            // not finishing.
            observeClickEvent()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up goes through the back dispatcher, so registered back callbacks handle it the same way
        // as system Back.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
