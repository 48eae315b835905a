/*
 * A Kotlin Function1 that logs a successful send on BatteryProviderInformationSender and labels
 * the log with a send-method name chosen by the int given at construction.
 */
package com.samsung.android.companionservice.batteryprovider.messenger;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class BatteryProviderFunction implements Function1 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ BatteryProviderInformationSender sender;

    public /* synthetic */ BatteryProviderFunction(BatteryProviderInformationSender sender, int classId) {
        this.classId = classId;
        this.sender = sender;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        if (this.classId == 0) {
            return BatteryProviderInformationSender.logSendSuccess(this.sender, "sendActiveBudsChange()", (Integer) argument);
        }
        if (this.classId != 1) {
            return BatteryProviderInformationSender.logSendSuccess(this.sender, "sendBatteryGetInfo()", (Integer) argument);
        }
        return BatteryProviderInformationSender.logSendSuccess(this.sender, "sendBatteryChangeInfo()", (Integer) argument);
    }
}
