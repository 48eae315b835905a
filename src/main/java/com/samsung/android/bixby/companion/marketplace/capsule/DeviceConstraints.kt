package com.samsung.android.bixby.companion.marketplace.capsule

import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.SupportedDeviceType
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device
import com.samsung.android.bixby.companion.utils.DeviceFilters
import io.reactivex.functions.Function

/**
 * Only the Builder creates instances, so the allowed, blocked and built-in lists are worked out
 * once in build and never change afterwards.
 */
class DeviceConstraints private constructor(
    private val currentDevice: Device?,
    private val devices: List<Device>,
    private val supportedDeviceTypes: List<SupportedDeviceType>?,
    private val currentDeviceSupportability: Supportability,
    val allowedDevices: List<Device>,
    val blockedDevices: List<Device>,
    val devicesAtWhichCapsuleIsBuiltIn: List<Device>
) {

    /**
     * Filters devices based on the device types given
     *
     * @param supportedTypes device types to filter out unmatched device types
     */
    fun getSupportedDevices(supportedTypes: List<String>?, typeFunction: Function<Device, String>): List<Device> {
        // A null supportedTypes is passed on as an empty list.
        return DeviceFilters.filter(devices, supportedTypes ?: emptyList(), typeFunction)
    }

    /**
     * Checks this instance has any devices that satisfy supported device types and allowed and/or blocked devices
     */
    fun hasSupportedDevice(): Boolean {
        // This is true when the model filters left at least one allowed or one blocked device
        // among the subtype-supported devices.
        return allowedDevices.isNotEmpty() || blockedDevices.isNotEmpty()
    }

    /**
     * Returns true when current device satisfies supported device types and allowed and/or blocked devices. Otherwise, returns false.
     */
    fun isCurrentDeviceSupported(): Boolean {
        return currentDeviceSupportability == Supportability.SUPPORTED_AND_ALLOWED
    }

    /**
     * Checks the type of current device can fulfill any of device types which the client gives.
     *
     * @param types the supported device types
     * @return true if any of given device types can be satisfied for current device, otherwise false
     */
    fun checkTypeOfCurrentDevice(types: List<SupportedDeviceType>): Boolean {
        val currentDevice = currentDevice ?: return false

        // This matches on deviceType, not subtype, against the type tags of the given entries.
        return DeviceFilters.filter(currentDevice, types.typeTags) { it.deviceType }
    }

    /**
     * Checks whether the type of current device equals the given type
     *
     * @param type the device type to check
     * @return true if current device is of the given type, otherwise false
     */
    fun checkTypeOfCurrentDevice(type: String): Boolean {
        // This is false when no current device is held or when its deviceType is null, since type
        // is non-null.
        return currentDevice?.deviceType == type
    }

    /**
     * Returns subtype display names of device that this(DeviceConstraints) supports.
     * @return a list of subtype display names of the supported device types
     */
    fun getSupportedDeviceTypeDisplayNames(): List<String> {
        return this.supportedDeviceTypes?.map { it.subtypeDisplayName } ?: emptyList()
    }

    /**
     * Keeps the given device types whose subtype is supported by this(DeviceConstraints)
     *
     * @param types              the device types to resolve
     * @param resultFunction     function to give an identifiable string for each kept device type
     * @return a list of strings made by `resultFunction` for the kept device types
     */
    fun resolveSupportedDeviceTypes(types: List<SupportedDeviceType>?, resultFunction: Function<SupportedDeviceType, String>): List<String> {
        // If supportedDeviceTypes is null, the tag list is empty, so nothing is kept. A null types
        // argument gives an empty result.
        val deviceSubtypes = this.supportedDeviceTypes.subtypeTags

        return types?.filter { it.deviceSubtype in deviceSubtypes }
            ?.map { resultFunction.apply(it) }
            ?: emptyList()
    }

    enum class Supportability {
        /** Current device is not supported by the capsule */
        NOT_SUPPORTED,
        /** Current device is supported and allowed by the capsule */
        SUPPORTED_AND_ALLOWED,
        /** Current device is supported but blocked by the capsule */
        SUPPORTED_BUT_BLOCKED
    }

    /**
     * Builds a [DeviceConstraints] instances with constraints set.
     */
    class Builder {
        private var currentDevice: Device? = null
        private var _devices: List<Device>? = null
        private var _supportedDeviceTypes: List<SupportedDeviceType>? = null
        private var _allowedModelsRegExp: List<String>? = null
        private var _blockedModelsRegExp: List<String>? = null

        /**
         * Sets a reference device that current user is trying to connect remote device to.
         */
        fun setCurrentDevice(device: Device?): Builder {
            // A null argument becomes an empty Device, so calling this setter always counts as set
            // for isReady.
            this.currentDevice = device ?: Device()
            return this
        }

        /**
         * Sets [Device]s list which are for filtering process
         */
        fun setDevices(devices: List<Device>?): Builder {
            // A null list becomes empty, so the call still marks devices as set. An empty list is
            // not a reason for build to fail.
            this._devices = devices ?: ArrayList<Device>()
            return this
        }

        /**
         * Sets [SupportedDeviceType] list that marketplace service of the capsule supports
         */
        fun setSupportedDeviceTypes(supportedDeviceTypes: List<SupportedDeviceType>?): Builder {
            this._supportedDeviceTypes = supportedDeviceTypes ?: ArrayList<SupportedDeviceType>()
            return this
        }

        /**
         * Sets regular expressions that match device models that is allowed or blocked
         */
        fun setModelFilters(allowedModelsRegExp: List<String>?, blockedModelsRegExp: List<String>?): Builder {
            // Both lists are set together, and a null becomes an empty list, so one call satisfies
            // both checks in isReady.
            this._allowedModelsRegExp = allowedModelsRegExp ?: ArrayList()
            this._blockedModelsRegExp = blockedModelsRegExp ?: ArrayList()
            return this
        }

        /**
         * Returns [DeviceConstraints] with chaining above constraints set if those are valid and non-null.
         * Otherwise, returns null.
         */
        fun build(): DeviceConstraints? {
            // A null result means some setter was never called. The elvis reads below also give
            // non-null locals for the filters.
            if (!isReady) return null

            val devices = this._devices ?: return null
            val allowedModelsRegExp = this._allowedModelsRegExp ?: return null
            val blockedModelsRegExp = this._blockedModelsRegExp ?: return null
            val currentDevice = this.currentDevice

            val supportedDevices = DeviceFilters.filter(devices, _supportedDeviceTypes.subtypeTags)
            // Both calls take the same inputs, and only the last flag differs: false gives the
            // allowed devices, true gives the blocked ones.
            val allowedDevices = DeviceFilters.filter(supportedDevices, allowedModelsRegExp, blockedModelsRegExp, false)
            val blockedDevices = DeviceFilters.filter(supportedDevices, allowedModelsRegExp, blockedModelsRegExp, true)
            // Only built-in types count, and devices are drawn from allowedDevices, so a blocked
            // device is never listed as built-in. takeIf skips the filter when no type is
            // built-in, which yields an empty list.
            val devicesAtWhichCapsuleIsBuiltIn = _supportedDeviceTypes
                ?.filter(SupportedDeviceType::isBuiltIn)
                .subtypeTags
                .takeIf { it.isNotEmpty() }
                ?.let { DeviceFilters.filter(allowedDevices, it) }
                ?: ArrayList()
            // Membership uses List.contains, so it depends on Device equality. A device that
            // passes the subtype filter but not the model filters is SUPPORTED_BUT_BLOCKED, and
            // any device outside supportedDevices is NOT_SUPPORTED.
            val supportability = when {
                currentDevice in supportedDevices -> {
                    when {
                        currentDevice in allowedDevices -> Supportability.SUPPORTED_AND_ALLOWED
                        else -> Supportability.SUPPORTED_BUT_BLOCKED
                    }
                }
                else -> Supportability.NOT_SUPPORTED
            }

            return DeviceConstraints(currentDevice, devices, _supportedDeviceTypes, supportability,
                allowedDevices, blockedDevices, devicesAtWhichCapsuleIsBuiltIn)
        }

        /**
         * All five fields must have been set through their setters, even with null, which is
         * stored as an empty value.
         */
        val isReady: Boolean get() =
            (currentDevice != null
                    && _devices != null
                    && _supportedDeviceTypes != null
                    && _allowedModelsRegExp != null
                    && _blockedModelsRegExp != null)
    }

    companion object {
        /**
         * The constraints of one device alone: it is the current device and the only one, with no
         * supported types or model filters given (ResponseMapper 2).
         */
        @JvmStatic
        fun fromDevice(device: Device): DeviceConstraints =
            Builder().setCurrentDevice(device).setDevices(listOf(device)).setSupportedDeviceTypes(null)
                .setModelFilters(null, null).build()!!

        /**
         * A null list yields an empty tag list, so callers never handle null.
         */
        private val List<SupportedDeviceType>?.subtypeTags: List<String>
            get() = this?.map { it.deviceSubtype } ?: emptyList()

        private val List<SupportedDeviceType>?.typeTags: List<String>
            get() = this?.map { it.deviceType } ?: emptyList()
    }
}
