package com.samsung.android.companionapps.bixby

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.fasterxml.jackson.annotation.I
import com.samsung.android.bixby.agent.authentication.di.ActivityLauncher2
import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.ext.startActivitySafe
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BLogProvider
import com.samsung.android.companionapps.bixby.util.UiExtensionInjector
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

/**
 * Central manager for Bixby Companion library integration, initialization, and service connections.
 * Handles the account deep link receiver, library setup, and the companion service connection.
 *
 * @param appContext Application context, used to fetch singletons and initialize subsystems.
 */
class BixbyCompanion(private val appContext: Context) {
    /**
     * Both properties are assigned only in init(). Reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dispatcherProvider: DispatcherProvider
    lateinit var systemService: SystemService

    companion object {
        private const val TAG = "BixbyCompanion"
    }

    /**
     * Disables the account deep link receiver.
     */
    private fun disableAccountDeepLinkReceiver() {
        systemService.updateAccountDeepLinkReceiverState(false)
    }

    /**
     * Initializes all required Bixby Companion and related system libraries.
     * Populates global singletons for logging, activity launching, authentication and UI extension.
     */
    private fun initBixbyCompanionLibrary() {
        BLog.i(TAG, "initBixbyCompanionLibrary")
        BixbyCompanionContext.initialize(appContext, BLogProvider) // Pass in required context and logger
        I.b_3 = BLogProvider
        // Activity launches go through the startActivitySafe extension on Context rather than
        // calling Context.startActivity directly.
        f_2.b_3 = object : ActivityLauncher2 {
            override fun startActivitySafe(context: Context, intent: Intent) {
                context.startActivitySafe(intent)
            }
        }
        e_2.b_3 = BixbyAuthenticationProvider
        UiExtensionInjector.injectWatchUiExtensions()
    }

    /**
     * Binds to the companion service for device communication.
     *
     * @param context Application or service context for binding.
     */
    private fun initBixbyCompanionServiceConnection(context: Context) {
        val serviceConnectionManager = BixbyCompanionServiceConnection.getInstance(context)
        serviceConnectionManager.init()
    }

    /**
     * Performs orchestrated initialization for Bixby Companion subsystems:
     * - Disables the account deep link receiver
     * - Sets up Bixby library and watch UI extensions
     * - Establishes the companion service connection
     */
    fun init() {
        BLog.i(TAG, "init()")

        // Fetch singleton dependencies from Hilt entry point.
        val hiltEntryPoint =
            EntryPointAccessors.fromApplication(
                appContext,
                BixbyCompanionEntryPoint::class.java
            )

        // This must be assigned before the launch below, because disableAccountDeepLinkReceiver
        // reads systemService.
        systemService = hiltEntryPoint.systemService()
        dispatcherProvider = hiltEntryPoint.dispatcherProvider()

        // This runs in the process lifecycle scope. A failure to disable the receiver is only
        // logged and does not stop the library setup or the service binding that follow.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            try {
                disableAccountDeepLinkReceiver()
            } catch (e: Throwable) {
                LogHelper.errorBLog("exception ", e.message, TAG)
            }
        }
        // Library setup does not wait for the receiver-disable coroutine above to finish.
        initBixbyCompanionLibrary()

        initBixbyCompanionServiceConnection(appContext)
    }
}
