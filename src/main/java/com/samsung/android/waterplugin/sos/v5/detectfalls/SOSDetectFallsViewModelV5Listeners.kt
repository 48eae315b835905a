/*
 * Connects the fall detection view model to its data sources. Two use cases and five text builders
 * register themselves, and three more text builders have their listeners added to the shared
 * CompanionServiceClient under their own tag. Each holder field is cast to the type it must hold,
 * so a field of another type throws ClassCastException, and the entries after it are not
 * registered.
 */
package com.samsung.android.waterplugin.sos.v5.detectfalls

import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.PhoneWarningSoundStatusListener
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.SwipeToCallStatusListener
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TestSoundStatusListener
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

// Registers the use cases and the fall detection status listeners with the companion service.
internal fun SOSDetectFallsViewModelV5.registerListeners() {
    val holder = this.holder
    (holder.secondaryUseCase as FallDetectionUseCase).registerListener()
    (holder.primaryUseCase as FallDetectionUseCase).registerListener()
    (holder.alertView as TextBuilder).register()
    (holder.alertDialog as TextBuilder).register()
    (holder.saveTextView as TextBuilder).register()
    (holder.cancelTextView as TextBuilder).register()
    (holder.messageTextView as TextBuilder).register()
    (holder.titleTextView as TextBuilder).apply {
        // The request id sent is the enum constant's ordinal, so reordering AddListenerReqId
        // changes the number each listener is registered under.
        CompanionServiceClient.instance
            .addSosDataChangeListener(
                tag as String,
                SOSConstants.AddListenerReqId.FDRequireSwipeToCallStatus.ordinal,
                listener as SwipeToCallStatusListener
            )
    }
    (holder.progressLayout as TextBuilder).apply {
        CompanionServiceClient.instance
            .addSosDataChangeListener(
                tag as String,
                SOSConstants.AddListenerReqId.FDPlayWarningSoundOnPhoneStatus.ordinal,
                listener as PhoneWarningSoundStatusListener
            )
    }
    (holder.topPaddingDummyView as TextBuilder).apply {
        CompanionServiceClient.instance
            .addSosDataChangeListener(
                tag as String,
                SOSConstants.AddListenerReqId.FDTestSoundStatus.ordinal,
                listener as TestSoundStatusListener
            )
    }
}
