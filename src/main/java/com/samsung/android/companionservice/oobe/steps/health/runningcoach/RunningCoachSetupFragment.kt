/*
 * Shows the running coach setup screen with a watch preview and a Next button that finishes the
 * running coach step. onViewCreated runs initBasicUI first, which binds the health content layout
 * and the single-button footer. It then runs initContent and initButtonView, which reach those
 * views through the content and footer getters. Unlike the energy score screen, it records no
 * analytics event and no last-step preference.
 */
package com.samsung.android.companionservice.oobe.steps.health.runningcoach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardHealthBinding
import com.samsung.android.companionservice.databinding.OobeWatchfaceRunningCoachBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.utils.WatchFrameUtil

class RunningCoachSetupFragment : SetupWizardBasicFragment() {
    val TAG = "OOB:" + RunningCoachSetupFragment::class.simpleName

    companion object {
        @JvmStatic
        fun handleNextClick(fragment: RunningCoachSetupFragment, view: View) {
            val step: SetupStep? = GoogleSetupStepManager.getCurrentStep()
            // Finishing is tied to the step manager's current step, so a tap while another step is
            // current, or while none is, changes nothing.
            if (step is RunningCoachSetupStep) {
                HMLog.i(fragment.TAG, "RunningCoachCustomSetupStep is finished.")
                step.finish()
            }
        }

        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater) =
                LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardHealthBinding {
            return LayoutSetupwizardHealthBinding.inflate(inflater)
        }

    }

    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_health)
        setHeadline(getString(R.string.running_coach_title))
        bindContent(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL, ::inflateContent)
        bindFooter(::inflateFooter)
    }

    private fun initButtonView() {
        footer.buttonNext.text = getString(R.string.next_button_text)
        footer.buttonNext.setOnClickListener { handleNextClick(this, it) }
    }

    private fun initContent() {
        content.imageContainer.background = ContextCompat.getDrawable(requireContext(),
            WatchFrameUtil.getWatchImage(requireContext(), getMBTAddress(), "default"))
        content.textHealthDesc.text = StringBuilder().apply {
            append(getString(R.string.running_coach_desc))
        }
        val runningBinding = OobeWatchfaceRunningCoachBinding.inflate(layoutInflater)
        // The resource is formatted with the argument 4, so its placeholder shows that fixed value
        // in the preview overlay.
        runningBinding.runningCoachText.text =
            getString(R.string.running_coach_watchface, 4)
        content.imageContainer.addView(runningBinding.root)
    }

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
        initBasicUI()
        initContent()
        initButtonView()
    }

    val content: LayoutSetupwizardHealthBinding
        get() = contentBinding as LayoutSetupwizardHealthBinding

    val footer: LayoutSetupwizardFooterBasicBinding
        get() = footerBinding as LayoutSetupwizardFooterBasicBinding
}
