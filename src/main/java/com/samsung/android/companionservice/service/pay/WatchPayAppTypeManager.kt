/*
 * Keeps, for each device id, the pay app type the watch supports and a wallet-support flag, both
 * in a shared preferences file under keys made of a prefix plus the id. updateSupportedAppSP is
 * the only public write path. It forces NONE when WatchPayUtil.isChinaPhone() is true. A WALLET
 * request is downgraded to PAY unless the plugin package's metadata declares a "type1" SDK. It
 * then stores the result and, if the type changed, reports it by broadcast and to registered
 * listeners on a background coroutine. reEvaluateAppType replays a stored wallet flag through the
 * same path.
 */
package com.samsung.android.companionservice.service.pay

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import com.samsung.android.companionservice.service.pay.WatchPayConstants.Companion.SupportedApp
import com.samsung.android.companionservice.service.pay.service.WatchPayPluginService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sent on each stored type change; EXTRA_PAY_APP_TYPE carries the SupportedApp name.
 */
const val ACTION_WATCH_PAY_APP_TYPE_CHANGED = "com.samsung.android.companionservice.service.pay.WATCH_PAY_APP_TYPE_CHANGED"
const val EXTRA_PAY_APP_TYPE = "APP_TYPE"
/**
 * The device id is appended as is, so a null id gives a key ending in "null".
 */
const val SUPPORTED_APP_PRIFIX = "SUPPORT_APP_"
const val SUPPORTED_WALLET_PRIFIX = "SUPPORT_WALLET_"

/**
 * This object is responsible to manage the supported wearable app type for pay
 */
object WatchPayAppTypeManager {

    private val TAG = WatchPayAppTypeManager::class.java.simpleName
    /**
     * Copy-on-write lets listeners register or unregister while the notifying coroutine iterates
     * over a snapshot.
     */
    private val appTypeChangeListenerList: MutableList<PayAppTypeChangeListener> = CopyOnWriteArrayList()

