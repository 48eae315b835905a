/*
 * Wraps the manage view model as a no-argument Kotlin function, so Kotlin code can take one of two
 * values from it. The final type picks which value, and the static getter is called again on every
 * invoke.
 */
package com.samsung.android.waterplugin.notifications.viewmodel;

import kotlin.jvm.functions.Function0;

// Supplies one of two view model values, chosen by type.
public final class NotificationManageViewModelSupplier implements Function0 {
    public final int type;
    public final NotificationManageViewModelWatch7 viewModel;

    public NotificationManageViewModelSupplier(NotificationManageViewModelWatch7 notificationManageViewModelWatch7, int type) {
        this.type = type;
        this.viewModel = notificationManageViewModelWatch7;
    }

    @Override
    public final Object invoke() {
        // Type 0 yields the allow-all button action event; any other type yields the app loader
        // manager. The return is untyped, so callers must cast it to what their type produces.
        switch (this.type) {
            case 0:
                return NotificationManageViewModelWatch7.getAllowAllButtonActionEventFrom(this.viewModel);
            default:
                return NotificationManageViewModelWatch7.getNotiAppLoaderManagerFrom(this.viewModel);
        }
    }
}
