/*
 * Routes each change notification to one handler, picked by the integer caseId fixed at
 * construction, so a single Observer class can serve many screens and view models. onChanged casts
 * both the stored target and the incoming value to the types the chosen case expects. It then
 * calls a static handler on the target's type, passing the target as its first argument; cases 8
 * and 24 do their work inline instead. The caller must pair each caseId with a matching target and
 * with a source that emits the matching value type, because a mismatch only shows up as a
 * ClassCastException when a value arrives.
 */
package com.samsung.android.waterplugin.notifications.view.manage.blocked

import androidx.lifecycle.Observer

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.notifications.PackageDataList
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchstatus.deviceinformation.models.DeviceInformationData
import com.samsung.android.companionservice.aidl.watchstatus.legalinformation.models.LegalInformationData
import com.samsung.android.waterplugin.notifications.view.manage.detail.NotificationAppDetailFragment
import com.samsung.android.waterplugin.notifications.view.settings.NotificationMainDetailSettingsFragment
import com.samsung.android.waterplugin.notifications.view.settings.NotificationsReadAloudFragment
import com.samsung.android.waterplugin.notifications.data.SimpleAppData
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationBlockedOnPhoneViewModel
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationManageViewModel
import com.samsung.android.waterplugin.notifications.viewmodel.familysetup.FamilySetupNotificationMainViewModel
import com.samsung.android.waterplugin.notifications.viewmodel.familysetup.FamilySetupNotificationManageViewModel
import com.samsung.android.waterplugin.pm.webstore.WebStoreWebViewActivity
import com.samsung.android.waterplugin.searchable.ui.WMSearchActivity
import com.samsung.android.waterplugin.searchable.ui.searchsettings.SearchSettingsFragment
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchAllSuggestionsViewModel
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchSettingsViewModel
import com.samsung.android.waterplugin.settings.list.SettingsListPresenter
import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.module.accessibility.FavoriteActionsFragment
import com.samsung.android.waterplugin.settings.module.advanced.BedtimeModeFragment
import com.samsung.android.waterplugin.settings.module.advanced.RemoteConnectionFragment
import com.samsung.android.waterplugin.settings.module.advanced.SirenFragment
import com.samsung.android.waterplugin.settings.module.display.FontSizeAndStyleFragment
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.companionservice.searchable.entity.SearchSuggestionTAGItem
import com.samsung.android.waterplugin.settings.module.general.Input.DeleteLanguageFragment
import com.samsung.android.waterplugin.settings.module.general.Input.TextShortcutsFragment
import com.samsung.android.waterplugin.settings.module.general.Input.VoiceInputFragment
import com.samsung.android.waterplugin.settings.module.syncphonesettings.SyncDoNotDisturbFragment
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity
import com.samsung.android.waterplugin.watchface.customization.WatchFaceCustomizationActivity
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment.WatchFaceCategoryListFragment
import com.samsung.android.waterplugin.watchstatus.fragments.DeviceInformationFragment
import com.samsung.android.waterplugin.watchstatus.fragments.LegalInformationFragment

import java.util.ArrayList

/**
 * target is the object the selected handler acts on and caseId selects the branch; both are fixed
 * for the life of the observer, so each target and event pairing needs its own instance.
 */
