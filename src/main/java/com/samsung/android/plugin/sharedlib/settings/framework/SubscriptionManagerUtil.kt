/*
 * Collects one phone number entry for each active SIM subscription, using the API 33 lookup where
 * available and the older SubscriptionInfo field otherwise.
 */
package com.samsung.android.plugin.sharedlib.settings.framework

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager

import com.samsung.android.companionservice.sharedlib.R
import com.samsung.android.plugin.sharedlib.settings.lib.android.framework.appContext

object SubscriptionManagerUtil {
    /**
     * Null if the service is missing or is not a SubscriptionManager; the returned list is then
     * empty.
     */
    private val subscriptionManager = appContext.getSystemService(
        Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager

    private fun <T> MutableList<T>.addIfNotNull(item: T?): Boolean {
        return if (item != null) {
            add(item)
        } else {
            false
        }
    }

    private fun getPhoneNumber(manager: SubscriptionManager, item: SubscriptionInfo) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Build.VERSION_CODES >= 33
            manager.getPhoneNumber(item.subscriptionId)
        } else item.number

    fun getPhoneNumberList(): List<String> = ArrayList<String>().apply {
        // If listing the subscriptions throws, for example a SecurityException, the list keeps the
        // entries already added.
        runCatching {
            subscriptionManager?.let { manager ->
                manager.activeSubscriptionInfoList?.forEach { item ->
                    runCatching {
                        // A null or empty number becomes the unknown placeholder string, so a
                        // subscription is left out only when its own lookup throws.
                        addIfNotNull(getPhoneNumber(manager, item)?.takeIf { it.isNotEmpty() }
                            ?: appContext.getString(R.string.cmc_plugin_unknown))
                    }.onFailure { exception -> exception.printStackTrace() }
                }
            }
        }.onFailure { exception -> exception.printStackTrace() }
    }
}
