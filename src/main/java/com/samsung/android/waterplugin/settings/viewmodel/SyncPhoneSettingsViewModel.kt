/*
 * Exposes the phone-sync Do Not Disturb flag for the active watch as LiveData. It is seeded from
 * the companion client at construction, then updated when onChanged receives the sync-DND path,
 * the only path the base class registers for this view model.
 */
package com.samsung.android.waterplugin.settings.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager

class SyncPhoneSettingsViewModel(application: Application) : SettingsViewModel(application) {
    private val TAG = SyncPhoneSettingsViewModel::class.java.simpleName

    private var isSyncDoNotDisturbOn =
        MutableLiveData(CompanionServiceClient.getInstance()
            .isSyncDoNotDisturbOn(WatchConnectionManager.activeWatchDeviceId))

    /**
     * Returns the same mutable instance, so callers can both observe it and set it.
     */
    fun isSyncDoNotDisturbOn(): MutableLiveData<Boolean?> {
        return isSyncDoNotDisturbOn
    }

    /**
     * Any value other than "true" (ignoring case) posts false.
     */
    override fun onChanged(dataItem: SettingsDataItem) {
        CompanionServiceClient.getInstance().sendSmLogging(TAG, dataItem.toString())
        val value = dataItem.value
        when (dataItem.uri.path) {
            SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED.uriPath -> isSyncDoNotDisturbOn.postValue(
                parseBoolean(value)
            )
        }
    }
}
