/*
 * Bundles three TextBuilder helpers for one watch, each built from the same watch id but with a
 * different second argument, so a view model can start and observe them together.
 */
package com.samsung.android.waterplugin.sos.v4.dfemergencycall

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionEvents
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionParams
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

class EmergencyCallUseCases(watchId: String) {
    val timerUseCase = TextBuilder(watchId, io.perfmark.c(11))
    val statusUseCase = TextBuilder(watchId, FallDetectionParams())
    val fallUseCase = TextBuilder(watchId, FallDetectionEvents())
}
