/*
 * Runs the watch-connection page of a setup wizard: it shows a percentage that climbs while a
 * WatchConnectionSetupStep reports its status, then finishes that step. onViewCreated starts the
 * time counter, builds the UI, arms a timeout, observes the step's status and starts a slow linear
 * animator from 0 to a random boundary. On Success the timeout is cancelled and a capability
 * exchange is requested. When the exchange is done, a second animator runs from the current value
 * to 100; at 100 the page fades out, TalkBack users hear the percent, and 500 ms later finishStep
 * runs. In test mode the timeout is shorter and both the timeout and finishing lead to
 * updateNextTestModeFragment.
 */
package com.samsung.android.companionservice.oobe.steps.google

import android.view.LayoutInflater
import android.animation.ValueAnimator
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import androidx.lifecycle.LiveData
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.capability.CapabilityEventHandler
import com.samsung.android.companionservice.databinding.SetupwizardWatchConnectLayoutBinding
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.removeTaskHistory
import com.samsung.android.companionservice.oobe.startNewDeviceActivity
import com.samsung.android.companionservice.oobe.util.TimeCounter
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.util.Locale

class GoogleWatchConnectSetupFragment : SetupWizardBasicFragment(), CapabilityEventHandler.CapabilityEventHandlerListener {
    private val TAG = "OOB:" + GoogleWatchConnectSetupFragment::class.java.simpleName

    private val mCapabilityEventHandler = CapabilityEventHandler()
    private var valueAnimator: ValueAnimator? = null
    private var valueAnimator_finish: ValueAnimator? = null
    /**
     * Upper end of the first climb, picked once per instance from 80 to 90 inclusive; with 85 the
     * first animator covers 0..85 over 100 s, about one point every 1.18 s.
     */
    private var mStatusBoundary = (80..90).random()
    /**
     * Set only by the Success status; onInitValueAnimatorUpdate reads it to hold the first climb
     * where it is.
     */
    private var isCompleteWatchConnect: Boolean = false
    private var isCompleteProgress: Boolean = false
    private var timeCounter: TimeCounter = TimeCounter()

    private val WATCH_CONNECTION_STEP_TIMEOUT: Long = 10 * 60 * 1000    // 10 min
    private val WATCH_CONNECTION_TEST_MODE_TIMEOUT: Long = 30 * 1000 // 30 sec
    /**
     * Handler() with no argument binds to the looper of the thread that builds the fragment; every
     * call to sendTimer clears it first, so it holds at most one pending timeout.
     */
    private var timeoutHandler = Handler()
    /**
     * Posted by sendTimer; when it fires, it leads to onConnectionTimeout.
     */
    private var timeoutRunnable: Runnable = GoogleWatchConnectRunnable(this, 0)

    /**
     * Outside test mode, the setup is abandoned: the bond is removed, the device's registry data
     * is deleted, and the user is sent back to the new-device screen with the task history
     * cleared.
     */
    private fun onConnectionTimeout() {
        if (!isTestMode) {
            HMLog.e(TAG, "Watch Connection step timeout!!!")
            this.mBTAddress?.let {
                HMLog.i(TAG, "Request removeBond = " + ConnectionCompanionLinker.removeBond(it, "OOB_CONNECTION_TIMEOUT"))
            }
            // If the fragment is no longer attached, only the bond removal above takes place.
            this.activity?.let { activity ->
                SharedCommonUtils.showToast(activity, "Watch Connection Steps Error", true)
                RegistryDbManagerWithProvider.removeDeviceRegistryData(activity, this.mBTAddress!!)
                startNewDeviceActivity(activity)
                removeTaskHistory(activity, activity.packageName)
            }
        } else {
            updateNextTestModeFragment()
        }
    }

