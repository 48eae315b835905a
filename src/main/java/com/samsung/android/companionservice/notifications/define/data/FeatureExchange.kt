/*
 * Groups two data classes that each carry only a mutable device address.
 */
package com.samsung.android.companionservice.notifications.define.data

object FeatureExchange {
    data class EnhancedReadNotificationAloud(var deviceAddress: String)
    data class ShowDetailsUpdated(var deviceAddress: String)
}
