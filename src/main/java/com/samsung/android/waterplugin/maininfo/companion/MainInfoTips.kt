/*
 * Routes tips-related launch intents for the main info screen to tips and user manual pages, and
 * keeps the tips badge in step with the connected watch. handleTipsIntent reads either a
 * target-page extra or a category extra with an optional tip id. It picks a device id and opens
 * the matching page through TipsAndUserManualActionHelper, then may wake the screen and close the
 * main activity. Each trigger extra is removed once handled, so handling the same intent again
 * does not reopen the page. deviceId is shared mutable state: onResume replaces it with the active
 * watch id, and initialize and updateTipsBadge read it.
 */
package com.samsung.android.waterplugin.maininfo.companion

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.samsung.android.companionservice.service.tutorial.TipsLog
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.waterplugin.activity.ActivityStackManager
import com.samsung.android.waterplugin.activity.inlinecue.util.CardUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualActionHelper
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import com.samsung.android.waterplugin.watchstatus.utils.TipsBadgeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import platform.wrapper.keyguard.compat.PutAppToSleepState

/**
 * Both properties are vars; deviceId may be null, and openTips can override it with an intent
 * extra or the current device.
 */
class MainInfoTips(
    var activity: MainInfoActivity,
    var deviceId: String?
) : IMainInfoCompanion {
    val TAG = "MainInfoTips"

    /**
     * To active screen
     */
    private fun activateScreen(activity: MainInfoActivity) {
        // active screen
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        // ACQUIRE_CAUSES_WAKEUP makes acquiring this lock turn the screen on, not just keep it on.
        @Suppress("DEPRECATION") val wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, "$TAG:wakelock")
        // The lock is created on each call, so this branch runs each time; the 1000 ms timeout
        // caps how long it can stay held.
        if (!wakeLock.isHeld) {
            wakeLock.acquire(1000)
            dismissKeyguard(activity)
        }
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    private fun checkActiveScreen(intent: Intent?) {
        intent?.let {
            val tipsIntentKeyActivateScreen = TipsAndUserManualSharedUtility.getTIPS_INTENT_KEY_ACTIVATE_SCREEN()
            // Defaults to false, so the screen is woken only when the sender sets the extra to
            // true.
            val activeScreen = it.getBooleanExtra(tipsIntentKeyActivateScreen, false)
            TipsLog.I(TAG, "checkActiveScreen()", "activeScreen = $activeScreen")
            if (activeScreen) {
                activateScreen(activity)
                // Removed so that handling the same intent again does not wake the screen a second
                // time.
                it.removeExtra(tipsIntentKeyActivateScreen)
            }
        }
    }

    private fun checkFinishMainActivity(intent: Intent?) {
        intent?.let {
            val tipsIntentKeyFinishMain = TipsAndUserManualSharedUtility.getTIPS_INTENT_KEY_FINISH_MAIN()
            // Defaults to true: the main activity is closed unless the sender explicitly passes
            // false.
            val finishMain = it.getBooleanExtra(tipsIntentKeyFinishMain, true)
            TipsLog.I(TAG, "checkFinishMainActivity()", "finishMain = $finishMain")
            if (finishMain) {
                dismissMainActivity()
                it.removeExtra(tipsIntentKeyFinishMain)
            }
        }

    }

    /**
     * To dismiss keyguard
     * */
    private fun dismissKeyguard(context: Context) {
        // The safe cast yields null if the service is unavailable, in which case nothing is
        // dismissed or logged.
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        if (keyguardManager != null) {
            PutAppToSleepState.getInstance().dismissKeyguard(keyguardManager)
            TipsLog.I(TAG, "dismissKeyguard()", "called")
        }
    }

    private fun dismissMainActivity() {
        TipsLog.I(TAG, "dismissMainActivity()", "")
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Waits 500 ms on the main thread, so the pop runs after the tips page launch
                // requested just before it.
                delay(500L)
                ActivityStackManager.getInstance().popActivityFromStack(MainInfoActivity::class.simpleName ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Open tips and user manual screen.
     *
     * @param deviceId bluetooth address.
     * @param category tips category.
     * @param tipsId tips id.
     */
    private fun openTips(deviceId: String?, category: TipsCategory? = null, tipsId: TipsId? = null) {
        // Device id precedence: a "device_address" extra on the activity intent replaces the
        // argument, even with a null or empty value, and the current device id is used only when
        // the result is still null or empty. Example: argument "A", extra "B" gives "B"; extra ""
        // falls through to getCurrentDeviceId.
        var mDeviceId = deviceId
        if (activity.intent.hasExtra("device_address")) {
            mDeviceId = activity.intent.getStringExtra("device_address")
        }
        if (mDeviceId.isNullOrEmpty()) {
            mDeviceId = AboutWatchUtilities.getCurrentDeviceId(activity)
        }
        TipsLog.I(TAG, "handleTipsIntent()",
            "category == ${category?.toString()}, tipsId = ${tipsId?.toString()}, btAddress = ${mDeviceId?.toString()}")
        // To verify device id
        if (mDeviceId.isNullOrEmpty()) {
            // Without any device id, only the generic tips and user manual page is shown.
            TipsAndUserManualActionHelper.showTipsAndUserManualPage(activity)
        } else {
            // No category opens the device's top page, a category alone opens that category, and a
            // category with a tip id opens the tip's page.
            if (category == null) {
                TipsAndUserManualActionHelper.showTipsAndUserManualPageWithDeviceId(activity, mDeviceId, true)
            } else {
                if (tipsId == null) {
                    TipsAndUserManualActionHelper.showTipsCategory(activity, mDeviceId, false, category)
                } else {
                    // get position
                    val tipsPageList = TipsAndUserManualUtilities.getTipsPageList(activity, category, mDeviceId)
                    val position = tipsPageList.indexOf(tipsId)
                    // indexOf returns -1 when the tip is not in the category's page list for this
                    // device, so the generic page is shown instead.
                    if (position >= 0) {
                        TipsAndUserManualActionHelper.showTipsPage(activity, mDeviceId, false, category, position)
                    } else {
                        TipsAndUserManualActionHelper.showTipsAndUserManualPage(activity)
                    }
                }
            }
        }
    }

    fun handleTipsIntent(intent: Intent?, deviceId: String?) {
        intent?.let {
            val tipsIntentKeyTargetPage = TipsAndUserManualSharedUtility.getTIPS_INTENT_KEY_TARGET_PAGE()
            val tipsIntentValueTargetPage = TipsAndUserManualSharedUtility.getTIPS_INTENT_VALUE_TARGET_PAGE()
            // The target-page extra takes priority; when it matches, any category or tip id extras
            // are left unread in this call.
            if (intent.hasExtra(tipsIntentKeyTargetPage) && intent.getStringExtra(tipsIntentKeyTargetPage) == tipsIntentValueTargetPage) {
                TipsLog.I(TAG, "handleTipsIntent()", "$tipsIntentKeyTargetPage == $tipsIntentValueTargetPage")
                openTips(deviceId)
                intent.removeExtra(tipsIntentKeyTargetPage)
                // The wake-screen and finish checks run only after the page has been requested.
                checkActiveScreen(intent)
                checkFinishMainActivity(intent)
            } else {
                val tipsCategoryKey = TipsAndUserManualSharedUtility.getTIPS_INTENT_KEY_TIPS_CATEGORY()
                val tipsIdKey = TipsAndUserManualSharedUtility.getTIPS_INTENT_KEY_TIPS_ID()
                // Both category and tip id extras are removed before parsing, so an unparsable
                // value is not retried on the next call.
                if (intent.hasExtra(tipsCategoryKey)) {
                    val categoryStr = intent.getStringExtra(TipsAndUserManualSharedUtility.getTIPS_INTENT_KEY_TIPS_CATEGORY())
                    var tipsIdStr: String? = null
                    if (intent.hasExtra(TipsAndUserManualSharedUtility.getTIPS_INTENT_KEY_TIPS_ID())) {
                        tipsIdStr = intent.getStringExtra(TipsAndUserManualSharedUtility.getTIPS_INTENT_KEY_TIPS_ID())
                        intent.removeExtra(TipsAndUserManualSharedUtility.getTIPS_INTENT_KEY_TIPS_ID())
                    }
                    intent.removeExtra(TipsAndUserManualSharedUtility.getTIPS_INTENT_KEY_TIPS_CATEGORY())
                    TipsLog.I(TAG, "handleTipsIntent()", "$tipsCategoryKey == $categoryStr, $tipsIdKey = $tipsIdStr")
                    if (!categoryStr.isNullOrEmpty()) {
                        try {
                            // The category string is uppercased before lookup, e.g. "abc" becomes
                            // "ABC", but the tip id must match a TipsId name exactly.
                            val category = TipsCategory.valueOf(categoryStr.uppercase())
                            val tipsId = if (tipsIdStr.isNullOrEmpty()) {
                                null
                            } else {
                                TipsId.valueOf(tipsIdStr)
                            }
                            if (tipsId != null) {
                                openTips(deviceId, category, tipsId)
                            } else {
                                openTips(deviceId, category)
                            }
                            checkActiveScreen(intent)
                            checkFinishMainActivity(intent)
                        } catch (e: Exception) {
                            // An unknown category or tip id makes valueOf throw, so no page opens
                            // and the screen and finish checks are skipped.
                            TipsLog.I(TAG, "handleTipsIntent()", "unable to parse, error : ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun initialize() {
        TLSLog.i(TAG, "[initTiles] deviceID $deviceId")
        // A null deviceId is passed on as an empty string.
        TipsBadgeManager.checkBadgeDeviceChange(activity, deviceId ?: "")
        updateTipsBadge()
    }

    override fun onResume() {
        // Only refreshes deviceId; the badge is not updated here.
        deviceId = WatchConnectionManager.activeWatchDeviceId
    }

    /**
     * Permission results need no handling here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    fun updateTipsBadge() {
        TipsLog.I(TAG, "updateTipsBadge()", "")
        // In this case the badge is never updated.
        if (CardUtils.isChinaDeltaCase(activity)) {
            // skip due to anr issue
            TipsLog.I(TAG, "updateTipsBadge()", "skip due to anr issue.")
            return
        }
        // A null deviceId skips the update, and failures are logged rather than passed to the
        // caller.
        deviceId?.let {
            try {
                TipsBadgeManager.updateBadgesData(activity, it)
            } catch (e: Exception) {
                TipsLog.I(TAG, "updateTipsBadge()", "Error ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
    }
}
