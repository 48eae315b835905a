/*
 * Base fragment for the setup wizard screens. In onCreate, each screen reads its device address,
 * phone-switching flag and test-mode flag from its arguments and binds the host activity as its
 * ISetupWizardCallback. Navigation and result calls such as addFragment, changeFragment, setResult
 * and exitSetupWizard are forwarded to that callback, so they do nothing before onCreate. The
 * content's side margins are computed for the screen width when the view is created and again on
 * each configuration change.
 */
package com.samsung.android.companionservice.oobe

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils

abstract class SetupWizardBaseFragment : Fragment() {
    companion object {
        private const val TAG = "OOB:SetupWizardBaseFragment"
    }

    interface ISetupWizardCallback {
        fun onCurrentStepFinished(skip: Boolean = false)
        fun getCurrentFragment(): SetupWizardBaseFragment?
        fun addFragment(f: SetupWizardBaseFragment, b: Bundle)
        fun changeFragment(f: SetupWizardBaseFragment, b: Bundle)
        fun setResultActivity(value: Int)
        fun exitSetupWizard(reason: SetupWizardActivity.OOBEFailType)
        fun updateNextTestModeFragment()
    }

    var mActivityCallback: ISetupWizardCallback? = null
    /**
     * Renames the generated getter so that on the JVM it does not clash with the explicit
     * getMBTAddress function.
     */
    @get:JvmName("mBTAddressValue")
    var mBTAddress: String? = null
    var isPhoneSwitching: Boolean = false
    var isTestMode: Boolean = false

    open fun addFragment(f: SetupWizardBaseFragment, b: Bundle) {
        mActivityCallback?.addFragment(f, b)
    }

    open fun changeFragment(f: SetupWizardBaseFragment, b: Bundle) {
        mActivityCallback?.changeFragment(f, b)
    }

    open fun getCurrentFragment(): SetupWizardBaseFragment? {
        return mActivityCallback?.getCurrentFragment()
    }

    open fun exitSetupWizard(reason: SetupWizardActivity.OOBEFailType) {
        mActivityCallback?.exitSetupWizard(reason)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty address and false for both flags.
        mBTAddress = arguments?.getString("device_address")
            ?: ""
        isPhoneSwitching = arguments?.getBoolean("phone_switching",
            false) ?: false
        isTestMode = arguments?.getBoolean("is_test_mode",
            false) ?: false
        // The host activity must implement ISetupWizardCallback, or this cast throws.
        mActivityCallback = activity as ISetupWizardCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFlexibleWidthMargin(view)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Margins are applied again because the width margin depends on the new configuration;
        // this is skipped when there is no view.
        view?.let {
            setFlexibleWidthMargin(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    fun setFlexibleWidthMargin(rootLayout: View) {
        HMLog.i(TAG, "setFlexibleWidthMargin()")
        // Returns early when the fragment is not attached to a context.
        val context = context ?: return
        val margin = SharedUIUtils.measureWidthMargin(context)
        // Uses the child with id parent_layout when present, otherwise the root itself, and its
        // layout params must be MarginLayoutParams or the cast throws.
        val layout = rootLayout.findViewById<View>(R.id.parent_layout) ?: rootLayout

        val mlp = layout.layoutParams as ViewGroup.MarginLayoutParams
        mlp.marginStart = margin
        mlp.marginEnd = margin
        // Setting the params back makes the view lay out again with the new margins.
        layout.layoutParams = mlp
    }

    open fun setResult(value: Int) {
        mActivityCallback?.setResultActivity(value)
    }

    open fun updateNextTestModeFragment() {
        mActivityCallback?.updateNextTestModeFragment()
    }

    /** The same mBTAddress, for the callers that ask for it as a function. */
    fun getMBTAddress(): String? = mBTAddress
}
