/*
 * Tracks the phone's fold posture on API 29 and later by registering a SemWindowManager fold
 * listener, but only on flip-type foldable devices. startListening and stopListening each register
 * or unregister once, guarded by isListening. The lazily built listener maps the folded flag to
 * FOLDED or NOT_FOLDED, broadcasts the old and new values, then emits the new value into the
 * shared state flow; table-mode changes are ignored.
 */
package com.samsung.android.companionservice.fmp.managers.foldstate

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.companionservice.aidl.fmp.FoldState
import com.samsung.android.companionservice.fmp.managers.log.FMPLogManager
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.view.SemWindowManager

@RequiresApi(Build.VERSION_CODES.Q)
internal class FoldStateManagerFrom29(
    context: Context
) : FoldStateManager(context) {

    /**
     * Keeps the same listener from being registered or unregistered twice.
     */
    private var isListening: Boolean = false

    /**
     * Built once on first use, so register and unregister receive the same listener object.
     */
    private val mFoldStateListener by lazy { createFoldStateListener(context) }

    /**
     * The listener that broadcasts each change of the posture through context and emits it.
     */
    internal fun createFoldStateListener(context: Context): SemWindowManager.FoldStateListener =
        object : SemWindowManager.FoldStateListener {
            override fun onFoldStateChanged(isFolded: Boolean) {
                val oldState = state.value
                val newState = if (isFolded) FoldState.FOLDED else FoldState.NOT_FOLDED

                // Repeated reports of the same posture give no broadcast and no emit; the first
                // report differs from the starting UNKNOWN.
                if (oldState == newState) return

                // BROADCAST FOLD STATE (only samsung devices uses this code)
                try {
                    val intent = Intent("com.samsung.android.waterplugin.PHONE_FOLD_STATE_CHANGED")
                    intent.putExtra("old_state", oldState)
                    intent.putExtra("new_state", newState)
                    context.sendBroadcast(intent)
                } catch (e: Exception) {
                    FMPLogManager.e(TAG, "onFoldStateChanged: can not broadcast")
                    e.printStackTrace()
                } finally {
                    // Runs in finally so the state flow updates even when the broadcast throws;
                    // tryEmit on a MutableStateFlow always succeeds.
                    _state.tryEmit(newState)
                    FMPLogManager.i(
                        TAG,
                        "onFoldStateChanged: successful [$oldState -> $newState]"
                    )
                }
            }

            override fun onTableModeChanged(isTableMode: Boolean) {}
        }

    private fun isFoldableTypeFlipDevice(): Boolean {
        if (!SharedCommonUtils.isSamsungDevice()) return false
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP")
    }

    override fun startListening() {
        // Returns early unless the device reports the flip-type foldable feature, so elsewhere the
        // state stays UNKNOWN.
        if (isListening || !isFoldableTypeFlipDevice()) return

        isListening = true
        SemWindowManager.getInstance().registerFoldStateListener(mFoldStateListener, null)
    }

    override fun stopListening() {
        if (!isListening) return

        isListening = false
        SemWindowManager.getInstance().unregisterFoldStateListener(mFoldStateListener)
    }

    companion object {
        private const val TAG = "FoldStateManagerFrom29"
    }
}
