/*
 * Full-screen alert shown over the lock screen while the phone is being searched for. It shows the
 * alert text and two rotating views, announces itself by broadcast and starts two timers. Four
 * broadcast receivers and several lifecycle hooks all end the alert through finishFmp: pause while
 * focused, any key event, focus lost at save time and the user leave hint. doneWithFmp is the
 * shared guard. Once set, later triggers do nothing, and onDestroy knows the receivers are already
 * gone. The first reason is stored in the view model's stopReason.
 */
package com.samsung.android.waterplugin.fmp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.u
import com.samsung.android.companionapps.musictransfer.ui.list.SwitchingFunction
import com.samsung.android.heartplugin.R

open class FMPMainActivity : AppCompatActivity() {
    /**
     * Created lazily on first access, which is the pendingCount increment in onCreate. The factory
     * result is cast, so a non-factory value throws at that point.
     */
    private val viewModel: MainViewModel2 by viewModels(factoryProducer = { SwitchingFunction(this, 29).invoke() as ViewModelProvider.Factory })
    /**
     * Built during construction, before onCreate. It holds the search timer that onCreate restarts
     * and that finishFmp and onDestroy stop.
     */
    private  val phoneSearchManager = PhoneSearchManager(FmpActivityHolder(this))
    /**
     * Set on the first focus gain and never cleared. It keeps a save that happens before the
     * window ever had focus from ending the alert.
     */
    private var windowHasFocusOnce = false
    private var doneWithFmp = false
    private var phoneSearchTimer: u? = null
    private var userLeaveHintPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is not passed to the superclass, so the framework restores no view state.
        // savedInstanceState is still checked below to tell a recreation from a fresh start.
        super.onCreate(null)
        // Hides the navigation bar and lays content out behind it. IMMERSIVE keeps the bar hidden
        // until the user swipes it in.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        // Shows the activity above the keyguard and wakes the screen when it starts.
        setShowWhenLocked(true)
        setTurnScreenOn(true)

        // Incremented on every creation, recreations included.
        val currentValue = viewModel.pendingCount.incrementAndGet()
        FmpLogger.logInfo(
            "FMPMainViewModel",
            "onActivityCreated: current value ? $currentValue"
        )

        setContentView(R.layout.fmp_main_activity);

        findViewById<AlertSlidingTab>(R.id.tab_selector).setOnTriggerListener(FmpActivityHolder(this))

        findViewById<TextView>(R.id.tv_find_my_phone_alert).apply {
            // The watch name is formatted into the alert. The same text is used as the content
            // description, so screen readers announce it.
            val alertText = getString(R.string.fmp_trying_to_find_phone_text, getString(R.string.fmp_galaxy_watch_text))
            text = alertText
            contentDescription = alertText
        }

        // Two views rotate continuously, one full turn per 30 s and per 20 s, with pivots on
        // opposite sides.
        var animation: Animation = RotateAnimation(
            0.0f, 360.0f,
            Animation.RELATIVE_TO_SELF, 5.0f,
            Animation.RELATIVE_TO_SELF, 5.0f
        )
        animation.duration = 30000
        animation.repeatMode = Animation.INFINITE;
        animation.repeatCount = Animation.INFINITE;
        findViewById<View>(R.id.circle_view1).startAnimation(animation)

        animation = RotateAnimation(
            0.0f, 360.0f,
            Animation.RELATIVE_TO_SELF, -5.0f,
            Animation.RELATIVE_TO_SELF, -5.0f
        )
        animation.duration = 20000
        animation.repeatMode = Animation.INFINITE;
        animation.repeatCount = Animation.INFINITE;
        findViewById<View>(R.id.circle_view2).startAnimation(animation)

        registerScreenOffBroadcastReceiver()
        registerClosingMessageBroadcastReceiver()
        registerFoldStateBroadcastReceiver()
        registerCoverCaseSwitchStateBroadcastReceiver()

        val isRestored = savedInstanceState != null
        FmpLogger.logInfo(
            "MainActivity",
            "sendActivityResumedBroadcast: isRestored ? $isRestored"
        )
        // Only a fresh start sends the resumed broadcast with the linked watch id. A recreation
        // does not send it again.
        if(!isRestored) {
            val intent = Intent("com.samsung.android.waterplugin.FMP_ACTIVITY_RESUMED")
            intent.putExtra("device_id", viewModel.linkedWatchId)
            sendBroadcast(intent)
        }

