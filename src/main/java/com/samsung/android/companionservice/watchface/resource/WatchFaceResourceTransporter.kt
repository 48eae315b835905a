/*
 * Wraps one channel sender and one channel receiver and forwards calls to them. Opened and
 * input-closed channel events go to the receiver, while outgoing file sends and the event listener
 * go to the sender. setContext only calls init, which gives the sender and the receiver the same
 * context.
 */
package com.samsung.android.companionservice.watchface.resource

import android.content.Context
import com.google.android.gms.wearable.ChannelClient
import com.samsung.android.companionservice.watchface.filetransfer.channel.WatchFaceChannelReceiver
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWatchFaceResourceEventListener
import com.samsung.android.companionservice.watchface.transaction.WatchFaceChannelSender

class WatchFaceResourceTransporter(watchFaceChannelReceiver: WatchFaceChannelReceiver) {

    private val watchFaceChannelSender = WatchFaceChannelSender()
    private val watchFaceChannelReceiver: WatchFaceChannelReceiver = watchFaceChannelReceiver
    /**
     * Holds the last listener passed to setEventRequest.
     */
    private var eventRequest: IWatchFaceResourceEventListener? = null

    private fun initWatchFaceChannelLinker(context: Context) {
        watchFaceChannelSender.setContext(context)
        watchFaceChannelReceiver.setContext(context)
    }

    fun init(context: Context) {
        initWatchFaceChannelLinker(context)
    }

    /**
     * The channel, device and context are handed to the receiver unchanged, and the receiver
     * decides how to handle the opened channel.
     */
    fun onChannelOpened(context: Context, channel: ChannelClient.Channel, deviceId: String) {
        val path: String = channel.path
        with(watchFaceChannelReceiver) {
            onChannelOpened(context, channel, deviceId)
        }
    }

    fun onInputClosed(
        context: Context,
        channel: ChannelClient.Channel,
        deviceId: String,
        state: Int
    ) {
        with(watchFaceChannelReceiver) {
            onInputClosed(context, channel, deviceId, state)
        }
    }

    fun sendDataOnChannel(
        fileName: String,
        packageName: String,
        className: String,
        channelPath: String?,
        deviceId: String?
    ) {
        with(watchFaceChannelSender) {
            // deviceId is nullable here but is forced to non-null for the sender, so a null
            // deviceId throws a NullPointerException before anything is sent.
            sendDataOnChannel(fileName, packageName, className, channelPath, deviceId!!)
        }
    }

    fun setContext(context: Context) {
        init(context)
    }

    /**
     * Keeps request and registers it with the sender as its event listener.
     */
    fun setEventRequest(context: Context, request: IWatchFaceResourceEventListener) {
        this.eventRequest = request
        with(watchFaceChannelSender) {
            setEventListener(request)
        }
    }
}
