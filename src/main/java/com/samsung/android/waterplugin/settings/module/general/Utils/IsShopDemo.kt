/*
 * Reads the secure setting "shopdemo" and reports true only when it equals exactly 1, logging both
 * the raw value and the result.
 */
package com.samsung.android.waterplugin.settings.module.general.Utils

import android.content.Context
import android.provider.Settings

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.log.logger.Logger
import com.samsung.android.plugin.sharedlib.settings.log.SettingsTagLogger

private val LOG: Logger = SettingsTagLogger.of("isShopDemo")

fun isShopDemo(context: Context?): Boolean {
    // A null context throws at !!, and a failed read throws too; runCatching logs either failure
    // and yields null, so both cases end as false.
    val shopDemo = kotlin.runCatching {
        Settings.Secure.getInt(context!!.contentResolver, "shopdemo", /* def = */ 0)
    }.onFailure {
        LOG.e("isShopDemo() : Exception : $it")
    }.getOrNull()

    LOG.i("isShopDemo() : Settings.Secure.getInt(\"shopdemo\") : $shopDemo")

    val result = shopDemo == 1

    LOG.i("isShopDemo() : $result")

    return result
}
