/*
 * Shows the third page of the kids chapter sequence and ends the matching setup step when the user
 * moves on. onViewCreated binds the chapter content and a one-button footer through the base
 * fragment, then marks chapter 3 as current by dimming the other chapter descriptions. The Next
 * button gets a SetupWizardClickListener built with this fragment. onNextClicked asks
 * GoogleSetupStepManager for the current step and calls finish only when it is a
 * KidsChapter3SetupStep.
 */
package com.samsung.android.companionservice.oobe.steps.kidschapter

import android.view.LayoutInflater
import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardKidsChapterBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment

class KidsChapter3SetupFragment: SetupWizardBasicFragment() {
    val TAG: String =
        "OOB:${KidsChapter3SetupFragment::class.simpleName}"

    private val content: LayoutSetupwizardKidsChapterBinding get() = contentBinding as LayoutSetupwizardKidsChapterBinding
    private val footer: LayoutSetupwizardFooterBasicBinding get() = footerBinding as LayoutSetupwizardFooterBasicBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBasicUI()
        // initFooter uses the footer getter, which casts footerBinding, so it must run after
        // initBasicUI has called bindFooter.
        initFooter()
    }

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }

    private fun initBasicUI() {
        setPageIcon(R.drawable.ic_watch)
        setHeadline(getString(R.string.kids_chapter_3_title))
        bindContent(::inflateContent)
        bindFooter(::inflateFooter)

        // initGUI reads content, whose getter casts contentBinding, so it has to come after
        // bindContent.
        initGUI()
    }

    /**
     * Initialization for footer UI
     */
    private fun initFooter() {
        footer.buttonNext.text = getString(R.string.next_button_text)
        footer.buttonNext.setOnClickListener(SetupWizardClickListener(this@KidsChapter3SetupFragment, 12))
    }

    private fun initGUI() {
        // If context is null, the drawable is null and the dot's image is cleared. The chapter 3
        // description stays at full opacity while the others are dimmed to 0.4, marking the
        // current chapter.
        val chapterStartDrawable = context?.let { ContextCompat.getDrawable(it, R.drawable.chapter_start) }
        content.chapter3Dot.setImageDrawable(chapterStartDrawable)
        content.chapter1DescText.alpha = 0.4f
        content.chapter2DescText.alpha = 0.4f
        content.chapter3DescText.alpha = 1f
        content.chapter4DescText.alpha = 0.4f
    }

    companion object {
        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardKidsChapterBinding = LayoutSetupwizardKidsChapterBinding.inflate(inflater)

        /** The footer binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutSetupwizardFooterBasicBinding = LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        /** The next button of the kids chapter. */
        @JvmStatic
        fun onNextClicked(fragment: KidsChapter3SetupFragment, view: View?) {
            // with(fragment) gives access to the fragment's TAG for logging.
            with(fragment) {
                val currentStep = GoogleSetupStepManager.getCurrentStep()
                // Only a current step of type KidsChapter3SetupStep is finished; any other current
                // step, or none, leaves the flow unchanged.
                if (currentStep is KidsChapter3SetupStep) {
                    HMLog.i(TAG, "KidsChapter3SetupStep is finished.")
                    currentStep.finish()
                }
            }
        }
    }
}