    /**
     * The step is reported to the linker before step.finish(); a missing address is passed as an
     * empty string. Errors from finish or analytics are printed rather than rethrown, so the page
     * stays as it is.
     */
    private fun finishStep() {
        if (isTestMode) {
            updateNextTestModeFragment()
            return
        }
        val step = GoogleSetupStepManager.currentStep
        HMLog.i(TAG, "finishStep() $step")
        if (step !is WatchConnectionSetupStep) {
            HMLog.w(TAG, "It's not WatchConnectionSetupStep")
        } else {
            SetupWizardCompanionLinker.onSetupStepFinished(step, this.mBTAddress ?: "")

            try {
                step.finish()
                timeCounter.end()
                HMLog.i(TAG, "timeCounter : " + timeCounter.getDuration())
                // The waiting time from onViewCreated to here is logged under the page id that
                // initSamsungAnalyticsPage uses.
                SAnalyticsLogUtil.insertSALog("OOB005", "OOB0501", "Wait for Google setup connection", timeCounter.getDuration().toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Hands over from the first climb to the final run: e.g. paused at 87, the new animator goes
     * 87→100 in 5 s, slow at first and fast at the end. It reads the first animator, so
     * initValueAnimator must have run.
     */
    private fun finishValueAnimator() {
        HMLog.i(TAG, "finishValueAnimator()")
        if (valueAnimator?.isRunning == true) {
            valueAnimator?.pause()
        }

        val currentProgress = valueAnimator?.animatedValue

        valueAnimator_finish = ValueAnimator.ofInt(currentProgress as Int, 100).apply {
            duration = 5000
            interpolator = AccelerateInterpolator()
        }

        // Kind 0 sends each frame to onFinishValueAnimatorUpdate.
        valueAnimator_finish?.addUpdateListener(GoogleWatchConnectAnimationListener(this, 0))

        valueAnimator_finish?.start()
    }

    /**
     * Each frame of the first climb is shown. Once the connection has completed, the climb is held
     * so that finishValueAnimator can take over from that value.
     */
    private fun onInitValueAnimatorUpdate(animator: ValueAnimator) {
        val progress = animator.animatedValue as Int
        if (progress > mStatusBoundary && !isCompleteWatchConnect) {
            valueAnimator?.pause()
        }

        if (isCompleteWatchConnect) {
            valueAnimator?.pause()
        }

        updateProgress(progress)
    }

    // The computed volume is only logged; TTS always uses the default volume.
    private fun getVolume(): Float {
        val am = activity?.getSystemService(Context.AUDIO_SERVICE)
        var volume = 0f

        if (am is AudioManager) {
            try {
                val curVolume = am.getStreamVolume(AudioManager.STREAM_ACCESSIBILITY)
                val maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_ACCESSIBILITY)

                HMLog.i(TAG, "getVolume() curVolume : $curVolume maxVolume : $maxVolume")

                // Ratio of the current to the maximum accessibility volume, e.g. 5 of 15 gives
                // 0.333. A maximum of 0 gives 0 instead of dividing by zero.
                volume = if (maxVolume > 0) {
                    (1f * curVolume / maxVolume)
                } else {
                    0.0f
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }

        HMLog.i(TAG, "getVolume() volume : $volume")

        return 0f
    }

    private var mTTS: TextToSpeech? = null
    /**
     * Speaks only when TalkBack is on. The engine is created on the first call, and that utterance
     * waits for the init callback, which sets the default locale first. Later calls speak at once,
     * and nothing is spoken if init reports ERROR.
     */
    private fun speakTTS(context: Context?, speak: (Bundle) -> Unit) {
        context?.let { ctx ->
            if (SharedCommonUtils.isTalkBackOn(ctx)) {
                val bundle = Bundle()

                val volume = getVolume()
                if (volume > 0.0f) {
                    bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume)
                }

                mTTS.let { tts ->
                    if (tts == null) {
                        try {
                            mTTS = TextToSpeech(ctx) {
                                if (it != TextToSpeech.ERROR) {
                                    mTTS?.language = Locale.getDefault()
                                    speak(bundle)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        speak(bundle)
                    }
                }
            }
        }
    }

    /**
     * QUEUE_FLUSH drops any utterance still queued, so the latest percent text is the one heard.
     */
    private fun speakWatchConnectPercent(bundle: Bundle) {
        content.watchConnectPercent.text?.let {
            mTTS?.speak(it, TextToSpeech.QUEUE_FLUSH, bundle, null)
        }
    }

    /**
     * Valid only after bindContent in initBasicUI has inflated the content layout.
     */
    private val content
        get() = contentBinding as SetupwizardWatchConnectLayoutBinding

    private fun initBasicUI() {
        setPageIcon(R.drawable.ic_watch)
        setHeadline(getString(R.string.setupwizard_connection_waiting_title))
        setShortDescription(getString(R.string.setupwizard_sync_description))
        setOverscrollMode(View.OVER_SCROLL_NEVER)
        // bindContent has to come before playEnterActivityAnimation, which starts an animation on
        // the content's percent view.
        bindContent(ContentType.TOP_MARGIN_SMALL, ::inflateBinding)
        showLoadingAnimationView(true)
        playEnterActivityAnimation()
    }

    /**
     * The timeout is armed before the step check, so a wrong step type still ends in
     * onConnectionTimeout. Status updates are tied to the view lifecycle and stop when the view is
     * destroyed.
     */
    private fun initStep() {
        if (isTestMode) {
            sendTimer(WATCH_CONNECTION_TEST_MODE_TIMEOUT)
            return
        }

        sendTimer(WATCH_CONNECTION_STEP_TIMEOUT)

        val step = GoogleSetupStepManager.currentStep
        HMLog.i(TAG, "initStep() starts... $step")
        if (step !is WatchConnectionSetupStep) {
            HMLog.w(TAG, "It's not WatchConnectionSetupStep")
        } else {
            val data = step.status.e()
            data.observe(viewLifecycleOwner) { status -> onWatchConnectStatusChanged(this, data, status) }
        }
    }

    private fun initValueAnimator() {
        // 100000 ms with a linear interpolator gives the slow, steady climb that stands in for
        // connection progress.
        valueAnimator = ValueAnimator.ofInt(0, mStatusBoundary).apply {
            duration = 100000
            interpolator = LinearInterpolator()
        }

        // Kind 1 sends each frame to onInitValueAnimatorUpdate.
        valueAnimator?.addUpdateListener(GoogleWatchConnectAnimationListener(this, 1))

        valueAnimator?.start()
    }

    private fun playEnterActivityAnimation() {
        basicBinding.headline.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_up_bottom))
        basicBinding.shortDescription.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_up_bottom))

        content.watchConnectPercent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
    }

    /**
     * Fades the page out, then after 500 ms on the main looper runs kind 1, which calls
     * finishStep. It uses its own Handler, so sendTimer's clearing does not cancel it.
     */
    private fun playDisappearAnimation() {
        HMLog.d(TAG, "playDisappearAnimation()")
        basicBinding.pageIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_down))
        basicBinding.headline.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_down))
        basicBinding.shortDescription.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_down))

        basicBinding.loadingAnimationView.getAnimationView().startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))
        content.watchConnectPercent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))
        content.percentText.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))

        Handler(Looper.getMainLooper()).postDelayed(GoogleWatchConnectRunnable(this, 1), 500)
    }

    /**
     * The handler is registered before the request so that onCapabilityExchangeDone is not missed.
     */
    private fun requestCapabilityExchange() {
        HMLog.i(TAG, "requestCapabilityExchange address = ${mBTAddress}")
        CapabilityCompanionLinker.apply {
            registCapabilityEventHandler(mCapabilityEventHandler, this@GoogleWatchConnectSetupFragment)
            requestStartCapabilityExchange(mBTAddress)
        }
    }

    /**
     * Unregisters right away, so the exchange result is handled once; the final run to 100 starts
     * from where the climb was paused.
     */
    override fun onCapabilityExchangeDone(btAddress: String) {
        HMLog.i(TAG, "onCapabilityExchangeDone()")
        CapabilityCompanionLinker.unregistCapabilityEventHandler(mCapabilityEventHandler)
        if (valueAnimator?.isRunning == true) {
            valueAnimator?.pause()
        }
        finishValueAnimator()
    }

    /**
     * Each call replaces any pending timeout: -1 only cancels, 0 makes the timeout path run on the
     * next loop, and any other value delays it by that many milliseconds.
     */
    private fun sendTimer(timeout: Long) {
        HMLog.e(TAG, "sendTimer($timeout)")
        timeoutHandler.removeCallbacksAndMessages(null)
        if (timeout != -1L) {
            timeoutHandler.postDelayed(timeoutRunnable, timeout)
        }
    }

    /**
     * Skips the text update when the activity is gone or closing, since animator frames can still
     * arrive then.
     */
    private fun updateProgress(percent: Int) {
        if (activity?.isDestroyed == false && activity?.isFinishing == false) {
            content.watchConnectPercent.text = percent.toString()
        }
    }

    /**
     * Order matters: the counter starts first so the logged wait covers the whole page, and the UI
     * is bound before initStep and initValueAnimator touch it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For Analytics
        initSamsungAnalyticsPage("OOB005")

        timeCounter.start()
        initBasicUI()
        initStep()
        initValueAnimator()

        HMLog.i(TAG, "isPhoneSwitching : " + isPhoneSwitching)
    }

    /**
     * Stops the pending timeout, both animators, the speech engine and the capability callbacks,
     * so none of them call back into a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        HMLog.d(TAG, "onDestroy()")
        timeCounter.end()
        timeoutHandler.removeCallbacksAndMessages(null)
        valueAnimator_finish?.cancel()
        valueAnimator?.cancel()
        mTTS?.shutdown()
        mTTS = null
        CapabilityCompanionLinker.unregistCapabilityEventHandler(mCapabilityEventHandler)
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
     * Static entry points that listeners, runnables and dispatchers use to reach the fragment's
     * private members.
     */
    companion object {
        /**
         * Watch connection status, handed here by GoogleSetupResultHandler kind 0 as well. Success
         * stops the timeout, starts the capability exchange and removes the observer.
         */
        @JvmStatic
        fun onWatchConnectStatusChanged(
            fragment: GoogleWatchConnectSetupFragment,
            data: LiveData<WatchConnectionSetupStep.Status>,
            status: WatchConnectionSetupStep.Status
        ): Any {
            // Failed calls sendTimer(0), so the timeout path (bond removal and return to the
            // new-device screen) runs almost at once. Success removes the observers, so later
            // statuses are ignored.
            with(fragment) {
                HMLog.i(TAG, "WatchConnectionSetupStep Status : $status")
                when (status) {
                    is WatchConnectionSetupStep.Status.InProgress -> {
                        // Do nothing
                    }
                    is WatchConnectionSetupStep.Status.Success -> {
                        isCompleteWatchConnect = true
                        sendTimer(-1)
                        requestCapabilityExchange()
                        data.removeObservers(viewLifecycleOwner)
                    }
                    is WatchConnectionSetupStep.Status.Failed -> {
                        HMLog.e(TAG, "WatchConnectionSetupStep error ")
                        sendTimer(0)
                    }
                    else -> {
                        HMLog.e(TAG, "WatchConnectionSetupStep undefined step...")
                    }
                }
            }
            return Unit
        }

        /** GoogleWatchConnectAnimationListener kind 0: the finish animator; at 100 it fades out and finishes. */
        @JvmStatic
        fun onFinishValueAnimatorUpdate(fragment: GoogleWatchConnectSetupFragment, animator: ValueAnimator) {
            // The final run ends at exactly 100, so the fade-out and speech start on its last
            // frame, after the text already shows 100.
            with(fragment) {
                val progress = animator.animatedValue as Int
                updateProgress(progress)
                if (progress >= 100) {
                    HMLog.i(TAG, "onCompleteProgress()")
                    isCompleteProgress = true
                    playDisappearAnimation()
                    speakTTS(this.context) {
                        speakWatchConnectPercent(it)
                    }
                }
            }
        }

        /** GoogleWatchConnectAnimationListener's other kinds: the initial climb to the boundary. */
        @JvmStatic
        fun onInitValueAnimatorUpdate(fragment: GoogleWatchConnectSetupFragment, animator: ValueAnimator) =
            fragment.onInitValueAnimatorUpdate(animator)

        /** The spoken percent, handed here by ResultDispatcher as well. */
        @JvmStatic
        fun speakWatchConnectPercent(fragment: GoogleWatchConnectSetupFragment, bundle: Bundle): Any {
            fragment.speakWatchConnectPercent(bundle)
            return Unit
        }

        /** GoogleWatchConnectRunnable kind 0: the connection step timed out. */
        @JvmStatic
        fun runTimeoutCheck(fragment: GoogleWatchConnectSetupFragment) = fragment.onConnectionTimeout()

        /** GoogleWatchConnectRunnable's other kinds: finish once the disappear animation has played. */
        @JvmStatic
        fun finishStepAfterAnimation(fragment: GoogleWatchConnectSetupFragment) = fragment.finishStep()

        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateBinding(inflater: LayoutInflater): SetupwizardWatchConnectLayoutBinding = SetupwizardWatchConnectLayoutBinding.inflate(inflater)
    }
}
