/*
 * Follows whether a phone cover is attached and whether its switch is open or closed, using
 * ScoverManager, and publishes each as a StateFlow. The init block reads the current cover state
 * once to seed both flows. startListening checks the switch again and then registers a listener
 * that updates the flows. When the switch changes, the listener also sends a broadcast carrying
 * the old and new positions. isListening keeps registration and unregistration paired.
 */
package com.samsung.android.companionservice.fmp.managers.covercase

import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.fmp.managers.log.FMPLogManager
import com.samsung.android.sdk.cover.ScoverManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CoverCaseStateManager(private val context: Context) {

    companion object {
        private const val TAG = "CoverCaseStateManager"
    }

    enum class CoverState {
        UNKNOWN,
        ATTACHED,
        DETACHED
    }

    enum class SwitchState {
        UNKNOWN,
        OPEN,
        CLOSED
    }

    private var isListening: Boolean = false
    private var initialCoverAttachState = CoverState.UNKNOWN
    private var initialSwitchState = SwitchState.UNKNOWN
    private var mCoverManager: ScoverManager? = ScoverManager(context)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * before _attachedState and _switchState are created, and both flows start with the values
     * computed here.
     */
    init {
        // A null manager or null coverState makes this comparison false, so DETACHED is the
        // fallback; only an explicit true gives ATTACHED.
        initialCoverAttachState = if (mCoverManager?.coverState?.attachState == true) {
            CoverState.ATTACHED
        } else {
            CoverState.DETACHED
        }

        // An unknown switch state counts as open
        initialSwitchState = if (mCoverManager?.coverState?.switchState == false) {
            SwitchState.CLOSED
        } else {
            SwitchState.OPEN
        }

        FMPLogManager.i(
            TAG,
            "initialState: coverState $initialCoverAttachState, switchState $initialSwitchState"
        )
    }

    private val _attachedState = MutableStateFlow(initialCoverAttachState)
    private val _switchState = MutableStateFlow(initialSwitchState)

    /**
     * The listener is lazy so one instance is built on the first startListening, and that same
     * object is later passed to unregisterListener.
     */
    internal val mCoverCaseStateListener by lazy {
        object : ScoverManager.CoverStateListener() {
            @ExcludeJacocoCoverageGenerated
            override fun onCoverAttachStateChanged(isAttached: Boolean) {
                FMPLogManager.i(TAG, "onCoverAttachStateChanged: isAttached? $isAttached")
                val oldState = attachedState.value
                val newState = if (isAttached) {
                    CoverState.ATTACHED
                } else {
                    CoverState.DETACHED
                }

                // tryEmit on a MutableStateFlow always succeeds, and an equal value reaches no
                // collector; unlike switch changes, attach changes send no broadcast.
                _attachedState.tryEmit(newState)
                FMPLogManager.i(
                    TAG,
                    "onCoverAttachStateChanged: successful [$oldState -> $newState]"
                )
            }

            @ExcludeJacocoCoverageGenerated
            override fun onCoverSwitchStateChanged(switchState: Boolean) {
                FMPLogManager.i(TAG, "onCoverSwitchStateChanged: switchState? $switchState")
                val oldState = coverSwitchState.value
                val newState =
                    if (switchState) SwitchState.OPEN
                    else SwitchState.CLOSED

                // Repeated callbacks for the same position send no broadcast; for example, if the
                // flow is already CLOSED from init and the callback reports false, the method
                // returns here.
                if (oldState == newState) return

                try {
                    val intent = Intent("com.samsung.android.bandplugin.PHONE_COVER_SWITCH_STATE_CHANGED")
                    // Both extras are SwitchState enum values, which putExtra stores as
                    // Serializable, so receivers must read them back as that type.
                    intent.putExtra("switch_old_state", oldState)
                    intent.putExtra("switch_new_state", newState)
                    context.sendBroadcast(intent)
                } catch (e: Exception) {
                    FMPLogManager.e(TAG, "onCoverSwitchStateChanged: can not broadcast")
                    e.printStackTrace()
                } finally {
                    _switchState.tryEmit(newState)
                    FMPLogManager.i(
                        TAG,
                        "onCoverSwitchStateChanged: successful [$oldState -> $newState]"
                    )
                }
            }

        }
    }

    val attachedState get() = _attachedState.asStateFlow()

    val coverSwitchState get() = _switchState.asStateFlow()

    private fun checkSwitchState() {
        FMPLogManager.i2(TAG, "checkSwitchState invoked")
        val coverManager = mCoverManager
        if (coverManager == null) {
            FMPLogManager.i2(TAG, "checkSwitchState: mCoverManager? null")
            return
        }
        try {
            // The !! turns a null coverState or switchState into a NullPointerException, which the
            // catch below handles, leaving the flow unchanged.
            val state = coverManager.coverState?.switchState!!
            if (state) {
                FMPLogManager.i2(
                    TAG,
                    "checkSwitchState: cover switch open"
                )
                _switchState.tryEmit(SwitchState.OPEN)
            } else {
                FMPLogManager.i2(
                    TAG,
                    "checkSwitchState: cover switch closed"
                )
                _switchState.tryEmit(SwitchState.CLOSED)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FMPLogManager.e(
                TAG,
                "checkSwitchState: coverState null. $Unit"
            )
        }
    }

    fun startListening() {
        FMPLogManager.i2(TAG, "startListening invoked isListening? $isListening")
        if (isListening) return

        // The switch is read again before registering so the flow shows the current position,
        // which may differ from the one read at construction or at the last stop.
        checkSwitchState()
        isListening = true

        mCoverManager?.registerListener(mCoverCaseStateListener)
    }

    fun stopListening() {
        FMPLogManager.i2(TAG, "stopListening invoked isListening? $isListening")
        if (!isListening) return

        isListening = false
        // This is the same lazy instance that startListening registered, so the manager can match
        // and remove it.
        mCoverManager?.unregisterListener(mCoverCaseStateListener)
    }

}
