/*
 * Shows the watch data sync page of the setup wizard: a percentage and a loading animation creep
 * toward a random 80 to 90 while waiting, then run to 100 once the sync step reports completion.
 * Status changes arrive through an observer on the current DataSyncSetupStep and are handled in
 * the companion, which switches the progress animator, exits the wizard, or marks the watch ready.
 * The finish sequence (fade out, greeting, start of the main screen) waits for both the watch's
 * END_SYNC and the local end animation; whichever comes second starts it. The animator and the
 * latest coroutine are cancelled when the view is destroyed.
 */
package com.samsung.android.companionservice.oobe.steps.datasync

import android.view.LayoutInflater
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.annotation.AnimRes

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardSyncWaitingBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardActivity
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.ui.ParagraphTransitionTextView
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DataSyncSetupFragment : SetupWizardBasicFragment() {
    private val TAG: String = "OOB:" + DataSyncSetupFragment::class.simpleName
    /**
     * Key and file name for the tips card flag: the flag is cleared when the footer is built and
     * set when the tips button is tapped.
     */
    private val TIPS_CARD_SHOW_AT_OOBE = "tips_card_show_at_oobe"
    private val TIPS_PREFERENCE = "tips_preference"
    /**
     * Used as both the preference file name and the key in initView; FIRST_PREDICTIVE_SYNC is
     * likewise passed as both of the first two arguments of the CE preference call.
     */
    private val FIRST_SYNC = "is_first_sync"
    private val FIRST_PREDICTIVE_SYNC = "first_predictive_sync"

    // Percentage the progress slowly climbs to while waiting for the sync to complete
    private val mStatusBoundary: Int = (80..90).random()

    /**
     * Replaced once by finishProgressUpdateAnimator; onDestroyView cancels whichever animator this
     * holds at that moment.
     */
    private var progressUpdateAnimator: ValueAnimator

    /**
     * Each play method overwrites this with its new job, so onDestroyView cancels only the most
     * recently launched one.
     */
    private var currentAnimationJob: Job? = null

    /**
     * Two halves of a handshake: the watch flag is set by END_SYNC or test mode, the manager flag
     * after the local end animation, and whichever is set second calls
     * playSetupWizardFinishAnimation.
     */
    private var isWatchCompleteReady: Boolean = false
    private var isManagerCompleteReady: Boolean = false

    /**
     * Starts at construction, before any view exists; updateProgress skips frames while the
     * activity is missing, destroyed or finishing. The climb is linear over 100 s, so a boundary
     * of 85 gains about one point every 1.18 s.
     */
    init {
        val animator = ValueAnimator.ofInt(0, mStatusBoundary)
        animator.duration = 100000L
        animator.apply {
            interpolator = LinearInterpolator()
            addUpdateListener(DataSyncAnimationListener(this@DataSyncSetupFragment, 1))
            start()
        }

        progressUpdateAnimator = animator
    }

    /**
     * Pauses the slow run and continues from its current value to 100 in 5 s with acceleration;
     * paused at 63, for example, the new run covers the last 37 points slowly at first and fast
     * near the end.
     */
    private fun finishProgressUpdateAnimator() {
        HMLog.i(TAG, "finishProgressUpdateAnimator()")
        if (progressUpdateAnimator.isRunning) {
            progressUpdateAnimator.pause()
        }
        // The value is read before the field is replaced, so the bar continues from where it
        // stopped instead of jumping back; the cast holds because ofInt produced it.
        val animator = ValueAnimator.ofInt(progressUpdateAnimator.animatedValue as Int, 100)
        animator.duration = 5000L
        animator.apply {
            interpolator = AccelerateInterpolator()
            addUpdateListener(DataSyncAnimationListener(this@DataSyncSetupFragment, 0))

            start()
        }
        progressUpdateAnimator = animator
    }

    /**
     * Launches the main screen first, then closes the wizard activity; when the fragment is
     * detached, both calls do nothing.
     */
    private fun finishSetupWizardAndStartMainActivity() {
        startMainActivity()
        activity?.finish()
    }

    /**
     * The step is finished only if the manager's current step is still a DataSyncSetupStep;
     * otherwise nothing happens.
     */
    private fun finishStep() {
        val step = GoogleSetupStepManager.currentStep

        if (step is DataSyncSetupStep) {
            step.finish()
        }
    }

    /**
     * Valid only after initContent has bound the content; the cast assumes the stored binding came
     * from inflateContent.
     */
    private fun getContent(): LayoutSetupwizardSyncWaitingBinding {
        return contentBinding as LayoutSetupwizardSyncWaitingBinding
    }

    /**
     * A fresh instance per call so each view runs its own fade; fillAfter leaves the view
     * transparent after the 500 ms fade ends.
     */
    private fun getDisappearAnimation(): AlphaAnimation =
        AlphaAnimation(1f, 0f).apply {
            duration = 500L
            interpolator = LinearInterpolator()
            fillAfter = true
        }

    private fun getFooter(): LayoutSetupwizardFooterBasicBinding {
        return footerBinding as LayoutSetupwizardFooterBasicBinding
    }

    /**
     * Content and footer are bound before playEnterActivityAnimation, which reads views through
     * getContent.
     */
    private fun initBasicUI() {
        super.setPageIcon(R.drawable.ic_watch)

        val headline = getString(R.string.setupwizard_sync_waiting_title)
        super.setHeadline(headline)

        val shortDescription = getString(R.string.setupwizard_sync_description)
        super.setShortDescription(shortDescription)

        setOverscrollMode(View.OVER_SCROLL_NEVER)

        initContent()
        initFooter()

        // showLoadingAnimationView
        showLoadingAnimationView(true, R.raw.circular_effect_downloading)

        playEnterActivityAnimation()
    }

    private fun initContent() {
        super.bindContent(
            contentType = ContentType.TOP_MARGIN_SMALL,
            bindingFactory = ::inflateContent
        )
    }

    /**
     * Clearing the flag each time the page is built means this page leaves it true only when the
     * tips button was tapped here.
     */
    private fun initFooter() {
        val sharedPref: SharedPreferences? = context?.getSharedPreferences(
            TIPS_PREFERENCE,
            Context.MODE_PRIVATE
        )
        sharedPref?.edit()?.putBoolean(
            TIPS_CARD_SHOW_AT_OOBE,
            false
        )?.apply()

        @Suppress("UNCHECKED_CAST")
        val footerBinding =
            super.bindFooter(bindingFactory = ::inflateFooter) as LayoutSetupwizardFooterBasicBinding
        footerBinding.buttonNext.apply {
            text = getString(R.string.setupwizard_sync_waiting_tutorial_button_text)
            // Opens the tips selection screen in this app's own package by class name, passing the
            // device address and a flag marking the launch as coming from setup; the tips flag is
            // saved first.
            setOnClickListener {
                SAnalyticsLogUtil.insertSALog("OOB009", "OOB0901", "Tips and User manual")
                val intent = Intent()
                val packageName: String = activity?.packageName ?: ""
                HMLog.i(TAG, "onClick() tutorial button clicked... packageName : $packageName")
                sharedPref?.edit()?.putBoolean(TIPS_CARD_SHOW_AT_OOBE, true)?.apply()

                intent.setClassName(
                    packageName,
                    "com.samsung.android.waterplugin.activity.HMSecondFragmentActivity"
                )
                intent.putExtra("class", "com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualTipsSelectionFragment")
                intent.putExtra("device_address", mBTAddress)
                intent.putExtra("tips_from_oobe", true)
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                startActivity(intent)
            }
        }
    }

    /**
     * Records that a first sync is under way, then sets the CE flag; a failure there is printed
     * and ignored, so the observer below is still registered.
     */
    private fun initView() {
        val sharedPref: SharedPreferences? = context?.getSharedPreferences(
            FIRST_SYNC,
            Context.MODE_PRIVATE
        )
        sharedPref?.edit()?.putBoolean(
            FIRST_SYNC, true
        )?.apply()

        try {
            WRCompanionServiceInterface.setPreferenceBooleanToCe(
                FIRST_PREDICTIVE_SYNC, FIRST_PREDICTIVE_SYNC, true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Registered against viewLifecycleOwner so status callbacks follow this view's lifecycle;
        // if another step is current, no observer is added.
        val currentStep = GoogleSetupStepManager.currentStep
        if (currentStep is DataSyncSetupStep) {
            currentStep.registerObserver(viewLifecycleOwner) { status -> onSyncStatusChanged(this, status) }
        }
    }

    /**
     * The per-character headline transition is used only on API 33 (TIRAMISU) and above.
     */
    private fun isSupportedParagraphTransition(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    private fun loadAnimation(@AnimRes animationResId: Int): Animation {
        return AnimationUtils.loadAnimation(context, animationResId)
    }

    /**
     * Fades the icon, headline, description, bottom text, percentage and next button together; the
     * loading view is faded later by playYouAreAllSetDisappearAnimation.
     */
    private fun playDisappearAnimation() {
        HMLog.d(TAG, "playDisappearAnimation()")

        basicBinding.pageIcon.startAnimation(getDisappearAnimation())
        basicBinding.headline.startAnimation(getDisappearAnimation())
        basicBinding.shortDescription.startAnimation(getDisappearAnimation())
        getContent().syncWaitingBottomDescText.startAnimation(getDisappearAnimation())
        getContent().watchSyncPercentLayout.startAnimation(getDisappearAnimation())
        getFooter().buttonNext.startAnimation(getDisappearAnimation())
    }

    /**
     * Unlike playDisappearAnimation, this leaves the next button unanimated.
     */
    private fun playEnterActivityAnimation() {
        basicBinding.pageIcon.startAnimation(loadAnimation(R.anim.move_up_bottom))
        basicBinding.headline.startAnimation(loadAnimation(R.anim.move_up_bottom))
        basicBinding.shortDescription.startAnimation(loadAnimation(R.anim.move_up_bottom))
        getContent().syncWaitingBottomDescText.startAnimation(loadAnimation(R.anim.move_up_bottom))
        getContent().watchSyncPercentLayout.startAnimation(loadAnimation(R.anim.move_up_bottom))
    }

    /**
     * On the main dispatcher: a 2.5 s pause at 100, the loading view's end animation, a haptic
     * after 3.2 s, then 1.8 s more; about 7.5 s after the call the manager side is marked ready,
     * and if END_SYNC already came the finish starts.
     */
    private fun playProgressEndAnimation() {
        HMLog.i(TAG, "playProgressEndAnimation()")

        // play progress end animation
        currentAnimationJob = CoroutineScope(Dispatchers.Main).launch {
            delay(2500L)

            basicBinding.loadingAnimationView.startProgressEndAnimation()
            delay(3200L)

            SetupWizardUtils.performHapticFeedback(basicBinding.loadingAnimationView, 82)
            delay(1800L)
            isManagerCompleteReady = true
            if (isWatchCompleteReady) {
                playSetupWizardFinishAnimation()
            }
        }
    }

    /**
     * Fades the page, waits 1.5 s, shows the greeting and hides it 1.5 s later, waits 1.5 s more,
     * then opens the main screen: about 4.5 s in all. It overwrites currentAnimationJob even when
     * called from inside the end-animation job.
     */
    private fun playSetupWizardFinishAnimation() {
        currentAnimationJob = CoroutineScope(Dispatchers.Main).launch {
            playDisappearAnimation()
            delay(1500L)

            playYouAreAllSetAnimation()
            delay(1500L)

            finishSetupWizardAndStartMainActivity()
        }
    }

    /**
     * Suspends so the greeting stays up for 1.5 s between appearing and disappearing; it must run
     * inside a coroutine.
     */
    private suspend fun playYouAreAllSetAnimation() {
        HMLog.i(TAG, "playYouAreAllSetAnimation()")
        playYouAreAllSetAppearAnimation()
        delay(1500L)
        playYouAreAllSetDisappearAnimation()
    }

    /**
     * On API 33+ the headline is made opaque and emptied before the per-character transition
     * writes the greeting; below that the text is swapped at once and fade_in replaces the
     * fade-out still held on the headline.
     */
    private fun playYouAreAllSetAppearAnimation() {
        val greeting = getString(R.string.setupwizard_sync_complete_you_r_all_set)
        if (isSupportedParagraphTransition()) {
            basicBinding.headline.alpha = 1f
            basicBinding.headline.text = ""
            basicBinding.headline.apply {
                applyGreetingAnimation()
                setTextWithAnimation(greeting, ParagraphTransitionTextView.AnimationSeparateType.CHAR)
            }
        } else {
            basicBinding.headline.text = greeting
            basicBinding.headline.startAnimation(loadAnimation(R.anim.fade_in))
        }
    }

    /**
     * The loading view fades out in both branches, together with the greeting.
     */
    private fun playYouAreAllSetDisappearAnimation() {
        if (isSupportedParagraphTransition()) {
            basicBinding.headline.clearTextWithAnimation()
        } else {
            basicBinding.headline.startAnimation(getDisappearAnimation())
        }
        basicBinding.loadingAnimationView.playDisappearAnimation()
    }

    /**
     * Does nothing when detached. Starts the main info screen in a new task without animation,
     * with the device address and an OOBE flag; a failed launch is printed and swallowed.
     */
    private fun startMainActivity() {
        HMLog.i(TAG, "startMainActivity")
        if (context != null) {
            val packageName = context!!.packageName
            val intent = Intent().apply {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                setComponent(ComponentName(packageName, "com.samsung.android.waterplugin.maininfo.MainInfoActivity"))
                putExtra("device_address", mBTAddress)
                putExtra("is_oobe", true)
            }
            try {
                activity?.startActivity(intent)
                activity?.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun startTestMode() {
        HMLog.i(TAG, "startTestMode()")
        // Posted to the main looper, so after 3 s the test run acts as if the watch had finished
        // and the finishing run starts.
        Handler(Looper.getMainLooper()).postDelayed({ completeTestMode(this) }, 3000L)
    }

    /**
     * Called for every animator frame; the guard keeps views untouched once the activity is gone
     * or closing.
     */
    private fun updateProgress(progress: Int) {
        val activity = activity
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            getContent().watchSyncPercent.text = progress.toString()
            basicBinding.loadingAnimationView.setProgress(progress)
        }
    }

    /**
     * The animator and the latest job are stopped before the base tears down the view, so no frame
     * or delayed step reaches the views afterwards.
     */
    override fun onDestroyView() {
        HMLog.d(TAG, "onDestroyView()")

        progressUpdateAnimator.cancel()
        currentAnimationJob?.cancel()

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        HMLog.d(TAG, "onPause()")
    }

    override fun onResume() {
        super.onResume()
        HMLog.d(TAG, "onResume()")
    }

    /**
     * initBasicUI binds the content and footer, so it runs before initView registers the status
     * observer that drives them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        super.initSamsungAnalyticsPage(pageId = "OOB009")

        initBasicUI()
        initView()

        HMLog.d(TAG, "isPhoneSwitching : $isPhoneSwitching")
        if (isTestMode) {
            startTestMode()
        }
    }

    companion object {
        /** The content binding; ReferenceDispatcher reaches it by kind as well. */
        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardSyncWaitingBinding =
            LayoutSetupwizardSyncWaitingBinding.inflate(inflater)

        /** The footer binding; ReferenceDispatcher reaches it by kind as well. */
        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutSetupwizardFooterBasicBinding =
            LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        /** DataSyncAnimationListener kind 1: the ongoing progress shown as a percentage. */
        @JvmStatic
        fun onProgressAnimationUpdate(fragment: DataSyncSetupFragment, updator: ValueAnimator) {
            fragment.updateProgress(updator.animatedValue as Int)
        }

        /** DataSyncAnimationListener kind 0: the final run to 100, which then finishes the step. */
        @JvmStatic
        fun onFinishProgressUpdate(fragment: DataSyncSetupFragment, updater: ValueAnimator) {
            with(fragment) {
                // 100 is the final value of the ofInt run, so the step is finished and the end
                // sequence started once per finishing run.
                val value = updater.animatedValue as Int
                updateProgress(value)
                if (value == 100) {
                    finishStep()
                    playProgressEndAnimation()
                }
            }
        }

        /**
         * The test mode's sync ends: the watch side is marked ready up front so the finish
         * sequence follows the local end animation without waiting for END_SYNC.
         */
        @JvmStatic
        fun completeTestMode(fragment: DataSyncSetupFragment) {
            fragment.isWatchCompleteReady = true
            fragment.finishProgressUpdateAnimator()
        }

        /** The data sync step reports its status. */
        @JvmStatic
        fun onSyncStatusChanged(fragment: DataSyncSetupFragment, status: DataSyncSetupStep.Status) {
            with(fragment) {
                HMLog.i(TAG, "DataSyncCustomSetupStep.observe() starts..." + status)
                // DATA_SYNC_COMPLETE starts the run to 100, DATA_SYNC_FAIL leaves the wizard with
                // ERROR_RESET, END_SYNC sets the watch half of the handshake, and other statuses
                // are ignored.
                when (status) {
                    com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep.Status.DATA_SYNC_COMPLETE -> {
                        finishProgressUpdateAnimator()
                    }

                    com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep.Status.DATA_SYNC_FAIL -> {
                        exitSetupWizard(SetupWizardActivity.OOBEFailType.ERROR_RESET)
                    }

                    com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep.Status.END_SYNC -> {
                        // If the local end animation is still playing, playProgressEndAnimation
                        // starts the finish when it completes.
                        isWatchCompleteReady = true
                        if (isManagerCompleteReady) {
                            playSetupWizardFinishAnimation()
                        }
                    }
                    else -> {
                            // nothing happening
                    }
                }
            }
        }
    }
}
