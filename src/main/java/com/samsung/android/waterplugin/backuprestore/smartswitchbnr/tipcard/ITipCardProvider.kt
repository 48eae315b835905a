/*
 * Turns a tip card type into a displayable TipCard; the returned card may be null.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard

import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType

interface ITipCardProvider {
    fun generateTipCard(type: SSBNRTipCardType): TipCard?
}
