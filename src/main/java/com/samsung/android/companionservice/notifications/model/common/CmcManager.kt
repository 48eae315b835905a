/*
 * Tracks the CMC state that gates call notifications for one device: whether the phone and the
 * watch are CMC-registered, and whether LTE CMC is supported. init() builds the settings wrapper,
 * registers the two listeners and reads the starting values. The listeners call back into the
 * companion functions, which refresh the flags. Whenever a flag actually changes,
 * notifyListUpdated tells the node its list changed. deInit() unregisters the listeners, and a new
 * init() is needed before isCmcAllowedStatus can return true again.
 */
package com.samsung.android.companionservice.notifications.model.common

import android.content.Context
import com.samsung.android.cmcsetting.listeners.ActionCallback
import com.samsung.android.cmcsetting.listeners.ChangeListener
import com.samsung.android.companionservice.cmc.controller.CmcControllerListener
import com.samsung.android.companionservice.cmc.controller.CmcManagerListener
import com.samsung.android.companionservice.notifications.define.data.DeviceId
import com.samsung.android.companionservice.notifications.model.common.utils.notifyListUpdated
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.cmc.setting.CmcSettingWrapper
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil

class CmcManager(val context: Context, val deviceId: DeviceId) {

    /**
     * Guards deInit and isCmcAllowedStatus; it is set only after init() has finished every step.
     */
    private var isInitialized = false
    private var isPhoneCmcRegistered = false
    private var isWatchCmcRegistered = false
    private var isLteCmcSupported = false      // LTE
    private lateinit var cmcSetting: CmcSettingWrapper

    /**
     * Order matters here. The wrapper must exist and be initialized before listeners are
     * registered and values are read.
     */
    fun init() {
        cmcSetting = CmcSettingWrapper(context)
        cmcSetting.init()
        registerCmcReceiver()
        initCmcValues()
        isInitialized = true
    }

    fun deInit() {
        // cmcSetting is lateinit, so touching it before init() would throw. This check avoids
        // that.
        if (isInitialized) {
            NSLog.d(TAG, "deInit")
            cmcSetting.deInit()
            cmcSetting.unregisterListener(cmcActivationInfoChangedListener)
            cmcSetting.unregisterListener(cmcLineInfoChangedListener)
        }
        isInitialized = false
    }

    /**
     * For example, "call" on an initialized manager with all three flags true returns true. Any
     * other package name, or an uninitialized manager, returns false.
     */
    fun isCmcAllowedStatus(packageName: String): Boolean {
        // CMC call is allowed when phone and watch CMC are registered and LTE CMC is supported
        return if (packageName == "call" && isInitialized) {
            NSLog.d(TAG, "isCmcAllowedStatus", "$isPhoneCmcRegistered, $isWatchCmcRegistered, $isLteCmcSupported")
            isPhoneCmcRegistered && isWatchCmcRegistered && isLteCmcSupported
        } else {
            false
        }
    }

    /**
     * Unlike isCmcAllowedStatus, this ignores LTE support and whether init() ran.
     */
    fun isCmcStatusEnabled(): Boolean {
        return isPhoneCmcRegistered && isWatchCmcRegistered
    }

    fun isSupportCmc(): Boolean {
        NSLog.d(TAG, "isSupportCmc", "isLteCmcSupported: $isLteCmcSupported")
        return isLteCmcSupported
    }

    /**
     * LTE support is recomputed without the eSIM check; onCmcLineInfoChanged calls this only for
     * eSIM watches. The list is notified only when the value flips.
     */
    private fun setCmcSupportedValue() {
        val cmcEnabler = WRCompanionServiceInterface.getCmcEnabler()
        val isLteSupported = cmcEnabler.isWatchSupported(deviceId.macAddress) &&
                cmcEnabler.isSupportedCarrier(deviceId.macAddress)
        if (isLteCmcSupported != isLteSupported) {
            NSLog.d(TAG, "isLteCmcSupported: $isLteSupported")
            isLteCmcSupported = isLteSupported
            notifyListUpdated(context, deviceId.nodeId)
        }
    }

