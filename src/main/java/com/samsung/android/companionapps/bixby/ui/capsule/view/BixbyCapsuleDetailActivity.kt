/*
 * Hosts the capsule detail screen. addFragments places the detail fragment and starts the first
 * load, and the activity passes toolbar actions, new intents and sign-in results to
 * BixbyCapsuleDetailViewModel. Any error emitted by the view model ends the screen.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.databinding.BixbyCapsuleDetailActivityBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyCapsuleDetailActivity : Hilt_BixbyCapsuleDetailActivity<BixbyCapsuleDetailActivityBinding>() {

    override val layoutId: Int = R.layout.bixby_capsule_detail_activity

    private val viewModel: BixbyCapsuleDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needToFinish) return

        initToolBar()

        // Every error is terminal here: the user sees a server-error toast and the activity
        // closes.
        viewModel.error.observe(this) {
            showToast(R.string.bixby_capsule_detail_server_error)
            BLog.e(TAG, "Error", it)
            finish()
        }
    }

    /**
     * Reuses this instance for a new capsule request. A missing capsuleId extra becomes an empty
     * string, and a missing login flag becomes false.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, later getIntent calls would still return the intent that first
        // started the activity.
        setIntent(intent)

        // The old id is read before setCapsuleInfo overwrites it. For example, going from "a" to
        // "b" reloads, while "a" again only updates the login flag.
        val requestedCapsuleId = viewModel.getCapsuleId()
        val capsuleId = intent.getStringExtra("capsuleId") ?: ""
        val capsuleLoginRequest =
            intent.getBooleanExtra("capsuleLoginRequest", false)

        viewModel.setCapsuleInfo(capsuleId, capsuleLoginRequest)

        if (requestedCapsuleId != capsuleId) {
            viewModel.load(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results without data are dropped. Otherwise the codes and data go to the view model so
        // authorization can continue.
        data?.let {
            viewModel.setAuthorizationContinue(requestCode, resultCode, it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Logs the up-button tap before treating it as a back press.
                BixbySaLogger.sendLog(
                    "522",
                    "5220"
                )
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun addFragments(): Boolean {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, BixbyCapsuleDetailFragment())
            commit()
        }

        // Starts the first load once the fragment is committed.
        viewModel.load(this)

        return true
    }

    /**
     * Mirrors every title set on the activity onto the toolbar as well.
     */
    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        binding.bixbyCapsuleDetailToolBar.title = title.toString()
    }

    private fun initToolBar() {
        // Clears the title before the toolbar becomes the action bar, so the toolbar starts
        // without text.
        title = ""
        setSupportActionBar(binding.bixbyCapsuleDetailToolBar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    companion object {
        private const val TAG = "BixbyCapsuleDetailActivity"
    }
}
