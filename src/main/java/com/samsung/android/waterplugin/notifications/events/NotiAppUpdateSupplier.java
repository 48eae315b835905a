/*
 * Supplies one of seven NotiAppUpdateEventManager values on demand as a no-argument Kotlin
 * function, so callers can defer the lookup until invoke runs. The manager and selector are fixed
 * at construction, and each invoke repeats the static accessor call because nothing is cached
 * here.
 */
package com.samsung.android.waterplugin.notifications.events;

/**
 * classId 0 to 5 each pick one NotiAppUpdateEventManager factory. 6, and any value outside 0 to 5,
 * falls to blockStatusChangeFromWatchEventOf.
 */
public final class NotiAppUpdateSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed once in the constructor and read only in invoke; no range check is made.
     */
    public final int classId;
    /**
     * Passed to every accessor; it is not null-checked here, so a null reaches whichever accessor
     * runs.
     */
    public final NotiAppUpdateEventManager manager;

    public NotiAppUpdateSupplier(NotiAppUpdateEventManager notiAppUpdateEventManager, int i) {
        this.classId = i;
        this.manager = notiAppUpdateEventManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return NotiAppUpdateEventManager.appUpdateEventFromDetailOf(this.manager);
            case 1:
                return NotiAppUpdateEventManager.watchAppUninstalledEventOf(this.manager);
            case 2:
                return NotiAppUpdateEventManager.watchAppInstalledEventOf(this.manager);
            case 3:
                return NotiAppUpdateEventManager.notiAppSettingsUpdateQueueOf(this.manager);
            case 4:
                return NotiAppUpdateEventManager.phoneAppUninstalledEventOf(this.manager);
            case 5:
                return NotiAppUpdateEventManager.phoneAppBlockEventOf(this.manager);
            default:
                return NotiAppUpdateEventManager.blockStatusChangeFromWatchEventOf(this.manager);
        }
    }
}
