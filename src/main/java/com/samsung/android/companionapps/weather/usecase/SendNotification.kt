package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.util.Log
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo
import com.samsung.android.companionapps.weather.domain.usecase.ActionUsecase
import com.samsung.android.companionapps.weather.service.WeatherNotification
import com.samsung.android.companionapps.weather.wear.service.model.WearNotiDto

class SendNotification(
    val application: Application,
    private val plugInRepo: WeatherPlugInRepo,
    private val nodeClient: NodeClient,
    private val weatherNotification: WeatherNotification
) :
    ActionUsecase<WearNotiDto> {

    /**
     * The block is handed the WeatherNotification, and that instance is passed down so the
     * per-node app check uses the same object.
     */
    override suspend operator fun invoke(wearNotiDto: WearNotiDto) {
        weatherNotification.start {
            startSending(wearNotiDto, it)
        }
    }

    private fun startSending(wearNotiDto: WearNotiDto, weatherNotification: WeatherNotification) {
        // The result is only logged; a failed send is not retried here.
        val nodeCallback: (Boolean) -> Unit = { result: Boolean ->
            onSendResult(result)
        }
        // The try only covers setting up the listeners; a failed node lookup reaches the failure
        // listener instead, which logs a fixed message without the exception.
        try {
            nodeClient.connectedNodes
                .addOnCanceledListener { onFindNodeCanceled() }
                .addOnFailureListener { onFindNodeFailed(it) }
                .addOnSuccessListener { nodes ->
                    sendToEnabledNodes(
                        weatherNotification,
                        wearNotiDto,
                        nodes,
                        nodeCallback
                    )
                }
        } catch (e: Exception) {
            Log.e("[WEATHER_PLUGIN]", e.localizedMessage)
        }
    }

    private fun sendToEnabledNodes(
        weatherNotification: WeatherNotification,
        wearNotiDto: WearNotiDto,
        connectedNodes: List<Node>,
        callback: (result: Boolean) -> Unit
    ) {
        // Only nodes reported as nearby are kept for the app check.
        val convNode = connectedNodes.filter { it.isNearby }

        // Computed but not passed on: the notification is sent regardless of the enabled nodes
        val enabledNodes = convNode.filter { convNod ->
            weatherNotification.isAppEnabled(
                convNod.id,
                "com.samsung.android.watch.weather"
            )
        }

        // This call happens even when no node is connected.
        plugInRepo.sendNotification(wearNotiDto, callback)
    }

    companion object {
        /** The send that the notification's start hands on to (CapturedResultDispatcher 24). */
        @JvmStatic
        fun startSending(
            sendNotification: SendNotification,
            wearNotiDto: WearNotiDto,
            weatherNotification: WeatherNotification
        ): Any {
            sendNotification.startSending(wearNotiDto, weatherNotification)
            return Unit
        }

        /** The watch's answer to the send: only logged. */
        @JvmStatic
        fun onSendResult(result: Boolean): Any {
            Log.i("[WEATHER_PLUGIN]", "send noti to watch ${if (result) "success" else "failed"}")
            return Unit
        }

        // The node lookup's cancel and failure, only logged (SwitchDelegate's variants).
        @JvmStatic
        fun onFindNodeCanceled() {
            Log.w("[WEATHER_PLUGIN]", "SendNotification] find node canceled")
        }

        @JvmStatic
        fun onFindNodeFailed(e: Exception) {
            Log.e("[WEATHER_PLUGIN]", "SendNotification] find node failed")
        }

        /** DispatchingListener's kind 27: the node list goes to the function it was made with. */
        @JvmStatic
        fun invokeCallback(function: Function1<Any?, Any?>, result: Any?) {
            function.invoke(result)
        }
    }
}
