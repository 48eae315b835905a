/*
 * Tracks whether CMC calling is activated for the watch the user last selected, asks that watch to
 * switch it on or off, and reports progress, outcome and state changes to AIDL clients. The cached
 * flag `activation` is seeded in `init`. It is then kept in step with the setting read through
 * `CmcSharedUtil`, by the shared-preference listener, the `CmcSettingWrapper` callback and the
 * paths that send results. A request in `activate` runs as one coroutine held in `uniqueJob`. That
 * coroutine sends a message through `CmcWearableListenerService` and waits, under a timeout, for
 * the reply carrying the same request id. `init` must run before any other call, because `context`
 * and `devicePreference` are lateinit and `cmcSetting` is built lazily from `context`.
 */
package com.samsung.android.companionservice.cmc.activator

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.RemoteCallbackList
import com.samsung.android.cmcsetting.listeners.StateCallback
import com.samsung.android.companionservice.aidl.cmc.ICmcActivationResultListener
import com.samsung.android.companionservice.aidl.cmc.ICmcActivationStateChangeListener
import com.samsung.android.companionservice.aidl.cmc.ICmcActivator
import com.samsung.android.companionservice.cmc.companion.CmcWearableActivationListener
import com.samsung.android.companionservice.cmc.companion.CmcWearableListenerService
import com.samsung.android.companionservice.cmc.companion.gson.GsonActivationState
import com.samsung.android.companionservice.cmc.connection.CmcDeviceConnection
import com.samsung.android.companionservice.cmc.preference.UserLastSelectedDevicePreference
import com.samsung.android.plugin.sharedlib.cmc.log.Logger
import com.samsung.android.plugin.sharedlib.cmc.setting.CmcSettingWrapper
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Binder-facing implementation of `ICmcActivator`. Its methods can be called from binder threads
 * and from the coroutines it launches, and they share the two cached flags without locking.
 */
class CmcActivator : ICmcActivator.Stub() {
    //region private properties
    private lateinit var context: Context
    /**
     * Source of the last selected device id. The cached `activation` is assumed to belong to this
     * device.
     */
    private lateinit var devicePreference: UserLastSelectedDevicePreference
    private var uniqueJob: Job? = null // activating unique job

    /**
     * Cached call activation of the last selected device, returned by `getActivation` when no
     * other guard applies. `setCmcCallActivation` broadcasts a change, but the assignments in
     * `init` and `onLastSelectedDeviceChanged` do not.
     */
    private var activation: Boolean = false

    /**
     * Lazy so that it is only built once `init` has set `context`. Touching it earlier throws on
     * the uninitialised lateinit.
     */
    internal val cmcSetting: CmcSettingWrapper by lazy { CmcSettingWrapper(context) }

    // broadcast to registered listeners via AIDL
    private val resultListeners: RemoteCallbackList<ICmcActivationResultListener> = RemoteCallbackList()
    private val activationChangedListeners: RemoteCallbackList<ICmcActivationStateChangeListener> = RemoteCallbackList()
    //endregion

    companion object {
        internal const val TAG = "CmcActivator"

        /** The selected watch changed (PreferenceChangeDispatcher's default kind): its activation is read. */
        @JvmStatic
        fun onLastSelectedDeviceChanged(activator: CmcActivator, preferences: SharedPreferences?, key: String?) {
            // Other keys written to the same preferences are ignored.
            if ("device_id" == key) {
                with(activator) {
                    val deviceId = devicePreference.getLastSelectedDeviceId()

                    // update local variable with isActivated of setting value
                    Logger.w(TAG, "no cached activation for $deviceId(device changed)")
                    // Assigned directly, so state-change listeners are not notified when the
                    // selected watch changes.
                    activation = getCmcCallActivationFromSetting(deviceId)
                }
            }
        }

        /** The CMC device info changed (CmcActivatorCallback kind 0): the call activation follows. */
        @JvmStatic
        fun onDeviceInfoChanged(activator: CmcActivator) {
            with(activator) {
                val deviceId = devicePreference.getLastSelectedDeviceId()

                // The comparison is against the value of the previous setting read, not against
                // `activation`. The read on the next line also refreshes that cache, so an
                // unchanged setting triggers nothing.
                val oldValue = activationFromSetting
                val newValue = getCmcCallActivationFromSetting(deviceId)

                // update local variable with new value
                if (oldValue != newValue) {
                    Logger.w(TAG, "activationFromSetting value changed to $newValue")
                    setCmcCallActivation(deviceId, newValue)
                }
            }
        }
    }

