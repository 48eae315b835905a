/*
 * Contract for starting a tip card check and receiving its resulting SSBNRTipCardType through a
 * lifecycle Observer.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard

import androidx.lifecycle.Observer
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType

interface IBNRTipsTypeHandler {
    fun checkBNRTipsType()

    fun setTipsTypeChangedObserver(observer: Observer<SSBNRTipCardType>)
}
