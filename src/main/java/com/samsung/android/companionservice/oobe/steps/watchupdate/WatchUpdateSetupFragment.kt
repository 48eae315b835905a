/*
 * Setup page that tells the user the watch needs a software update and offers two choices: cancel
 * setup or update now. onViewCreated registers a receiver for the pre-install broadcast, then
 * binds the content and footer, and only then fills them, because the content and footer getters
 * cast bindings that exist only after binding. Update now requests the update, puts the continue
 * button into a progress state and arms a 20-second timer whose runnable ends that state. Pausing
 * the page ends that state at once through the same timer. The receiver only raises a shared flag,
 * and it is unregistered in onDestroy.
 */
package com.samsung.android.companionservice.oobe.steps.watchupdate

import android.view.LayoutInflater
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.SeslProgressBar

import com.samsung.android.companionapps.softwareupdate.SoftwareUpdateEventHandler
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterTwoButtonVerticalBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardWatchUpdateBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SetupWizardActivity
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

class WatchUpdateSetupFragment : SetupWizardBasicFragment() {
    val TAG = "OOB:" + WatchUpdateSetupFragment::class.simpleName
    /**
     * The same action string is registered in initIntent and checked in the receiver, so a change
     * here changes both.
     */
    var FOTA_INTENT = "com.samsung.android.companionapps.softwareupdate.NOTIFY_BEFORE_INSTALL"
    private val timeoutHandler = Handler()
    /**
     * In milliseconds: the update request gets 20 seconds before the progress state is ended.
     */
    private val WATCH_UPDATE_REQUEST_TIMER = 20000L
    // Stops the progress indicator on the continue button when the update request times out
    private val timeoutRunnable = Runnable { runPostedUpdateStep(this) }

    /**
     * Looks up the bottom button and its loading bar on each call; either may be null, and both
     * are passed to SetupWizardUtils with the on or off state.
     */
    private fun changeContinueButtonProgressState(isProgressing: Boolean) {
        val nextButton = findViewById(R.id.button_bottom) as Button?
        val progressBar = findViewById(R.id.progress_loading) as SeslProgressBar?
        SetupWizardUtils.changeContinueButtonProgressState(activity,nextButton, progressBar, isProgressing)
    }

    /**
     * Only a matching action with a true "shows" extra sets SetupWizardUtils.isFotaInOobe. A false
     * or missing extra leaves the flag as it was, and nothing here resets it to false.
     */
    private val mFotaReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == FOTA_INTENT) {
                val shows = intent?.getBooleanExtra("shows", false)
                HMLog.i(TAG, "mFotaReceiver shows : $shows")
                if (shows == true) {
                    SetupWizardUtils.isFotaInOobe = true
                }
            }
        }
    }

    /**
     * Cast anew on every access, so it must not be read before initBasicUI has bound the content;
     * the footer getter below has the same rule.
     */
    private val content: LayoutSetupwizardWatchUpdateBinding
        get() = contentBinding as LayoutSetupwizardWatchUpdateBinding

    private val footer: LayoutSetupwizardFooterTwoButtonVerticalBinding
        get() = footerBinding as LayoutSetupwizardFooterTwoButtonVerticalBinding

    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_update)
        val headline = getString(R.string.watch_software_update_required_title)
        setHeadline(headline)
        bindContent(::inflateWatchUpdateBinding)
        bindFooter(::inflateFooterBinding)
    }

    private fun initContent() {
        // The description is two strings separated by a blank line; the ?. skips the assignment
        // when the binding has no such view.
        content.watchUpdateDesc?.text = StringBuilder()
            .append(getString(R.string.watch_software_update_required_desc1))
            .append("\n\n")
            .append(getString(R.string.watch_software_update_required_desc2))
    }

    /**
     * The top button gets the cancel-setup text and the bottom button the update-now text, each
     * with a click listener built from this fragment and an index of 0 or 1.
     */
    private fun initFooter() {
        footer.buttonTop?.text = getString(R.string.watch_software_update_cancel_setup)
        footer.buttonTop?.setOnClickListener(WatchUpdateClickListener(this@WatchUpdateSetupFragment, 0))
        footer.buttonBottom?.text = getString(R.string.watch_software_update_update_now)
        footer.buttonBottom?.setOnClickListener(WatchUpdateClickListener(this@WatchUpdateSetupFragment, 1))
    }

    private fun initIntent() {
        val filter: IntentFilter = IntentFilter()
        filter.addAction(FOTA_INTENT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a receiver export flag must be given, and RECEIVER_EXPORTED lets a
            // broadcast from another app reach it. With no context, the receiver is not registered
            // at all.
            context?.registerReceiver(mFotaReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context?.registerReceiver(mFotaReceiver, filter)
        }
    }

    /**
     * Pending callbacks are always cleared first, so at most one timeout is queued. A delay of -1
     * only cancels; any other value posts the runnable, so 0 ends the progress state right away
     * and 20000 ends it after 20 seconds.
     */
    private fun sendTimer(delay: Long) {
        HMLog.e(TAG, "sendTimer($delay)")
        timeoutHandler.removeCallbacksAndMessages(null)
        if (delay != -1L) {
            timeoutHandler.postDelayed(timeoutRunnable, delay)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The catch covers unregistering a receiver that was never registered, for example
            // when context was null in initIntent.
            context?.unregisterReceiver(mFotaReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
        // Passing 0 rather than -1 cancels the 20-second timer and also ends the button's progress
        // state at once.
        sendTimer(0L)
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIntent()
        // initBasicUI must run before initContent and initFooter, because it binds the views that
        // their getters cast.
        initBasicUI()
        initContent()
        initFooter()
    }

    companion object {
        /** Update now: starts the watch software update and shows the spinner. */
        @JvmStatic
        fun onUpdateNowClick(fragment: WatchUpdateSetupFragment, view: View?) {
            // with(fragment) lets this static entry point use the fragment's private members and
            // TAG as if it were inside the fragment.
            with(fragment) {
                HMLog.i(TAG, "Update watch software : softwareUpdateInOOBE()")
                SoftwareUpdateEventHandler.softwareUpdateInOOBE(context)
                changeContinueButtonProgressState(true)
                // A timer from an earlier tap is dropped by sendTimer before this 20-second one is
                // armed.
                sendTimer(WATCH_UPDATE_REQUEST_TIMER)
            }
        }

        /** Cancel: leaves setup with ERROR_FOTA_CANCEL. */
        @JvmStatic
        fun onCancelClick(fragment: WatchUpdateSetupFragment, view: View?) {
            with(fragment) {
                HMLog.i(TAG, "Update watch software : ERROR_FOTA_CANCEL")
                exitSetupWizard(SetupWizardActivity.OOBEFailType.ERROR_FOTA_CANCEL)
            }
        }

        /** The two-button footer; PrestepsInflaterFunction reaches it by kind as well. */
        @JvmStatic
        fun inflateFooterBinding(inflater: LayoutInflater): LayoutSetupwizardFooterTwoButtonVerticalBinding =
            LayoutSetupwizardFooterTwoButtonVerticalBinding.inflate(inflater)

        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateWatchUpdateBinding(inflater: LayoutInflater): LayoutSetupwizardWatchUpdateBinding = LayoutSetupwizardWatchUpdateBinding.inflate(inflater)

        /** The update request timed out: the continue button stops showing progress. */
        @JvmStatic
        fun runPostedUpdateStep(fragment: WatchUpdateSetupFragment) {
            fragment.changeContinueButtonProgressState(false)
        }
    }
}
