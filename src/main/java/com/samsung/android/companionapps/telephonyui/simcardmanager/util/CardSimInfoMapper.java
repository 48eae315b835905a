/*
 * A Kotlin Function1 adapter that passes a UiccCardInfo to one of two PhoneSimInfoUtil.Companion
 * calls, chosen by a mode fixed at construction.
 */
package com.samsung.android.companionapps.telephonyui.simcardmanager.util;

import android.telephony.UiccCardInfo;

import kotlin.jvm.functions.Function1;

public final class CardSimInfoMapper implements Function1 {
    public final int mode;

    public CardSimInfoMapper(int mode) {
        this.mode = mode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object cardInfo) {
        // Mode 0 asks whether the card is an eUICC; any other mode returns the card's ports.
        switch (this.mode) {
            case 0:
                return PhoneSimInfoUtil.Companion.isEuiccCard((UiccCardInfo) cardInfo);
            default:
                return PhoneSimInfoUtil.Companion.getCardPorts((UiccCardInfo) cardInfo);
        }
    }
}
