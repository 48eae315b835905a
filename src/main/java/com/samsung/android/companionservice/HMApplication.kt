/*
 * Sets up the shared state and libraries of a Wear OS companion process. initialize first stores
 * the application context, then runs a fixed chain of setup steps, logging after each one. The
 * stored context is also read later through appContext, getAppContext and getTuhmPackageName.
 * getTuhmPackageName looks up and caches a launcher package name that starts with a fixed prefix.
 * Because those readers depend on mContext, they only work once initialize or initCompanionSDK has
 * stored a context.
 */
package com.samsung.android.companionservice

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.ParcelUuid
import android.util.Log
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.init.configuration.CallBridgingConfiguration
import com.google.android.libraries.wear.companion.init.configuration.ConnectConfiguration
import com.google.android.libraries.wear.companion.init.configuration.MediaBridgingConfiguration
import com.google.android.libraries.wear.companion.init.configuration.MemoryOptimizationConfiguration
import com.google.android.libraries.wear.companion.init.configuration.ProxyConfiguration
import com.google.android.libraries.wear.companion.init.configuration.SdkConfiguration
import com.samsung.android.companionapps.CompanionAppsApplication
import com.samsung.android.companionservice.bixbyrequest.BixbyActionHandler
import com.samsung.android.companionservice.connection.bluetooth.ConnectionManager
import com.samsung.android.companionservice.notifications.model.NotificationBixbyActionHandler
import com.samsung.android.companionservice.searchable.db.SearchProviderOperationHelper
import com.samsung.android.companionservice.searchable.util.Util
import com.samsung.android.companionservice.service.LogService
import com.samsung.android.companionservice.service.ServiceHelper
import com.samsung.android.companionservice.settings.intentprovider.SettingIntentProvider
import com.samsung.android.companionservice.utils.CloudHelperUtils
import com.samsung.android.companionservice.utils.ConfigurationUtil
import com.samsung.android.plugin.sharedlib.WearOSProcess
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import com.samsung.android.plugin.sharedlib.mars.AutoRunAppManager
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.sdk.bixby2.a_2 as Bixby
import com.samsung.android.sdk.mobileservice.profile.d as AnalyticsConfig
import com.samsung.context.sdk.samsunganalytics.e_2 as Analytics
import com.samsung.wearable.cloudhelper.CloudHelper
import com.sec.android.diagmonagent.log.provider.b as DiagMon
import kotlin.reflect.full.FeatureUtil

object HMApplication : WearOSProcess {
    private const val TAG = "HMApplication"
    var mContext: Context? = null
    private var mTuhmPackageName: String? = null

    /**
     * This value is used both as the startsWith prefix and as the fallback name returned when no
     * launcher package matches.
     */
    private const val TUHM_PACKAGE_NAME_PREFIX = "com.samsung.android.app.watchmanager"

    /** The same name, for the callers that read it as a property. */
    val tuhmPackageName: String
        /**
         * The getter is renamed on the JVM because its default name, getTuhmPackageName, would
         * clash with the function of the same signature below.
         */
        @JvmName("tuhmPackageNameValue")
        get() = getTuhmPackageName()