class ObserverDispatcher(val target: Any, val caseId: Int) : Observer<Any> {
    /**
     * Runs on every emission from the observed source; the casts to generic lists such as
     * ArrayList<SimpleAppData> are unchecked, so only the outer collection type is verified here
     * and a wrong element type fails later inside the handler.
     */
    override fun onChanged(value: Any) {
        // Case numbers 0 to 27 each name a handler; any other number, not only 28, falls through
        // to the legal information handler in the else branch.
        when (caseId) {
            0 -> NotificationBlockedOnPhoneFragment.onBlockedAppsChanged(target as NotificationBlockedOnPhoneFragment, value as ArrayList<SimpleAppData>)
            1 -> NotificationAppDetailFragment.onAppDataChanged(target as NotificationAppDetailFragment, value as ArrayList<AppDetail>)
            2 -> NotificationMainDetailSettingsFragment.onNotificationSettingsChanged(target as NotificationMainDetailSettingsFragment, value as NotificationSettings)
            3 -> NotificationsReadAloudFragment.onReadAloudSettingsChanged(target as NotificationsReadAloudFragment, value as NotificationSettings)
            4 -> NotificationBlockedOnPhoneViewModel.onAppListChanged(target as NotificationBlockedOnPhoneViewModel, value as ArrayList<SimpleAppData>)
            5 -> NotificationManageViewModel.onPackageDataChanged(target as NotificationManageViewModel, value as PackageDataList)
            6 -> FamilySetupNotificationMainViewModel.onSettingsChanged(target as FamilySetupNotificationMainViewModel, value as NotificationSettings)
            7 -> FamilySetupNotificationManageViewModel.onPackageDataChanged(target as FamilySetupNotificationManageViewModel, value as PackageDataList)
            // Case 8 turns the connection status into a numeric code and hands it to the page in
            // the web view as a JavaScript call; for example, a CLOUD connection produces
            // javascript:setGearStatus('-402').
            8 -> {
                val status = value as ConnectionStatus
                // Map the connection type to the status code expected by the web store page
                val gearStatus = when (status.connectionType) {
                    // This when has no else, so it compiles only while ConnectionType has exactly
                    // these three values; adding a value to that enum requires a new mapping here.
                    ConnectionType.BLUETOOTH -> 0
                    ConnectionType.CLOUD -> -402
                    ConnectionType.NONE -> -1001
                }
                (target as WebStoreWebViewActivity).loadJavaScript("javascript:setGearStatus('$gearStatus')")
            }
            // Case 9 passes the raw query string, while cases 10, 12, 16, 17, 18, 21 and 23 all
            // expect a Boolean, so those targets must observe Boolean sources.
            9 -> WMSearchActivity.onSearchQueryChanged(target as WMSearchActivity, value as String)
            10 -> SearchSettingsFragment.onSearchHistoryEnabledChanged(target as SearchSettingsFragment, value as Boolean)
            11 -> SearchAllSuggestionsViewModel.onAllSuggestionItemsChanged(target as SearchAllSuggestionsViewModel, value as List<SearchSuggestionTAGItem>)
            12 -> SearchSettingsViewModel.onHistorySettingsEnabledChanged(target as SearchSettingsViewModel, value as Boolean)
            // Cases 13, 14 and 25 receive the same ConnectionStatus type as cases 8 and 24, but
            // each delegates the reaction to its own handler.
            13 -> SettingsListPresenter.onConnectionStatusChanged(target as SettingsListPresenter, value as ConnectionStatus)
            14 -> SettingsFragment.onConnectionStatusChanged(target as SettingsFragment, value as ConnectionStatus)
            15 -> FavoriteActionsFragment.onFavoriteActionsChanged(target as FavoriteActionsFragment, value as ArrayList<String>)
            16 -> BedtimeModeFragment.onSyncBedtimeModeChanged(target as BedtimeModeFragment, value as Boolean)
            17 -> RemoteConnectionFragment.onRemoteConnectionChanged(target as RemoteConnectionFragment, value as Boolean)
            18 -> SirenFragment.onSirenChanged(target as SirenFragment, value as Boolean)
            // The value is cast to Int, so any other emitted type fails here before the handler is
            // reached.
            19 -> FontSizeAndStyleFragment.onFontSizeChanged(target as FontSizeAndStyleFragment, value as Int)
            20 -> DeleteLanguageFragment.onLanguagesChanged(target as DeleteLanguageFragment, value as List<LanguageInfo>)
            21 -> TextShortcutsFragment.onTextShortcutsChanged(target as TextShortcutsFragment, value as Boolean)
            22 -> VoiceInputFragment.onVoiceInputChanged(target as VoiceInputFragment, value as ArrayList<String>)
            23 -> SyncDoNotDisturbFragment.onSyncDndChanged(target as SyncDoNotDisturbFragment, value as Boolean)
            // Case 24 only reacts to losing the connection: when isConnected is false it logs the
            // status and finishes the apps screen activity, and a connected status does nothing.
            24 -> {
                val status = value as ConnectionStatus
                if (!status.isConnected) {
                    Log.d("AppsScreenActivity", "connection status changed: $status")
                    (target as AppsScreenActivity).finish()
                }
            }
            25 -> WatchFaceCustomizationActivity.onConnectionStatusChanged(target as WatchFaceCustomizationActivity, value as ConnectionStatus)
            26 -> WatchFaceCategoryListFragment.onCategoriesChanged(target as WatchFaceCategoryListFragment, value as ArrayList<WatchFaceCategory>)
            27 -> DeviceInformationFragment.onDeviceInformationChanged(target as DeviceInformationFragment, value as DeviceInformationData)
            else -> LegalInformationFragment.onLegalInformationChanged(target as LegalInformationFragment, value as LegalInformationData)
        }
    }
}
