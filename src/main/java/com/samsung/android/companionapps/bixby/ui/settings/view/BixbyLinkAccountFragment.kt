/*
 * Shows a list of capsule rows, each with a switch that links or unlinks an account through the
 * shared view model. The view model sends the capsule list, a progress flag and one login state
 * per capsule, and the fragment turns these into rows and switch positions. Turning a switch on
 * starts a login, and turning it off opens a log-out dialog whose outcomes either log out or put
 * the switch back. A login asked for by the launching intent is held back until every row has
 * received its state, and the fragment then hides the progress indicator.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationState
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.dismissProgress
import com.samsung.android.companionapps.bixby.ext.findPreference
import com.samsung.android.companionapps.bixby.ext.showProgress
import com.samsung.android.companionapps.bixby.ui.settings.data.AccountCapsuleInfo
import com.samsung.android.companionapps.bixby.ui.settings.data.CapsuleAuthenticationState
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyLinkAccountViewmodel
import com.samsung.android.companionapps.bixby.ui.widget.IconPreferenceWithSwitch
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.CommonUtils

/**
 * The view model is scoped to the activity, so it outlives this fragment's view and is shared with
 * anything else in that activity that asks for it.
 */
class BixbyLinkAccountFragment : BaseBixbySettingFragment() {
    private val viewModel: BixbyLinkAccountViewmodel by activityViewModels()

    private lateinit var prefCategoryCpList: PreferenceCategory
    private lateinit var mActivity: Activity
    /**
     * Set in onViewCreated from the activity's intent and cleared once the deferred login has run,
     * so that login happens at most once per view.
     */
    private var isLogInRequested = false
    /**
     * Cleared by handleIntent for a single onResume, which then sets it back to true.
     */
    private var shouldRefreshAuthStateList = true
    // Skips the next switch callback when the switch is reverted in code
    private var needSwitchProcess = true

    companion object {
        /** The screen's preference XML (CompanionProvider). */
        @JvmStatic
        fun getDefaultPreferenceResourceId(): Int = R.xml.bixby_link_account_preferences

        // The log-out dialog's three outcomes, as LinkAccountRunnable 0 to 2 run them: back (the
        // account stays linked), cancel (the switch is put back) and disconnect.
        @JvmStatic
        fun handleLinkedAccount(fragment: BixbyLinkAccountFragment, key: String) {
            // Clears needSwitchProcess first and then re-checks the switch, so the listener
            // ignores this change made in code instead of starting a new login.
            fragment.revertSwitchAfterLogOutCancel(key)
        }

        @JvmStatic
        fun handleUnlinkedAccount(fragment: BixbyLinkAccountFragment, key: String) {
            fragment.revertSwitchAfterLogOutDismiss(key)
        }

        @JvmStatic
        fun handleLinkError(fragment: BixbyLinkAccountFragment, key: String) {
            // This is the only one of the three outcomes that actually logs the capsule out.
            fragment.logoutCapsule(key)
        }

        /** A capsule's row was clicked (CallbackDispatcher's click listener). */
        @JvmStatic
        fun onLinkPreferenceClick(preference: IconPreferenceWithSwitch, clicked: Preference): Boolean {
            // The log prints the new switch value, the inverse of the one read here; returning
            // true marks the click as handled.
            val isSwitchChecked = preference.isSwitchChecked
            BLog.i(TAG, "onClickCapsule capsuleId: ${preference.key}, title: ${preference.title}, switch: ${!isSwitchChecked}")
            preference.setSwitchChecked(!isSwitchChecked)
            return true
        }

        // Counts login state updates received since the view was created
        private var prefCounter = 0

        private const val TAG = "BixbyLinkAccountFragment"

        @VisibleForTesting
        const val EXTRA_KEY_CAPSULE_ID = "capsuleId"

        @VisibleForTesting
        const val EXTRA_KEY_IS_LOGIN_REQUESTED = "capsuleLoginRequest"

        // The screen's list, progress and login state handlers under the names the callback
        // class calls.

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onAccountListChanged(fragment: BixbyLinkAccountFragment, cpCapsuleList: List<*>?): Any {
            // The unchecked cast trusts the caller to pass AccountCapsuleInfo items; a null list
            // is passed through and ignored downstream.
            fragment.updateCpCapsuleList(cpCapsuleList as List<AccountCapsuleInfo>?)
            return Unit
        }

        @JvmStatic
        fun onFlagChanged(fragment: BixbyLinkAccountFragment, showProgress: Boolean): Any {
            fragment.handleProgressChanged(showProgress)
            return Unit
        }

        @JvmStatic
        fun onAuthenticationStateChanged(fragment: BixbyLinkAccountFragment, logInState: CapsuleAuthenticationState): Any {
            fragment.handleLoginStateChanged(logInState)
            return Unit
        }
    }