    /**
     * Last value read from the setting. It is written as a side effect of every
     * `getCmcCallActivationFromSetting` call.
     */
    private var activationFromSetting: Boolean = false

    fun init(context: Context) {
        this.context = context
        devicePreference = UserLastSelectedDevicePreference(context)
        // The setting is read off the calling thread. Until this finishes, `activation` stays
        // false.
        CoroutineScope(dispatcherProvider.default).launch {
            activation = getCmcCallActivationFromSetting(devicePreference.getLastSelectedDeviceId())
            Logger.i(
                TAG,
                "[${devicePreference.getLastSelectedDeviceId()}] fromSetting:$activationFromSetting activation:$activation"
            )
        }

        devicePreference.registerOnSharedPreferenceChangeListener(lastSelectedDeviceChangedListener)
        cmcSetting.registerListener(deviceInfoChangeListener)
    }

    /**
     * Unregisters both listeners and closes the lazily built `cmcSetting`, which forces its
     * creation if nothing touched it yet.
     */
    fun destroy() {
        devicePreference
            .unregisterOnSharedPreferenceChangeListener(lastSelectedDeviceChangedListener)
        cmcSetting.unregisterListener(deviceInfoChangeListener)
        cmcSetting.close()
    }

    /**
     * The `activation` parameter shadows the field here, so the value sent and logged is the
     * requested one. A device that is not enrollable gets an immediate failure broadcast, and no
     * job is started.
     */
    override fun activate(btAddress: String, activation: Boolean, timeoutInSeconds: Long) {
        if (!CmcActivationUtil.isEnrollable(context, btAddress)){
            onActivationRequestFailure(btAddress, "device is not enrollable")
            return
        }

        // A new call replaces the reference without cancelling a job already running. `cancel` and
        // `isActivating` only see the latest one.
        uniqueJob =
            CoroutineScope(dispatcherProvider.default).launch {
                onActivationRequestProgress(btAddress)

                // Only read in `onSuccess`, which runs only when `sendMessage` returned, so it is
                // always assigned by then.
                lateinit var extraMessageBundle: Bundle

                // send activation message
                runCatching {
                    // check timeout
                    Logger.i(TAG, "activating timeout: ${timeoutInSeconds.seconds}")
                    // If no matching reply arrives in time, the timeout exception is caught by
                    // `runCatching`, and its message becomes the failure cause.
                    withTimeout(timeoutInSeconds.seconds) {
                        extraMessageBundle = sendMessage(btAddress, activation)
                    }
                }.onSuccess {
                    // broadcast result
                    if (extraMessageBundle.getBoolean("isSuccessful", false)) {
                        onActivationRequestSuccess(btAddress, activation, extraMessageBundle)
                    } else {
                        onActivationRequestFailure(btAddress, extraMessageBundle.getString("cause"))
                    }
                }.onFailure { error ->
                    // broadcast failure reason
                    onActivationRequestFailure(btAddress, error.message)
                }
                // Runs after either outcome, because `runCatching` swallows the exception. It
                // removes the response listener registered in `sendMessage` under the same class
                // key.
                CmcWearableListenerService.unregisterWearableActivationListener(this@CmcActivator.javaClass)
            }.onCompletion { error ->
                Logger.i(TAG, "onCompletion() activation=$activation ${error?.message.orEmpty()}")
            }
    }

