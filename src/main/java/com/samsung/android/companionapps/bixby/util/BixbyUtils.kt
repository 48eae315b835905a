/*
 * Holds helpers that wake the screen or dismiss the lock screen, push a watch alias change, and
 * read a watch's onboarding status. turnOnScreen chooses the path: it dismisses the keyguard when
 * the device is interactive and takes a wake lock when it is not. postDeviceAliasUpdate runs
 * fire-and-forget on the IO dispatcher and gets its use case through a Hilt entry point.
 * getOnboardingFinished builds its own collaborators on each call and suspends on the IO
 * dispatcher until the communicator answers.
 */
package com.samsung.android.companionapps.bixby.util

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import androidx.core.content.ContextCompat
import com.samsung.android.companionapps.bixby.data.OnboardingFinished
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.domain.common.SendWatchInfoUseCase
import com.samsung.android.companionapps.bixby.external.receiver.ScreenOnReceiver
import com.samsung.android.companionapps.bixby.infrastructure.BixbyPreferenceImpl
import com.samsung.android.companionapps.bixby.infrastructure.DataLayerBixbyCommunicator
import com.samsung.android.companionapps.bixby.di.BixbyJsonModule
import com.samsung.android.companionapps.bixby.infrastructure.DefaultDispatcherProvider
import com.samsung.android.companionapps.bixby.infrastructure.WearBixbyDeviceManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import dagger.hilt.android.EntryPointAccessors
import platform.wrapper.keyguard.compat.PutAppToSleepState

object BixbyUtils {
    internal const val TIPS_PREFERENCE = "tips_preference"
    const val BIXBY_PACKAGE_NAME: String = "com.samsung.android.bixby.agent"
    const val BIXBY_CARD_PREF_KEY_TIME: String = "bixby_card_pref_key_time"
    const val BIXBY_CARD_PREF_KEY_HIDE: String = "bixby_card_pref_key_hide"
    const val DEBUG_SETTINGS_TRIAL_THRESHOLD: Int = 10

    private const val TAG = "BixbyUtils"

    private fun wakeUpScreen(context: Context, pm: PowerManager) {
        val screenOnIntentFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
        // Each call registers a new ScreenOnReceiver before waking, so the receiver is in place
        // when ACTION_SCREEN_ON is broadcast.
        context.registerReceiver(ScreenOnReceiver(), screenOnIntentFilter)

        // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on, rather than only
        // keeping an already lit screen on.
        val flags = PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP
        val wakeLock = pm.newWakeLock(flags, "Bixby:EnterDiscovery")
        if (!wakeLock.isHeld) {
            // The screen comes on from the acquire itself, so the lock is released right away; the
            // 5000 ms timeout bounds the hold if the release is not reached.
            wakeLock.acquire(5000L)
        }
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    fun dismissKeyguard(context: Context) {
        val keyguardManager = ContextCompat.getSystemService(
            context,
            KeyguardManager::class.java
        )
        // With no KeyguardManager service the call does nothing.
        if (keyguardManager != null) {
            PutAppToSleepState.getInstance().dismissKeyguard(keyguardManager)
        }
    }

    fun turnOnScreen(context: Context) {
        val pm = ContextCompat.getSystemService(
            context,
            PowerManager::class.java
        )
        if (pm != null) {
            // An interactive device already has its screen on, so only the keyguard is dismissed;
            // otherwise only the wake-lock path runs, and this method does not dismiss the
            // keyguard.
            if (pm.isInteractive) {
                dismissKeyguard(context)
            } else {
                wakeUpScreen(context, pm)
            }
        }
    }

    /**
     * Hilt entry point that lets this object, which has no constructor injection, fetch
     * SendWatchInfoUseCase from the application graph.
     */
    internal interface UtilEntryPoint {
        fun sendWatchInfoUseCase(): SendWatchInfoUseCase
    }

    fun postDeviceAliasUpdate(context: Context, deviceId: String, name: String) {
        BLog.d(TAG, "postDeviceAliasUpdate name: $name, deviceID: $deviceId")
        // Returns at once: the post runs later on the IO dispatcher, in a new scope that no caller
        // keeps or cancels.
        CoroutineScope(DefaultDispatcherProvider().io).launch {
            val applicationContext = context.applicationContext
            // The lookup uses the application context, so callers may pass an Activity or Service
            // context.
            val entryPoint: UtilEntryPoint = EntryPointAccessors.fromApplication(
                applicationContext, UtilEntryPoint::class.java
            )
            val sendWatchInfoUseCase: SendWatchInfoUseCase = entryPoint.sendWatchInfoUseCase()
            sendWatchInfoUseCase.postAliasName(deviceId, name)
        }
    }

    /**
     * Returns null when no stored device matches deviceAddress or when that device has no node id;
     * otherwise it returns whatever the communicator reports for that node.
     */
    suspend fun getOnboardingFinished(context: Context, deviceAddress: String): OnboardingFinished? {
        val json = BixbyJsonModule.provideJson()
        val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
        val communicator = DataLayerBixbyCommunicator(context, json)
        val preference = BixbyPreferenceImpl(context)
        val manager = WearBixbyDeviceManagerImpl(preference, communicator, json, dispatcherProvider)
        return withContext(dispatcherProvider.io) {
            // Logs only whether the address is empty and whether a device was found, not the
            // address itself.
            BLog.i(TAG, "deviceAddress.isEmpty: ${deviceAddress.isEmpty()}")
            val device = manager.getDeviceByAddress(deviceAddress)
            BLog.i(TAG, "device.isNull: ${device == null}")
            // Both a missing device and a null nodeId end the block early with null, and no
            // message is sent to the watch.
            val nodeId = device?.nodeId ?: return@withContext null
            communicator.getOnboardingFinished(nodeId)
        }
    }
}
