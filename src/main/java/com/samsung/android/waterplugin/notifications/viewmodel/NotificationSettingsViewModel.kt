/*
 * Gives notification settings screens access to the shared NotificationDataRepository singleton
 * for one watch, and passes setters and capability checks straight through to it. Callers run init
 * first. It binds the repository to the device, copies the current settings into the observable
 * field and builds the observer. observeSettingsData then registers that observer forever, and
 * removeObserver detaches it. Each settings change from the repository goes into both the
 * data-binding field and the LiveData, and on One UI 6 watches init also starts filling the watch
 * and phone app icon maps in the background.
 */
package com.samsung.android.waterplugin.notifications.viewmodel

import android.content.Context
import android.os.Build
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.utils.OneUIVersions
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.esim.utils.EsimUtil
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import com.samsung.android.waterplugin.notifications.utils.isOneUi6ImplementedOnWatch
import com.samsung.android.waterplugin.notifications.utils.supportSmartDeviceSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationSettingsViewModel : ViewModel() {

    private val TAG = "NotificationSettingsViewModel"

    /**
     * Set again from getInstance in initDataRepository; every pass-through method reads whatever
     * this field holds at call time.
     */
    private var repository: NotificationDataRepository = NotificationDataRepository.getInstance()
    var settings = ObservableField<NotificationSettings>()
    /**
     * Created only in init, so calling observeSettingsData or removeObserver before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingsObserver: Observer<NotificationSettings>
    var settingsLiveData = MutableLiveData<NotificationSettings>()

    private fun initDataRepository(context: Context, deviceId: String) {
        repository = NotificationDataRepository.getInstance()
        // Rebuilds the shared repository only when it was never set up or is bound to another
        // watch; e.g. current target id "A" with deviceId "B" calls createRepository, while
        // deviceId "A" again keeps the loaded data.
        if (!repository.isInitialized || repository.currentTarget.id != deviceId) {
            repository.createRepository(context, deviceId)
        }

    }

    private fun saveAppIcon(context: Context) {
        // Runs off the main thread; the One UI 6 check happens inside the coroutine, and
        // saveWatchAppIconInMap then launches a further coroutine of its own.
        CoroutineScope(Dispatchers.IO).launch {
            if (context.isOneUi6ImplementedOnWatch()) {
                saveWatchAppIconInMap()
                savePhoneAppIconInMap()
            }
        }
    }

    fun clearWatchApps() {
        repository.clearWatchApps()
    }

    fun get3PExceptionAppListForShowWhileUsingPhone(): List<WatchAppModel> {
        return repository.get3PExceptionAppListForShowWhileUsingPhone()
    }

    fun init(calledClass: String, context: Context, deviceId: String) {
        initDataRepository(context, deviceId)

        // Takes whatever value the repository holds right now, which can be null before settings
        // are loaded; later values arrive only through the observer.
        settings.set(repository.getSettings().value)
        // Captures this view model and calledClass so the change log names the screen that
        // received the update.
        settingsObserver = Observer { onSettingsChanged(this, calledClass, it) }
        saveAppIcon(context)
    }

    fun isLteDevice(): Boolean {
        return EsimUtil.isSupportESIM2Activation(repository.macAddress)
    }

    fun isSupportEnhancedReadNotificationAloud(): Boolean {
        return repository.isSupportEnhancedReadNotificationAloud()
    }

    fun isSupportModesAndRoutine(): Boolean {
        NULog.i(TAG, "isSupportModesAndRoutine", "Enter")
        var oneUiVersion = false
        if (SharedCommonUtils.isSamsungDevice()) {
            // Non-Samsung devices skip this comparison and get false; Samsung devices need the
            // returned value to be at least OneUIVersions.VERSION_5.version.
            oneUiVersion = com.google.android.gms.dynamite.d.b0().c() >= OneUIVersions.VERSION_5.version
            NULog.i(TAG, "isSupportModesAndRoutine", "returning: $oneUiVersion")
        }
        return oneUiVersion
    }

    fun isSupportSmartDeviceSelection(context: Context): Boolean {
        return context.supportSmartDeviceSelection()
    }

    fun isTosOrHigherDevice(): Boolean {
        val deviceVersion = Build.VERSION.SDK_INT
        NULog.d2(TAG, "isTosOrHigherDevice ", "SDK: $deviceVersion")
        // TIRAMISU is API level 33, so SDK 33 or higher returns true and SDK 32 returns false.
        return if (deviceVersion >= Build.VERSION_CODES.TIRAMISU) {
            NULog.d2(TAG, "isTosOrHigherDevice ", "returning true")
            true
        } else {
            NULog.d2(TAG, "isTosOrHigherDevice ", "returning false")
            false
        }
    }

    fun loadSettingsData(): Boolean {
        return repository.loadSettingsData()
    }

    fun observeSettingsData() {
        // observeForever ignores any lifecycle, so the observer stays attached until
        // removeObserver runs.
        repository.getSettings().observeForever(settingsObserver)
    }

    fun removeObserver() {
        // hasObservers counts any observer on the shared LiveData, not only this view model's one.
        if (repository.getSettings().hasObservers()) {
            repository.getSettings().removeObserver(settingsObserver)
        }
    }

    fun savePhoneAppIconInMap() {
        repository.initiateSavingPhoneAppIconInMap()
    }

    fun saveWatchAppIconInMap() {
        CoroutineScope(Dispatchers.IO).launch {
            // Fills the map only while it is empty, so calls after a successful fill do nothing.
            if (AdapterUtils.isWatchIconMapEmpty()) {
                val result = repository.saveWatchAppIconInMap()
                // Reset after the save attempt whether or not it succeeded, and before any retry.
                AdapterUtils.count = 0
                // A false result from the save leads to a single call into the repository's retry
                // path.
                if (!result) {
                    NULog.i(TAG, "saveWatchAppIconInMap", "try again")
                    repository.retrySaveWatchAppIconInMap()
                }
            }
        }
    }

    fun sendRequestMessageToWatch(msgId: String, value: Boolean) {
        repository.sendRequestMessageToWatch(msgId, value)
    }

    fun setDndSyncValue(value: Boolean) {
        repository.setDndSyncValue(value)
    }

    fun setIntSettingsAttribute(attribute: SettingsAttribute, value: Int) {
        repository.setIntSettingsAttribute(attribute, value)
    }

    fun setMuteNotificationOnPhone(value: Boolean) {
        setSettingsAttribute(SettingsAttribute.MuteNotificationOnPhone, value)
    }

    fun setSettingsAttribute(attribute: SettingsAttribute, value: Boolean) {
        repository.setSettingsAttribute(attribute, value)
    }

    fun setWatchSound(mode: String) {
        repository.setWatchSoundMode(mode)
    }

    companion object {
        /** The stored notification settings changed (GoogleSetupObserver kind 5). */
        @JvmStatic
        fun onSettingsChanged(viewModel: NotificationSettingsViewModel, calledClass: String, notificationSettings: NotificationSettings) {
            with(viewModel) {
                NULog.d(
                    TAG,
                    "$calledClass::OnSettingsChanged",
                    notificationSettings.toString()
                )
                // The field changes at once on the calling thread, while postValue hands the value
                // to the main thread, so settingsLiveData observers see it later and get only the
                // last of several quick posts.
                settings.set(notificationSettings)
                settingsLiveData.postValue(notificationSettings)
            }
        }
    }
}
