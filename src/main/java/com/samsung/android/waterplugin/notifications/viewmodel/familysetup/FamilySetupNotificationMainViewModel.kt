/*
 * Backs the family setup notification screen with the shared NotificationDataRepository singleton,
 * bound to one watch by init. init must run first because both repository and the observer are
 * lateinit. observeSettingsData then attaches the observer forever and deInit detaches it, and
 * each settings change is copied into the observable field and posted to the LiveData.
 */
package com.samsung.android.waterplugin.notifications.viewmodel.familysetup

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository

class FamilySetupNotificationMainViewModel : ViewModel() {

    private val TAG = "FamilySetupNotificationMainViewModel"

    private lateinit var repository: NotificationDataRepository
    var settings = ObservableField<NotificationSettings>()
    private lateinit var settingsObserver: Observer<NotificationSettings>
    var settingsLiveData = MutableLiveData<NotificationSettings>()

    private fun initRepository(context: Context, deviceId: String) {
        NULog.i(TAG, "initRepository", "deviceId: $deviceId")
        repository = NotificationDataRepository.getInstance()
        // Keeps the existing repository when it is already built for this deviceId; otherwise
        // createRepository binds the shared instance to the new device.
        if (!repository.isInitialized || repository.currentTarget.id != deviceId) {
            repository.createRepository(context, deviceId)
        }
    }

    fun deInit() {
        // Calling deInit before init throws, because repository and settingsObserver are still
        // unassigned.
        if (repository.getSettings().hasObservers()) {
            repository.getSettings().removeObserver(settingsObserver)
        }
    }

    fun init(context: Context, deviceId: String) {
        NULog.d(TAG, "init enter")
        initRepository(context, deviceId)
        // Can be null until the repository has loaded settings.
        settings.set(repository.getSettings().value)
        settingsObserver = Observer { onSettingsChanged(this, it) }
    }

    fun observeSettingsData() {
        repository.getSettings().observeForever(settingsObserver)
    }

    fun setSettingsAttribute(attribute: SettingsAttribute, value: Boolean) {
        repository.setSettingsAttribute(attribute, value)
    }

    companion object {
        @JvmStatic
        fun onSettingsChanged(viewModel: FamilySetupNotificationMainViewModel, value: NotificationSettings) {
            NULog.d(viewModel.TAG, "OnSettingsChanged", value.toString())
            // set applies immediately, while postValue delivers to settingsLiveData observers
            // later on the main thread.
            viewModel.settings.set(value)
            viewModel.settingsLiveData.postValue(value)
        }
    }
}
