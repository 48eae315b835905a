/*
 * Hands the result of a successful Tasks API operation to
 * BatteryProviderInformationSender.invokeCallback, together with the stored Function1.
 */
package com.samsung.android.companionservice.batteryprovider.messenger;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class BatterySuccessListener implements OnSuccessListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Function1 callback;

    public /* synthetic */ BatterySuccessListener(int classId, Function1 callback) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        // All three branches make the same call, so classId does not change behaviour. The stored
        // callback must be a BatteryProviderFunction, or the cast throws ClassCastException when
        // the success arrives.
        if (this.classId == 0) {
            BatteryProviderInformationSender.invokeCallback((BatteryProviderFunction) this.callback, result);
            return;
        }
        if (this.classId != 1) {
            BatteryProviderInformationSender.invokeCallback((BatteryProviderFunction) this.callback, result);
            return;
        }
        BatteryProviderInformationSender.invokeCallback((BatteryProviderFunction) this.callback, result);
    }
}
