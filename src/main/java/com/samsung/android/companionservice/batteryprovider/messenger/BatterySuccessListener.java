package com.samsung.android.companionservice.batteryprovider.messenger;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Uses the same mapping: 0 is the active-buds change, 1 is the change info, anything else is the
 * get info. The callback must be a BatteryProviderFunction, or the cast throws ClassCastException.
 */
public final /* synthetic */ class BatterySuccessListener implements OnSuccessListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Function1 callback;

    public /* synthetic */ BatterySuccessListener(int i, Function1 function1) {
        this.classId = i;
        this.callback = function1;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        int i = this.classId;
        if (i == 0) {
            BatteryProviderInformationSender.invokeCallback((BatteryProviderFunction) this.callback, obj);
            return;
        }
        if (i != 1) {
            BatteryProviderInformationSender.invokeCallback((BatteryProviderFunction) this.callback, obj);
            return;
        }
        BatteryProviderInformationSender.invokeCallback((BatteryProviderFunction) this.callback, obj);
    }
}
