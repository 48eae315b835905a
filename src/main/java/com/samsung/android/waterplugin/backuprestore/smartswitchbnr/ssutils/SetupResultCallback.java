package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Activity-result callback. Types 0 and 1 need an SSSetupProcess target; any other type needs a
 * ManualBackupHandler.
 */
public final class SetupResultCallback implements ActivityResultCallback {
    public final int type;
    public final Object target;

    public SetupResultCallback(Object handler, int type) {
        this.type = type;
        this.target = handler;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (type) {
            case 0:
                SSSetupProcess.handleSSAgreementResult((SSSetupProcess) target, (ActivityResult) obj);
                return;
            case 1:
                SSSetupProcess.handleBatteryOptimizationResult((SSSetupProcess) target, (ActivityResult) obj);
                return;
            default:
                ManualBackupHandler.handleActivityResult((ManualBackupHandler) target, (ActivityResult) obj);
                return;
        }
    }
}
