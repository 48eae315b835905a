/*
 * Opens a watch settings screen when MainInfoActivity was started by the gesture notification
 * action. handleIntentAction stores the activity, checks the action, and on a match picks a
 * settings screen based on feature support. startAction does nothing. The private launch methods
 * read the lateinit activity, so they must run only after handleIntentAction has set it.
 */
package com.samsung.android.waterplugin.maininfo.externals.manager

import android.content.Intent
import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.externals.ExternalIntent
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.settings.manager.isSupport
import com.samsung.android.waterplugin.settings.module.advanced.AdvancedMainFragment
import com.samsung.android.waterplugin.settings.module.advanced.ButtonAndGesturesMainFragment

class WatchGestureManager : ExternalIntent() {
    private val TAG = "WatchGestureManager"
    /**
     * Reassigned on each handleIntentAction call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainInfoActivity

    /**
     * Returns true only for NOTI_ACTION_WATCH_SETTINGS, after the settings screen has been
     * started. Any other action, or a null intent, returns false.
     */
    override fun handleIntentAction(activity: MainInfoActivity, deviceId: String?): Boolean {
        var isAction = false
        this.activity = activity
        val intent = activity.intent
        if(intent != null) {
            HomeLog.i(TAG, "handleIntentAction() action: ${intent.action}")
            when (intent.action) {
                "com.samsung.wearable.ring.gesture.NOTI_ACTION_WATCH_SETTINGS" -> {
                    checkButtonAndGestureSupport()
                    isAction = true
                }
            }
        }else {
            HomeLog.e(TAG, "handleIntentAction :: intent is null")
        }
        return isAction
    }

    /**
     * Empty; this handler acts only through handleIntentAction.
     */
    override fun startAction(activity: MainInfoActivity, intent: Intent, deviceId: String?) {
    }

    private fun checkButtonAndGestureSupport() {
        HomeLog.i(TAG, "checkButtonAndGestureSupport()")
        // Devices without button and gesture support get the advanced settings main screen
        // instead, with the same extra.
        if (isSupport(SettingsFeature.BUTTON_ADN_GESTURES)) {
            buttonAndGestureSupported()
        } else {
            buttonAndGestureNotSupported()
        }
    }

    private fun buttonAndGestureSupported() {
        HomeLog.w(TAG, "button and gestures is supported")
        // Puts the boolean extra double_pinch_gesture_notification set to true; the null check
        // skips it if the navigator passes no intent.
        SettingsNavigator.startActivity(activity, ButtonAndGesturesMainFragment::class.java, object : Navigator.IntentHandler{
            override fun addDataToIntent(intent: Intent?) {
                intent?.putExtra("double_pinch_gesture_notification", true)

            }
        })
    }

    private fun buttonAndGestureNotSupported() {
        HomeLog.w(TAG, "button and gestures is not supported")
        SettingsNavigator.startActivity(activity, AdvancedMainFragment::class.java, object : Navigator.IntentHandler{
            override fun addDataToIntent(intent: Intent?) {
                intent?.putExtra("double_pinch_gesture_notification", true)

            }
        })
    }
}
