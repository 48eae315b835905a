/*
 * Selects which msgId and payload BatteryProviderGetInfoMessage builds.
 */
package com.samsung.android.companionservice.batteryprovider.messenger

enum class BatteryProviderGetInfoMessageId{
    GET_RESPONSE,
    ACTIVE_BUDS_CHANGED
}
