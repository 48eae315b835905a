/*
 * Exposes CMC activation and support queries to binder clients by passing them to an ICmcActivator
 * and to CmcDeviceConnection. activate wraps the caller's callback in a one-shot result listener
 * that unregisters itself on success or failure. When the object is first used, its init block
 * registers an activation-state listener and a device-connection listener. Both fan events out to
 * the clients that registerCmcSettingListener has stored in remoteCallbackList. Support changes
 * are not read from the event. They are recomputed for the device's address with isCmcSupported.
 */
package com.samsung.android.companionservice.cmc.service

import android.content.Context
import android.os.RemoteCallbackList
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.cmc.ICmcActivationResultListener
import com.samsung.android.companionservice.aidl.cmc.ICmcActivationStateChangeListener
import com.samsung.android.companionservice.aidl.cmc.ICmcActivator
import com.samsung.android.companionservice.aidl.cmc.IWearCmcSettingActivationResultCallback
import com.samsung.android.companionservice.aidl.cmc.IWearCmcSettingListener
import com.samsung.android.companionservice.aidl.cmc.IWearCmcSettingService
import com.samsung.android.companionservice.cmc.activator.CmcActivationUtil
import com.samsung.android.companionservice.cmc.connection.CmcDeviceConnection
import com.samsung.android.companionservice.cmc.connection.ICmcDeviceConnectionListener
import com.samsung.android.companionservice.cmc.data.CmcDevice
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.cmc.log.Logger
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil

object WearCmcSettingStub : IWearCmcSettingService.Stub() {

    internal const val TAG = "WearCmcSettingStub"

    /**
     * RemoteCallbackList keys entries by binder and drops those whose process dies. Every
     * iteration over it must sit between beginBroadcast and finishBroadcast.
     */
    private val remoteCallbackList: RemoteCallbackList<IWearCmcSettingListener> =
        RemoteCallbackList()

    /**
     * Looked up again on every access, not cached.
     */
    private val context: Context
        get() = HMApplication.getAppContext()

    /**
     * Fetched anew on each access, so register and unregister calls each ask
     * WRCompanionServiceInterface for the activator.
     */
    private val cmcActivator: ICmcActivator
        get() = WRCompanionServiceInterface.getCmcActivator()

    override fun activate(
        btAddress: String,
        activation: Boolean,
        timeoutInSeconds: Long,
        listener: IWearCmcSettingActivationResultCallback
    ) {
        Logger.i(TAG, "$btAddress activation to $activation in $timeoutInSeconds seconds")
        // One listener object is created per activate call. It exists only to relay this request's
        // outcome to the caller's callback.
        val activationResultListener = object : ICmcActivationResultListener.Stub() {
            override fun onCmcActivationSuccess(
                btAddress: String,
                reqId: Int,
                isActivated: Boolean,
                cause: String?
            ) {
                Logger.i(TAG, "$btAddress reqId=$reqId isActivated=$isActivated cause=$cause")
                // Removing itself before forwarding means later results from the activator are no
                // longer passed to this caller's callback.
                cmcActivator.unregisterActivationResultListener(this)
                listener.onCmcActivationSuccess(btAddress, isActivated, cause)
            }

            override fun onCmcActivationFailure(btAddress: String, cause: String?) {
                Logger.w(TAG, "$btAddress cause=$cause")
                cmcActivator.unregisterActivationResultListener(this)
                listener.onCmcActivationFailure(btAddress, cause)
            }

            // Progress events are dropped, so the caller only ever hears success or failure.
            override fun onCmcActivationProgress(btAddress: String) {
                // No Impl
            }
        }
        // If registering or activating throws, the listener is unregistered so it does not stay
        // attached, and the exception is rethrown to the binder caller.
        kotlin.runCatching {
            // Registered before activate is called, so a result reported during that call still
            // reaches the listener.
            cmcActivator.registerActivationResultListener(activationResultListener)
            cmcActivator.activate(btAddress, activation, timeoutInSeconds)
        }.onFailure {
            cmcActivator.unregisterActivationResultListener(activationResultListener)
            throw it
        }
    }

    override fun getActivation(btAddress: String): Boolean {
        return cmcActivator.getActivation(btAddress)
    }

    override fun isActivating(): Boolean {
        return cmcActivator.isActivating()
    }

