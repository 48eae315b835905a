/*
 * Delivers an activity result to one of three static handlers, chosen by the type fixed at
 * construction. Types 0 and 1 expect an SSSetupProcess target, and every other type a
 * ManualBackupHandler; the result is always cast to ActivityResult.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class SetupResultCallback implements ActivityResultCallback {
    public final int type;
    public final Object target;

    public SetupResultCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (type) {
            case 0:
                SSSetupProcess.handleSSAgreementResult((SSSetupProcess) target, (ActivityResult) result);
                return;
            case 1:
                SSSetupProcess.handleBatteryOptimizationResult((SSSetupProcess) target, (ActivityResult) result);
                return;
            // Any type besides 0 and 1 ends here.
            default:
                ManualBackupHandler.handleActivityResult((ManualBackupHandler) target, (ActivityResult) result);
                return;
        }
    }
}