    override fun cancel() {
        if (isActivating()) {
            uniqueJob?.cancel()
        }
    }

    /**
     * Null or empty address, or a signed-out account, gives false. An empty CMC line or a device
     * that is not enrolled gives the setting value without touching `activation`. A device other
     * than the last selected one syncs `activation` to that device's setting, possibly
     * broadcasting, before it is returned.
     */
    override fun getActivation(btAddress: String?): Boolean {
        if (btAddress.isNullOrEmpty()){
            Logger.w(TAG, "null or empty device id")
            return false
        }

        if (!SamsungAccountUtils.isSignedIn(context)) {
            Logger.w(TAG, "samsung account sign out")
            return false
        }

        if (CmcSharedUtil.isCmcLineEmpty(context)) {
            Logger.w(TAG, "no cached activation for $btAddress(empty line)")
            return getCmcCallActivationFromSetting(btAddress)
        }

        if (!CmcSharedUtil.isEnrolled(context, btAddress)){
            Logger.w(TAG, "no cached activation for $btAddress(not enrolled)")
            return getCmcCallActivationFromSetting(btAddress)
        }

        if (devicePreference.getLastSelectedDeviceId() != btAddress) {
            Logger.w(TAG,
                "no cached activation for $btAddress(different device with ${devicePreference.getLastSelectedDeviceId()})"
            )

            // update local variable with isActivated of setting value
            val isActivatedFromSetting = getCmcCallActivationFromSetting(btAddress)
            setCmcCallActivation(btAddress, isActivatedFromSetting)
        }

        // Reached with the cached value of the last selected device, or the freshly synced value
        // for another device.
        return activation
    }

    /**
     * True only while the latest job exists and has neither completed nor been cancelled.
     */
    override fun isActivating(): Boolean = (uniqueJob != null) && uniqueJob!!.isActive

    override fun registerActivationResultListener(listener: ICmcActivationResultListener?) {
        if (listener != null) resultListeners.register(listener)
    }

    override fun unregisterActivationResultListener(listener: ICmcActivationResultListener?) {
        if (listener != null) resultListeners.unregister(listener)
    }

    override fun registerActivationStateChangeListener(listener: ICmcActivationStateChangeListener?) {
        if (listener != null) activationChangedListeners.register(listener)
    }

    override fun unregisterActivationStateChangeListener(listener: ICmcActivationStateChangeListener?) {
        if (listener != null) activationChangedListeners.unregister(listener)
    }

    /**
     * On failure the cached flag falls back to what the setting holds. State listeners therefore
     * hear about it only if that differs from the cache.
     */
    private fun onActivationRequestFailure(btAddress: String?, message: String?) {
        setCmcCallActivation(btAddress, getCmcCallActivationFromSetting(btAddress))

        // `beginBroadcast` returns the number of live callbacks, and each call must be paired with
        // `finishBroadcast`. The other broadcast loops follow the same pattern.
        val consumers = resultListeners.beginBroadcast()
        for (i in 0 until consumers) {
            resultListeners.getBroadcastItem(i)
                .onCmcActivationFailure(btAddress, message)
        }
        resultListeners.finishBroadcast()
    }

    private fun onActivationRequestProgress(btAddress: String?) {
        // broadcast starting progress
        val consumers = resultListeners.beginBroadcast()
        for (i in 0 until consumers) {
            resultListeners.getBroadcastItem(i)
                .onCmcActivationProgress(btAddress)
        }

        resultListeners.finishBroadcast()
    }

    private fun onActivationRequestSuccess(btAddress: String?, isActivation: Boolean, bundle: Bundle) {
        // compare the response result with the requested activation
        setCmcCallActivation(btAddress, isActivation == bundle.getBoolean("isSuccessful", false))

        val consumers = resultListeners.beginBroadcast()
        for (i in 0 until consumers) {
            // Reports the class field `activation`, just updated above, rather than the request
            // parameter.
            resultListeners.getBroadcastItem(i)
                .onCmcActivationSuccess(
                    btAddress,
                    bundle.getInt("requestId"),
                    activation,
                    bundle.getString("cause")
                )
        }
        resultListeners.finishBroadcast()
    }

