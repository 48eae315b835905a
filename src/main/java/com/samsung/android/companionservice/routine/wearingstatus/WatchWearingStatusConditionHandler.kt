/*
 * Answers a routine SDK condition about whether a watch is being worn, from live state built on
 * three wearable broadcasts. The broadcast flows feed three RemoteData values: the paired watch
 * list, whether any watch is connected, and whether any watch is worn. The last two also read the
 * list and share the connection-state flow. Any change in any of the three values signals a
 * condition change for the tag. The SDK callbacks then compute validity, satisfaction and labels
 * from the current values and the "radio_value" parameter.
 */
package com.samsung.android.companionservice.routine.wearingstatus

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.samsung.android.companionservice.routine.wearingstatus.WatchWearingStatusCondition.Error
import com.samsung.android.companionservice.routine.wearingstatus.WatchWearingStatusCondition.Option
import com.samsung.android.companionservice.routine.wearingstatus.adapter.AnyWatchConnectedAdapter
import com.samsung.android.companionservice.routine.wearingstatus.adapter.AnyWatchWornAdapter
import com.samsung.android.companionservice.routine.wearingstatus.adapter.PairedWatchListAdapter
import com.samsung.android.companionapps.contacts.db.ListAppender
import com.samsung.android.plugin.sharedlib.settings.lib.android.content.BroadcastReceiverFlow
import com.samsung.android.plugin.sharedlib.settings.lib.android.framework.appContext
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.log.logger.Logger
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.remotedata.RemoteData
import com.samsung.android.plugin.sharedlib.settings.log.SettingsTagLogger
import com.samsung.android.sdk.routines.v3.data.SatisfactionStatus
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.data.ConditionValidity
import com.samsung.android.sdk.routines.v3.data.RoutineParameters
import com.samsung.android.sdk.routines.v3.interfaces.b
import com.samsung.android.sdk.routines.v3.interfaces.d
import com.samsung.android.sdk.routines.v3.template.BundleTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class WatchWearingStatusConditionHandler(
    val context: Context,
    val scope: CoroutineScope,
) : d {

    private val conditionInfo = WatchWearingStatusCondition

    /**
     * Each broadcast flow is started with scope as soon as its field is set. Fields initialize top
     * to bottom, so the flows and pairedWatchList must stay declared above the adapters that take
     * them.
     */
    private val pairedWatchListChangedFlow = BroadcastReceiverFlow(
        "com.samsung.android.wearable.action.ACTION_SDK_WEARABLE_DEVICE_UPDATED"
    ).also { it.start(scope, context, false) }

    private val connectionStateChangedFlow = BroadcastReceiverFlow(
        "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"
    ).also { it.start(scope, context, false) }

    private val wearingStateChangedFlow = BroadcastReceiverFlow(
        "com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED"
    ).also { it.start(scope, context, false) }

    private val pairedWatchList =
        RemoteData(PairedWatchListAdapter(scope, pairedWatchListChangedFlow))

    /**
     * Derived from the paired list plus connection broadcasts. isSatisfied and checkValidity read
     * its current value synchronously.
     */
    private val isAnyWatchConnected =
        RemoteData(
            AnyWatchConnectedAdapter(
                scope,
                pairedWatchList,
                connectionStateChangedFlow
            )
        )

    /**
     * Shares connectionStateChangedFlow with isAnyWatchConnected, so one connection broadcast can
     * trigger two notifications.
     */
    private val isAnyWatchWorn =
        RemoteData(
            AnyWatchWornAdapter(
                scope,
                pairedWatchList,
                connectionStateChangedFlow,
                wearingStateChangedFlow
            )
        )

    /**
     * Runs after every property initializer above, so all flows and RemoteData values exist before
     * listeners attach.
     */
    init {
        LOG.d("init {}")

        // Register data change listener after remote data initialization
        pairedWatchList.onEach { list: List<String> ->
            notifyToRoutineSdk("pairedWatchList", list)
        }.launchIn(scope)

        isAnyWatchConnected.onEach { connected: Boolean ->
            notifyToRoutineSdk("isAnyWatchConnected", connected)
        }.launchIn(scope)

        isAnyWatchWorn.onEach { worn: Boolean ->
            notifyToRoutineSdk("isAnyWatchWorn", worn)
        }.launchIn(scope)

        // Register this handler with the routine SDK under the condition tag
        val sdk = com.samsung.android.sdk.routines.v3.internal.i_2.a
        val tag = conditionInfo.tag
        LOG.d("setConditionHandler - tag=$tag, conditionHandler=$this")
        // Registration comes last in init, so the SDK only receives this handler once its state
        // and change listeners are in place.
        sdk.setConditionHandler(tag, this)
    }

    /**
     * An empty selection becomes null, so it falls into the fallback branches: ERROR_UNDETERMINED
     * in isSatisfied and the literal "null" label in getParameterLabel.
     */
    private fun getKey(params: RoutineParameters): String? =
        params.getString("radio_value").ifEmpty { null }

    /**
     * A definite answer needs a connected watch. Connected and not worn gives SATISFIED, connected
     * and worn gives NOT_SATISFIED, and no connection gives ERROR_UNDETERMINED even if worn reads
     * true.
     */
    private fun isSatisfiedWhenRemovingWatch(
        anyWatchConnected: Boolean,
        anyWatchWorn: Boolean
    ): SatisfactionStatus =
        when {
            anyWatchConnected && anyWatchWorn -> SatisfactionStatus.NOT_SATISFIED
            anyWatchConnected && !anyWatchWorn -> SatisfactionStatus.SATISFIED
            else -> SatisfactionStatus.ERROR_UNDETERMINED
        }

    /**
     * Mirror of the removing case: connected and worn gives SATISFIED, connected and not worn
     * gives NOT_SATISFIED, and no connection gives ERROR_UNDETERMINED.
     */
    private fun isSatisfiedWhenWearingWatch(
        anyWatchConnected: Boolean,
        anWatchWorn: Boolean
    ): SatisfactionStatus =
        when {
            anyWatchConnected && anWatchWorn -> SatisfactionStatus.SATISFIED
            anyWatchConnected && !anWatchWorn -> SatisfactionStatus.NOT_SATISFIED
            else -> SatisfactionStatus.ERROR_UNDETERMINED
        }

    /**
     * reason and data only reach the log. The SDK is told just the tag, using appContext rather
     * than the constructor context.
     */
    private fun notifyToRoutineSdk(reason: String, data: Any) {
        LOG.d("RoutineSdkProvider.notifyConditionChanged(${conditionInfo.tag}) by $reason = $data")

        com.samsung.android.sdk.routines.v3.internal.i_2.a.notifyConditionChanged(appContext, conditionInfo.tag)
    }

    /**
     * Produces "(tag/key/hex)" for logs. For a null params and instanceId 26 it gives
     * "(T/null/000000000000001a)", because Long.toHexString pads to 16 digits.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun toEventString(
        tag: String,
        params: RoutineParameters?,
        instanceId: Long,
    ): String = "($tag/${params?.let(::getKey)}/${instanceId.toHexString()})"

    override fun checkValidity(
        context: Context,
        tag: String,
        params: RoutineParameters,
        instanceId: Long,
        callback: b,
    ) {
        // The only error checked is the lack of a connected watch. Wearing state does not affect
        // validity.
        val error =
            if (!isAnyWatchConnected.value) Error.NO_CONNECTED_WATCH
            else null

        LOG.d("checkValidity() : error = $error ${toEventString(tag, params, instanceId)}")
        // The error is encoded as its ordinal. onRequestErrorDialogContents indexes Error.entries
        // with that code, so the order of Error entries must not change.
        val validity = if (error != null) ConditionValidity(error.ordinal) else ConditionValidity()
        callback.a(validity)
    }

    override fun getParameterLabel(
        context: Context,
        tag: String,
        params: RoutineParameters,
        instanceId: Long,
        callback: b,
    ) {
        // Looks the selected key up in optionMap. An unknown or empty key yields the
        // four-character string "null", not a null value.
        val parameterLabel = conditionInfo.optionMap[getKey(params)]?.let { context.getString(it.stringId) } ?: "null"
        LOG.d("getParameterLabel() : $parameterLabel ${toEventString(tag, params, instanceId)}")
        callback.a(parameterLabel)
    }

    override fun isSatisfied(
        context: Context,
        tag: String,
        params: RoutineParameters,
        instanceId: Long,
        callback: b,
    ) {
        // Both values are read once, so the log line and the computed status agree even if the
        // flows update meanwhile.
        val anyWatchConnected = isAnyWatchConnected.value
        val anyWatchWorn = isAnyWatchWorn.value

        // For a WEARING key with connected true and worn false, the wearing helper returns
        // NOT_SATISFIED. Any key matching neither option gives null here.
        val satisfied =
            when (getKey(params)) {
                Option.WEARING.key -> {
                    isSatisfiedWhenWearingWatch(anyWatchConnected, anyWatchWorn)
                }
                Option.NOT_WEARING.key -> {
                    isSatisfiedWhenRemovingWatch(anyWatchConnected, anyWatchWorn)
                }
                else -> {
                    null
                }
            }
        LOG.d("isSatisfied() : $satisfied (anyWatchConnected = $anyWatchConnected, anyWatchWorn = $anyWatchWorn ${toEventString(tag, params, instanceId)})")
        // A null status from an unrecognised key is replaced by ERROR_UNDETERMINED.
        callback.a(satisfied?:SatisfactionStatus.ERROR_UNDETERMINED)
    }

    /**
     * Reported as supported for every tag, whatever the connection state.
     */
    override fun isSupported(context: Context, tag: String): SupportStatus = SupportStatus.SUPPORTED

    override fun onDisabled(context: Context, tag: String, params: RoutineParameters, instanceId: Long) {
        LOG.d("onDisabled() : ${toEventString(tag, params, instanceId)}")
    }

    override fun onEnabled(context: Context, tag: String, params: RoutineParameters, instanceId: Long) {
        LOG.d("onEnabled() : ${toEventString(tag, params, instanceId)}")
    }

    /**
     * Migration is not handled: it logs an error and returns null.
     */
    override fun onMigrate(context: Context, list: List<String?>): String? {
        Log.e(
            "RoutineConditionHandler",
            "onMigrate: this should not be called without overriding!!!"
        )
        return null
    }

    override fun onRequestErrorDialogContents(
        context: Context,
        tag: String,
        errorCode: Int,
        instanceId: Long
    ): com.samsung.android.sdk.routines.v3.data.ErrorDialogInfo {
        // No parameters are available here, so the key part of the event string is "null".
        LOG.d("onRequestErrorDialogContents() : $errorCode ${toEventString(tag, null, instanceId)}")
        // errorCode is read as an Error ordinal, matching the encoding in checkValidity. The
        // resulting string becomes the dialog message, with no title.
        val message = Error.entries[errorCode]?.let { context.getString(it.stringId) } ?: ""
        return com.samsung.android.sdk.routines.v3.data.ErrorDialogInfo(null, message)
    }

    override fun onRequestTemplateContents(context: Context, tag: String): BundleTemplate {
        val bundle = Bundle()

        bundle.putString("title", context.getString(conditionInfo.titleStringId))
        // Preselects WEARING, so a new routine starts with the wearing option.
        bundle.putString("default_selection", Option.WEARING.key)

        // Pairs each option key with its localized label in Option.entries order. These pairs are
        // then passed one by one to ListAppender with radioItemList before it is stored.
        val optionList = Option.entries.map {
            com.samsung.android.sdk.routines.v3.template.TemplatePair(it.key, context.getString(it.stringId))
        }
        val radioItemList = ArrayList<String>()
        optionList.forEach(ListAppender(3, radioItemList))
        bundle.putStringArrayList("radio_item_list", radioItemList)

        return BundleTemplate(bundle)
    }
}

/**
 * Top-level logger used by every LOG call in the handler.
 */
val LOG: Logger = SettingsTagLogger.of("WatchWearingStatusConditionHandler")
