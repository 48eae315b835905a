package com.samsung.android.waterplugin.sos.common.features.sosrecipient

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

/**
 * Startup work of the view model, run in its coroutine scope.
 */
internal fun RecipientViewModel.runStartupTasks() {
    val source = contactSource
    (source.b_3 as FallDetectionUseCase).initialize()
    (source.c_3 as TextBuilder).prepare()
}
