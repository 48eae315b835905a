/*
 * Shows the first page of the kids chapter flow: a header icon, short description and headline
 * over a four-chapter progress list with chapter 1 highlighted, and a Next button with the lets-go
 * text. onViewCreated builds the frame and content first, then the footer, because both rely on
 * the bindings created by bindContent and bindFooter. Tapping Next finishes the current step only
 * when the step manager reports a KidsChapter1SetupStep.
 */
package com.samsung.android.companionservice.oobe.steps.kidschapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardKidsChapterBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment

class KidsChapter1SetupFragment : SetupWizardBasicFragment() {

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
        initBasicUI()
        // initFooter has to follow initBasicUI, since the footer getter casts the binding that
        // bindFooter creates.
        initFooter()
    }

    private val content: LayoutSetupwizardKidsChapterBinding
        get() = contentBinding as LayoutSetupwizardKidsChapterBinding

    private val footer: LayoutSetupwizardFooterBasicBinding
        get() = footerBinding as LayoutSetupwizardFooterBasicBinding

    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_google)
        setShortDescription(getString(R.string.kids_chapter_1_short_desc))
        setHeadline(getString(R.string.kids_chapter_1_title))
        bindContent(bindingFactory = ::inflateContent)
        bindFooter(::inflateFooter)
        initGUI()

    }

    private fun initFooter() {
        footer.buttonNext.text = getString(R.string.lets_go_button_text)
        footer.buttonNext.setOnClickListener { onNextClicked(this, it) }
    }

    private fun initGUI() {
        // The chapter 1 dot gets the start drawable; if the fragment has no context, null is
        // passed and the dot shows no drawable.
        content.chapter1Dot.setImageDrawable(context?.let {
            ContextCompat.getDrawable(it, R.drawable.chapter_start)
        })

        // Full opacity marks the current chapter and 0.4 dims the other three; the chapter 2 page
        // uses the same layout with chapter 2 raised instead.
        content.chapter1DescText.alpha = 1.0f
        content.chapter2DescText.alpha = 0.4f
        content.chapter3DescText.alpha = 0.4f
        content.chapter4DescText.alpha = 0.4f
    }

    companion object {


        @JvmStatic


        fun inflateContent(inflater: LayoutInflater) =
            LayoutSetupwizardKidsChapterBinding.inflate(inflater)

        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater) =
            LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        @JvmStatic
        fun onNextClicked(fragment: KidsChapter1SetupFragment, view: View) {
            // A tap while a different step is current is ignored.
            val step = GoogleSetupStepManager.getCurrentStep()
            if (step is KidsChapter1SetupStep) {
                HMLog.i(fragment.TAG, "KidsChapter1SetupStep is finished.")
                step.finish()
            }
        }
    }

}
