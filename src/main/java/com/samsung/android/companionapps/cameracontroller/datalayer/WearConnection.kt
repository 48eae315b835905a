/*
 * A WearableListenerService that connects a GoogleApiClient with the Wearable API when it is
 * created and keeps a capability listener and a Data Layer listener for the service's lifetime.
 * onCreate starts the asynchronous connect. onConnected then registers the listeners, asks for the
 * local node, and sends the enable message while setup is incomplete for the current device
 * address. Incoming messages are decoded and handed to the ServiceConnection singleton. Changes to
 * the watch-app capability are reported through nodeDetails. onDestroy disconnects the client and
 * removes the capability listener.
 */
package com.samsung.android.companionapps.cameracontroller.datalayer

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Channel
import com.google.android.gms.wearable.DataApi
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeApi
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.cameracontroller.connections.ProviderServiceImpl
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.CamCtrlEnableSender
import com.samsung.android.companionapps.cameracontroller.preference.SetupWizardCompletePreference
import java.util.Collections
import java.util.concurrent.locks.ReentrantLock

/**
 * The service registers itself with the client as both the connection callback and the failure
 * listener, so client state changes come back into the overrides below.
 */
class WearConnection : WearableListenerService(),
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    CapabilityClient.OnCapabilityChangedListener {
    /**
     * Assigned in onCreate; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nodeDetails: INodeDetails
    // fields
    var CAPABILITY_WEAR_APP = "camera_controller_for_watch"
    private lateinit var mGoogleApiClient: GoogleApiClient
    /**
     * Set to true in onConnected; set to false by onConnectionFailed and onConnectionSuspended.
     */
    private var nodeConnected: Boolean = false // whether the client is connected
    /**
     * Kept in a field so that removeListener receives the same instance that addListener
     * registered.
     */
    private val onDataChangedListener =
        DataApi.DataListener { logDataChanged(it) }

    /**
     * Method to unregister callbacks which are registered
     */
    private fun releaseGoogleApiClient() {
        LogHelper.debugInfo(Debug, "")
        // The data listener is removed only while connected; the client is disconnected and its
        // callbacks unregistered in every case.
        if (mGoogleApiClient.isConnected) {
            Wearable.DataApi.removeListener(mGoogleApiClient, onDataChangedListener)
        }
        mGoogleApiClient.unregisterConnectionCallbacks(this)
        mGoogleApiClient.unregisterConnectionFailedListener(this)
        mGoogleApiClient.disconnect()
    }

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        super.onCapabilityChanged(capabilityInfo)
        Debug.logi(Exception(), "" + capabilityInfo.name)
        // Matching ignores case, so a capability name that differs only in letter case still
        // triggers the notification.
        if ((capabilityInfo.name).equals(CAPABILITY_WEAR_APP, ignoreCase = true)) {
            nodeDetails.onCameraCapabilityReceived()
        }
    }

    override fun onChannelClosed(
        channel: Channel,
        closeReason: Int,
        appSpecificErrorCode: Int
    ) {
        super.onChannelClosed(channel, closeReason, appSpecificErrorCode)
        LogHelper.debugInfo(Debug, "")
    }

    override fun onChannelOpened(channel: Channel) {
        super.onChannelOpened(channel)
        LogHelper.debugInfo(Debug, "")
    }

    override fun onConnected(bundle: Bundle?) {
        LogHelper.debugInfo(Debug, "")
        nodeConnected = true
        // Runs on every successful connect, using the application context; onDestroy removes it
        // through the service context.
        Wearable.getCapabilityClient(applicationContext).addListener(
            this,
            CAPABILITY_WEAR_APP
        )
        Wearable.DataApi.addListener(mGoogleApiClient, onDataChangedListener)
        // The request is asynchronous, and its result goes to DataLayerResultCallback rather than
        // to this method.
        Wearable.NodeApi.getLocalNode(mGoogleApiClient).setResultCallback(DataLayerResultCallback(1))
        // send the enable message if the setup wizard is not completed
        if (!SetupWizardCompletePreference(applicationContext).isCompleted(CamCtrlEnableSender.deviceAddress ?: "")) {
            CamCtrlEnableSender.sendMessage(applicationContext)
        }
    }

    override fun onConnectedNodes(connectedNodes: List<Node>) {
        super.onConnectedNodes(connectedNodes)
        LogHelper.debugInfo(Debug, "")
    }

    /**
     * A failed connect leaves the listeners from onConnected unregistered, because onConnected
     * never ran.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        LogHelper.debugInfo(Debug, "")
        nodeConnected = false
    }

    override fun onConnectionSuspended(cause: Int) {
        LogHelper.debugInfo(Debug, "")
        nodeConnected = false
    }

    override fun onCreate() {
        super.onCreate()
        Debug.logi(Exception(), "")
        // build the client with the Wearable API and connect it
        val apiClient = GoogleApiClient.Builder(this)
            .addApi(Wearable.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build()
        // Assigned before connect runs, because onConnected and releaseGoogleApiClient read this
        // lateinit property and would throw if it were still unset.
        mGoogleApiClient = apiClient
        // connect returns at once; the outcome arrives later through onConnected or
        // onConnectionFailed.
        apiClient.connect()
        nodeDetails = ProviderServiceImpl
    }

    override fun onDataChanged(dataEventBuffer: DataEventBuffer) {
        LogHelper.debugInfo(Debug, "")
        super.onDataChanged(dataEventBuffer)
    }

    override fun onDestroy() {
        LogHelper.debugInfo(Debug, "")
        // The client is released before the capability listener is removed, and super.onDestroy
        // runs last.
        releaseGoogleApiClient()
        Wearable.getCapabilityClient(this).removeListener(
            this,
            CAPABILITY_WEAR_APP
        )
        super.onDestroy()
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)
        Debug.logi(Exception(), "")
        // Only the payload bytes are forwarded, decoded as UTF-8; the message path and the source
        // node are not passed on.
        ServiceConnection.getInstance().onMessageReceived(
            String(messageEvent.data, Charsets.UTF_8)
        )
    }

    override fun onPeerConnected(node: Node) {
        super.onPeerConnected(node)
        LogHelper.debugInfo(Debug, "")
        val nodeName = node.displayName
        val nodeId = node.id
        Debug.logi(Exception(), "onPeerConnected peer name & ID: $nodeName|$nodeId")
    }

    override fun onPeerDisconnected(node: Node) {
        super.onPeerDisconnected(node)
        Debug.logi(Exception(), "" + node.id)
    }

    /**
     * super is not called; START_STICKY asks the system to restart the service after it is killed,
     * possibly with a null intent, which is why intent is accessed with a safe call.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Debug.logi(Exception(), "onStartCommand: $startId, action: ${intent?.action}")
        return START_STICKY
    }

    companion object {
        /** The Data Layer's changes (DataChangedListener): only logged. */
        @JvmStatic
        fun logDataChanged(dataEventBuffer: DataEventBuffer?) {
            LogHelper.debugInfo(Debug, "")
        }

        /**
         * A null result is logged as the text "null" because of the string concatenation.
         */
        @JvmStatic
        fun logConnectedResult(result: NodeApi.GetLocalNodeResult?) {
            Debug.logi(Exception(), "" + result?.node)
        }
    }
}
