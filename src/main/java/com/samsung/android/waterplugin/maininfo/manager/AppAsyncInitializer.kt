/*
 * Starts the home and launcher screens' background setup by launching coroutines in the calling
 * activity's lifecycleScope, so the work is cancelled when that activity's lifecycle ends.
 * executeCompanionInit runs its steps one after another on the scope's main dispatcher.
 * executeInitHomeAfterBind and executeLauncherInit switch to Dispatchers.IO and start child
 * coroutines that run concurrently. The private helpers read and write shared preferences, send
 * settings requests for the given btAddress and call the companion service.
 */
package com.samsung.android.waterplugin.maininfo.manager

import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.companionservice.settings.message.SettingsMessage
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.HMLaunchActivity
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.companion.CompanionFactory
import com.samsung.android.waterplugin.maininfo.data.repository.DeviceListRepository
import com.samsung.android.waterplugin.maininfo.data.repository.HomeWatchfaceRepository
import com.samsung.android.waterplugin.maininfo.externals.ExternalIntentFactory
import com.samsung.android.waterplugin.maininfo.externals.ExternalIntentType
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.util.MainPrefUtils
import com.samsung.android.waterplugin.maininfo.views.inlinecue.InlineCueAreaUtil
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.watchapps.repository.WatchAppsUIDataRepository
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppAsyncInitializer {
    private val TAG = "AppAsyncInitializer"

    /**
     * Steps run strictly in order: inline cue setup, then companion creation, then the two
     * external intent actions, each handed the activity's current intent and btAddress.
     */
    fun executeCompanionInit(activity: MainInfoActivity, btAddress: String) {
        activity.lifecycleScope.launch {
            HomeLog.i(TAG, "AppAsyncInitializer :: executeCompanionInit()")
            InlineCueAreaUtil.initInlineCue(activity, btAddress)
            CompanionFactory.onCreate(activity)
            ExternalIntentFactory.create(ExternalIntentType.SHOW_ON_PHONE).startAction(activity, activity.getIntent(), btAddress)
            ExternalIntentFactory.create(ExternalIntentType.TIPS_OPEN).startAction(activity, activity.getIntent(), btAddress)
        }
    }

    fun executeInitHomeAfterBind(activity: MainInfoActivity, btAddress: String) {
        // Child launches below run concurrently with no ordering among them, and the parent body
        // keeps going past them, so initWatchApps and updatePushData run alongside the children
        // rather than after them; the parent job finishes only when every child has finished.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            HomeLog.i(TAG, "AppAsyncInitializer :: executeInitHomeAfterBind()")
            launch { MainAccountManager.initSamsungAccount(activity, btAddress) }
            launch { updateSaLoggingStatusLogging(activity, btAddress) }
            launch { setUpdatePreferences(activity) }
            launch { syncResourcesOnAppStart(activity, btAddress) }
            launch { requestUpdateGeneralData(btAddress) }
            launch {
                // check privacy-notice update when HOME started.
                val client = CompanionServiceClient.instance
                // Exceptions are caught here because an uncaught failure in a child coroutine
                // would cancel the parent and every sibling launch; a null companionService simply
                // skips the call.
                try {
                    client.companionService?.executePrivacyNoticeUpdate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            initWatchApps(activity, btAddress)
            com.samsung.android.waterplugin.smp.util.SMPDBUtil.updatePushData()
        }
    }

    /**
     * Both repository initialisations start as concurrent children on the IO dispatcher.
     */
    fun executeLauncherInit(activity: HMLaunchActivity, btAddress: String) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            HomeLog.i(TAG, "AppAsyncInitializer :: executeLauncherInit()")
            launch { DeviceListRepository.initWearableDeviceList(activity, btAddress) }
            launch { HomeWatchfaceRepository.initializeWatchface(activity, btAddress) }
        }
    }

    private fun updateSaLoggingStatusLogging(activity: MainInfoActivity, btAddress: String) {
        // SA status logging is skipped when the stored SA date is today
        val sharedPreferences = activity.getSharedPreferences("main_pref_file_home_config", Context.MODE_PRIVATE)
        val saLogThisDay = sharedPreferences.getString("main_pref_key_sa_date", "")
        HomeLog.d(MainPrefUtils.TAG, "getPreferenceString() - key : main_pref_key_sa_date, value : $saLogThisDay")
        val saDate = saLogThisDay as String
        // The date is formatted as day-month-year with a fixed UK locale, so the string does not
        // vary with the device locale and can be compared with the stored value; this method only
        // reads that value and never writes it.
        val currentDate = SimpleDateFormat("dd-MM-yyyy", Locale.UK).format(Date())
        if (currentDate == saDate) {
            return
        }
        HomeLog.i(TAG, "updateSaLoggingStatusLogging() start SA status logging")
        SAStatusLoggingManager(activity, btAddress).startSAStatusLogging()
    }

    private fun setUpdatePreferences(activity: MainInfoActivity) {
        //Set the Update pref values when app data cleared[OOBE]
        activity.getIntent()?.let {
            // The reset happens only when the launching intent carries is_oobe set to true; a
            // missing intent or extra leaves preferences untouched.
            if (it.getBooleanExtra("is_oobe", false)) {
                // The inner apply is Kotlin's scope function on the Editor, and the trailing
                // apply() is the Editor's own asynchronous write of the three values.
                activity.getSharedPreferences("update_check_preference", Context.MODE_PRIVATE).edit().apply {
                    putBoolean("is_updated_before", false)
                    putBoolean("is_popup_appeared", false)
                    putInt("selected_update_option", 1)
                }.apply()

                CompanionServiceClient.instance.resetUpdateStatus()
            }
        }
    }

    private fun syncResourcesOnAppStart(context: Context, btAddress: String?) {
        //check if the app got updated
        if(AboutWatchUtilities.isPluginUpdated(context)){
            HomeLog.i(TAG, "[CLOUDTIPS] syncResourcesOnAppStart() > isPluginUpdated true")
            //refresh App version:
            AboutWatchUtilities.updatePluginVersion(context)
            if (btAddress != null) {
                // Tips resources are synced only when an address is known; a null address still
                // refreshes the stored version.
                CompanionServiceClient.instance.syncTipsResources(btAddress, true)
            }
        }else{
            HomeLog.i(TAG, "[CLOUDTIPS] syncResourcesOnAppStart() > plugin already updated")
        }
    }

    /**
     * Five event messages go out one after another on this coroutine, each with an empty payload
     * and identified only by its uri path.
     */
    private fun requestUpdateGeneralData(btAddress: String) {
        SettingsDataManager.sendEventMessage(btAddress, SettingsMessage.REQUEST_WATCH_SETTING_INFO_MESSAGE.uriPath, "".toByteArray())
        SettingsDataManager.sendEventMessage(btAddress, GeneralSettings.REQUEST_ALL_SETTINGS.uriPath, "".toByteArray())
        SettingsDataManager.sendEventMessage(btAddress, GeneralSettings.IS_ORIENTATION_MENU_VISIBLE_IN_WATCH.uriPath, "".toByteArray())
        SettingsDataManager.sendEventMessage(btAddress, GeneralSettings.TTS_DOWNLOADABLE_LANGUAGE_LIST.uriPath, "".toByteArray())
        SettingsDataManager.sendEventMessage(btAddress, GeneralSettings.INSTALLED_LANGUAGE_LIST.uriPath, "".toByteArray())
    }

    private fun initWatchApps(activity: MainInfoActivity, btAddress: String?) {
        WALog.i(TAG, "[initWatchApps]")

        val sharedpreferences = activity.getSharedPreferences("com.samsung.android.waterplugin.watchApps.SHARED_PREF_FILE", Context.MODE_PRIVATE)
        val editor = sharedpreferences.edit()
        // The flag is written as true on every call, not only the first.
        editor.putBoolean("apps_first_time_launch_key", true)
        editor.apply()
        // A null address skips both companion calls; each call has its own try block, so a failure
        // in prepareWatchAppsOnAppLaunch does not prevent onAppLaunched.
        if (btAddress != null) {
            val client = CompanionServiceClient.instance
            try {
                client.companionService?.prepareWatchAppsOnAppLaunch(btAddress)
            } catch (e: Exception) {
                WALog.i(CompanionServiceClient.TAG, "Exception details : " + e.message)
            }
            Log.i(CompanionServiceClient.TAG, "onAppLaunched() called ----->")
            try {
                client.companionService?.onAppLaunched(btAddress)
            } catch (e: Exception) {
                WALog.i(CompanionServiceClient.TAG, "Exception details : " + e.message)
            }
        }
        // lazily create the shared watch apps repository
        if (WatchAppsUIDataRepository.instance == null) {
            WatchAppsUIDataRepository.instance = WatchAppsUIDataRepository(activity)
        }
        WatchAppsUIDataRepository.instance?.let { watchAppsUIDataRepository ->
            CoroutineScope(Dispatchers.Default).launch {
                watchAppsUIDataRepository.fetchUpdatedAppList()
            }
        }
    }
}
