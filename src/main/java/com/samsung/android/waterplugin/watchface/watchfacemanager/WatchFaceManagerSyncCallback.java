/*
 * Delivers RxJava Notification objects to one of two static handlers on
 * WatchFaceManagerSyncViewModel, chosen by the kind fixed at construction.
 */
package com.samsung.android.waterplugin.watchface.watchfacemanager;

import io.reactivex.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WatchFaceManagerSyncCallback implements Function1 {
    // Selects which view model handler the notification is dispatched to.
    public final int kind;
    public final WatchFaceManagerSyncViewModel model;

    public WatchFaceManagerSyncCallback(WatchFaceManagerSyncViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object argument) {
        // 0 reaches the favorite sync handler and every other value reaches the resources handler;
        // Unit.INSTANCE is returned only to satisfy Function1.
        switch (this.kind) {
            case 0:
                WatchFaceManagerSyncViewModel.onSyncFavoriteNotified(this.model, (Notification) argument);
                return Unit.INSTANCE;
            default:
                WatchFaceManagerSyncViewModel.onSyncResourcesNotified(this.model, (Notification) argument);
                return Unit.INSTANCE;
        }
    }
}
