package com.samsung.android.waterplugin.sos.main

import app.sos.contacts.ContactListUseCase
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

suspend fun SOSMainViewModel.refreshSosState() {
    (dependencies.a as FallDetectionUseCase).refresh()
    (dependencies.b as FallDetectionUseCase).refresh()
    (dependencies.c_3 as FallDetectionUseCase).refresh()
    (dependencies.d as ContactListUseCase).refresh()

    (dependencies.g as FallDetectionUseCase).refresh()
    (dependencies.i as ContactListUseCase).refresh()

    // Runs after all refreshes complete; skipped when the companion service is not connected.
    CompanionServiceClient.companionService?.reInitContactListChangeObserverIfNeeded()
  }
