/*
 * Kotlin Function0 that returns a default logger: kind 0 gives PermissionManager.SettingGuideUi's,
 * and every other kind gives PermissionManager's. The logger is fetched again on each invoke.
 */
package com.samsung.android.companionapps.musictransfer.basics.permission;

import kotlin.jvm.functions.Function0;

public final class PermissionSupplier implements Function0 {
    public final int kind;
    public PermissionSupplier(int i) {
        kind = i;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PermissionManager.SettingGuideUi.getDefaultLogger();
            default:
                return PermissionManager.getDefaultLogger();
        }
    }
}
