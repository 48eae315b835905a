/*
 * Passes a boolean check result to one of two static result handlers on the captured checker,
 * chosen by a kind fixed at construction.
 */
package com.samsung.android.waterplugin.backuprestore.bnrchecker;

import kotlin.jvm.functions.Function1;

public final class AutoBackupCheckerCallback implements Function1 {
    public final int kind;
    public final AutoBackupChecker checker;

    public AutoBackupCheckerCallback(AutoBackupChecker checker, int kind) {
        this.kind = kind;
        this.checker = checker;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (this.kind) {
            case 0:
                AutoBackupChecker.onScloudUpdateCheckResult(this.checker, booleanValue);
                return kotlin.Unit.INSTANCE;
            default:
                AutoBackupChecker.onGdprErrorCheckResult(this.checker, booleanValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