    override val preferenceResourceId: Int by lazy {
        getDefaultPreferenceResourceId()
    }

    private fun getPreference(capsuleId: String): IconPreferenceWithSwitch {
        return prefCategoryCpList.findPreference<IconPreferenceWithSwitch>(capsuleId) as IconPreferenceWithSwitch
    }

    fun handleIntent(intent: Intent?) {
        BLog.i(TAG, "handleIntent, intent : $intent")

        intent?.also {
            // An intent carrying this extra skips only the next auth-state refresh in onResume.
            if (it.getStringExtra("intent_extra_capsule_id") != null) {
                BLog.i(TAG, "handleIntent has CAPSULE_ID")
                shouldRefreshAuthStateList = false
            }
        }
        checkLogInRequested(intent)
    }

    private fun checkLogInRequested(intent: Intent?) {
        intent?.also {
            val capsuleId = it.getStringExtra(EXTRA_KEY_CAPSULE_ID) ?: ""
            val isLoginRequested = it.getBooleanExtra(EXTRA_KEY_IS_LOGIN_REQUESTED, false)
            // A login starts only when the flag is true and the capsule id is non-empty; a missing
            // id becomes "" and does nothing.
            if (isLoginRequested) {
                if (capsuleId.isNotEmpty()) {
                    viewModel.login(mActivity, capsuleId)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the host context is not an Activity; mActivity is needed by every view model
        // call below.
        mActivity = context as Activity
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshAuthStateList) {
            viewModel.refreshAuthStates(mActivity)
        }
        shouldRefreshAuthStateList = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = getString(R.string.bixby_settings_privacy_link_account)
        activity?.also {
            if (it.intent?.getBooleanExtra(EXTRA_KEY_IS_LOGIN_REQUESTED, false) == true) {
                isLogInRequested = true
            }
        }

        // The counter is reset before the list loads, so the progress check in updateCpLoginState
        // counts only this view's updates.
        prefCounter = 0
        prefCategoryCpList = findPreference<PreferenceCategory>(R.string.bixby_pref_key_privacy_link_account_capsules) as PreferenceCategory
        viewModel.loadSupportedCpData(mActivity) { cpCapsuleList -> onAccountListChanged(this, cpCapsuleList) }

        viewModel.progress.observe(viewLifecycleOwner) { onFlagChanged(this, it) }

        // The `!!` means a null login state emitted by the view model throws here.
        viewModel.logInState.observe(viewLifecycleOwner) { logInState -> onAuthenticationStateChanged(this, logInState!!) }
    }

    private fun handleLoginStateChanged(logInState: CapsuleAuthenticationState) {
        updateCpLoginState(logInState)
    }

    private fun handleProgressChanged(showProgress: Boolean) {
        if (showProgress) {
            activity.showProgress()
        } else {
            activity.dismissProgress()
        }
    }

    private fun updateCpCapsuleList(cpCapsuleList: List<AccountCapsuleInfo>?) {
        if (cpCapsuleList == null) {
            return
        }

        var log = ""

        // Rows are keyed by capsule id, so a capsule already in the category is not added again
        // when the list is delivered more than once.
        cpCapsuleList.forEach {
            if (prefCategoryCpList.findPreference<Preference>(it.capsuleId) == null) {
                prefCategoryCpList.addPreference(createCpCapsulePreference(it))
                log += "${it.displayName}, "
            }
        }
        // Trims the trailing separator, so "A, B, " is logged as "A, B".
        BLog.i(TAG, "updateCapsuleList: ${log.substringBeforeLast(",")}")

        // Only the first row's divider is hidden; this assumes every row in the category is an
        // IconPreferenceWithSwitch.
        if (prefCategoryCpList.preferenceCount >= 1) {
            val firstPreference = prefCategoryCpList.getPreference(0) as IconPreferenceWithSwitch
            firstPreference.setDividerVisibility(View.GONE)
        }
    }

    private fun updateCpLoginState(capsuleAuth: CapsuleAuthenticationState) {
        BLog.i(TAG, "Login State: ${capsuleAuth.capsuleId}, ${capsuleAuth.loginState}")
        // Precondition: a row with this capsule id must already exist, because the cast to a
        // non-null type fails otherwise.
        val iws = prefCategoryCpList.findPreference<IconPreferenceWithSwitch>(capsuleAuth.capsuleId) as IconPreferenceWithSwitch
        when(capsuleAuth.loginState) {
            AuthenticationState.LogIn -> {
                iws.setSwitchChecked(true)
                viewModel.setRefreshFlag(capsuleAuth.capsuleId, false)
            }
            AuthenticationState.LogOut -> {
                iws.setSwitchChecked(false)
                viewModel.setRefreshFlag(capsuleAuth.capsuleId, false)
            }
            else -> {
                // Nothing to do
            }
        }
        // Every state is counted, including states that are neither LogIn nor LogOut.
        prefCounter++
        if (prefCounter == prefCategoryCpList.preferenceCount) {
            viewModel.setProgress(false)
            if (isLogInRequested) {
                // Rereads the activity's intent rather than the one passed to handleIntent, so the
                // capsule id comes from the activity's current intent.
                checkLogInRequested(this.activity?.intent)
                isLogInRequested = false
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun createCpCapsulePreference(capsuleAuthInfo: AccountCapsuleInfo): IconPreferenceWithSwitch {
        val iws = IconPreferenceWithSwitch(activity!!).apply {
            key = capsuleAuthInfo.capsuleId
            title = capsuleAuthInfo.displayName

            setSwitchChangeListener { isChecked ->
                BLog.i(
                    TAG,
                    "onSwitchChange capsuleId: $key, switch: $isChecked, isProcessing: ${viewModel.isProcessing()}, needSwitchProcess: $needSwitchProcess"
                )
                // While the view model is busy, or right after a change made in code, the change
                // is only logged; in both cases the flag is then reset for the next change.
                if (!viewModel.isProcessing() && needSwitchProcess) {
                    if (isChecked) {
                        viewModel.login(mActivity, key)
                    } else {
                        // Turning a switch off does not log out by itself; the dialog's outcome
                        // decides whether to log out.
                        showLogOutDialog(this.title.toString(), key)
                    }
                }
                needSwitchProcess = true
            }
            setOnPreferenceClickListener { onLinkPreferenceClick(this, it) }
        }

        BLog.i(TAG, "createCpCapsulePreference: capsuleId: ${iws.key}, title: ${iws.title}")

        // The request is tied to the application context, so it is not cancelled with the
        // fragment's lifecycle; the row shows no icon until onResourceReady runs.
        Glide.with(mActivity.applicationContext)
            .asDrawable()
            .load(capsuleAuthInfo.iconUrl)
            .apply(
                RequestOptions()
                    .override(CommonUtils.convertDpToPx(mActivity, 40).toInt())
                    .circleCrop()
            )
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    // Ignore...
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    iws.icon = resource
                }
            })
        return iws

    }

    private fun showLogOutDialog(title: String, key: String) {
        // The three callbacks are passed in order, and the dialog is shown only when the factory
        // returns a non-null dialog.
        AccountLogoutDialog.createLogOutDialog(mActivity,
            title, {
                handleLinkedAccount(this, key)
            }, {
                handleUnlinkedAccount(this, key)
            }, {
                handleLinkError(this, key)
            })?.show()
    }

    private fun logoutCapsule(key: String) {
        viewModel.logout(mActivity, key)
    }

    private fun revertSwitchAfterLogOutCancel(key: String) {
        needSwitchProcess = false
        getPreference(key).setSwitchChecked(true)
    }

    /**
     * Does the same as revertSwitchAfterLogOutCancel, so both outcomes leave the switch checked.
     */
    private fun revertSwitchAfterLogOutDismiss(key: String) {
        needSwitchProcess = false
        getPreference(key).setSwitchChecked(true)
    }

    /**
     * Forwards an authorization result to the view model unchanged, so that the login flow started
     * by viewModel.login can continue.
     */
    fun setAuthorizationContinue(requestCode: Int, resultCode: Int, intent: Intent) {
        viewModel.setAuthorizationContinue(requestCode, resultCode, intent)
    }
}
