/*
 * Collects a watch node's display settings into one DisplaySettingsParcel by running one read per
 * setting, twenty-one in all, each given the same context, DataClient and node id. Every read is
 * started as an async child of the caller's scope before any is awaited, so their waits overlap
 * instead of running back to back. The awaited values are then passed by position to the parcel
 * constructor.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.aidl.settings.display.DisplaySettingsParcel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Has to run inside a coroutine scope because every read is launched with async on that receiver.
 * If any read throws, its await rethrows the exception, so the caller gets no partial parcel.
 */
internal suspend fun CoroutineScope.getDisplaySettingsParcel(
        context: Context,
        dataClient: DataClient,
        nodeId: String): DisplaySettingsParcel {
    val brightness = async { brightnessAsync(context, dataClient, nodeId) }
    val outdoorMode = async { outdoorModeAsync(context, dataClient, nodeId) }
    // Some readers are DataClient extensions and others take dataClient as a parameter. Both kinds
    // get the same context and nodeId.
    val autoLowBrightness = async { dataClient.autoLowBrightnessAsync(context, nodeId) }
    val screenTimeoutList = async { screenTimeoutListAsync(context, dataClient, nodeId) }
    val selectedScreenTimeout = async { selectedScreenTimeoutAsync(context, dataClient, nodeId) }
    val selectedShowLastApp = async { selectedShowLastAppAsync(context, dataClient, nodeId) }
    val showLastAppList = async { showLastAppListAsync(context, dataClient, nodeId) }
    val alwaysOnDisplay = async { dataClient.alwaysOnDisplayAsync(context, nodeId) }
    val wakeOnWristRaised = async { wakeOnWristRaisedAsync(context, dataClient, nodeId) }
    val wakeOnTouchScreen = async { wakeOnTouchScreenAsync(context, dataClient, nodeId) }
    val wakeOnTurningBezel = async { wakeOnTurningBezelAsync(context, dataClient, nodeId) }
    val autoLaunchMediaControl = async { dataClient.autoLaunchMediaControlAsync(context, nodeId) }
    val showChargingInfo = async { showChargingInfoAsync(context, dataClient, nodeId) }
    val touchSensitivity = async { touchSensitivityAsync(context, dataClient, nodeId) }
    val fontStyle = async { fontStyleAsync(context, dataClient, nodeId) }
    val selectedFontStyle = async { selectedFontStyleAsync(context, dataClient, nodeId) }
    val boldFont = async { dataClient.boldFontAsync(context, nodeId) }
    val fontSize = async { fontSizeAsync(context, dataClient, nodeId) }
    val fontSizeMax = async { fontSizeMaxAsync(context, dataClient, nodeId) }
    val selectedShowLastAppValue = async { selectedShowLastAppValueAsync(context, dataClient, nodeId) }
    val alwaysOnDisplayDisabled = async { dataClient.alwaysOnDisplayDisabledAsync(context, nodeId) }
    // Results are awaited in launch order, then passed in the parcel's constructor order.
    val brightnessResult = brightness.await()
    // Awaiting one read at a time does not put the reads in series. All of them are already
    // running, so the total wait is about that of the slowest read.
    val outdoorModeResult = outdoorMode.await()
    val autoLowBrightnessResult = autoLowBrightness.await()
    val screenTimeoutListResult = screenTimeoutList.await()
    val selectedScreenTimeoutResult = selectedScreenTimeout.await()
    val selectedShowLastAppResult = selectedShowLastApp.await()
    val showLastAppListResult = showLastAppList.await()
    val alwaysOnDisplayResult = alwaysOnDisplay.await()
    val wakeOnWristRaisedResult = wakeOnWristRaised.await()
    val wakeOnTouchScreenResult = wakeOnTouchScreen.await()
    val wakeOnTurningBezelResult = wakeOnTurningBezel.await()
    val autoLaunchMediaControlResult = autoLaunchMediaControl.await()
    val showChargingInfoResult = showChargingInfo.await()
    val touchSensitivityResult = touchSensitivity.await()
    val fontStyleResult = fontStyle.await()
    val selectedFontStyleResult = selectedFontStyle.await()
    val boldFontResult = boldFont.await()
    val fontSizeResult = fontSize.await()
    val fontSizeMaxResult = fontSizeMax.await()
    val selectedShowLastAppValueResult = selectedShowLastAppValue.await()
    val alwaysOnDisplayDisabledResult = alwaysOnDisplayDisabled.await()
    // The arguments are positional and follow a different order from the launches. For example,
    // alwaysOnDisplayResult comes fourth, and selectedScreenTimeoutResult comes before
    // screenTimeoutListResult. If two neighbouring parameters share a type, swapping them still
    // compiles but stores the wrong values. A new setting needs its own launch, await and
    // argument, checked against the constructor.
    return DisplaySettingsParcel(
            brightnessResult,
            outdoorModeResult,
            autoLowBrightnessResult,
            alwaysOnDisplayResult,
            wakeOnWristRaisedResult,
            wakeOnTouchScreenResult,
            wakeOnTurningBezelResult,
            autoLaunchMediaControlResult,
            selectedScreenTimeoutResult,
            screenTimeoutListResult,
            selectedShowLastAppResult,
            showLastAppListResult,
            showChargingInfoResult,
            touchSensitivityResult,
            fontStyleResult,
            selectedFontStyleResult,
            boldFontResult,
            fontSizeResult,
            fontSizeMaxResult,
            selectedShowLastAppValueResult,
            alwaysOnDisplayDisabledResult)
}
