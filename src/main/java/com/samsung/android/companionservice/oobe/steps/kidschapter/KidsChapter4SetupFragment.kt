/*
 * Shows the fourth kids chapter page, which offers to open the health app's watch setup or to skip
 * it. onViewCreated binds the chapter content and a two-button vertical footer, marks chapter 4 as
 * current and wires both buttons to KidsChapter4SetupClickListener. onSetUpClicked opens the deep
 * link; when the health app is installed, the intent targets it and isCheckGuide is raised, so the
 * next onResume finishes the KidsChapter4SetupStep. onNotNowClicked finishes that step at once.
 */
package com.samsung.android.companionservice.oobe.steps.kidschapter

import android.view.LayoutInflater
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterTwoButtonVerticalBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardKidsChapterBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.util.SetupWizardSHealthUtil

class KidsChapter4SetupFragment: SetupWizardBasicFragment() {
    val TAG: String =
        "OOB:${KidsChapter4SetupFragment::class.simpleName}"
    /**
     * Opened by launchHealthWatchOobe as an ACTION_VIEW intent; when no package is set, the system
     * picks whichever handler accepts it.
     */
    private val WATCH_OOBE_KIDS_DEEP_LINK = "https://shealth.samsung.com/deepLink?sc_id=app.main&action=view&destination=oobe.watch&v_s=6.27"

    private val content: LayoutSetupwizardKidsChapterBinding get() = contentBinding as LayoutSetupwizardKidsChapterBinding
    val footer: LayoutSetupwizardFooterTwoButtonVerticalBinding get() = footerBinding as LayoutSetupwizardFooterTwoButtonVerticalBinding

    /**
     * Raised only when launchHealthWatchOobe aimed the intent at the installed app, so that
     * onResume ends the step on the way back. If the link went elsewhere it stays false, and
     * returning leaves the page open.
     */
    var isCheckGuide: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBasicUI()
        initButtonView()
    }

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")

        // onResume also runs when the page first appears. isCheckGuide is still false then, so the
        // step only finishes on the return after a launch.
        if(isCheckGuide) {
            val currentStep = GoogleSetupStepManager.getCurrentStep()
            // The type check keeps this from finishing any other step that GoogleSetupStepManager
            // holds as current.
            if (currentStep is KidsChapter4SetupStep) {
                HMLog.i(TAG, "KidsChapter4SetupStep is finished.")
                currentStep.finish()
            }
        }
    }

    /**
     * Used by onNotNowClicked. It has the same guard as onResume but does not check isCheckGuide,
     * so it ends the step right away.
     */
    private fun finishStep() {
        val currentStep = GoogleSetupStepManager.getCurrentStep()
        if (currentStep is KidsChapter4SetupStep) {
            HMLog.i(TAG, "KidsChapter4SetupStep is finished.")
            currentStep.finish()
        }
    }

    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_health)
        setHeadline(getString(R.string.kids_chapter_4_title))
        bindContent(::inflateContent)
        bindFooter(::inflateFooter)

        // initGUI reads content, whose getter casts contentBinding, so it must follow bindContent;
        // initButtonView likewise runs after bindFooter.
        initGUI()
    }

    private fun initButtonView() {
        footer.buttonTop.apply {
            text = this@KidsChapter4SetupFragment.context?.getString(R.string.not_now_button_text)
            setOnClickListener(KidsChapter4SetupClickListener(this@KidsChapter4SetupFragment, 0))
        }
        footer.buttonBottom.apply {
            text = this@KidsChapter4SetupFragment.context?.getString(R.string.set_up_button_text)
            setOnClickListener(KidsChapter4SetupClickListener(this@KidsChapter4SetupFragment, 1))
        }
    }

    private fun initGUI() {
        val chapterStartDrawable = context?.let { ContextCompat.getDrawable(it, R.drawable.chapter_start) }
        // Only chapter 4's marker gets the start drawable and full opacity; the other descriptions
        // are dimmed to 0.4.
        content.chapter4Dot.setImageDrawable(chapterStartDrawable)
        content.chapter1DescText.alpha = 0.4f
        content.chapter2DescText.alpha = 0.4f
        content.chapter3DescText.alpha = 0.4f
        content.chapter4DescText.alpha = 1f
    }

    private fun launchHealthWatchOobe(context: Context) {
        HMLog.i(TAG, "launchHealthWatchOobe")

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(WATCH_OOBE_KIDS_DEEP_LINK))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // When SetupWizardSHealthUtil reports the app installed, the intent is pinned to its
        // package and isCheckGuide is set. Otherwise the link opens in any matching handler and
        // the flag stays false.
        if (SetupWizardSHealthUtil.isShealthInstalled(context)) {
            intent.setPackage("com.sec.android.app.shealth")
            isCheckGuide = true
        }

        context.startActivity(intent)
    }

    companion object {
        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardKidsChapterBinding = LayoutSetupwizardKidsChapterBinding.inflate(inflater)

        /** The footer binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutSetupwizardFooterTwoButtonVerticalBinding = LayoutSetupwizardFooterTwoButtonVerticalBinding.inflate(inflater)

        /** Set up: opens the health watch setup. */
        @JvmStatic
        fun onSetUpClicked(fragment: KidsChapter4SetupFragment, view: View?) {
            with(fragment) {
                // context is null once the fragment is detached; then nothing is launched and
                // isCheckGuide is left unchanged.
                fragment.context?.let {
                    launchHealthWatchOobe(it)
                }
            }
        }

        /** Not now: finishes the step. */
        @JvmStatic
        fun onNotNowClicked(fragment: KidsChapter4SetupFragment, view: View?) {
            with(fragment) {
                HMLog.i(TAG, "Not now")
                finishStep()
            }
        }
    }
}
