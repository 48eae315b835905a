/*
 * Shows the vascular setup page: a health icon and headline, a two-paragraph description, and a
 * watch image with an extra overlay layout stacked on it. onViewCreated logs analytics code
 * OOB022, saves that code as the last step for the device address, then builds the frame, content
 * and footer in that order. The Next button hands control to the step manager, which finishes the
 * step only when the current step is a VascularSetupStep.
 */
package com.samsung.android.companionservice.oobe.steps.health.vascular

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardHealthBinding
import com.samsung.android.companionservice.databinding.OobeWatchfaceVascularBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.utils.WatchFrameUtil
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

class VascularSetupFragment : SetupWizardBasicFragment() {

    val TAG = "OOB:${this::class.java.simpleName}"

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SAnalyticsLogUtil.insertSALog("OOB022")
        // The last-step preference is saved only when a device address is known; with a null
        // mBTAddress the page still loads but nothing is saved.
        mBTAddress?.let {
            SetupWizardUtils.setLastStepPreferecne(context, it, "OOB022")
        }
        // initBasicUI must run first: it binds the content and footer layouts that initContent and
        // initButtonView read through the casting getters below.
        initBasicUI()
        initContent()
        initButtonView()
    }

    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_health)
        setHeadline(getString(R.string.vascular_title))
        bindContent(ContentType.TOP_MARGIN_SMALL, ::inflateContent)
        bindFooter(::inflateFooter)
    }

    private fun initButtonView() {
        val footer = footer
        footer.buttonNext.text = getString(R.string.next_button_text)
        footer.buttonNext.setOnClickListener { onNextClicked(this, it) }
    }

    private fun initContent() {
        // The background image comes from WatchFrameUtil for this device address with the
        // "default" variant, and the vascular overlay is added as a child on top of it.
        content.imageContainer.background = ContextCompat.getDrawable(requireContext(),
            WatchFrameUtil.getWatchImage(requireContext(), mBTAddress, "default"))
        content.textHealthDesc.text = getString(R.string.vascular_desc1) + "\n\n" + getString(R.string.vascular_desc2)
        val vascularBinding = OobeWatchfaceVascularBinding.inflate(layoutInflater)
        content.imageContainer.addView(vascularBinding.root)
    }

    /**
     * The cast is valid only after bindContent has run with inflateContent.
     */
    val content: LayoutSetupwizardHealthBinding
        get() = contentBinding as LayoutSetupwizardHealthBinding

    val footer: LayoutSetupwizardFooterBasicBinding
        get() = footerBinding as LayoutSetupwizardFooterBasicBinding

    companion object {

        @JvmStatic
        fun inflateContent(inflater: LayoutInflater) =
            LayoutSetupwizardHealthBinding.inflate(inflater)

        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater) =
            LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        @JvmStatic
        fun onNextClicked(fragment: VascularSetupFragment, view: View) {
            // A tap while a different step is current does nothing, and the click analytics event
            // is sent only when the step is finished.
            val step = GoogleSetupStepManager.getCurrentStep()
            if (step is VascularSetupStep) {
                HMLog.i(fragment.TAG, "VascularSetupStep is finished.")
                SAnalyticsLogUtil.insertSALog("OOB022", "OOB2201", "Next")
                step.finish()
            }
        }
    }
}