    /**
     * Notifies that the supported app type has changed.
     */
    private fun notifyAppTypeChanged(context: Context, type: SupportedApp) {
        Log.i(TAG, "notifyAppTypeChanged() - ${type.name}")

        // Runs on the Default dispatcher, so the caller returns before the broadcast and the
        // listeners run, and listeners are called off the caller's thread.
        GlobalScope.launch(Dispatchers.Default) {
            context.sendBroadcast(
                Intent(ACTION_WATCH_PAY_APP_TYPE_CHANGED).apply {
                    putExtra(EXTRA_PAY_APP_TYPE, type.name)
                })

            appTypeChangeListenerList.forEach {
                // An exception from one listener is swallowed so the remaining listeners are still
                // called.
                try {
                    it.onAppTypeChanged(type)
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }

    private fun setWalletSupported(context: Context, btAddress: String, value: Boolean) {
        Log.i(TAG, "setWalletSupported() - ${WatchPayUtil.getMaskedBTAddress(btAddress)} : $value")
        // commit() writes synchronously, unlike the later apply() in updateSupportedAppSP.
        getSP(context).edit().putBoolean(getSupportWalletKey(btAddress), value).commit()
    }

    /**
     * WatchPayCAProviderHelper opens this same file by name.
     */
    private fun getSP(context: Context): SharedPreferences =
        context.getSharedPreferences("PrefSamsungPay", Context.MODE_MULTI_PROCESS)

    private fun getKey(btAddress: String?): String {
        return "$SUPPORTED_APP_PRIFIX$btAddress"
    }

    fun getSupportedAppType(context: Context, deviceId: String?): SupportedApp {
        // A missing key defaults to UNKNOWN, and any stored string other than PAY, WALLET or NONE
        // also maps to UNKNOWN.
        val supportedAppString = getSP(context).getString(getKey(deviceId), SupportedApp.UNKNOWN.name)
        val app = when (supportedAppString) {
            SupportedApp.PAY.name -> SupportedApp.PAY
            SupportedApp.WALLET.name -> SupportedApp.WALLET
            SupportedApp.NONE.name -> SupportedApp.NONE
            else -> SupportedApp.UNKNOWN
        }
        Log.i(TAG, "getSupportedAppType() - ${WatchPayUtil.getMaskedBTAddress(deviceId)}, type: ${app.name}")
        return app
    }

    private fun getSupportWalletKey(btAddress: String?): String {
        return "$SUPPORTED_WALLET_PRIFIX$btAddress"
    }

    fun isWalletSupported(context: Context, deviceId: String?): Boolean {
        // Defaults to false when the flag was never written.
        val ret = getSP(context).getBoolean(getSupportWalletKey(deviceId), false)
        Log.i(TAG, "isWalletSupported() - ret: $ret")
        return ret
    }

    /**
     * Re-evaluates appType from the stored wallet support flag and appType(result of updateSupportedAppSP())
     */
    fun reEvaluateAppType(context: Context, deviceId: String?) {
        val walletSupported = isWalletSupported(context, deviceId)
        val appType = getSupportedAppType(context, deviceId)
        Log.i(TAG, "reEvaluateAppType(${WatchPayUtil.getMaskedBTAddress(deviceId)}) - "
                + "supportWallet: $walletSupported, appType: ${appType.name}")
        // Only a stored true flag causes a rewrite, which requests WALLET again so the plugin
        // metadata is rechecked; a null id is passed as an empty string.
        if (walletSupported) {
            updateSupportedAppSP(context, deviceId ?: "", SupportedApp.WALLET)
        }
    }

    /**
     * Registers app type change listener
     */
    fun registerAppTypeChangeListener(listener: PayAppTypeChangeListener) {
        appTypeChangeListenerList.add(listener)
    }

    /**
     * Unregisters app type change listener
     */
    fun unregisterAppTypeChangeListener(listener: PayAppTypeChangeListener) {
        appTypeChangeListenerList.remove(listener)
    }

    fun updateSupportedAppSP(context: Context, deviceId: String, setSupportedApp: SupportedApp) {
        Log.i(TAG, "updateSupportedAppSP() - ${WatchPayUtil.getMaskedBTAddress(deviceId)} : ${setSupportedApp.name}")

        // Read before writing so that listeners are notified only when the stored type actually
        // differs.
        val currentAppType = getSupportedAppType(context, deviceId)

        var appType = if (WatchPayUtil.isChinaPhone()) {
            SupportedApp.NONE
        } else {
            setSupportedApp
        }

        if (appType == SupportedApp.WALLET) {
            // The flag is set to true whenever WALLET is requested, even if the type is then
            // downgraded to PAY, so reEvaluateAppType can retry later.
            setWalletSupported(context, deviceId, true)
            var walletSupported = false
            try {
                val packageInfo = getPayPluginPackageInfo(context)

                if (packageInfo != null) {
                    Log.i(TAG, "updateSupportedAppSP() - CA is installed")

                    // WALLET is kept only if this metadata string starts with "type1"; a missing
                    // or different value downgrades to PAY.
                    val walletSDKVersion = packageInfo.applicationInfo?.metaData?.getString("com.samsung.android.wearablewallet.SDK")
                    if (walletSDKVersion != null && walletSDKVersion.startsWith("type1")) {
                        com.samsung.android.companionservice.log.Log.i(WatchPayPluginService.TAG, "wallet is supported")
                        walletSupported = true
                    }
                    Log.i(TAG, "updateSupportedAppSP() - CA supports wallet: $walletSupported")

                    if (!walletSupported) {
                        appType = SupportedApp.PAY
                    }
                } else {
                    Log.i(TAG, "updateSupportedAppSP() - CA not installed")
                }
            } catch (e: Exception) {
                // If the lookup throws, for example NameNotFoundException when the package is
                // absent, the downgrade inside the try is skipped and appType stays WALLET.
                Log.i(TAG, "exception evaluating whether CA supports wallet - ${e.message}")
            }
        } else {
            // Any request other than WALLET, including one forced to NONE, clears the wallet flag.
            setWalletSupported(context, deviceId, false)
        }

        Log.i(TAG, "updateSupportedAppSP() - setting value: $appType")

        getSP(context).edit().apply {
            putString(getKey(deviceId), appType.name)
            // PAY or WALLET also sets a boolean keyed by the bare device id to true. NONE and
            // UNKNOWN leave that key untouched.
            if (appType == SupportedApp.WALLET || appType == SupportedApp.PAY) {
                // Support Pay if appType is PAY or WALLET
                putBoolean(deviceId, true)
            }
        }.apply()

        // Example: the stored type is UNKNOWN, WALLET is requested and the plugin lacks "type1",
        // so PAY is stored and listeners receive PAY.
        if (currentAppType != appType) {
            notifyAppTypeChanged(context, appType)
        }
    }

    /**
     * GET_META_DATA fills applicationInfo.metaData. API 33 and above require the PackageInfoFlags
     * overload, and older releases use the int-flags overload.
     */
    private fun getPayPluginPackageInfo(context: Context): PackageInfo? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(
                "com.samsung.android.samsungpay.gear",
                PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )!!
        } else {
            context.packageManager.getPackageInfo("com.samsung.android.samsungpay.gear", PackageManager.GET_META_DATA)!!
        }
}