    override fun isCmcSupported(btAddress: String): Boolean {
        // A failed lookup is logged and, like a null device, yields false before any other check
        // runs.
        val device = kotlin.runCatching { CmcDeviceConnection.get(btAddress) }.onFailure {
            Logger.e(TAG, "occurs exception=${it.message}")
        }.getOrNull() ?: return false

        // The checks run in order: this device, then the remote device, then the PLMN country
        // match. The first failure returns false. For example, a known device that passes both
        // support checks but fails the country match returns false after logging "not cmc
        // companion".
        if (CmcSharedUtil.isCmcSupported(context).not()) {
            Logger.i(TAG, "This device is not cmc support")
            return false
        }

        if (device.isCmcSupported().not()) {
            Logger.i(TAG, "[$btAddress] is not cmc supported")
            return false
        }

        if (CmcActivationUtil.isCompanionPlmnCountryMatched(context, btAddress).not()) {
            Logger.i(TAG, "[$btAddress] is not cmc companion")
            return false
        }

        return true
    }

    override fun isRemoteConnectionSwitchOn(btAddress: String): Boolean {
        // The result is whatever WRCompanionServiceInterface reports for cloud sync on that
        // address.
        return WRCompanionServiceInterface.getCloudSyncOffOn(btAddress)
    }

    override fun registerCmcSettingListener(listener: IWearCmcSettingListener): Boolean {
        Logger.i(TAG, listener.asBinder().toString())
        // The entry is keyed by the listener's binder, so registering the same binder again
        // replaces the entry rather than adding a second one. The result is false if the binder is
        // already dead or the list was killed.
        return remoteCallbackList.register(listener)
    }

    override fun unregisterCmcSettingListener(listener: IWearCmcSettingListener) {
        Logger.i(TAG, listener.asBinder().toString())
        remoteCallbackList.unregister(listener)
    }

    /**
     * Runs once, when the object is first accessed. From then on, state and connection events
     * reach the clients.
     */
    init {
        cmcActivator.registerActivationStateChangeListener(object :
            ICmcActivationStateChangeListener.Stub() {
            override fun onCmcActivationStateChanged(btAddress: String, isActivated: Boolean) {
                // The count is a snapshot, so listeners registered during this loop are not
                // notified this round.
                val count = remoteCallbackList.beginBroadcast()
                for (i in 0 until count) {
                    val listener: IWearCmcSettingListener =
                        remoteCallbackList.getBroadcastItem(i) as IWearCmcSettingListener
                    // Each client call is wrapped so that one failing client is logged, the rest
                    // are still notified, and finishBroadcast is always reached.
                    kotlin.runCatching {
                        listener.onCmcActivationStateChanged(btAddress, isActivated)
                    }.onFailure {
                        Logger.e(
                            TAG,
                            "${listener.asBinder()} exception occurs=${it.message}"
                        )
                    }
                }
                remoteCallbackList.finishBroadcast()
            }
        })

        CmcDeviceConnection.registerListener(object : ICmcDeviceConnectionListener {
            override fun onCmcDeviceConnectionChanged(device: CmcDevice) {
                Logger.i(TAG, "device=$device")

                val count = remoteCallbackList.beginBroadcast()
                for (i in 0 until count) {
                    val listener: IWearCmcSettingListener =
                        remoteCallbackList.getBroadcastItem(i) as IWearCmcSettingListener
                    kotlin.runCatching {
                        // The value comes from the full isCmcSupported chain. For example, a
                        // connected device that supports CMC but fails the country match is
                        // reported as false.
                        listener.onCmcSupportStateChanged(
                            device.btAddress,
                            isCmcSupported(device.btAddress)
                        )
                    }.onFailure {
                        Logger.e(
                            TAG,
                            "${listener.asBinder()} exception occurs=${it.message}"
                        )
                    }
                }
                remoteCallbackList.finishBroadcast()
            }

            override fun onCmcDeviceConnectionRemoved(device: CmcDevice) {
                Logger.i(TAG, "device=$device")

                val count = remoteCallbackList.beginBroadcast()
                for (i in 0 until count) {
                    val listener: IWearCmcSettingListener =
                        remoteCallbackList.getBroadcastItem(i) as IWearCmcSettingListener
                    kotlin.runCatching {
                        // The support state is recomputed after removal. If
                        // CmcDeviceConnection.get then fails or returns null, clients receive
                        // false.
                        listener.onCmcSupportStateChanged(
                            device.btAddress,
                            isCmcSupported(device.btAddress)
                        )
                    }.onFailure {
                        Logger.e(
                            TAG,
                            "${listener.asBinder()} exception occurs=${it.message}"
                        )
                    }
                }
                remoteCallbackList.finishBroadcast()
            }
        })
    }
}
