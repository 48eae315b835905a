/*
 * Mutable holder that pairs a tip card's title and two button labels with its SSBNRTipCardType.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard

import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType

data class TipCard(
    var title: String,
    var leftButton: String,
    var rightButton: String,
    var type: SSBNRTipCardType)
