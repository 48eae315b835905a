/*
 * Lists the data items whose values are masked before they are logged or stored. The masking keeps
 * even-index characters and stars the rest, so "abcd" becomes "a*c*".
 */
package com.samsung.android.companionservice.settings.dataitem.privacy

import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo

val settingsPrivacyDataItemList: Set<DataItemInfo> = setOf(
    Advanced.DISCONNECTION_ALERT_SA_PLACE_ADDRESS,
)

// Masks every character at an odd index with '*'
fun String.toObfuscation(): String = this.mapIndexed { i, c -> if (i % 2 == 1) '*' else c }.joinToString("")
