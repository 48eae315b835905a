package com.samsung.android.bixby.companion.utils

import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device
import io.reactivex.functions.Function
import java.util.regex.Pattern

/**
 * Provides devices filtering methods.
 */
object DeviceFilters {
    /**
     * Tag used by the error log when a type function throws.
     */
    private const val TAG = "DeviceFilters"

    /** The default type of a device list's filter: the device's subtype. */
    @JvmStatic
    fun subtypeOfDevice(device: Device) = device.deviceSubtype

    /** The default type of one device's filter: the device's subtype. */
    @JvmStatic
    fun subtypeOf(device: Device) = device.deviceSubtype

    /**
     * Filters using a list of device subtypes.
     *
     * @param devices: List of devices to be filtered.
     * @param typeFilters: List of subtypes to be filtered.
     * @param typeFunction: Function that selects a string to be compared against the list of subtypes. Defaults to the device subtype.
     */
    @JvmStatic
    @JvmOverloads
    fun filter(devices: List<Device>, typeFilters: List<String>, typeFunction: Function<Device, String> = Function { subtypeOfDevice(it) }): List<Device> {
        return devices.filter {
            // Comparison is exact string equality through List.contains, so case and whitespace
            // must match a filter entry.
            filter(it, typeFilters, typeFunction)
        }
    }

    /**
     * Determines if a device will be in the list of filtered devices.
     *
     * @param device: Device to be verified.
     * @param typeFilters: List of subtypes to be filtered.
     * @param typeFunction: Function that selects a string to be compared against the list of subtypes. Defaults to the device subtype.
     */
    @JvmStatic
    @JvmOverloads
    fun filter(device: Device, typeFilters: List<String>, typeFunction: Function<Device, String> = Function { subtypeOf(it) }): Boolean {
        // Any exception thrown while selecting the string is logged and the device is excluded
        // instead of failing the whole list.
        try {
            return typeFilters.contains(typeFunction.apply(device))
        } catch(e: Exception) {
            Logger.e(TAG, "Error while run type function - ${e.message}")
            return false
        }
    }

    /**
     * Filters using lists regex models.
     *
     * @param devices: List of devices to be filtered.
     * @param allowedModelRegex: List of regex with allowed device model strings to be filtered.
     * @param blockedModelRegex: List of regex with blocked device model strings to be filtered.
     * @param negativeMatch: Result is inverted if isTrue.
     */
    @JvmStatic
    fun filter(devices: List<Device>, allowedModelRegex: List<String>, blockedModelRegex: List<String>, negativeMatch: Boolean): List<Device> {
        return devices.filter {
            // With negativeMatch true the result flips, so only devices that fail the allow/block
            // test are kept.
            filter(it, allowedModelRegex, blockedModelRegex) xor negativeMatch
        }
    }

    /**
     * Determines if a device will be in the list of filtered devices.
     *
     * @param device: Device to be verified.
     * @param allowedModelRegex: List of regex with allowed device model strings to be filtered.
     * @param blockedModelRegex: List of regex with blocked device model strings to be filtered.
     */
    @JvmStatic
    fun filter(device: Device, allowedModelRegex: List<String>, blockedModelRegex: List<String>): Boolean {
        // An empty allowed list never matches, so every device is rejected. An empty blocked list
        // blocks nothing.
        return match(device, allowedModelRegex) && !match(device, blockedModelRegex)
    }

    /**
     * Method that loops through a list of regex, verifying if any match with any of the device's model or model:csc strings
     *
     * @param device: Device to be verified.
     * @param regexList: List of regex with allowed device model strings to be tested and filtered.
     */
    private fun match(device: Device, regexList: List<String>): Boolean {
        // Each pattern is compiled anew for every device. A malformed regex throws
        // PatternSyntaxException, which is not caught here.
        regexList.forEach { modelRegex ->
            val pattern = Pattern.compile(modelRegex)
            // A regex containing ':' is tested against "model:csc". For example, model "SM-X" with
            // csc "ABC" gives "SM-X:ABC". Otherwise only the model is used.
            val deviceModel = device.deviceModel + ((if (modelRegex.contains(":")) ":" + device.csc else ""))

            // matches() requires the whole string to match, not just a substring.
            if (pattern.matcher(deviceModel).matches()) {
                return true
            }
        }
        // Reached on an empty list or when no pattern matched.
        return false
    }
}
