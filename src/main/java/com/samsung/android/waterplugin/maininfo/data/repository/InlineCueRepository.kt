/*
 * Watches two sources of inline-cue changes and turns each into a coded Pair emitted on repoFlow:
 * the backup-and-restore cue state from a BNRInlineCueHandler, and the watch TalkBack setting
 * through a companion-service observer. registerReceiver builds and wires the handler on a
 * background coroutine and registers the TalkBack observer right away, while unregisterReceiver
 * detaches the handler. A registrationId counter, read and written under the instance lock, ties
 * each background registration to the call that started it. A later register or unregister call
 * therefore cancels a registration that is still pending.
 */
package com.samsung.android.waterplugin.maininfo.data.repository

import android.content.Context
import androidx.browser.trusted.c
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.companionservice.settings.log.SMLog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.inlinecue.BNRInlineCueHandler
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.inlinecue.BnRInlineCueListener
import com.samsung.android.waterplugin.maininfo.manager.HomeFlowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class InlineCueRepository(
    private val context: Context,
) {
    companion object {
        private const val TAG = "InlineCueRepository"
        private val BNR_TAG = c.f(" [BackupRestore] ", TAG)
    }
    /**
     * The flow is created with no replay, so a collector that subscribes late does not receive
     * pairs posted earlier.
     */
    private val _repoFlow: MutableSharedFlow<Pair<Int, String>> =
        MutableSharedFlow()
    val repoFlow: SharedFlow<Pair<Int, String>> = _repoFlow

    private var bnrInlineCueHandler: BNRInlineCueHandler? = null

    /**
     * Generation counter: each register and unregister call increments it, and a pending
     * registration goes ahead only if the value it captured is still current.
     */
    private var registrationId = 0

    fun registerReceiver() {
        // Captures this call's generation before launching; e.g. register takes 1, then an
        // unregister before the coroutine runs makes it 2, so the coroutine sees 1 != 2 and
        // returns without creating a handler.
        val id = synchronized(this) { ++registrationId }
        CoroutineScope(Dispatchers.Default).launch {
            SMLog.i(BNR_TAG, "registerBNRReceiver $bnrInlineCueHandler")
            val applicationContext =
                AppResourcesHolder.getAppContext()
            // The check and the handler setup hold the same lock as unregisterReceiver, so an
            // unregister cannot run between the check and the registration.
            synchronized(this@InlineCueRepository) {
                if (id != registrationId) return@launch
                bnrInlineCueHandler = BNRInlineCueHandler(applicationContext)
                bnrInlineCueHandler?.registerBNRReceivers()
                bnrInlineCueHandler?.registerBNRListeners(bnRInlineCueListener)
            }
        }

        // Registered at once on the calling thread, not inside the coroutine, and only for the
        // TalkBack URI path.
        CompanionServiceClient.instance.registerWatchSettingsContentObserver2(
            TAG,
            arrayListOf(Accessibility.TALKBACK.uriPath),
            watchSettingsContentObserver
        )
    }

    private val bnRInlineCueListener = object : BnRInlineCueListener {
        /**
         * This callback is invoked when the InlineCue status changes
         */
        override fun onChangeBNRInlineCueState(type: String) {
            SMLog.i(BNR_TAG, "onChangeBNRInlineCueState()")
            // Forwards the cue type string as the second element, under code 1027.
            HomeFlowManager.postValue(_repoFlow, Pair(1027, type))
        }
    }

    /**
     * Observes the talkback setting of the watch.
     */
    private val watchSettingsContentObserver: IWatchSettingsContentObserver.Stub = object :
        IWatchSettingsContentObserver.Stub() {
        override fun onChanged(settingsDataItem: SettingsDataItem?) {
            val uri =
                settingsDataItem?.uri?.path
            // Changes to any other settings path are ignored.
            if (uri == Accessibility.TALKBACK.uriPath) {
                val sharedPref = context.getSharedPreferences(
                    "tips_preference",
                    Context.MODE_PRIVATE
                )
                // Read before the flag is cleared below, so the log shows the old flag next to the
                // new value; a missing preferences object reads as false.
                val prevTalkbackState = sharedPref?.getBoolean(
                    "talkback_card_can_show",
                    false
                ) ?: false
                // The cast throws if the item or its value is null or not a Boolean.
                val isTalkBackInlineCueShowing = settingsDataItem?.value as Boolean

                // Clear the talkback card flag when the setting value is false.
                if (!isTalkBackInlineCueShowing) {
                    sharedPref?.edit()?.putBoolean(
                        "talkback_card_can_show",
                        false
                    )?.apply()
                }
                // Example: a stored flag of true and a value of false log true / false and clear
                // the flag; a value of true leaves the flag as it was, since nothing here sets it
                // to true.
                SMLog.i(
                    TAG, LogHelper.concatMixedBooleans(
                        "isTalkBackInlineCueShowing : ",
                        " / value : ",
                        prevTalkbackState,
                        isTalkBackInlineCueShowing
                    )
                )
                // Notify observers that the talkback setting has changed.
                HomeFlowManager.postValue(_repoFlow, Pair(1028, ""))
            }
        }
    }

    fun unregisterReceiver() {
        synchronized(this) {
            // Bumping the generation makes any registration coroutine still waiting for the lock
            // give up, even if no handler exists yet.
            registrationId++
            SMLog.i(BNR_TAG, "unregisterBNRReceiver $bnrInlineCueHandler")
            // The null-safe calls make this a no-op when no handler has been created.
            bnrInlineCueHandler?.unregisterBNRReceivers()
            bnrInlineCueHandler?.unregisterBNRListeners()
        }
    }
}
