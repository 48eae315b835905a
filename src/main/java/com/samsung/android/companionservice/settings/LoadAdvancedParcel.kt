/*
 * Gathers a set of advanced settings values for one node and returns them as one AdvancedParcel.
 * It starts one child coroutine per value, and only then awaits any of them, so their waits can
 * overlap. The results are grouped into DoublePress, PressAndHold and the remaining top-level
 * fields. Every helper receives the same context and nodeId, and most also use the DataClient.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.aidl.settings.advanced.AdvancedParcel
import com.samsung.android.companionservice.aidl.settings.advanced.DoublePress
import com.samsung.android.companionservice.aidl.settings.advanced.PressAndHold
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Runs inside coroutineScope, so it returns only after every child has finished. If any helper
 * throws, the scope cancels the remaining children and rethrows that exception to the caller, so
 * no partially filled parcel is ever returned.
 */
suspend fun getAdvancedParcel(context: Context, dataClient: DataClient, nodeId: String): AdvancedParcel = coroutineScope {

    // 1. Queue up all the requests simultaneously
    val selectedPackageIdDeferred = async { doublePressSelectedPackageIdAsync(context, dataClient, nodeId) }
    // Unlike the selected-package request above, this double-press request takes only context and
    // nodeId, not the DataClient; the features request below does the same.
    val listDeferred = async { doublePressListAsync(context, nodeId) }
    val featuresDeferred = async { doublePressFeaturesListAsync(context, nodeId) }

    val selectedIndexDeferred = async { pressAndHoldSelectedIndexAsync(context, dataClient, nodeId) }
    val pressAndHoldListDeferred = async { pressAndHoldListAsync(context, dataClient, nodeId) }

    val recentsKeySelectedDeferred = async { recentsKeySelectedAsync(context, dataClient, nodeId) }

    // Called as an extension on dataClient rather than with it as an argument; the status
    // indicator list, ongoing icon and siren requests below use the same form.
    val syncBedtimeModeDeferred = async { dataClient.syncBedtimeModeAsync(context, nodeId) }

    val dismissAlertsAndRejectCallsDeferred = async {
        dismissAlertsAndRejectCallsAsync(context, dataClient, nodeId)
    }

    val answerCallsDeferred = async {
        answerCallsAsync(context, dataClient, nodeId)
    }

    // The selected indicator and the indicator list are fetched independently, so nothing here
    // checks the selection against the list.
    val selectedStatusIndicatorDeferred = async { selectedStatusIndicatorAsync(context, dataClient, nodeId) }
    val statusIndicatorListDeferred = async { dataClient.statusIndicatorListAsync(context, nodeId) }

    val disconnectionAlertsDeferred = async {
        disconnectionAlertsAsync(context, dataClient, nodeId)
    }

    val disconnectionAlertsDontGetAlertsDeferred = async {
        disconnectionAlertsDontGetAlertsAsync(context, dataClient, nodeId)
    }

    val bixbyEnabledDeferred = async {
        bixbyEnabledAsync(context, dataClient, nodeId)
    }

    // The deferred name differs from its target: this result fills the autoLaunchMediaControls
    // field.
    val androidAutoLaunchDeferred = async {
        autoLaunchMediaControlsAsync(context, dataClient, nodeId)
    }

    val showOngoingIconDeferred = async {
        dataClient.showOngoingIconAsync(context, nodeId)
    }

    val actionButtonFeatureListDeferred = async {
        actionButtonFeaturesListAsync(context, dataClient, nodeId)
    }

    // This result becomes selectedActionButtonFeature, while the next deferred fills
    // selectedActionButtonHealthId.
    val actionButtonFeatureDeferred = async {
        selectedActionButtonFeatureAsync(context, dataClient, nodeId)
    }

    val actionButtonFeatureHealthDeferred = async {
        selectedActionButtonHealthIdAsync(context, dataClient, nodeId)
    }

    val sirenEnabledDeferred = async {
        dataClient.sirenEnabledAsync(context, nodeId)
    }

    val doublePinchEnabledDeferred = async {
        doublePinchEnabledAsync(context, dataClient, nodeId)
    }

    val actionTriggerTypeDeferred = async {
        actionTriggerTypeAsync(context, dataClient, nodeId)
    }

    // 2. Wait for all to finish and bundle them up
    val doublePressParcel = DoublePress(
        selectedPackageId = selectedPackageIdDeferred.await(),
        list = listDeferred.await(),
        featuresList = featuresDeferred.await()
    )

    // The order of the awaits does not change the results: each await only suspends until its own
    // child is done, and a child that has already finished returns its value at once.
    val pressAndHoldParcel = PressAndHold(
        selectedIndex = selectedIndexDeferred.await(),
        list = pressAndHoldListDeferred.await()
    )

    // This is the last expression of the coroutineScope block, so the parcel becomes the
    // function's return value.
    AdvancedParcel(
        doublePress = doublePressParcel,
        pressAndHold = pressAndHoldParcel,
        recentsKeySelected = recentsKeySelectedDeferred.await(),
        syncBedtimeMode = syncBedtimeModeDeferred.await(),
        dismissAlertsAndRejectCalls = dismissAlertsAndRejectCallsDeferred.await(),
        answerCalls = answerCallsDeferred.await(),
        selectedStatusIndicator = selectedStatusIndicatorDeferred.await(),
        statusIndicatorList = statusIndicatorListDeferred.await(),
        disconnectionAlerts = disconnectionAlertsDeferred.await(),
        disconnectionAlertsDontGetAlerts = disconnectionAlertsDontGetAlertsDeferred.await(),
        bixbyEnabled = bixbyEnabledDeferred.await(),
        autoLaunchMediaControls = androidAutoLaunchDeferred.await(),
        showOngoingIcon = showOngoingIconDeferred.await(),
        actionButtonFeaturesList = actionButtonFeatureListDeferred.await(),
        selectedActionButtonFeature = actionButtonFeatureDeferred.await(),
        selectedActionButtonHealthId = actionButtonFeatureHealthDeferred.await(),
        sirenEnabled = sirenEnabledDeferred.await(),
        doublePinchEnabled = doublePinchEnabledDeferred.await(),
        actionTriggerType = actionTriggerTypeDeferred.await()
    )
}
