/*
 * Models one companion watch keyed by its Bluetooth address, with every mutable detail held in a
 * nested Extra record. The states gathered in Extra.stateSet, together with the eSIM, capability
 * and country fields, decide whether the watch supports the feature and whether it can be
 * enrolled. clone gives a copy whose Extra and sets are separate from the original's.
 * hasCompanionFieldChanged compares two snapshots and reports which of the fields it checks
 * differ, while equals and hashCode cover the address and every Extra field.
 */
package com.samsung.android.companionservice.cmc.data

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.cmc.constant.CmcConstant
import com.samsung.android.plugin.sharedlib.cmc.log.Logger
import java.util.Objects

class CmcDevice(
    val btAddress: String,
    var extra: Extra
) : Cloneable {

    enum class State {
        OOBE_FINISHED,
        SIGNIN_COMPLETED,
        FEATURE_EXCHANGED,
        ;

        companion object {
            /**
             * isEnrollable needs both of these states; FEATURE_EXCHANGED is not required.
             */
            fun listEnrollable() = listOf(SIGNIN_COMPLETED, OOBE_FINISHED)
        }
    }

    class Extra : Cloneable {
        var nodeId: String = ""             // 폰이 워치와 연결되어 있는지
        var isEsimSupported: Boolean = false   // 폰이 워치에 esim 지원하는지
        var plmn: String? = null
        var sdkVersion: Int = 0
        var connectionStatus: ConnectionStatus = ConnectionStatus()
        var stateSet: MutableSet<State> = mutableSetOf() // 폰에서 워치의 입력 상태
        var capabilities: MutableSet<String> = mutableSetOf()
        var remoteConnectionSettingEnabled: Boolean = false // 워치에서 다른 스마트폰 연결 기능 OFF / ON
        var companionConnectionEnabled: Boolean = false // 스마트폰의 Samsung Galaxy Watch for Android 연결 OFF / ON
        var isCmcSupportCountry: Boolean = false // 국가 정보를 통해 CMC 지원하는지

        @Throws(CloneNotSupportedException::class)
        public override fun clone(): Extra {
            // super.clone copies fields shallowly, so the two sets are replaced with fresh copies;
            // the other fields, including the ConnectionStatus object, stay shared with the
            // original.
            val extra = super.clone() as Extra
            extra.stateSet = mutableSetOf<State>().apply {
                addAll(stateSet)
            }
            extra.capabilities = mutableSetOf<String>().apply {
                addAll(capabilities)
            }

            return extra
        }

        override fun equals(other: Any?): Boolean {
            if (other !is Extra) return false
            return other.nodeId == nodeId
                    && other.isEsimSupported == isEsimSupported
                    && other.plmn == plmn
                    && other.sdkVersion == sdkVersion
                    && other.connectionStatus == connectionStatus
                    && other.stateSet == stateSet
                    && other.capabilities == capabilities
                    && other.remoteConnectionSettingEnabled == remoteConnectionSettingEnabled
                    && other.companionConnectionEnabled == companionConnectionEnabled
                    && other.isCmcSupportCountry == isCmcSupportCountry
        }

        /**
         * The hash covers mutable fields, so it changes whenever any of them changes, including
         * the contents of either set.
         */
        override fun hashCode(): Int = Objects.hash(
            nodeId,
            isEsimSupported,
            plmn,
            sdkVersion,
            connectionStatus,
            stateSet,
            capabilities,
            remoteConnectionSettingEnabled,
            companionConnectionEnabled,
            isCmcSupportCountry
        )

        override fun toString(): String {
            // nodeId goes through Logger.hide before it is printed, and plmn is shown in
            // parentheses only when eSIM is supported; the countryCode label prints the
            // isCmcSupportCountry flag.
            val nodeId = Logger.hide(nodeId)
            val connectionType = connectionStatus.connectionType
            val stateSet = stateSet
            val isEsimSupported = isEsimSupported
            val plmn = if (isEsimSupported) "(${plmn})" else ""
            val sdkVersion = sdkVersion
            val capabilities = capabilities
            val remoteConnectionSettingEnabled = remoteConnectionSettingEnabled
            val companionConnectionEnabled = companionConnectionEnabled
            val isCmcSupportCountry = isCmcSupportCountry
            return buildString {
                append("($nodeId) ")
                append("$connectionType ")
                append("$stateSet ")
                append("esim=$isEsimSupported$plmn ")
                append("wsdk=$sdkVersion ")
                append("caps=$capabilities ")
                append("rc=$remoteConnectionSettingEnabled cc=$companionConnectionEnabled")
                append(" countryCode=$isCmcSupportCountry")
            }
        }
    }

    public override fun clone(): CmcDevice {
        val device = super.clone() as CmcDevice
        // Replaces the Extra reference shared by super.clone with a cloned Extra, so that state
        // changes on the copy do not reach the original.
        device.extra = device.extra.clone()
        return device
    }

    fun addState(newStateSet: Set<State>) {
        // Merges the new states into the existing set; no method of CmcDevice removes a state.
        extra.stateSet.addAll(newStateSet)
    }

    fun getConnectionType() = extra.connectionStatus.connectionType

    /**
     * Returns the country-support flag, not a country code.
     */
    fun getCountryCode() = extra.isCmcSupportCountry

    fun getNodeId() = extra.nodeId

    fun getPlmn() = extra.plmn

    /**
     * Returns the names of the fields that differ between this device and rhs, and an empty set
     * when none differ. OOBE is added in one direction only, when this device lacks OOBE_FINISHED
     * and rhs has it; for example, this {OOBE_FINISHED} against rhs {} adds nothing.
     */
    fun hasCompanionFieldChanged(rhs: CmcDevice): Set<String> {
        val set = mutableSetOf<String>()
        if (!isOobeCompleted() && rhs.isOobeCompleted())
            set.add("OOBE")
        if (extra.nodeId != rhs.extra.nodeId)
            set.add("NODE")
        if (extra.remoteConnectionSettingEnabled != rhs.extra.remoteConnectionSettingEnabled)
            set.add("REMOTE_CONNECTION_SWITCH")
        if (extra.companionConnectionEnabled != rhs.extra.companionConnectionEnabled)
            set.add("COMPANION")
        return set
    }

    override fun equals(other: Any?) = when (other) {
        is CmcDevice -> other.btAddress == btAddress && other.extra == extra
        else -> false
    }

    override fun hashCode(): Int = Objects.hash(btAddress, extra)

    /**
     * True only when the device is connected over BLUETOOTH; a connected CLOUD status gives false.
     */
    fun isBtConnected() = extra.connectionStatus.isConnected
            && extra.connectionStatus.connectionType == ConnectionType.BLUETOOTH

    /**
     * Supported when the watch has no eSIM, advertises the LTE capability, or is in a supported
     * country; for example, eSIM true with no LTE capability and the country flag false gives
     * false.
     */
    fun isCmcSupported() = !extra.isEsimSupported
            || extra.capabilities.contains(CmcConstant.WEARABLE_SERVICE_CAPABILITY_CMC_SUPPORTS_LTE)
            || extra.isCmcSupportCountry

    fun isCompanionConnectionEnabled() = extra.companionConnectionEnabled

    /**
     * A stateSet of {OOBE_FINISHED} alone gives false, while {OOBE_FINISHED, SIGNIN_COMPLETED}
     * gives true when isCmcSupported holds.
     */
    fun isEnrollable() =
        isCmcSupported() && extra.stateSet.containsAll(State.listEnrollable())

    fun isEsimSupported() = extra.isEsimSupported

    fun isFeatureExchanged() = extra.stateSet.contains(State.FEATURE_EXCHANGED)

    fun isNodeConnected() = extra.nodeId.isNotEmpty()

    fun isOobeCompleted() = extra.stateSet.contains(State.OOBE_FINISHED)

    fun isRemoteConnectionSettingEnabled() = extra.remoteConnectionSettingEnabled

    override fun toString(): String {
        // The address is followed directly by Extra's text, which starts with the hidden nodeId in
        // parentheses.
        return "$btAddress$extra"
    }

    companion object {
        /**
         * Has an empty address and a default Extra, so it is neither node-connected nor
         * enrollable, but isCmcSupported is true because eSIM defaults to false.
         */
        fun createDefault() = CmcDevice("", Extra())
    }
}
