/*
 * Shows the Samsung account sign-in step of provisioning and moves the shared view model to the
 * next page once sign-in is done. requestSaLogin is the sign-in action, and the fragment is handed
 * to the layout binding so the view can call it. It either starts a login or shows a no-network
 * toast. On Samsung devices it launches the account login and waits for a system sign-in
 * broadcast. On other devices it opens a web relay activity and waits for a local broadcast.
 * onStart checks the sign-in state again, so a user who is already signed in passes straight
 * through this page.
 */
package com.samsung.android.companionapps.bixby.ui.provision.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.viewModelScope

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.databinding.BixbySaLoginFragmentBinding
import com.samsung.android.companionapps.samsungaccount.view.webview.SaWebViewRelayActivity
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import com.samsung.android.companionapps.bixby.util.BroadcastReceiverFlow

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Samsung Account Login fragment in provision page
 */
class SaLoginFragment : ProvisionFragment(R.layout.bixby_sa_login_fragment) {

    companion object {
        private val TAG = "SaLoginFragment"
    }

    /**
     * Users who are already signed in go straight to the next page, and in that case no log event
     * is sent.
     */
    fun requestSaLogin() {
        if (viewModel.isSignedIn()) {
            viewModel.requestNextPage()
            return
        }

        // BixbySaLogger event 501 / 5012
        BixbySaLogger.sendLog("501", "5012")

        // canSaLogin chooses between starting a login and showing a toast; the log text treats the
        // false case as no network.
        if (viewModel.canSaLogin()) {
            doRequestSaLogin(requireActivity())
        } else {
            BLog.i(TAG, "Network Not Available, Unable to SA sign In")
            // activity may be null if the fragment is no longer attached, and then no toast is
            // shown.
            activity?.let { it.showToast(R.string.bixby_provision_sa_login_no_network) }
        }
    }

    private fun doRequestSaLogin(activity: Activity) {
        if (SharedCommonUtils.isSamsungDevice()) {
            SamsungAccountUtils.launchSamsungAccountLogin(
                activity,
                1999
            )

            // The wait runs in the view model's scope, so it lasts as long as the view model, not
            // the fragment view. first() takes one broadcast of either action and then stops
            // listening before the page advances.
            viewModel.viewModelScope.launch {
                // Wait for the sign-in (or re-sign-in) completed broadcast
                BroadcastReceiverFlow.create(
                    activity,
                    "com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED",
                    "com.samsung.account.SAMSUNGACCOUNT_RESIGNIN_COMPLETED"
                ).first()

                viewModel.requestNextPage()
            }
        } else {
            // Devices that are not Samsung devices sign in through a web page in a relay activity,
            // which reports completion with an app-local broadcast.
            startActivity(Intent(activity, SaWebViewRelayActivity::class.java))

            viewModel.viewModelScope.launch {
                // Wait for the web sign-in completed local broadcast
                BroadcastReceiverFlow.localCreate(
                    activity,
                    "com.samsung.android.wearable.samsungaccount.action.WEB_SIGNIN_COMPLETED"
                ).first()

                viewModel.requestNextPage()
            }
        }
    }

    /**
     * This also covers coming back to the fragment after signing in somewhere else, because the
     * check runs on every start.
     */
    override fun onStart() {
        super.onStart()

        // Skip this page once the user is signed in
        if (viewModel.isSignedIn()) {
            viewModel.requestNextPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Use data binding
         */
        BixbySaLoginFragmentBinding.bind(view).apply {
            this.viewModel = this@SaLoginFragment.viewModel
            this.fragment = this@SaLoginFragment
            this.lifecycleOwner = this@SaLoginFragment.viewLifecycleOwner

            initToolBar(toolbar)

            // The greeting and the welcome message are joined with a newline and shown in one text
            // view.
            bixbySaLoginGreeting.text =
                "${getString(R.string.bixby_provision_sa_login_greeting)}\n${getString(R.string.bixby_provision_sa_login_welcome_message)}"
        }
    }
}
