/*
 * Reads per-SIM display settings and SIM hardware state on the phone, adjusting results for the
 * paired watch's OS version. The settings lookups choose the global or the system settings table
 * depending on API level and a manufacturer check. Icon indexes are folded into a smaller range
 * when the watch reports a version below 6, and that version is read from shared preferences keyed
 * by the watch address. SIM presence comes from ril properties, and eSIM detection comes from the
 * UICC card and port info or from a settings flag.
 */
package com.samsung.android.companionapps.telephonyui.simcardmanager.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SemSystemProperties
import android.provider.Settings
import android.telephony.TelephonyManager
import android.telephony.UiccCardInfo
import android.telephony.UiccPortInfo
import android.util.Log
import androidx.annotation.RequiresApi
import com.samsung.android.companionapps.R

internal class PhoneSimInfoUtil {
    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun filterCardSimInfo(function: Function1<Any?, Any?>, value: Any?): Boolean = function.invoke(value) as Boolean

        @JvmStatic
        fun filterPortSimInfo(function: Function1<Any?, Any?>, value: Any?): Boolean = function.invoke(value) as Boolean

        const val TAG = "PhoneSimInfoUtil"

        enum class SettingsProviderKey(val key: String) {
            SIM1_NAME("select_name_1"),
            SIM2_NAME("select_name_2"),
            SIM1_ICON("select_icon_1"),
            SIM2_ICON("select_icon_2");

            /**
             * Reads from the global table on API 33+ devices that pass the manufacturer check,
             * otherwise from the system table, and returns defValue when the key is absent or a
             * NullPointerException is raised.
             */
            fun getIconIndex(context: Context, defValue: Int): Int {
                try {
                    val index = if (isPhoneTosAndSamsung()) {
                        Settings.Global.getInt(context.contentResolver, key,
                            defValue)
                    } else {
                        Settings.System.getInt(context.contentResolver, key,
                            defValue)
                    }
                    return index
                } catch (e: NullPointerException) {
                    Log.d(TAG, "NullPointerException occurred getting icon index of sim")
                    return defValue
                }
            }

            /**
             * Either table returns null for an absent key, and !! turns that into the
             * NullPointerException caught below, so a missing name comes back as an empty string
             * that getSimName replaces with a default.
             */
            fun getName(context: Context): String {
                try {
                    if (isPhoneTosAndSamsung()) {
                        return Settings.Global.getString(
                            context.contentResolver,
                            this.key
                        )!!
                    } else {
                        return Settings.System.getString(
                            context.contentResolver,
                            this.key
                        )!!
                    }
                } catch (e: java.lang.NullPointerException) {
                    Log.d(TAG, "NullPointerException occurred getting name of sim")
                    return ""
                }
            }
        }

        private fun getStringSharedPreference(context: Context, sharedKey: String,  type: String): String? {
            val prefs = context.getSharedPreferences(sharedKey,
                Context.MODE_PRIVATE)
            // A missing key yields an empty string, not null.
            return prefs.getString(type,"")
        }
        fun getWatchBluetoothAddress(context: Context): String? {
            return getStringSharedPreference(context, "pref_software_update", "device_id")
        }

        fun getWearOSVersion(context: Context): Float {
            // The preference file name ends with the stored watch address, so each watch has its
            // own capability file.
            val version = getStringSharedPreference(context,"preference_capability_data_file_" + getWatchBluetoothAddress(context), "key_wear_os")
            Log.d(TAG, "getWearOSVersion() : $version")
            if(version.isNullOrEmpty()) {
                return 0f
            }
            // Text that is not a number throws NumberFormatException here, which is not caught.
            return version.toFloat()
        }

        private fun isWearOSVersionPrevVos(context: Context): Boolean {
            val versionFloat: Float = getWearOSVersion(context)
            // A missing version reads as 0f, so it also counts as older than 6.
            return versionFloat < 6f
        }

        fun isSupportSimInformationSync(): Boolean {
            return (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
                    && isSamsungDeviceManufacturer()
        }

        fun isPhoneTosAndSamsung(): Boolean {
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isSamsungDeviceManufacturer())
        }

        fun isSamsungDeviceManufacturer(): Boolean {
            return Build.MANUFACTURER.equals("samsung", ignoreCase = true)
        }

