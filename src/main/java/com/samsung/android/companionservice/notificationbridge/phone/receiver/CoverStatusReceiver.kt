/*
 * Reports the phone cover's switch state to PhoneStatusInterface. It reports the current state
 * once at setup, then reports each change the cover manager sends. If setup or the first read
 * fails, true is reported in place of a real state.
 */
package com.samsung.android.companionservice.notificationbridge.phone.receiver

import android.content.Context
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.phone.PhoneStatusInterface
import com.samsung.android.sdk.cover.Scover
import com.samsung.android.sdk.cover.ScoverManager
import com.samsung.android.sdk.cover.ScoverState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoverStatusReceiver(context: Context, private val phoneStatusInterface: PhoneStatusInterface) :
    ScoverManager.StateListener(), BaseReceiverInterface {

    private val TAG = "CoverStatusReceiver"

    private var coverManager: ScoverManager? = null

    /**
     * This catch only sees failures from Scover initialization or ScoverManager creation, because
     * registerReceiver catches its own errors.
     */
    init {
        try {
            Scover().initialize(context)
            coverManager = ScoverManager(context)
            registerReceiver()
        } catch (e: Exception) {
            phoneStatusInterface.onCoverStateChanged(true)
            NBLog.e(TAG, "init", e.toString())
        }
    }

    /**
     * Each event is launched in its own coroutine on Dispatchers.Default so the listener callback
     * returns at once. This code does not fix the order in which two quick events finish.
     */
    override fun onCoverStateChanged(state: ScoverState) {
        CoroutineScope(Dispatchers.Default).launch {
            phoneStatusInterface.onCoverStateChanged(state.switchState)
        }
    }

    override fun registerReceiver() {
        NBLog.enter(TAG, "registerReceiver")
        try {
            // The current state is pushed before listening starts, so the consumer has a value
            // before the first change arrives.
            val coverState = coverManager?.coverState
            coverState?.let {
                phoneStatusInterface.onCoverStateChanged(coverState.switchState)
            }
            coverManager?.registerListener(this)
        } catch (e: Exception) {
            phoneStatusInterface.onCoverStateChanged(true)
            NBLog.e(TAG, "registerReceiver", e.message)
        }
    }

    override fun unregisterReceiver() {
        NBLog.enter(TAG, "unregisterReceiver")
        coverManager?.unregisterListener(this)
    }

}
