package com.samsung.android.waterplugin.utils

import android.content.Context
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.constant.SupportedWalletApp

/**
 * Which wallet app the watch has: its pay app is named Wallet or Pay on the watch; NONE when the
 * watch has no pay app, UNKNOWN when the watch can't be asked. (Apart from UIUtils, which builds
 * without the watch link.)
 */
fun UIUtils.getSupportedWalletType(context: Context?, deviceId: String?): SupportedWalletApp {
    if (deviceId.isNullOrEmpty()) {
        return SupportedWalletApp.UNKNOWN
    }
    val payApp = try {
        CompanionServiceClient.instance.getInstalledAppInfo(deviceId, "com.samsung.android.samsungpay.gear")
    } catch (e: Exception) {
        return SupportedWalletApp.UNKNOWN
    } ?: return SupportedWalletApp.NONE
    val name = payApp.appName ?: payApp.packageLabel ?: ""
    return if (name.contains("wallet", ignoreCase = true)) SupportedWalletApp.WALLET else SupportedWalletApp.PAY
}
