/*
 * Holds the watch's advanced settings as LiveData values for a settings screen and keeps them
 * current as settings items change. At construction it reads one AdvancedParcel snapshot for
 * deviceId through CompanionServiceClient and seeds most LiveData from its fields, so a null
 * snapshot leaves those values null. Do-not-disturb sync and cloud sync are read on their own, for
 * the active watch device id. Later changes arrive through onChanged, which matches each item's
 * URI path to one LiveData and posts the converted value.
 */
package com.samsung.android.waterplugin.settings.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.aidl.settings.advanced.AdvancedParcel
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager

class AdvancedViewModel(application: Application) : SettingsViewModel(application) {
    private val TAG = "AdvancedViewModel"
    /**
     * Read once, and placed above the fields that use it because Kotlin runs property initializers
     * in declaration order; if it were declared lower, the fields above it would read a null
     * snapshot.
     */
    private val advanced: AdvancedParcel? = CompanionServiceClient.getAdvanced2(deviceId)
    val isSyncDoNotDisturbOn = MutableLiveData(CompanionServiceClient.isSyncDoNotDisturbOn(WatchConnectionManager.activeWatchDeviceId))
    val selectedDoublePress = MutableLiveData(advanced?.doublePress?.selectedPackageId)
    val doublePressList = MutableLiveData(advanced?.doublePress?.list)
    val doublePressFeaturesList = MutableLiveData(advanced?.doublePress?.featuresList)
    val selectedPressAndHold = MutableLiveData(advanced?.pressAndHold?.selectedIndex)
    val pressAndHoldList = MutableLiveData(advanced?.pressAndHold?.list)
    /**
     * The declared Int? type lets this hold null when the snapshot is null, and also holds the
     * parsed index from onChanged.
     */
    val selectedRecentsKey: MutableLiveData<Int?> = MutableLiveData(advanced?.recentsKeySelected)
    val syncBedtimeMode = MutableLiveData(advanced?.syncBedtimeMode)
    val dismissAlertsAndRejectCalls = MutableLiveData(advanced?.dismissAlertsAndRejectCalls)
    val answerCalls = MutableLiveData(advanced?.answerCalls)
    /**
     * Read for the active watch id, not deviceId; onChanged has no branch for it, so within this
     * class it keeps its initial value.
     */
    val cloudSync = MutableLiveData(CompanionServiceClient.getCloudSyncOnOff(WatchConnectionManager.activeWatchDeviceId))
    val selectedStatusIndicator = MutableLiveData(advanced?.selectedStatusIndicator)
    val statusIndicatorList = MutableLiveData(advanced?.statusIndicatorList)
    val disconnectionAlerts = MutableLiveData(advanced?.disconnectionAlerts)
    val disconnectionAlertsDontGetAlerts = MutableLiveData(advanced?.disconnectionAlertsDontGetAlerts)
    val bixbyEnabled = MutableLiveData(advanced?.bixbyEnabled)
    val autoLaunchMediaControls = MutableLiveData(advanced?.autoLaunchMediaControls)
    val showOngoingIcon = MutableLiveData(advanced?.showOngoingIcon)

    /**
     * These action button values come from the same snapshot and are updated by the branches at
     * the end of onChanged.
     */
    val actionButtonFeaturesList = MutableLiveData(advanced?.actionButtonFeaturesList)
    val selectedActionButtonFeature = MutableLiveData(advanced?.selectedActionButtonFeature)
    val selectedActionButtonHealthId = MutableLiveData(advanced?.selectedActionButtonHealthId)
    val sirenEnabled = MutableLiveData(advanced?.sirenEnabled)
    val actionTriggerType = MutableLiveData(advanced?.actionTriggerType)
    val doublePinchEnabled = MutableLiveData(advanced?.doublePinchEnabled)

