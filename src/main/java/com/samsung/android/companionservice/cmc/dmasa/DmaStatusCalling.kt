/*
 * Builds a calling status for a watch from its device and settings. It combines the owner's CMC
 * activation flag and the per-device call activation flag into one of four values, and adds extra
 * fields for the connection type, account sign-in and enrollment. Builder needs both cmcDevice and
 * cmcSetting set before build(). Two shared instances cover the unsupported cases. Equality and
 * hashCode cover key, value and extras, so DmaLogger can skip a status that repeats.
 */
package com.samsung.android.companionservice.cmc.dmasa

import android.content.Context
import com.samsung.android.companionservice.cmc.data.CmcDevice
import com.samsung.android.plugin.sharedlib.cmc.setting.CmcSettingWrapper
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import java.util.Objects
import java.util.TreeMap

/**
 * The constructor is private, so instances come only from Builder or the shared constants.
 */
class DmaStatusCalling private constructor(private val value: Int, private val extraMap: MutableMap<String, Any>) : DmaStatus {
    companion object {
        const val KEY_STATUS_CALLING = "WCMC0005"

        private const val VALUE_STATUS_CALLING_PD__ON_SD__ON = 1
        private const val VALUE_STATUS_CALLING_PD_OFF_SD__ON = 2
        private const val VALUE_STATUS_CALLING_PD_OFF_SD_OFF = 3
        private const val VALUE_STATUS_CALLING_PD__ON_SD_OFF = 4
        private const val VALUE_STATUS_CALLING_PD_UNSUPPORTED = 5
        private const val VALUE_STATUS_CALLING_SD_UNSUPPORTED = 6

        const val KEY_CUSTOM_STATUS_WATCH_TYPE =
            "WCMCCUST0001" // type of watch connection (0: bt, 1:lte)
        const val KEY_CUSTOM_STATUS_WATCH_PLMN = "WCMCCUST0002" // plmn of lte watch
        const val KEY_CUSTOM_STATUS_SA_SIGNED_IN = "WCMCCUST0003" // saSignin

        const val KEY_CUSTOM_STATUS_SD_DEVICE_COUNT = "WCMCCUST0004" // SD device count
        const val KEY_CUSTOM_STATUS_SD_ENROLL_STATE = "WCMCCUST0005" // SD enroll state
        private const val VALUE_CUSTOM_WATCH_TYPE_BT = 0
        private const val VALUE_CUSTOM_WATCH_TYPE_LTE = 1

        /**
         * Shared instance with empty extras; because equals compares contents, any equal instance
         * also counts as a repeat.
         */
        @JvmField
        val STATUS_CALLING_PD_UNSUPPORTED = DmaStatusCalling(VALUE_STATUS_CALLING_PD_UNSUPPORTED, TreeMap<String, Any>())
        @JvmField
        val STATUS_CALLING_SD_UNSUPPORTED = DmaStatusCalling(VALUE_STATUS_CALLING_SD_UNSUPPORTED, TreeMap<String, Any>())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as DmaStatusCalling
        return key() == other.key() &&
                value() == other.value() &&
                extraMap() == other.extraMap()
    }

    override fun extraMap() = extraMap
    /**
     * Hashes the same three parts that equals compares, so equal statuses hash alike.
     */
    override fun hashCode() = Objects.hash(KEY_STATUS_CALLING, value, extraMap)
    override fun key() = KEY_STATUS_CALLING
    override fun toString(): String {
        val builder = StringBuilder()
        for ((key, value) in extraMap) {
            builder.append(" ")
            builder.append(key)
            builder.append("=")
            builder.append(value)
        }
        // Example: value 2 with extras WCMCCUST0001=0 and WCMCCUST0003=0 gives "WCMC0005=2 @2
        // WCMCCUST0001=0 WCMCCUST0003=0"; with builder-made extras the keys appear in sorted
        // order.
        return "${key()}=${value()} @${extraMap.size}$builder"
    }

