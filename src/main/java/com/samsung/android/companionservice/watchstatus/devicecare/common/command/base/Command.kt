/*
 * Runs a command in two steps: processData, then onDataChange for each listener in the shared
 * callback map. A listener that throws is removed from the map passed in, so the removal also
 * affects anything else holding that map.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command.base

import android.content.Context
import android.os.IInterface
import android.util.Log
import androidx.media3.session.legacy.a_2
import java.util.concurrent.ConcurrentHashMap

abstract class Command(
    open val mContext: Context? = null,
    open val mCallbackList: ConcurrentHashMap<String, IInterface> = ConcurrentHashMap()
) : ICommand {
    companion object {
        const val TAG_CMD_PREFIX = "DC.Cmd."
    }

    private fun notifyDataChange() {
        if (!mCallbackList.isEmpty()) {
            // Removing entries during this loop is allowed because ConcurrentHashMap iteration is
            // weakly consistent and does not throw ConcurrentModificationException.
            mCallbackList.forEach {
                try {
                    onDataChange(it.value)
                    Log.i(TAG, "notifyUsageChangeListener")
                } catch (e: Exception) {
                    // A failing listener is dropped from the callback list
                    mCallbackList.remove(it.key)
                    a_2.w("notifyUsageChangeListener exception ", TAG, e)
                }
            }
        }
    }

    override fun executeCmd() {
        // Listeners are notified only after processing, so they see the state processData has just
        // produced.
        processData()
        notifyDataChange()
    }

    /**
     * Each subclass supplies its log tag. For example, DefaultCmd builds "DC.Cmd.DefaultCmd" from
     * TAG_CMD_PREFIX.
     */
    abstract var TAG: String
}
