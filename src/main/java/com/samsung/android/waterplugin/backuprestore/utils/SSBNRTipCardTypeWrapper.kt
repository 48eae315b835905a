package com.samsung.android.waterplugin.backuprestore.utils

import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import java.io.Serializable

/**
 * Carries a backup tip card type in an intent extra to the backup details page.
 */
class SSBNRTipCardTypeWrapper(val type: BnRConstants.SSBNRTipCardType) : Serializable
