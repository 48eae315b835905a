/*
 * Shows the setup step where the user chooses to set up the watch for themselves or for a child.
 * It also shows a permission notice whose link opens a permission detail page. Each choice records
 * kids mode for the device address, shows a progress bar on that button and calls checkCDM on the
 * CdmManager built in init. The manager's listener later hides both progress bars and, once
 * permission is granted, sets RESULT_OK and finishes the step. Activity and permission results are
 * forwarded to the same manager, which is released when the view is destroyed.
 */
package com.samsung.android.companionservice.oobe.steps.presteps

import android.content.DialogInterface
import android.view.LayoutInflater
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardSelectWhoToUseBinding
import com.samsung.android.companionservice.databinding.SuwLayoutFooterTwoButtonVerticalBinding
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.CdmManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.SetupWizardPreStepFragment
import com.samsung.android.companionservice.oobe.steps.tnc.SetupWizardPermissionsDetailFragment
import com.samsung.android.companionservice.oobe.ui.HyperlinkTextBuilder
import com.samsung.android.companionservice.oobe.ui.ProgressButton
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountFamilyUtils
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

class SelectWhoToUseSetupFragment : SetupWizardPreStepFragment() {
    /**
     * Created in init on each onViewCreated and released in onDestroyView; null before the first
     * view, so each call site uses the safe-call form.
     */
    private var mCdmManager: CdmManager? = null
    /**
     * Holds the last child account dialog built; it is replaced only when an activity is
     * available.
     */
    private var mSAChildAccountDialog: AlertDialog? = null
    private val TAG = "OOB:${SelectWhoToUseSetupFragment::class.simpleName}"

    /**
     * Both getters cast on each access, so they are read only after initBasicUI has called
     * bindContent and bindFooter.
     */
    private val content get() = contentBinding as LayoutSetupwizardSelectWhoToUseBinding
    private val footer get() = footerBinding as SuwLayoutFooterTwoButtonVerticalBinding

    private fun initBasicUI() {
        setPageIcon(R.drawable.ic_watch)
        val title = getString(R.string.select_who_to_use_title)
        setHeadline(title)

        bindContent(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL, ::inflateContent)
        bindFooter(::inflateFooter)
    }

    private fun applyPermissionNoticeHyperLink(textView: TextView) {
        val tncDescription = getString(R.string.setupwizard_tnc_desc_permissions)
        // Only the literal %2$s placeholder is substituted by text replacement rather than by
        // format arguments, so any other placeholder in the resource stays as written.
        val newTncDescription = tncDescription.replace(
            "%2${'$'}s", "Galaxy Watch5 Manager")

        // Tapping the linked span opens the permission detail page through showPermissionDetails.
        HyperlinkTextBuilder(newTncDescription)
            .addHyperlink(1, 3) { showPermissionDetails() }
            .applyTextView(textView)
    }

    private fun initContentView() {
        applyPermissionNoticeHyperLink(content.textWhoToUseDesc)
    }

    private fun initButtonView(view: View) {
        // Both buttons share the grey style; they differ only in label and in the number handed to
        // SelectWhoToUseClickListener, 0 for the top button and 1 for the bottom.
        val gcolorType = ProgressButton.ButtonStyle.GREY
        footer.buttonTop.setButtonStyle(gcolorType)
        footer.buttonTop.setText(this.getString(R.string.setup_for_my_self))
        footer.buttonTop.setOnClickListener(SelectWhoToUseClickListener(this@SelectWhoToUseSetupFragment, 0))

        footer.buttonBottom.setButtonStyle(gcolorType)
        footer.buttonBottom.setText(this.getString(R.string.setup_for_a_child))
        footer.buttonBottom.setOnClickListener(SelectWhoToUseClickListener(this@SelectWhoToUseSetupFragment, 1))
    }

