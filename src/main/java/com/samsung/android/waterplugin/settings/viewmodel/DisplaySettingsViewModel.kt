/*
 * Holds the watch's display settings as LiveData for a settings screen. At construction it reads
 * one snapshot of the display settings for the active watch and seeds each field from it. After
 * that, onChanged parses each changed item and posts it to the matching field; it is fed by the
 * observer the base class registers for every DisplaySettings path plus the psm path. List fields
 * such as screenTimeoutList come only from that snapshot and are never updated later.
 */
package com.samsung.android.waterplugin.settings.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings
import com.samsung.android.waterplugin.CompanionServiceClient

class DisplaySettingsViewModel(application: Application) : SettingsViewModel(application) {

    private val TAG = DisplaySettingsViewModel::class.java.simpleName
    /**
     * Read once during construction for the current deviceId; when it is null, the fields below
     * start null, except outdoorMode and boldFont.
     */
    private val displaySettings = CompanionServiceClient.getInstance().getDisplaySettings2(deviceId)

    val brightness = MutableLiveData<Int>(displaySettings?.brightness)
    /**
     * parseBoolean turns a missing snapshot into false rather than null, because null.toString()
     * gives "null", which parses to false.
     */
    val outdoorMode = MutableLiveData<Boolean>(parseBoolean(displaySettings?.outdoorMode))
    val autoLowBrightness = MutableLiveData<Boolean>(displaySettings?.autoLowBrightness)
    val alwaysOnDisplay = MutableLiveData<Boolean>(displaySettings?.alwaysOnDisplay)
    val wakeOnWristRaised = MutableLiveData<Boolean>(displaySettings?.wakeOnWristRaised)
    val wakeOnTouchScreen = MutableLiveData<Boolean>(displaySettings?.wakeOnTouchScreen)
    val wakeOnTurningBezel = MutableLiveData<Boolean>(displaySettings?.wakeOnTurningBezel)
    val autoLaunchMediaControl = MutableLiveData<Boolean>(displaySettings?.autoLaunchMediaControl)

    val selectedScreenTimeoutIndex = MutableLiveData<Int>(displaySettings?.selectedScreenTimeout)
    /**
     * Plain value, not LiveData: onChanged has no branch for it, so it keeps the construction-time
     * list.
     */
    val screenTimeoutList = displaySettings?.screenTimeoutList

    val selectedShowLastAppIndex = MutableLiveData<Int>(displaySettings?.selectedShowLastApp)
    val showLastAppList = displaySettings?.showLastAppList

    val showChargingInfo = MutableLiveData<Boolean>(displaySettings?.showChargingInfo)
    val touchSensitivity = MutableLiveData<Boolean>(displaySettings?.touchSensitivity)

    val fontStyleList = displaySettings?.fontStyle
    val selectedFontStyle = MutableLiveData<Int?>(displaySettings?.selectedFontStyle)

    val boldFont = MutableLiveData<Boolean?>(parseBoolean(displaySettings?.boldFont))
    val fontSize = MutableLiveData<Int?>(displaySettings?.fontSize)
    val fontSizeMax = MutableLiveData<Int?>(displaySettings?.fontSizeMax)

    val alwaysOnDisplayDisabled = MutableLiveData<String?>(displaySettings?.alwaysOnDisplayDisabled)

    /**
     * Seeded separately from the snapshot and kept current by the psm branch in onChanged.
     */
    val psmStatus = MutableLiveData(CompanionServiceClient.getInstance().getPsmStatus(deviceId))

    /**
     * Runs on the observer callback, so every branch uses postValue, which delivers on the main
     * thread and keeps only the last of several values posted before it runs. Paths with no branch
     * are ignored. parseInt falls back to 0 on a bad number, e.g. "7" posts 7 but "" posts 0;
     * parseBoolean posts true only for "true" in any letter case.
     */
    override fun onChanged(dataItem: SettingsDataItem) {
        CompanionServiceClient.getInstance().sendSmLogging(TAG, dataItem.toString())
        val value = dataItem.value
        when (dataItem.uri.path) {
            DisplaySettings.BRIGHTNESS.uriPath -> brightness.postValue(parseInt(value))
            DisplaySettings.OUTDOOR_MODE.uriPath -> outdoorMode.postValue(parseBoolean(value))
            DisplaySettings.AUTO_LOW_BRIGHTNESS.uriPath -> autoLowBrightness.postValue(
                parseBoolean(
                    value
                )
            )
            DisplaySettings.ALWAYS_ON_DISPLAY.uriPath -> alwaysOnDisplay.postValue(
                parseBoolean(
                    value
                )
            )
            DisplaySettings.WAKE_ON_WRIST_RAISED.uriPath -> wakeOnWristRaised.postValue(
                parseBoolean(
                    value
                )
            )
            DisplaySettings.WAKE_ON_TOUCH_SCREEN.uriPath -> wakeOnTouchScreen.postValue(
                parseBoolean(
                    value
                )
            )
            DisplaySettings.WAKE_ON_TURNING_BEZEL.uriPath -> wakeOnTurningBezel.postValue(
                parseBoolean(
                    value
                )
            )
            DisplaySettings.AUTO_LAUNCH_MEDIA_CONTROL.uriPath -> autoLaunchMediaControl.postValue(
                parseBoolean(
                    value
                )
            )
            // A value that fails to parse posts index 0, replacing the current selection.
            DisplaySettings.SELECTED_SCREEN_TIME_OUT.uriPath -> selectedScreenTimeoutIndex.postValue(
                parseInt(value)
            )
            DisplaySettings.SELECTED_SHOW_LAST_APP.uriPath -> selectedShowLastAppIndex.postValue(
                parseInt(value)
            )
            DisplaySettings.SHOW_CHARGING_INFO.uriPath -> showChargingInfo.postValue(
                parseBoolean(
                    value
                )
            )
            DisplaySettings.TOUCH_SENSITIVITY.uriPath -> touchSensitivity.postValue(
                parseBoolean(
                    value
                )
            )
            DisplaySettings.SELECTED_FONT_STYLE.uriPath -> selectedFontStyle.postValue(
                parseInt(
                    value
                )
            )
            DisplaySettings.BOLD_FONT.uriPath -> boldFont.postValue(parseBoolean(value))
            DisplaySettings.FONT_SIZE.uriPath -> fontSize.postValue(parseInt(value))
            DisplaySettings.FONT_SIZE_MAX.uriPath -> fontSizeMax.postValue(parseInt(value))
            "/w_module_sec_watch_setting/psm" -> psmStatus.postValue(parseInt(value))
            // Only a String value is posted; a value of any other type posts null.
            DisplaySettings.ALWAYS_ON_DISPLAY_DISABLED.uriPath ->
                alwaysOnDisplayDisabled.postValue(value as? String)
        }
    }
}