        /**
         * Slot 0 reads ICC_TYPE0 and any other id reads ICC_TYPE1; devices failing the
         * manufacturer check, or an unreadable property, give "0".
         */
        fun getMultiSimIccType(phoneId: Int): String {
            var iccType = "0"
            try {
                if (isSamsungDeviceManufacturer()) {
                    iccType = SemSystemProperties.get(
                        if(phoneId == 0) "ril.ICC_TYPE0" else "ril.ICC_TYPE1",
                        "0")
                }
            } catch (e: Exception) {
                // keep the default "0" when the property can't be read
            }
            return iccType
        }

        fun isSimCardInserted(slotId: Int): Boolean {
            // Any non-zero ICC type counts as inserted; a non-numeric property value throws
            // NumberFormatException.
            return getMultiSimIccType(slotId).toInt() != 0
        }

        fun getSimIconIndex(context: Context, simId: Int): Int {
            // The defaults are 0 for the first SIM and 1 for the second when the setting is
            // missing.
            var iconIndex =  if (simId == 0) {
                SettingsProviderKey.SIM1_ICON.getIconIndex(context, 0)
            } else {
                SettingsProviderKey.SIM2_ICON.getIconIndex(context, 1)
            }

            // For an older watch, indexes of 11 and up are reduced modulo 11 and a result of 2
            // becomes 4: a stored 13 gives 2, then 4, while 22 gives 0 and anything below 11 is
            // returned unchanged.
            if (isWearOSVersionPrevVos(context) && iconIndex >= getPrevIconCount) {
                iconIndex %= getPrevIconCount

                if (iconIndex == 2)
                    iconIndex = 4
            }


            return iconIndex
        }

        /**
         * Applies the same reduction as getSimIconIndex to an index that arrives from outside
         * instead of from settings.
         */
        fun getSimIconIndexFromIntent(context: Context, iconIndex: Int): Int {
            var iconIndexParcel = iconIndex
            if (isWearOSVersionPrevVos(context) && iconIndexParcel >= getPrevIconCount) {
                iconIndexParcel %= getPrevIconCount

                if (iconIndexParcel == 2)
                    iconIndexParcel = 4
            }

            return iconIndexParcel
        }

        fun getSimName(context: Context, simId: Int): String {
            var name =  if (simId == 0) {
                SettingsProviderKey.SIM1_NAME.getName(context)
            } else {
                SettingsProviderKey.SIM2_NAME.getName(context)
            }

            // An empty name means the setting was absent or blank, so the localized default for
            // that slot is used.
            if (name.isEmpty()) {
                name = if (simId == 0) {
                    context.getString(R.string.sim_1_default_name)
                } else {
                    context.getString(R.string.sim_2_default_name)
                }
            }

            return name
        }

        fun <T> streamOf(items: Collection<T>): java.util.stream.Stream<T> = items.stream()

        fun isEuiccCard(card: UiccCardInfo): Boolean = card.isEuicc

        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        fun getCardPorts(card: UiccCardInfo): Collection<UiccPortInfo> = card.ports

        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        fun isActivePortOnSlot(logicalSlotId: Int, port: UiccPortInfo): Boolean =
            port.isActive && port.logicalSlotIndex == logicalSlotId

        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        fun isEsimSlotTypeForSlotId(context: Context, logicalSlotId: Int): Boolean {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val uiccCards = tm.uiccCardsInfo
            val isActiveAndLogicalSlotId =
                { port: UiccPortInfo -> isActivePortOnSlot(logicalSlotId, port) }
            return uiccCards.stream()
                .filter { card: UiccCardInfo -> isEuiccCard(card) }
                .map { card: UiccCardInfo -> getCardPorts(card) }
                .flatMap { ports: Collection<UiccPortInfo> -> streamOf(ports) }
                .anyMatch(isActiveAndLogicalSlotId)
        }


        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        fun getSimType(context: Context, simId: Int): Boolean {
            var associatedToEsim = false

            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_EUICC_MEP)) {
                associatedToEsim = isEsimSlotTypeForSlotId(context, simId)
            } else if (simId == 1 && Settings.System.getInt(context.contentResolver, "esim_phone_on_1", 0) == 1) {
                associatedToEsim = true
            }
            return associatedToEsim
        }

        /**
         * Modulus for the icon reduction applied for older watches.
         */
        private const val getPrevIconCount = 11
    }
}