    // Completion
    private fun Job.onCompletion(block: (Throwable?) -> Unit): Job {
        // Returns the receiver so the chained job is still what `uniqueJob` stores.
        invokeOnCompletion { block(it) }
        return this
    }

    /**
     * Notifies state listeners only on an actual change. Setting the same value twice broadcasts
     * once.
     */
    private fun setCmcCallActivation(btAddress: String?, isActivated: Boolean) {
        if (activation != isActivated) {
            activation = isActivated
            val consumers = activationChangedListeners.beginBroadcast()
            for (i in 0 until consumers) {
                activationChangedListeners
                    .getBroadcastItem(i)
                    .onCmcActivationStateChanged(btAddress, activation)
            }
            activationChangedListeners.finishBroadcast()
        }
    }

    /**
     * Reads the setting fresh on each call and caches it in `activationFromSetting`.
     */
    private fun getCmcCallActivationFromSetting(btAddress: String?): Boolean {
        activationFromSetting = CmcSharedUtil.isCmcCallActivated(context, btAddress)
        return activationFromSetting
    }

    /**
     * Held in a field so the same instance can be unregistered in `destroy`.
     */
    private val lastSelectedDeviceChangedListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, s ->
            onLastSelectedDeviceChanged(this, preferences, s)
        }

    /**
     * Registered with `cmcSetting` in `init` and removed in `destroy`.
     */
    private val deviceInfoChangeListener: StateCallback = CmcActivatorCallback(this, 0)

    /**
     * Suspends until the watch answers with the same request id. Any exception thrown in this
     * block, such as a failed `check` or `require`, goes back to `activate` and is broadcast as a
     * failure.
     */
    private suspend fun sendMessage(btAddress: String, activation: Boolean) =
        suspendCancellableCoroutine<Bundle> { continuation ->
            val node =
                CmcWearableListenerService.findNode(context, CmcDeviceConnection[btAddress].extra.nodeId)
            // A separate wrapper is opened only to read the account id and is closed by `use`.
            val guid: String? = CmcSettingWrapper(context).use { it.saUserId }

            // These guards throw before anything is sent, and their messages become the failure
            // cause.
            check(CmcSharedUtil.isCmcSupported(context)) { "unsupported cmc" }
            require(btAddress.isNullOrEmpty().not()) { "btAddress must not empty" }
            require(guid.isNullOrEmpty().not()) { "saGuid must not null or empty" }

            val gsonState = GsonActivationState.Builder()
                .activated(activation)
                .guid(guid)
                .sdk(Build.VERSION.SDK_INT)
                .build()

            // send request
            val requestId = CmcWearableListenerService.sendActivationMessage(context, node.id, gsonState)
            // The returned id is the key used to match the reply below.
            Logger.i(TAG, "[${Logger.hide(node.id)}]< $requestId $gsonState")

            // receive response of activation. Map responses by requestId
            CmcWearableListenerService.registerWearableActivationListener(CmcActivator::class.java, object : CmcWearableActivationListener{
                override fun onActivationResult(bundle: Bundle) {
                    Logger.d(TAG, "${bundle.getInt("requestId")} of result is should be same with requested $requestId")
                    // Replies for other request ids are ignored, leaving the coroutine suspended
                    // until a match or the timeout.
                    if (bundle.getInt("requestId") == requestId)
                        continuation.resume(bundle)
                }
            } )
        }

    /**
     * Supplies the dispatcher for the seeding read in `init` and for activation jobs.
     */
    private val dispatcherProvider: IDispatcherProvider = DefaultDispatcherProvider()
}