    /**
     * Each item is first logged through sendSmLogging, then routed by uri path; a path that
     * matches no branch falls through the when and changes nothing. postValue can be called from
     * any thread and delivers on the main thread; if several posts land before that runs,
     * observers see only the last one.
     */
    override fun onChanged(dataItem: SettingsDataItem) {
        CompanionServiceClient.sendSmLogging(TAG, dataItem.toString())
        // The value arrives untyped, and each branch converts it to its LiveData's type: toString
        // for selected ids, parseBoolean for switches, parseInt for indices, and a cast for lists.
        val data = dataItem.value
        when (dataItem.uri.path) {
            Advanced.SELECTED_DOUBLE_PRESS.uriPath -> {
                selectedDoublePress.postValue(data.toString())
            }
            Advanced.DOUBLE_PRESS_LIST.uriPath -> {
                // The cast throws ClassCastException if the value is not an ArrayList, but the
                // String element type is erased and not checked, so a wrong element type only
                // fails later, when an element is read.
                doublePressList.postValue(data as ArrayList<String>)
            }
            Advanced.DOUBLE_PRESS_FEATURE_LIST.uriPath -> {
                doublePressFeaturesList.postValue(data as ArrayList<String>)
            }
            Advanced.SELECTED_PRESS_AND_HOLD.uriPath -> {
                selectedPressAndHold.postValue(parseInt(data))
            }
            Advanced.PRESS_AND_HOLD_LIST.uriPath -> {
                pressAndHoldList.postValue(data as ArrayList<String>)
            }
            Advanced.SELECTED_RECENTS_KEY.uriPath -> {
                selectedRecentsKey.postValue(parseInt(data))
            }
            Advanced.SYNC_BEDTIME_MODE.uriPath -> {
                syncBedtimeMode.postValue(parseBoolean(data))
            }
            Advanced.DISMISS_ALERTS_AND_REJECT_CALLS.uriPath -> {
                dismissAlertsAndRejectCalls.postValue(parseBoolean(data))
            }
            Advanced.ANSWER_CALLS.uriPath -> {
                answerCalls.postValue(parseBoolean(data))
            }
            SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED.uriPath -> {
                isSyncDoNotDisturbOn.postValue(parseBoolean(data))
            }
            Advanced.SELECTED_STATUS_INDICATOR.uriPath -> {
                selectedStatusIndicator.postValue(data.toString())
            }
            Advanced.STATUS_INDICATOR_LIST.uriPath -> {
                statusIndicatorList.postValue(data as ArrayList<String>)
            }
            Advanced.DISCONNECTION_ALERT.uriPath -> {
                disconnectionAlerts.postValue(parseInt(data))
            }
            Advanced.DISCONNECTION_ALERT_DONT_GET_ALERT.uriPath -> {
                disconnectionAlertsDontGetAlerts.postValue(parseBoolean(data))
            }
            Advanced.ADVANCED_BIXBY_ENABLED.uriPath -> {
                bixbyEnabled.postValue(parseBoolean(data))
            }
            Advanced.ADVANCED_AUTO_LAUNCH_MEDIA_CONTROLS.uriPath -> {
                autoLaunchMediaControls.postValue(parseBoolean(data))
            }
            Advanced.ADVANCED_SHOW_ONGOING_ICON.uriPath -> {
                showOngoingIcon.postValue(parseBoolean(data))
            }
            Advanced.ACTION_BUTTON_FEATURES_LIST.uriPath -> {
                actionButtonFeaturesList.postValue(data as ArrayList<String>)
            }
            Advanced.SELECTED_ACTION_BUTTON_FEATURES.uriPath -> {
                selectedActionButtonFeature.postValue(data.toString())
            }
            Advanced.SELECTED_ACTION_BUTTON_HEALTH_ID.uriPath -> {
                selectedActionButtonHealthId.postValue(data.toString())
            }
            Advanced.SIREN.uriPath -> {
                sirenEnabled.postValue(parseBoolean(data))
            }
            // This is the only branch that updates doublePinchEnabled, so a change to the double
            // pinch switch must arrive on the QUICK_ACTION path.
            Advanced.QUICK_ACTION.uriPath -> {
                doublePinchEnabled.postValue(parseBoolean(data))
            }
            // For example, an item on this path whose value is the integer 2 posts the string "2".
            Advanced.ACTION_TRIGGER_TYPE.uriPath -> {
                actionTriggerType.postValue(data.toString())
            }
        }
    }
}
