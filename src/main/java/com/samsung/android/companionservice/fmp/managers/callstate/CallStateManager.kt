/*
 * Tracks the phone's call state and publishes it as a read-only StateFlow that collectors can
 * observe. A PhoneStateListener copies each state the TelephonyManager reports into the flow.
 * startListening registers the listener through the deprecated listen API, and stopListening
 * unregisters it with LISTEN_NONE. The isListening flag keeps repeated calls from registering or
 * unregistering the listener twice.
 */
package com.samsung.android.companionservice.fmp.managers.callstate

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.samsung.android.companionservice.fmp.managers.log.FMPLogManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CallStateManager(context: Context) {
    
    companion object {
        private const val TAG = "CallStateManager"
    }

    private var isListening: Boolean = false
    /**
     * The flow starts at 0, which is TelephonyManager.CALL_STATE_IDLE, and keeps that value until
     * the first callback arrives; a StateFlow does not re-emit a state equal to its current one.
     */
    private val _callState =
        MutableStateFlow<Int>(0)
    val callState = _callState.asStateFlow()

    private val mTelephonyManager: TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    private val callStateListener: PhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            FMPLogManager.i(TAG, "onCallStateChanged: $state")
            _callState.value = state
        }
    }

    fun startListening(){
        FMPLogManager.i(TAG, "startListening: invoked: isListening? $isListening")
        if(!isListening) {
            try {
                @Suppress("DEPRECATION")
                mTelephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE)
                // The flag is set only after listen returns without throwing, so a failed
                // registration leaves it false and a later startListening call tries again.
                isListening = true
                FMPLogManager.i(TAG, "startListening: registered listener for API below 31")
            } catch (e: Exception) {
                FMPLogManager.e(TAG, "Problem occurs while registering telephony listener")
                e.printStackTrace()
            }
        }
    }

    fun stopListening(){
        FMPLogManager.i(TAG, "stopListening: invoked: isListening? $isListening")
        if(isListening){
            isListening = false
            @Suppress("DEPRECATION")
            mTelephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE)
        }
    }

}
