/*
 * Passes the tip card type unchanged to the fragment's handleTipCardViewLayout, so code outside
 * the fragment can trigger it.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants

fun SSDeleteBackupHelperFragment.requestedToHandleTipCardViewLayout(tipCardType: BnRConstants.SSBNRTipCardType) {
    handleTipCardViewLayout(tipCardType)
}