    private fun registerCmcReceiver() {
        NSLog.d(TAG, "registerCmcReceiver")
        cmcSetting.registerListener(cmcActivationInfoChangedListener)
        cmcSetting.registerListener(cmcLineInfoChangedListener)
    }

    private fun initCmcValues() {
        // This local deviceId shadows the property. The code below uses this.deviceId to reach the
        // MAC address.
        val deviceId = CmcSharedUtil.getDeviceId(deviceId.macAddress, cmcSetting.saUserId)
        // Phone CMC Status
        isPhoneCmcRegistered = cmcSetting.ownCmcActivation
        // Watch CMC Status
        isWatchCmcRegistered = cmcSetting.getCmcCallActivation(deviceId)
        // LTE CMC support
        val companionServicePlugin = WRCompanionServiceInterface
        val cmcEnabler = companionServicePlugin.getCmcEnabler()
        // A watch without eSIM counts as LTE-supported regardless of carrier. For example,
        // isWatchEsimSupport false gives true.
        val isLteSupported = when {
            companionServicePlugin.isWatchEsimSupport(this.deviceId.macAddress) -> {
                cmcEnabler.isWatchSupported(this.deviceId.macAddress) && cmcEnabler.isSupportedCarrier(this.deviceId.macAddress)
            }
            else -> {
                // Watch not supporting eSIM
                // LTE support
                true
            }
        }
        // LTE support
        isLteCmcSupported = isLteSupported
        NSLog.d(
            TAG,
            "initCmcValues",
            "phone: $isPhoneCmcRegistered" + ", watch: $isWatchCmcRegistered, LTE support: $isLteSupported"
        )
    }

    private fun setCmcValue(phoneCmc: Boolean, watchCmc: Boolean) {
        NSLog.d(TAG, "setCmcValue", "$phoneCmc, $watchCmc")
        // The old values are compared before being overwritten, so a notification goes out only on
        // a real change. Both fields are assigned either way.
        if (isPhoneCmcRegistered != phoneCmc || isWatchCmcRegistered != watchCmc) {
            NSLog.d(TAG, "setCmcValue", "CMC status changed")
            notifyListUpdated(context, deviceId.nodeId)
        }
        isPhoneCmcRegistered = phoneCmc
        isWatchCmcRegistered = watchCmc
    }

    // Call Back: Activation info
    private val cmcActivationInfoChangedListener: ActionCallback = CmcManagerListener(this, 1)

    // Call Back: Line Information
    private val cmcLineInfoChangedListener: ChangeListener = CmcControllerListener(this, 1)

    companion object {
        const val TAG = "CmcManager"

        /** Activation info changed (CmcManagerListener's other kinds). */
        @JvmStatic
        fun onCmcActivationInfoChanged(manager: CmcManager) {
            // with(manager) lets the static callback reach the manager's private members. The
            // local deviceId again shadows the property.
            with(manager) {
                val deviceId =
                    CmcSharedUtil.getDeviceId(deviceId.macAddress, cmcSetting.saUserId)
                val phoneCmcActivation = cmcSetting.ownCmcActivation
                val watchCmcActivation = cmcSetting.getCmcCallActivation(deviceId)
                setCmcValue(phoneCmcActivation, watchCmcActivation)
            }
        }

        /** Line information changed (CmcControllerListener's other kinds). */
        @JvmStatic
        fun onCmcLineInfoChanged(manager: CmcManager) {
            with(manager) {
                val watchEsimSupport =
                    WRCompanionServiceInterface.isWatchEsimSupport(deviceId.macAddress)
                // Line changes matter only for eSIM watches; non-eSIM watches keep the LTE value
                // set in initCmcValues.
                if (watchEsimSupport) {
                    setCmcSupportedValue()
                }
            }
        }
    }
}
