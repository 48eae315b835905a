/*
 * Keeps the Samsung Account user's age for the activated device in SOSPreferenceManager,
 * refreshing it at startup and on account sign-in or sign-out broadcasts. handleCustomInit
 * registers saLoginStatusReceiver for those two actions and then runs reInitStatus once;
 * handleCustomDestroy unregisters the receiver. reInitStatus asks VerifyAgeManager for the age
 * when an account is signed in, and reInitStatusCallback stores the result. When no account is
 * signed in, it stores DEFAULT_AGE_VALUE instead. Each store is keyed by
 * ConnectionCompanionLinker.getActivatedDeviceId() as read at the moment of storing.
 */
package com.samsung.android.companionservice.sos.inputs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.oobe.verifyage.VerifyAgeManager
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.companionservice.sos.preference.SOSPreferenceManager
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils

class SOSAgeVerificationManager(
    private val context: Context,
    private val preferences: SOSPreferenceManager
) {

    companion object {
        /**
         * Age value stored for the activated device while no account is signed in.
         */
        const val DEFAULT_AGE_VALUE = -1
        private const val TAG = "[SOSAgeVerificationManager]"

        /** The account's age arrived (ResultDispatcher's default kind). */
        @JvmStatic
        fun reInitStatusCallback(manager: SOSAgeVerificationManager, userAge: Int): Any {
            sosI("$TAG reInitStatus: set saUserAge ? $userAge from callback")
            manager.preferences.storeSAUserAge(
                ConnectionCompanionLinker.getActivatedDeviceId(),
                userAge
            )
            // Returns Unit typed as Any; storing the age is the only effect.
            return Unit
        }
    }

    private fun reInitStatus(reason: String) {
        val isSignedIn = SamsungAccountUtils.isSignedIn(context)

        sosI("$TAG reInitStatus: reason=$reason, signedIn=$isSignedIn")

        if (isSignedIn) {
            // The age is stored inside the callback rather than here, so when the preference
            // changes depends on when VerifyAgeManager calls back.
            VerifyAgeManager.isVerifyAgeNeeded(context) { userAge -> reInitStatusCallback(this, userAge) }
        } else {
            sosI("$TAG reInitStatus: set saUserAge $DEFAULT_AGE_VALUE")
            preferences.storeSAUserAge(
                ConnectionCompanionLinker.getActivatedDeviceId(),
                DEFAULT_AGE_VALUE
            )
        }
    }

    fun handleCustomDestroy() {
        try {
            sosI("$TAG handleCustomDestroy: unregistering receiver")
            // Unregistering throws if the receiver was never registered, for example when this
            // runs without a prior handleCustomInit; the catch only logs that.
            context.unregisterReceiver(saLoginStatusReceiver)
        } catch (e: Exception) {
            sosE("$TAG error in handleCustomDestroy: ${e.message}")
        }
    }

    fun handleCustomInit() {
        // From API 33 (TIRAMISU) a receiver registered at runtime must declare an export flag;
        // RECEIVER_EXPORTED lets broadcasts from other apps reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                saLoginStatusReceiver,
                IntentFilter().apply {
                    addAction("com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED")
                    addAction("com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED")
                },
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                saLoginStatusReceiver,
                IntentFilter().apply {
                    addAction("com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED")
                    addAction("com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED")
                }
            )
        }
        // Runs after registration, so the stored age matches the current account state even if no
        // sign-in or sign-out broadcast ever arrives.
        reInitStatus("custom_init")
    }

    /**
     * Although declared below the methods that use it, this is initialised during construction, so
     * it exists before handleCustomInit or handleCustomDestroy can be called.
     */
    private val saLoginStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent yields a null action, which falls through to the error log.
            when (intent?.action) {
                "com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED" -> {
                    reInitStatus("logged_in")
                }

                "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED" -> {
                    reInitStatus("logged_out")
                }

                else -> {
                    sosE("$TAG unknown action received [${intent?.action}]")
                }
            }
        }
    }
}
