/*
 * Shows the energy score setup screen and closes its setup step when Next is tapped. onViewCreated
 * first records the screen for analytics and stores it as the last step for the paired address. It
 * then builds the page in a fixed order. initBasicUI binds the health content and the
 * single-button footer, initContent fills the watch preview, and initButtonView wires Next. The
 * content and footer getters cast the bound views, so they rely on bindContent and bindFooter
 * having received the matching inflate functions first. Next finishes the step only when the step
 * manager's current step is an EnergyScoreSetupStep.
 */
package com.samsung.android.companionservice.oobe.steps.health.energyscroe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardHealthBinding
import com.samsung.android.companionservice.databinding.OobeWatchfaceEnergeScoreBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.utils.WatchFrameUtil
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

class EnergyScoreSetupFragment : SetupWizardBasicFragment() {
    val TAG = "OOB:" + EnergyScoreSetupFragment::class.simpleName
    companion object {
            @JvmStatic
            fun inflateFooter(inflater: LayoutInflater) =
                    LayoutSetupwizardFooterBasicBinding.inflate(inflater)

            @JvmStatic
            fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardHealthBinding {
                    return LayoutSetupwizardHealthBinding.inflate(inflater)
            }
            @JvmStatic
            fun handleNextClick(fragment: EnergyScoreSetupFragment, view: View) {
                // If the current step is of any other type or is null, the tap does nothing: no
                // log, no analytics event and no finish.
                val step: SetupStep? = GoogleSetupStepManager.getCurrentStep()
                if (step is EnergyScoreSetupStep) {
                        HMLog.i(fragment.TAG, "EnergeScoreCustomSetupStep is finished.")
                        SAnalyticsLogUtil.insertSALog("OOB017", "OOB1701", "Next")
                        step.finish()
                }
            }
    }

    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_health)
        setHeadline(getString(R.string.energe_score_title))
        bindContent(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL, ::inflateContent)
        bindFooter(::inflateFooter)
    }

    private fun initButtonView() {
        footer.buttonNext.apply {
            text = getString(R.string.next_button_text)
            setOnClickListener { handleNextClick(this@EnergyScoreSetupFragment, it) }
        }
    }

    private fun initContent() {
        // The background drawable id is chosen by WatchFrameUtil from the paired address and the
        // "default" argument; requireContext throws if the fragment is not attached.
        content.imageContainer.background = ContextCompat.getDrawable(requireContext(),
            WatchFrameUtil.getWatchImage(requireContext(),getMBTAddress(),"default"))
        content.textHealthDesc.text = StringBuilder().apply {
            append(getString(R.string.energe_score_desc))
        }

        val energyBinding = OobeWatchfaceEnergeScoreBinding.inflate(layoutInflater)
        // The number is a fixed literal appended after the label, so the preview always reads as
        // the yesterday label followed by " 86", whatever the user's data.
        energyBinding.oobeWatchfaceEnergeScoreYesterdayText.text =
            getString(R.string.energe_score_image_yesterday) + " 86"
        content.imageContainer.addView(energyBinding.root)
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

        SAnalyticsLogUtil.insertSALog("OOB017")
        // The last-step preference is written only when an address is available; a null address
        // skips it, and the page is still built.
        getMBTAddress()?.let {
            SetupWizardUtils.setLastStepPreferecne(context, it, "OOB017")
        }
        initBasicUI()
        initContent()
        initButtonView()
    }

    val content: LayoutSetupwizardHealthBinding
        get() = contentBinding as LayoutSetupwizardHealthBinding

    val footer: LayoutSetupwizardFooterBasicBinding
        get() = footerBinding as LayoutSetupwizardFooterBasicBinding
}