    /**
     * A cached non-empty name is returned at once. Otherwise the method scans the activities that
     * answer MAIN with the LAUNCHER category and caches the first match in query order. If
     * mContext is null or nothing matches, it returns the prefix without caching it, so the next
     * call scans again.
     */
    fun getTuhmPackageName(): String {
        // An empty cached string counts as unset and triggers a new scan.
        mTuhmPackageName?.takeIf { it.isNotEmpty() }?.also {
            return it
        }
        mContext?.run {
            packageManager?.also { pm ->
                val intent = Intent(Intent.ACTION_MAIN, null)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                val pkgAppsList = pm.queryIntentActivities(intent, 0)
                for (packageInfo in pkgAppsList) {
                    try {
                        val packageName = packageInfo.activityInfo.applicationInfo.packageName
                        // The match is case-sensitive, and the prefix itself also matches. For
                        // example, "com.samsung.android.app.watchmanager" and
                        // "com.samsung.android.app.watchmanager2" both pass, but
                        // "Com.samsung.android.app.watchmanager" does not.
                        packageName!!.takeIf { it.startsWith(prefix = TUHM_PACKAGE_NAME_PREFIX, ignoreCase = false) }?.also { tuhmPackageName ->
                            Log.d(TAG, "getTuhmPackageName() set tUHM package name : $tuhmPackageName")
                            mTuhmPackageName = tuhmPackageName
                            return tuhmPackageName
                        }
                    } catch (e: NullPointerException) {
                        // A null inside one entry only skips that entry, and the loop moves on to
                        // the next activity.
                        e.printStackTrace()
                    }
                }
            }
        }

        // To avoid unexpected case, return default name
        Log.d(TAG, "getTuhmPackageName() unexpected case ... it will return default package name")
        return TUHM_PACKAGE_NAME_PREFIX
    }

