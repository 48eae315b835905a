// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): builds a setup engine. The SDK's own steps run in StepType order; addAfter()
// places the project's steps (and built-in steps named by type) right after a built-in step.
// Each flow runs the SDK steps its user type takes: a watch set up for oneself gets the phone's
// apps; a supervised child's watch joins Wi-Fi and checks in on its own, with no apps from the
// phone. Factory reset protection and parental controls run only where a block names them.
// A reset (phone switch) engine runs only the SDK steps in RESET, the phone switch among them, and
// the steps added after any.
package com.google.android.libraries.wear.companion.setup

import android.bluetooth.BluetoothDevice
import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams
import com.google.android.libraries.wear.companion.setup.model.CompanionDeviceData
import com.google.android.libraries.wear.companion.setup.model.ConnectionUserType
import com.google.android.libraries.wear.companion.setup.steps.factoryresetprotection.FactoryResetProtectionSetupStep
import com.google.android.libraries.wear.companion.setup.steps.gmscheckin.GmsCheckInSetupStep
import com.google.android.libraries.wear.companion.setup.steps.parentalcontrols.ParentalControlsSetupStep
import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep
import com.google.android.libraries.wear.companion.setup.steps.wificonnection.WifiConnectionSetupStep

class SetupEngineBuilder(
    private var device: BluetoothDevice? = null,
    val isReset: Boolean = false,
    private val onBuilt: (SetupEngine) -> Unit = {},
) {
    private var userType: ConnectionUserType = ConnectionUserType.Self
    /** A builder made for a device the phone already found skips the companion device discovery. */
    private val found = device != null
    var connectionParams: ConnectionParams? = null
        private set
    private val order = StepType.values().toMutableList()
    private val builtIn = LinkedHashMap<StepType, SetupStep>()
    private val inserted = HashMap<StepType, MutableList<Any>>()

    fun setConnectionUserType(type: ConnectionUserType): SetupEngineBuilder = apply { userType = type }

    fun forCompanionDevice(data: CompanionDeviceData): SetupEngineBuilder = apply {
        if (data is CompanionDeviceData.WatchData) device = data.device
    }

    fun setConnectionParams(params: ConnectionParams): SetupEngineBuilder = apply { connectionParams = params }

    /** Runs the terms of service after the Google account transfer instead of first. */
    fun moveTosStepAfterAccountTransfer(): SetupEngineBuilder = apply {
        order.remove(StepType.TERMS_OF_SERVICE)
        order.add(order.indexOf(StepType.GOOGLE_ACCOUNTS) + 1, StepType.TERMS_OF_SERVICE)
    }

    fun addAfter(type: StepType): StepsBuilder = StepsBuilder(type)

    inner class StepsBuilder(private val after: StepType) {
        private val steps = ArrayList<Any>()

        fun step(step: SetupStep): StepsBuilder = apply { steps.add(step) }

        fun step(type: StepType): StepsBuilder = apply { steps.add(type) }

        fun buildSteps(): SetupEngineBuilder {
            inserted.getOrPut(after) { ArrayList() }.addAll(steps)
            return this@SetupEngineBuilder
        }
    }

    private fun builtInStep(type: StepType): SetupStep = builtIn.getOrPut(type) {
        when (type) {
            StepType.TERMS_OF_SERVICE -> TermsOfServiceSetupStep()
            StepType.BLUETOOTH_PERMISSION -> BluetoothPermissionSetupStep()
            StepType.COMPANION_DEVICE_MANAGER_DISCOVERY -> CompanionDeviceManagerDiscoverySetupStep()
            StepType.COMPANION_DEVICE_MANAGER_ASSOCIATION -> CompanionDeviceManagerSetupStep()
            StepType.WATCH_CONNECTION -> WatchConnectionSetupStep()
            StepType.PHONE_SWITCHING -> PhoneSwitchingSetupStep()
            StepType.FACTORY_RESET_PROTECTION -> FactoryResetProtectionSetupStep()
            StepType.WIFI_CONNECTION -> WifiConnectionSetupStep()
            StepType.GOOGLE_ACCOUNTS -> GoogleAccountsSetupStep()
            StepType.GMS_CHECK_IN -> GmsCheckInSetupStep()
            StepType.PARENTAL_CONTROLS -> ParentalControlsSetupStep()
            StepType.APP_INSTALL -> AppInstallSetupStep()
            StepType.EXIT -> ExitSetupStep()
        }
    }

    private companion object {
        val RESET = setOf(StepType.BLUETOOTH_PERMISSION, StepType.COMPANION_DEVICE_MANAGER_ASSOCIATION, StepType.PHONE_SWITCHING, StepType.EXIT)
    }

    /** Whether a built-in step that no block names runs in its default place in this flow. */
    private fun runsByDefault(type: StepType): Boolean {
        val child = userType == ConnectionUserType.RestrictedSupervisedChild
        return when (type) {
            StepType.COMPANION_DEVICE_MANAGER_DISCOVERY -> !found
            StepType.WIFI_CONNECTION, StepType.GMS_CHECK_IN -> child
            StepType.APP_INSTALL -> !child
            StepType.PHONE_SWITCHING -> isReset
            StepType.FACTORY_RESET_PROTECTION, StepType.PARENTAL_CONTROLS -> false
            else -> true
        }
    }

    fun build(): SetupEngine {
        // Built-in steps that a block names by type run where the block puts them, not in their
        // default place.
        val moved = inserted.values.flatten().filterIsInstance<StepType>().toSet()
        val flow = ArrayList<SetupStep>()
        fun place(type: StepType, named: Boolean) {
            if ((named || runsByDefault(type)) && (!isReset || type in RESET)) flow.add(builtInStep(type))
            inserted[type]?.forEach { item ->
                if (item is StepType) place(item, true) else flow.add(item as SetupStep)
            }
        }
        for (type in order) {
            if (type !in moved) place(type, false)
        }
        return SetupEngine(flow).also(onBuilt)
    }
}