        // Restart the phone searching timer
        phoneSearchManager.stopPhoneSearchTimer()
        // The previous search timer was stopped above, so only one runs. The new timer is handed
        // to the manager, which stops it later.
        val searchTimer: CountDownTimer = u(phoneSearchManager)
        phoneSearchManager.timer = searchTimer
        searchTimer.start()
        FmpLogger.logInfo("TimerManager", "phone searching timer started [180000]")

        // Same pattern for phoneSearchTimer: cancel any earlier instance before starting a new
        // one.
        stopFmpTimer()
        phoneSearchTimer = u(this).apply { start() }
    }

    override fun onDestroy() {
        super.onDestroy()
        FmpLogger.logInfo(
            "MainActivity",
            "onDestroy: called with doneWithFmp=$doneWithFmp"
        )
        // After finishFmp the receivers are already unregistered, so they are skipped here.
        // Otherwise each is unregistered on its own, ignoring any that never registered.
        if(doneWithFmp.not()) {
            try { unregisterReceiver(screenOffReceiver) } catch (_: Exception) {}
            try { unregisterReceiver(closingMessageReceiver) } catch (_: Exception) {}
            try { unregisterReceiver(foldStateReceiver) } catch (_: Exception) {}
            try { unregisterReceiver(coverSwitchReceiver) } catch (_: Exception) {}
        }
        // Both timers are stopped in every case. stopFmpTimer does nothing when the field is
        // already null.
        stopFmpTimer()
        phoneSearchManager.stopPhoneSearchTimer()
    }

    override fun onPause() {
        super.onPause()
        val hasFocus = hasWindowFocus()
        FmpLogger.logInfo("MainActivity", "onPause window = $hasFocus, doneWithFmp=$doneWithFmp")
        // Ends the alert with reason 3 only if the window still has focus while pausing.
        if(doneWithFmp.not() && hasFocus) {
            finishFmp(3)
        }
    }

    override fun onResume() {
        super.onResume()
        FmpLogger.logInfo(
            "MainActivity",
            "onResume: invoked"
        )
    }

    /**
     * Any key event ends the alert, whatever the key or action. A press and its release both reach
     * finishFmp, and the second returns at the guard. Returning true without calling super
     * consumes the event, so back, volume and other default key handling never runs.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        FmpLogger.logInfo(
            "MainActivity",
            "dispatchKeyEvent: $keyCode, doneWithFmp=$doneWithFmp"
        )
        finishFmp(7)

        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val hasFocus = hasWindowFocus()
        FmpLogger.logInfo(
            "MainActivity",
            "onSaveInstanceState: focus=$hasFocus, isDone=$doneWithFmp"
        )
        // Ends with reason 10 only if the window had focus at some point and has lost it by the
        // time state is saved.
        if(doneWithFmp.not() && windowHasFocusOnce && hasFocus.not()) {
            finishFmp(10)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        FmpLogger.logInfo(
            "MainActivity",
            "onUserLeaveHint: called with doneWithFmp=$doneWithFmp" +
                    ",onUserLeaveHintFlag =$userLeaveHintPending"
        )
        if(userLeaveHintPending) {
            finishFmp(9)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if(hasFocus) {
            windowHasFocusOnce = true
        }
    }

    private val closingMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finishFmp(2)
        }
    }

    private val foldStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finishFmp(11)
        }
    }

    private val coverSwitchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finishFmp(12)
        }
    }

    private val screenOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    finishFmp(8)
                }
            }
        }
    }

    /**
     * Later calls return at once, so stopReason keeps the first reason and each receiver is
     * unregistered only once. Codes: 1 time over, 2 close request, 3 pause, 4 slid away, 7 key,
     * 8 screen off, 9 leave hint, 10 focus lost, 11 fold change, 12 cover switch.
     */
    fun finishFmp(reason: Int) {
        if(doneWithFmp == true) {
            return
        }
        FmpLogger.logInfo(
            "MainActivity",
            "doneWithFmp: [reason = $reason]"
        )
        // Set before any teardown, so a receiver or callback firing during teardown returns at the
        // guard.
        doneWithFmp = true
        // Unlike onDestroy, these calls have no try. They expect all four receivers to have been
        // registered by onCreate.
        unregisterReceiver(screenOffReceiver)
        unregisterReceiver(closingMessageReceiver)
        unregisterReceiver(foldStateReceiver)
        unregisterReceiver(coverSwitchReceiver)
        phoneSearchManager.stopPhoneSearchTimer()
        // stopReason is written before the task is finished and removed from recents.
        // phoneSearchTimer is left for onDestroy to cancel.
        viewModel.stopReason = reason
        finishAndRemoveTask()
    }

    /**
     * Cancels phoneSearchTimer and clears the field. It does nothing when no timer is held.
     */
    private fun stopFmpTimer() {
        phoneSearchTimer?.run {
            cancel()
            phoneSearchTimer = null
            FmpLogger.logInfo("MainActivity", "stopFmpTimer: timer stopped")
        }
    }

    /**
     * Unregisters first, ignoring the error when nothing is registered, so the receiver is never
     * registered twice. On API 33 and later the exported flag is passed explicitly, which lets
     * broadcasts from other apps reach it. A failure is logged and onCreate carries on.
     */
    private fun registerScreenOffBroadcastReceiver() {
        try {
            unregisterReceiver(screenOffReceiver)
        } catch (_: Exception) {}
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(screenOffReceiver, IntentFilter("android.intent.action.SCREEN_OFF"), Context.RECEIVER_EXPORTED) // RECEIVER_EXPORTED
            } else {
                registerReceiver(screenOffReceiver, IntentFilter("android.intent.action.SCREEN_OFF"))
            }
        } catch (e: Exception) {
            FmpLogger.logError(
                "MainActivity",
                "registerScreenOffBroadcastReceiver: problem occurs"
            )
            e.printStackTrace()
        }
    }

    /**
     * Same steps as the screen-off receiver, for the closing request that maps to reason 2.
     */
    private fun registerClosingMessageBroadcastReceiver() {
        try {
            unregisterReceiver(closingMessageReceiver)
        } catch (_: Exception) {}
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(closingMessageReceiver, IntentFilter("com.samsung.android.waterplugin.FMP_ACTIVITY_CLOSING_REQ"), Context.RECEIVER_EXPORTED) // RECEIVER_EXPORTED
            } else {
                registerReceiver(closingMessageReceiver, IntentFilter("com.samsung.android.waterplugin.FMP_ACTIVITY_CLOSING_REQ"))
            }
        } catch (e: Exception) {
            FmpLogger.logError(
                "MainActivity",
                "registerClosingMessageBroadcastReceiver: problem occurs"
            )
            e.printStackTrace()
        }
    }

    /**
     * Same steps, for fold changes, reason 11.
     */
    private fun registerFoldStateBroadcastReceiver() {
        try {
            unregisterReceiver(foldStateReceiver)
        } catch (_: Exception) {}
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(foldStateReceiver, IntentFilter("com.samsung.android.waterplugin.PHONE_FOLD_STATE_CHANGED"), Context.RECEIVER_EXPORTED) // RECEIVER_EXPORTED
            } else {
                registerReceiver(foldStateReceiver, IntentFilter("com.samsung.android.waterplugin.PHONE_FOLD_STATE_CHANGED"))
            }
        } catch (e: Exception) {
            FmpLogger.logError(
                "MainActivity",
                "registerFoldStateBroadcastReceiver: problem occurs"
            )
            e.printStackTrace()
        }
    }

    /**
     * Same steps, for cover switch changes, reason 12.
     */
    private fun registerCoverCaseSwitchStateBroadcastReceiver() {
        try {
            unregisterReceiver(coverSwitchReceiver)
        } catch (_: Exception) {}
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(coverSwitchReceiver, IntentFilter("com.samsung.android.bandplugin.PHONE_COVER_SWITCH_STATE_CHANGED"), Context.RECEIVER_EXPORTED) // RECEIVER_EXPORTED
            } else {
                registerReceiver(coverSwitchReceiver, IntentFilter("com.samsung.android.bandplugin.PHONE_COVER_SWITCH_STATE_CHANGED"))
            }
        } catch (e: Exception) {
            FmpLogger.logError(
                "MainActivity",
                "registerCoverCaseSwitchStateBroadcastReceiver: problem occurs"
            )
            e.printStackTrace()
        }
    }

    companion object {
        internal const val DEFAULT_STATE = 0
    }
}