    override fun value() = value

    class Builder(private val mContext: Context) {
        private var mCmcSetting: CmcSettingWrapper? = null
        private var mCmcDevice: CmcDevice? = null

        /**
         * Throws IllegalArgumentException if either input is unset. A device without CMC support
         * gets the shared SD-unsupported instance, with no extras.
         */
        fun build(): DmaStatusCalling {
            val cmcDevice = mCmcDevice ?: throw IllegalArgumentException("cmcDevice is null")
            val cmcSetting = mCmcSetting ?: throw IllegalArgumentException("cmcSetting is null")

            if (!cmcDevice.isCmcSupported()) {
                return STATUS_CALLING_SD_UNSUPPORTED
            }

            // A TreeMap keeps the extras sorted by key, so toString and logs list them in a fixed
            // order.
            val extraMap = TreeMap<String, Any>()

            // This id is used for both the enrollment lookup and the call-activation lookup below.
            val sdDeviceId = CmcSharedUtil.getDeviceId(cmcDevice.btAddress, cmcSetting.saUserId)

            if (cmcDevice.isEsimSupported()) {
                extraMap[KEY_CUSTOM_STATUS_WATCH_TYPE] = VALUE_CUSTOM_WATCH_TYPE_LTE
                // A null PLMN is stored as an empty string, so every extra value is non-null.
                extraMap[KEY_CUSTOM_STATUS_WATCH_PLMN] = cmcDevice.getPlmn() ?: ""
            } else {
                extraMap[KEY_CUSTOM_STATUS_WATCH_TYPE] = VALUE_CUSTOM_WATCH_TYPE_BT
            }

            val isSaSignedIn = SamsungAccountUtils.isSignedIn(mContext)
            extraMap[KEY_CUSTOM_STATUS_SA_SIGNED_IN] = if (isSaSignedIn) 1 else 0

            // The device-count and enroll-state fields exist only when signed in, so the size of
            // the extras differs between the two cases.
            if (isSaSignedIn) {
                val deviceIdList = cmcSetting.deviceIdList
                // Removes the owner's id before counting, so the count covers the other devices
                // only; a null list counts as 0.
                deviceIdList?.remove(cmcSetting.ownerDeviceId)
                // Enrolled means the settings hold device info for the id derived from this
                // watch's Bluetooth address and the account user id.
                val isLocalDeviceEnrolled = cmcSetting.getDeviceInfo(sdDeviceId) != null

                extraMap[KEY_CUSTOM_STATUS_SD_DEVICE_COUNT] = deviceIdList?.size ?: 0
                extraMap[KEY_CUSTOM_STATUS_SD_ENROLL_STATE] = if (isLocalDeviceEnrolled) 1 else 0
            }

            val isOwnCmcNumber = cmcSetting.ownCmcActivation
            val isCmcCallActive = cmcSetting.getCmcCallActivation(sdDeviceId)

            // Example: ownCmcActivation true with call activation false gives 4; false with true
            // gives 2; both true give 1; both false give 3.
            val value = if (isOwnCmcNumber) {
                if (isCmcCallActive) {
                    VALUE_STATUS_CALLING_PD__ON_SD__ON
                } else {
                    VALUE_STATUS_CALLING_PD__ON_SD_OFF
                }
            } else {
                if (isCmcCallActive) {
                    VALUE_STATUS_CALLING_PD_OFF_SD__ON
                } else {
                    VALUE_STATUS_CALLING_PD_OFF_SD_OFF
                }
            }

            return DmaStatusCalling(value, extraMap)
        }

        fun cmcDevice(cmcDevice: CmcDevice): Builder {
            mCmcDevice = cmcDevice
            return this
        }

        fun cmcSetting(cmcSetting: CmcSettingWrapper): Builder {
            mCmcSetting = cmcSetting
            return this
        }
    }
}
