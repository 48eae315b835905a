/*
 * Groups the Android context, watch info API, callback manager, preferences, message and SMS
 * senders, coroutine scope and FD alert managers into one object, so they can be handed around
 * together. Apart from the default below, it adds no behavior of its own.
 */
package com.samsung.android.companionservice.sos.service

import android.content.Context
import com.samsung.android.companionservice.sos.basecommand.SOSCommandExecutor
import com.samsung.android.companionservice.sos.callbackmanager.SOSCallBackManager
import com.samsung.android.companionservice.sos.preference.SOSPreferenceManager
import com.samsung.android.companionservice.sos.service.entity.SOSWatchInfoApi
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSMessageSenderInterface
import com.samsung.android.companionservice.sos.smscontroller.worker.SosSmsSender
import kotlinx.coroutines.CoroutineScope

class SOSService(
    val context: Context,
    val watchInfoApi: SOSWatchInfoApi,
    val callbacks: SOSCallBackManager,
    val preferences: SOSPreferenceManager,
    val messageSender: SOSMessageSenderInterface,
    val smsSender: SosSmsSender,
    val coroutineScope: CoroutineScope,
    val fdAlertManager: FDAlertManager,
    val commandExecutor : SOSCommandExecutor = SOSCommandExecutor()
)