    private fun init() {
        // The manager is bound to whatever getMBTAddress returns, which the click handlers treat
        // as nullable; that value is passed through as is.
        mCdmManager = CdmManager(this, getMBTAddress(), object : CdmManager.ICdmManagerListener {
            override fun onCDMRegisterResult(isRegistered: Boolean) {
                HMLog.i(TAG, "onCDMRegisterResult() isRegistered ? : $isRegistered")
                // Both progress bars are hidden whichever button started the check; an exception
                // while reaching the footer is printed instead of thrown.
                try {
                    footer.buttonTop.showProgressbar(false)
                    footer.buttonBottom.showProgressbar(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPermissionGranted() {
                HMLog.i(TAG, "onPermissionGranted()")
                // Only a granted permission ends this step, with RESULT_OK; a registration result
                // alone just stops the progress bars.
                setResult(Activity.RESULT_OK)
                finishCurrentStep(false)
            }
        })
    }

    private fun showChildAccountDialog() {
        // Without an attached activity no new dialog is built, and the show call below acts on the
        // dialog kept from an earlier call, if any.
        activity?.let {
            val alertDialogBuilder = AlertDialog.Builder(it, R.style.myDialogTheme)
            alertDialogBuilder.setTitle(R.string.error_is_sa_child_title)
            alertDialogBuilder.setMessage(R.string.error_is_sa_child_desc)
            // Neither the back key nor, below, a touch outside closes the dialog, which leaves the
            // OK button, and the dismiss it triggers, as the way to close it; the user stays on
            // this step.
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setPositiveButton(R.string.ok) { di, which -> onExitDialogClick(di, which) }

            mSAChildAccountDialog = alertDialogBuilder.create()
        }

        try {
            mSAChildAccountDialog?.setCanceledOnTouchOutside(false)
            mSAChildAccountDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun showPermissionDetails() {
        context?.let { context ->
            val bundle: Bundle = arguments ?: Bundle()
            bundle.putString("model_name", SetupWizardUtils.getCountryModelName(context))
            addFragment(SetupWizardPermissionsDetailFragment(), bundle)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 99 is forwarded to the manager; any other result is ignored here.
        if (requestCode == 99) {
            mCdmManager?.handleCDMResult(resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSamsungAnalyticsPage("OOB013")
        // Order matters: init creates the manager the button clicks use, and initBasicUI binds
        // content and footer before initContentView and initButtonView read them.
        init()
        initBasicUI()
        initContentView()
        initButtonView(view)
    }

    override fun onDestroyView() {
        HMLog.i(TAG, "onDestroyView()")
        super.onDestroyView()
        // Released after super; the field keeps the released manager until the next onViewCreated
        // replaces it.
        mCdmManager?.release()
    }

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    /**
     * Logs each permission name and each grant code, then hands the unchanged result to the
     * manager.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        HMLog.i(TAG, "onRequestPermissionsResult() requestCode: $requestCode")
        for (info in permissions) {
            HMLog.i(TAG, "onRequestPermissionsResult() info: $info")
        }
        for (res in grantResults) {
            HMLog.i(TAG, "onRequestPermissionsResult() res: $res")
        }

        mCdmManager?.onPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }

    companion object {
        /** OK on the child account dialog only closes it (DialogButtonClickListener kind 12). */
        @JvmStatic
        fun onExitDialogClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }

        /** Set up for my child. */
        @JvmStatic
        fun onSetupForChildClick(fragment: SelectWhoToUseSetupFragment, view: View?) {
            // with(fragment) lets these static handlers reach the fragment's private members, such
            // as TAG, footer and mCdmManager.
            with(fragment) {
                HMLog.i(TAG, "Set up for my child")
                // A child account gets only the error dialog: kids mode is not set, no progress
                // bar shows and no check starts.
                if (SamsungAccountFamilyUtils.isChildAccount(context, Config.WM_CLIENT_ID)) {
                    showChildAccountDialog()
                } else {
                    // Kids mode is recorded only when a device address is known; the progress bar
                    // and the check start either way.
                    getMBTAddress()?.let { mbtAddress ->
                        SetupWizardCompanionLinker.onSetSetupWizardKidsMode(mbtAddress, true)
                    }
                    footer.buttonBottom.showProgressbar(true)
                    mCdmManager?.checkCDM()
                    SAnalyticsLogUtil.insertSALog("OOB013", "OOB1302", "Start set up for your kids")
                }
            }
        }

        /** Set up for myself. */
        @JvmStatic
        fun onSetupForMyselfClick(fragment: SelectWhoToUseSetupFragment, view: View?) {
            with(fragment) {
                HMLog.i(TAG, "Set up for myself")
                // Sets kids mode to false for this device, the reverse of the child path; skipped
                // when no address is known.
                getMBTAddress()?.let { mbtAddress ->
                    SetupWizardCompanionLinker.onSetSetupWizardKidsMode(mbtAddress, false)
                }
                footer.buttonTop.showProgressbar(true)
                mCdmManager?.checkCDM()
                SAnalyticsLogUtil.insertSALog("OOB013", "OOB1301", "Get started")
            }
        }

        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardSelectWhoToUseBinding = LayoutSetupwizardSelectWhoToUseBinding.inflate(inflater)

        /** The footer binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): SuwLayoutFooterTwoButtonVerticalBinding = SuwLayoutFooterTwoButtonVerticalBinding.inflate(inflater)
    }
}
