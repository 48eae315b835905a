/*
 * Runs this plugin's start-up steps through the WearOSProcess contract, in a fixed order.
 * initialize first hands the application context to initCompanionSDK. It then fills in a
 * configuration object and passes it, with the application, to the analytics entry point, and
 * makes two calls on the diagnostics provider with the same context. After that it applies device-
 * and region-specific protection, turns error protection mode off, binds the companion service and
 * initializes a BixbyCompanion built from the application.
 */
package com.samsung.android.waterplugin

import android.app.Application
import android.content.Context
import android.util.Log
import com.samsung.android.companionapps.bixby.BixbyCompanion
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.plugin.sharedlib.WearOSProcess
import com.samsung.android.plugin.sharedlib.mars.AutoRunAppManager
import com.samsung.android.plugin.sharedlib.recovery.ErrorProtectionUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

object WaterPluginProcess : WearOSProcess {

    /**
     * Only writes a log line, so the call at the start of initialize has no other effect.
     */
    override fun initCompanionSDK(context: Context) {
        Log.d("q", "initCompanionSDK - do not need companion sdk here")
    }

    override fun initialize(application: Application) {
        val appContext = application.applicationContext
        initCompanionSDK(appContext)
        Log.i("q", "initSamsungAnalytics() starts...")
        // Analytics configuration: tracking id, app version, auto device id
        val analyticsConfig = com.samsung.android.sdk.mobileservice.profile.d()
        analyticsConfig.c = "YOUR_TRACKING_ID"
        analyticsConfig.d = "2.8.1"
        analyticsConfig.a = true
        com.samsung.context.sdk.samsunganalytics.e_2.d(application, analyticsConfig)

        Log.d("q", "initDiagMonSDK() - UI process")
        com.sec.android.diagmonagent.log.provider.b.d(appContext)
        com.sec.android.diagmonagent.log.provider.b.a(appContext)

        // The protection call runs only when both SharedCommonUtils checks pass. On any other
        // device or region it is skipped, and the steps after it still run.
        if (SharedCommonUtils.isSamsungDevice() && SharedCommonUtils.isChinaModel(application.applicationContext)) {
            AutoRunAppManager.protectMARsForHeadlessAPK(application.applicationContext)
        }
        // Runs on every start with false, whatever the device checks above returned.
        ErrorProtectionUtil.setErrorProtectionMode(application.applicationContext, false)

        SaMainController.bindCompanionService(application.applicationContext)
        BixbyCompanion(application).init()
    }
}
