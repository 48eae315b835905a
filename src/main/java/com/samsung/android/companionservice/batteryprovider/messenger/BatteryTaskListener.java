/*
 * Logs the cancellation, completion or failure of a battery-information send through
 * BatteryProviderInformationSender. Each log is labelled with a send-method name chosen from the
 * int given at construction. One class serves as all three Tasks API listener types, and each
 * callback maps classId in its own way, so the label depends on which callback fires as well as on
 * the id.
 */
package com.samsung.android.companionservice.batteryprovider.messenger;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final /* synthetic */ class BatteryTaskListener implements OnCanceledListener, OnCompleteListener, OnFailureListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ BatteryProviderInformationSender sender;

    public /* synthetic */ BatteryTaskListener(BatteryProviderInformationSender batteryProviderInformationSender, int i) {
        this.classId = i;
        this.sender = batteryProviderInformationSender;
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public void onCanceled() {
        // On cancel, 1 gives sendActiveBudsChange(), 4 gives sendBatteryChangeInfo(), and any
        // other id gives sendBatteryGetInfo().
        switch (this.classId) {
            case 1:
                BatteryProviderInformationSender.logSendCanceled(this.sender, "sendActiveBudsChange()");
                return;
            case 4:
                BatteryProviderInformationSender.logSendCanceled(this.sender, "sendBatteryChangeInfo()");
                return;
            default:
                BatteryProviderInformationSender.logSendCanceled(this.sender, "sendBatteryGetInfo()");
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // On completion, 0 gives sendActiveBudsChange(), 3 gives sendBatteryChangeInfo(), and any
        // other id gives sendBatteryGetInfo(). For example, an instance built with 1 labels a
        // cancel sendActiveBudsChange() but a completion sendBatteryGetInfo().
        switch (this.classId) {
            case 0:
                BatteryProviderInformationSender.logSendComplete(this.sender, "sendActiveBudsChange()", task);
                return;
            case 3:
                BatteryProviderInformationSender.logSendComplete(this.sender, "sendBatteryChangeInfo()", task);
                return;
            default:
                BatteryProviderInformationSender.logSendComplete(this.sender, "sendBatteryGetInfo()", task);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // On failure, 2 gives sendActiveBudsChange(), 5 gives sendBatteryChangeInfo(), and any
        // other id gives sendBatteryGetInfo().
        int i = this.classId;
        if (i == 2) {
            BatteryProviderInformationSender.logSendFailure(this.sender, "sendActiveBudsChange()", exc);
        } else if (i == 5) {
            BatteryProviderInformationSender.logSendFailure(this.sender, "sendBatteryChangeInfo()", exc);
        } else {
            BatteryProviderInformationSender.logSendFailure(this.sender, "sendBatteryGetInfo()", exc);
        }
    }
}