    /**
     * mContext is set only when it is still null, so a context already stored by initialize is
     * kept. Every failure while building the configuration or initializing the SDK is caught,
     * logged and swallowed, which lets initialize go on with its later steps.
     */
    override fun initCompanionSDK(context: Context) {
        context.run {
            if (mContext == null) {
                mContext = context
            }

            try {
                Log.d(TAG, "initCompanionSDK")

                val byteArrayNulFieldCareServiceUuid = ParcelUuid.fromString("e9dc66d5-e94f-4ba5-809d-cc5595eefa71").uuid
                val byteArrayNulFieldCareConfiguration = ProxyConfiguration(byteArrayNulFieldCareServiceUuid)
                val callBridgingConfiguration = CallBridgingConfiguration(false)
                val memoryOptimizationConfiguration = MemoryOptimizationConfiguration(true)
                val connectConfiguration = ConnectConfiguration(
                    true,
                    false,
                    false
                )
                // Only one listener package is given for action parcels.
                val mediaBridgingConfiguration = MediaBridgingConfiguration(
                    listenerAppsForActionParcels = setOf(
                        "com.spotify.music" // Spotify Music
                    )
                )
                // Inside run, this refers to the context argument and not to HMApplication. A
                // context that is not an Application fails the cast, and the catch block below
                // handles it.
                val sDKConfiguration = SdkConfiguration(
                    application = this as Application,
                    proxyConfiguration = byteArrayNulFieldCareConfiguration,
                    connectConfiguration = connectConfiguration,
                    callBridgingConfiguration = callBridgingConfiguration,
                    memoryOptimizationConfiguration = memoryOptimizationConfiguration,
                    mediaBridgingConfiguration = mediaBridgingConfiguration
                )
                CompanionSdk.initialize(sDKConfiguration)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "initCompanionSDK - fail")
            }
        }
    }

    /**
     * mContext is overwritten with the application context before any step runs, so every later
     * step, including initCompanionSDK, sees that context. Only initCompanionSDK catches its own
     * exceptions, so an exception from any other step leaves this method and skips the steps after
     * it.
     */
    override fun initialize(application: Application) {
        Log.i(TAG, "initialize() : >>> start <<<")

        application.applicationContext.run {
            mContext = this

            initCompanionSDK(this)
            Log.i(TAG, "initialize() : initCompanionSDK done")
            FeatureUtil.init(this)
            Log.i(TAG, "initialize() : FeatureUtil done")

            // Samsung Analytics
            initSamsungAnalytics(application)
            Log.i(TAG, "initialize() : initSamsungAnalytics done")

            CompanionAppsApplication.create(application)
            Log.i(TAG, "initialize() : CompanionAppsApplication done")

            startLogService(this)
            Log.i(TAG, "initialize() : startLogService done")

            // The returned instance is not kept here.
            ConnectionManager.getInstance(this)
            Log.i(TAG, "initialize() : ConnectionManager done")

            // This step reads appContext, so it depends on mContext having been assigned above.
            initializeSearchDB()
            Log.i(TAG, "initialize() : initializeSearchDB done")

            // The MARs protection runs only when both checks are true.
            if (SharedCommonUtils.isSamsungDevice() && SharedCommonUtils.isChinaModel(application.applicationContext)) {
                AutoRunAppManager.protectMARsForHeadlessAPK(this)
                Log.i(TAG, "initialize() : protectMARsForHeadlessAPK done")
            }

            initBixbySdk()
            Log.i(TAG, "initialize() : initBixbySdk done")

            initDiagMonSDK(this)
            Log.i(TAG, "initialize() : initDiagMonSDK done")

            initCloudHelper(this)
            Log.i(TAG, "initialize() : initCloudHelper done")

            SettingIntentProvider.enable(this)
            Log.i(TAG, "initialize() : SettingIntentProvider enable done")

            ConfigurationUtil.initConfigurations()
            // The log text says initETags, but the call above is
            // ConfigurationUtil.initConfigurations.
            Log.i(TAG, "initialize() : initETags done")

            Log.i(TAG, "initialize() : >>> end <<<")
        }
    }

    /**
     * A configuration object is built, then passed along with the application to Analytics.d.
     */
    private fun initSamsungAnalytics(application: Application) {
        Log.i(TAG, "initSamsungAnalytics() starts...")
        val key = AnalyticsConfig().apply {
            c = "YOUR_SA_TRACKING_ID"
            d = "2.8.1"
            a = true
        }
        Analytics.d(application, key)
    }

    private fun initializeSearchDB() {
        // Nothing happens when search is unsupported. The database is rebuilt only when the XML
        // version check reports a mismatch.
        if (Util.isSearchSupport) {
            if (Util.isSearchXmlVersionMismatched(appContext)) {
                // Update SearchDB
                Log.i(TAG, "Search DB is not updated, xml version changed recreating search db")
                SearchProviderOperationHelper.getInstance(appContext).recreateSearchDB()
            } else {
                Log.d(TAG, "Search DB is updated no need to recreate")
            }
        }
    }

    /**
     * Reading this property before mContext is set throws a NullPointerException. The JvmName
     * keeps the getter from clashing with getAppContext below.
     */
    val appContext: Context
        @JvmName("appContextValue")
        get() = mContext!!

    /** The same context, for the callers that ask for it as a function (Java's INSTANCE.getAppContext()). */
    fun getAppContext(): Context = appContext

    // start service without binding
    private fun startLogService(context: Context) {
        // external plugin customized tag & pkgname
        LongLifeLogger.initLongLifeLog("Heart", "com.samsung.android.heartplugin")
        val intent = Intent(context, LogService::class.java)
        Log.d(TAG, "startLogService - LogService")
        // The intent is explicit, targeting LogService directly, and is handed to ServiceHelper to
        // start rather than being started here.
        ServiceHelper.startService(context, intent)
    }

    private fun initBixbySdk() {
        // This step passes mContext, which is non-null only because initialize assigns it before
        // calling this method.
        Bixby.c(mContext)
        val sInstance = Bixby.b()
        val bixbyActionHandler = BixbyActionHandler()
        sInstance.javaClass
        Bixby.a("watchBattery.GetBatteryLevel", bixbyActionHandler)
        Bixby.a(
            "DiagnoseTroubleShooting",
            NotificationBixbyActionHandler()
        )
    }

    /**
     * DiagMon.d is called before DiagMon.a, both with the same context.
     */
    private fun initDiagMonSDK(context: Context) {
        // register
        Log.d(TAG, "initDiagMonSDK() - main process")
        DiagMon.d(context)
        DiagMon.a(context)
    }

    private fun initCloudHelper(context: Context) {
        // CloudHelper is initialized only on models that CloudHelperUtils reports as supported; on
        // all others this step does nothing.
        if (CloudHelperUtils.isSupportedModel()) {
            CloudHelper.initialize(context, CloudHelperUtils.getAppId(), true)
        }
    }
}
