/*
 * Shows an introduction page among the setup wizard pre-steps, and only for a watch that
 * SetupWizardCompanionLinker reports as being set up in kids mode for the given Bluetooth address.
 * When the view is created, it sets the icon and headline and binds the content and footer layouts
 * through the companion inflate functions. It then labels the Next button and attaches a
 * SetupWizardClickListener. The companion onNextClicked ends the step by calling
 * finishCurrentStep(false) on the fragment it is given.
 */
package com.samsung.android.companionservice.oobe.steps.presteps

import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardIntroduceKidWatchBinding
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SetupWizardPreStepFragment

class IntroduceKidWatchSetupFragment : SetupWizardPreStepFragment() {

    /**
     * The tag joins the "OOB:" prefix and the class's simple name, and the lifecycle log lines use
     * it.
     */
    val TAG = "OOB:" + IntroduceKidWatchSetupFragment::class.java.simpleName

    /**
     * Each read casts the base class's binding again, so that binding must hold this page's layout
     * type or the cast throws.
     */
    private val content: LayoutSetupwizardIntroduceKidWatchBinding get() = contentBinding as LayoutSetupwizardIntroduceKidWatchBinding
    private val footer: LayoutSetupwizardFooterBasicBinding get() = footerBinding as LayoutSetupwizardFooterBasicBinding

    private fun initBasicUI() {
        setPageIcon(R.drawable.ic_watch)
        setHeadline(getString(R.string.introduce_kids_watch_title))
        bindContent { inflater -> inflateContent(inflater) }
        bindFooter { inflater -> inflateFooter(inflater) }
    }

    private fun initFooter() {
        footer.buttonNext.text = getString(R.string.next_button_text)

        footer.buttonNext.setOnClickListener(SetupWizardClickListener(this@IntroduceKidWatchSetupFragment, 13))
    }

    override fun canShowFragment(activity: Activity?, btAddress: String): Boolean {
        // Only shown when the watch is set up in kids mode.
        return SetupWizardCompanionLinker.isSetupWizardKidsMode(
            btAddress
        )
    }

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")

    }

    /**
     * initBasicUI runs first because it binds the footer layout, which initFooter then reads
     * through footer to set the button text and listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBasicUI()
        initFooter()
    }

    companion object {
        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardIntroduceKidWatchBinding {
            return LayoutSetupwizardIntroduceKidWatchBinding.inflate(
                inflater
            )
        }

        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutSetupwizardFooterBasicBinding {
            return LayoutSetupwizardFooterBasicBinding.inflate(inflater)
        }

        /** The next button of the kid's watch introduction. */
        @JvmStatic
        fun onNextClicked(fragment: IntroduceKidWatchSetupFragment, view: View?) {
            // with makes the passed fragment the receiver, so finishCurrentStep acts on that
            // fragment's instance.
            with(fragment) {
                finishCurrentStep(false)
            }
        }
    }
}
