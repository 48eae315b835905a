package com.samsung.android.waterplugin.watchstatus.utils

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.utils.HostManagerUtils

/**
 * What the about-the-watch and about-the-app screens share: the watch they are about, the
 * messages they show, the plug-in's version check, the regions that decide some entries, and the
 * battery time texts.
 */
object AboutWatchUtilities {
    private const val TAG = "AboutWatchUtilities"

    private const val PREF_FILE = "about_watch_preference"
    private const val KEY_PLUGIN_VERSION = "plugin_version_code"

    /** No privacy policy or EULA update waits for agreement. */
    const val REAGREEMENT_NONE = -1
    const val REAGREEMENT_PRIVACY_POLICY = 1
    const val REAGREEMENT_EULA = 2
    const val REAGREEMENT_BOTH = 3

    /**
     * The connection manager's active watch, then the current watch of HostManagerUtils, then the
     * registry's last launched watch; "" when none is known.
     */
    @JvmStatic
    fun getCurrentDeviceId(context: Context?): String {
        WatchConnectionManager.activeWatchDeviceId.takeIf { it.isNotEmpty() }?.let { return it }
        HostManagerUtils.getCurrentDeviceID(context)?.takeIf { it.isNotEmpty() }?.let { return it }
        return RegistryDbManagerWithProvider().queryLastLaunchDeviceRegistryData(context)
            .firstOrNull()?.deviceBtID ?: ""
    }

    @JvmStatic
    @JvmOverloads
    fun showMessage(context: Context?, message: String?, duration: Int = Toast.LENGTH_SHORT) {
        context ?: return
        Toast.makeText(context, message, duration).show()
    }

    /** A dialog with the message and an OK button that closes it. */
    @JvmStatic
    fun showPopupMessageDialog(context: Context?, message: String?) {
        context ?: return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** A dialog button runs its action, then closes the dialog. */
    @JvmStatic
    fun onDialogButtonClick(dialog: CommonDialog, action: Function0<*>, view: View?) {
        action.invoke()
        dialog.dismiss()
    }

    /** The privacy notice for China, as the companion service holds it. */
    @JvmStatic
    fun showPrivacyPolicyDetailForChina(context: Context) {
        val text = CompanionServiceClient.companionService?.let {
            try {
                it.getPrivacyPolicyForChina()
            } catch (e: Exception) {
                Log.e(TAG, "showPrivacyPolicyDetailForChina() : $e")
                null
            }
        }
        if (!text.isNullOrEmpty()) showPopupMessageDialog(context, text)
    }

    private fun versionCode(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode

    /** Whether this plug-in was installed or updated since updatePluginVersion ran last. */
    @JvmStatic
    fun isPluginUpdated(context: Context): Boolean =
        context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getLong(KEY_PLUGIN_VERSION, -1L) != versionCode(context)

    @JvmStatic
    fun updatePluginVersion(context: Context) {
        context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit()
            .putLong(KEY_PLUGIN_VERSION, versionCode(context)).apply()
    }

    /**
     * Which agreements changed since the user agreed: REAGREEMENT_PRIVACY_POLICY, REAGREEMENT_EULA,
     * REAGREEMENT_BOTH, or REAGREEMENT_NONE (also while the companion service is not bound).
     */
    @JvmStatic
    fun getCurrentReagreementState(): Int {
        val service = CompanionServiceClient.companionService ?: return REAGREEMENT_NONE
        return try {
            val privacyChanged = service.getCurrentPrivacyPolicyVersion(false).let {
                it.isNotEmpty() && it != service.getAgreedPrivacyPolicyVersion()
            }
            val eulaChanged = service.getCurrentEULAVersion().let {
                it.isNotEmpty() && it != service.getAgreedEULAVersion()
            }
            when {
                privacyChanged && eulaChanged -> REAGREEMENT_BOTH
                privacyChanged -> REAGREEMENT_PRIVACY_POLICY
                eulaChanged -> REAGREEMENT_EULA
                else -> REAGREEMENT_NONE
            }
        } catch (e: Exception) {
            Log.e(TAG, "getCurrentReagreementState() : $e")
            REAGREEMENT_NONE
        }
    }

    /** The name the phone's Bluetooth gives the current watch, else its model name. */
    @JvmStatic
    fun getBluetoothAliasName(context: Context?): String {
        val deviceId = getCurrentDeviceId(context)
        val alias = try {
            if (BluetoothAdapter.checkBluetoothAddress(deviceId)) {
                BluetoothAdapter.getDefaultAdapter()?.getRemoteDevice(deviceId)?.alias
            } else null
        } catch (e: SecurityException) {
            Log.e(TAG, "getBluetoothAliasName() : $e")
            null
        }
        return alias ?: HostManagerUtils.getWatchModelName(deviceId) ?: ""
    }

    @JvmStatic
    fun isUSAPhone(context: Context?): Boolean = SetupWizardUtils.getCountryISO2(context).equals("US", true)

    @JvmStatic
    fun isKoreanPhone(context: Context?): Boolean = SetupWizardUtils.isKorea(context)

    /** The RF exposure page is required for phones in the US. */
    @JvmStatic
    fun isRFExposureSupported(context: Context?): Boolean = isUSAPhone(context)

    /**
     * The battery card's texts: [0] the time left (in power saving mode, its time), [1] the time
     * until full while charging, [2] the state line (fully charged, charging, or the level).
     * Times are in seconds; a time of 0 or less gives "".
     */
    @JvmStatic
    fun getRemainTimeStrings(
        context: Context, chargeTimeSeconds: Int, remainingSeconds: Int, powerSaveSeconds: Int,
        isPowerSaveMode: Boolean, isCharging: Boolean, isFull: Boolean, batteryLevel: Int
    ): Array<String> {
        val remaining = timeText(context, if (isPowerSaveMode) powerSaveSeconds else remainingSeconds)
        val left = if (remaining.isEmpty()) "" else remaining + " " + context.getString(R.string.battery_left_remaining)
        val untilFull = if (isCharging && !isFull) timeText(context, chargeTimeSeconds) else ""
        val state = when {
            isFull -> context.getString(R.string.battery_fully_charged)
            isCharging -> context.getString(R.string.device_status_battery_charging_text)
            else -> "$batteryLevel%"
        }
        return arrayOf(left, untilFull, state)
    }

    private fun timeText(context: Context, totalSeconds: Int): String {
        if (totalSeconds <= 0) return ""
        val days = totalSeconds / (3600 * 24)
        val hours = totalSeconds % (3600 * 24) / 3600
        val minutes = totalSeconds % 3600 / 60
        return when {
            days > 0 && hours > 0 -> context.getString(R.string.info_gear_battery_remain_time_dh, days.toString(), hours.toString())
            days > 0 -> context.getString(R.string.info_gear_battery_remain_time_dm, days.toString(), minutes.toString())
            hours > 0 -> context.getString(R.string.info_gear_battery_remain_time_hm, hours.toString(), minutes.toString())
            else -> context.getString(R.string.info_gear_battery_remain_time_m, minutes.coerceAtLeast(1).toString())
        }
    }
}
