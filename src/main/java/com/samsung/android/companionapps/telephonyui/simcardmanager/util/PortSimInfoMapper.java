/*
 * A Kotlin Function1 adapter that uses PhoneSimInfoUtil.Companion to test whether a UiccPortInfo
 * is an active port on the slot fixed at construction.
 */
package com.samsung.android.companionapps.telephonyui.simcardmanager.util;

import android.telephony.UiccPortInfo;

import kotlin.jvm.functions.Function1;

public final class PortSimInfoMapper implements Function1 {
    public final int slot;

    public PortSimInfoMapper(int slot) {
        this.slot = slot;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return PhoneSimInfoUtil.Companion.isActivePortOnSlot(this.slot, (UiccPortInfo) obj);
    }
}
