package com.samsung.android.companionapps.cameracontroller.datalayer

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.collection.ArrayMap
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.d0
import com.google.android.gms.common.api.internal.w
import com.google.android.gms.common.api.j_2
import com.google.android.gms.common.api.k
import com.google.android.gms.common.api.l_2
import com.google.android.gms.common.api.q
import com.google.android.gms.wearable.B
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Channel
import com.google.android.gms.wearable.J
import com.google.android.gms.wearable.WearableListenerService
import com.google.android.gms.wearable.d
import com.google.android.gms.wearable.f_2
import com.google.android.gms.wearable.internal.D
import com.google.android.gms.wearable.internal.E
import com.google.android.gms.wearable.internal.M
import com.google.android.gms.wearable.m_2
import com.google.android.gms.wearable.t
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.cameracontroller.connections.ProviderServiceImpl
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.CamCtrlEnableSender
import com.samsung.android.companionapps.cameracontroller.preference.SetupWizardCompletePreference
import java.util.Collections
import java.util.concurrent.locks.ReentrantLock

class WearConnection : WearableListenerService(),
    j_2, k, d {
    lateinit var nodeDetails: INodeDetails
    // fields
    var CAPABILITY_WEAR_APP = "camera_controller_for_watch"
    private lateinit var mGoogleApiClient: l_2
    private var nodeConnected: Boolean = false // whether the client is connected
    private val onDataChangedListener =
        m_2 { LogHelper.debugInfo(Debug, "") }
    private val onConnectedResultCallback: q<t> =
        q { Debug.logi(Exception(), "" + it?.d) }

    /**
     * Method to unregister callbacks which are registered
     */
    private fun releaseGoogleApiClient() {
        LogHelper.debugInfo(Debug, "")
        // Unregistration and a() run only when e() returns true; otherwise nothing is released
        // here.
        if (mGoogleApiClient.e()) {
            mGoogleApiClient.b(
                E(mGoogleApiClient, onDataChangedListener)
            )
            mGoogleApiClient.a()
        }
    }

    override fun onCapabilityChanged(capabilityInfo: f_2) {
        super.onCapabilityChanged(capabilityInfo)
        Debug.logi(Exception(), "" + capabilityInfo.name)
        // The capability name is matched ignoring case.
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
        J.a(applicationContext).g(
            this,
            CAPABILITY_WEAR_APP
        )
        val filters: Array<IntentFilter> =
            arrayOf(com.bumptech.glide.f_2.F("com.google.android.gms.wearable.DATA_CHANGED"))
        val listenerFilters = io.grpc.m_2(filters, 11)
        val listenerHolder = mGoogleApiClient.f(onDataChangedListener)
        mGoogleApiClient.b(M(mGoogleApiClient,
            onDataChangedListener,
            listenerHolder,
            listenerFilters))
        mGoogleApiClient.b(D(mGoogleApiClient,
            3)).d0(onConnectedResultCallback)
        // send the enable message if the setup wizard is not completed
        if (!SetupWizardCompletePreference(applicationContext).isCompleted(CamCtrlEnableSender.deviceAddress ?: "")) {
            CamCtrlEnableSender.sendMessage(applicationContext)
        }
    }

    override fun onConnectedNodes(connectedNodes: MutableList<out Node>) {
        super.onConnectedNodes(connectedNodes)
        LogHelper.debugInfo(Debug, "")
    }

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
        val scopes = HashSet<Any?>()
        val requiredScopes = HashSet<Any?>()
        val optionalSettings = ArrayMap<Any?, Any?>()
        val apis = ArrayMap<com.google.android.gms.common.api.f_2, Any?>()
        val connectionCallbacks = ArrayList<j_2>()
        val failedListeners = ArrayList<k>()
        val mainLooper: Looper = getMainLooper()
        val packageName = packageName
        val name = WearConnection::class.java.name
        val wearableApi = J.c
        com.google.android.gms.common.internal.j_2.j(wearableApi, "Api must not be null")
        apis.put(wearableApi, null)
        com.google.android.gms.common.internal.j_2.j(wearableApi.a, "Base client builder must not be null")
        // The implied scope list is empty, so scopes and requiredScopes stay empty.
        val impliedScopes = Collections.emptyList<Any?>()
        requiredScopes.addAll(impliedScopes)
        scopes.addAll(impliedScopes)
        connectionCallbacks.add(this)
        failedListeners.add(this)
        // Always passes here, since the Wearable API was put into apis above.
        com.google.android.gms.common.internal.j_2.a("must call addApi() to add at least one API", !apis.isEmpty())
        val defaultSignInOptions = com.google.android.gms.signin.a_2.a
        val signInApi = com.google.android.gms.signin.b.b
        val signInOptions = if (apis.containsKey(signInApi)) {
            apis[signInApi] as com.google.android.gms.signin.a_2?
        } else {
            defaultSignInOptions
        }
        val clientSettings = com.google.android.datatransport.cct.internal.k(
            scopes,
            optionalSettings, packageName, name, signInOptions
        )
        val apiSettings = clientSettings.e as Map<*, *>
        val optionalApis = ArrayMap<com.google.android.gms.common.api.f_2, Boolean>()
        val clients = ArrayMap<Any?, com.google.android.gms.common.api.d>()
        val apiCallbacks = ArrayList<d0>()
        for (api in apis.keys) {
            val options = apis[api]
            val hasSettings = apiSettings[api] != null
            optionalApis.put(api, hasSettings)
            val callbacks = d0(api, hasSettings)
            apiCallbacks.add(callbacks)
            val clientBuilder = api.a
            com.google.android.gms.common.internal.j_2.h(clientBuilder)
            val client = clientBuilder.I(this, mainLooper, clientSettings, options, callbacks, callbacks)
            clients.put(api.b, client)
        }
        var requiresSignIn = false
        for (client in clients.values) {
            // One client with c() true is enough to make the mode 1.
            requiresSignIn = requiresSignIn or client.c()
        }
        val defaultSignInMode = if (requiresSignIn) 1 else 3
        val apiClient = w(
            this, ReentrantLock(), mainLooper, clientSettings, optionalApis,
            connectionCallbacks, failedListeners, clients, -1, defaultSignInMode, apiCallbacks
        )
        val allClients = l_2.a_3
        // The shared l_2.a_3 collection is only added to while holding its monitor.
        synchronized(allClients) {
            allClients.add(apiClient)
        }
        // Assigned before j and k run, because onConnected and releaseGoogleApiClient read this
        // lateinit property and would throw if it were still unset.
        mGoogleApiClient = apiClient
        val lock = apiClient.b_3
        lock.lock()
        try {
            // If e is zero or more, v must already have been set, and the check throws when it is
            // null. Otherwise v is derived below.
            if (apiClient.e >= 0) {
                com.google.android.gms.common.internal.j_2.l(
                    apiClient.v != null,
                    "Sign-in mode should have been set explicitly by auto-manage."
                )
            } else {
                val currentMode = apiClient.v
                if (currentMode == null) {
                    var anyRequiresSignIn = false
                    for (client in apiClient.o.values) {
                        anyRequiresSignIn = anyRequiresSignIn or (client as com.google.android.gms.common.api.d).c()
                    }
                    // Mode is 1 if any client's c() returns true, otherwise 3. With only the
                    // Wearable API added here, that is decided by that one client.
                    apiClient.v = if (anyRequiresSignIn) 1 else 3
                } else if (currentMode == 2) {
                    // Mode 2 is rejected on this path, so only 1 or 3 can come out of the
                    // derivation above.
                    throw IllegalStateException("Cannot call connect() when SignInMode is set to SIGN_IN_MODE_OPTIONAL. Call connect(SIGN_IN_MODE_OPTIONAL) instead.")
                }
            }
            val configuredMode = apiClient.v
            com.google.android.gms.common.internal.j_2.h(configuredMode)
            val signInMode: Int = configuredMode
            // The lock is taken again while already held. Each lock() has its own unlock() in a
            // finally, so both holds are released even if the mode check throws.
            lock.lock()
            // Only modes 1, 2 and 3 pass; anything else makes the check throw before j and k run.
            val validMode = signInMode == 3 || signInMode == 1 || signInMode == 2
            try {
                com.google.android.gms.common.internal.j_2.a("Illegal sign-in mode: $signInMode", validMode)
                apiClient.j(signInMode)
                apiClient.k()
            } finally {
                lock.unlock()
            }
        } finally {
            lock.unlock()
        }
        // onCapabilityChanged dereferences this lateinit property, so it must be set before a
        // matching capability event is handled.
        nodeDetails = ProviderServiceImpl
    }

    override fun onDataChanged(dataEventBuffer: com.google.android.gms.wearable.q) {
        LogHelper.debugInfo(Debug, "")
        super.onDataChanged(dataEventBuffer)
    }

    override fun onDestroy() {
        LogHelper.debugInfo(Debug, "")
        releaseGoogleApiClient()
        // Pairs with the g(...) call in onConnected for the same capability name.
        J.a(this).k(
            this,
            CAPABILITY_WEAR_APP
        )
        super.onDestroy()
    }

    override fun onMessageReceived(messageEvent: B) {
        super.onMessageReceived(messageEvent)
        Debug.logi(Exception(), "")
        // The payload bytes are decoded as UTF-8 before being handed on, so other encodings arrive
        // garbled.
        ProviderServiceImpl.serviceConnection.onMessageReceived(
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

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Debug.logi(Exception(), "onStartCommand: $startId, action: ${intent?.action}")
        // With START_STICKY the system may restart the service with a null intent, which is why
        // the action is read with a safe call.
        return START_STICKY
    }
}
