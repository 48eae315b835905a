package com.samsung.android.waterplugin.notifications.events;

/**
 * classId 0 to 5 each pick one NotiAppUpdateEventManager factory. 6, and any value outside 0 to 5,
 * falls to blockStatusChangeFromWatchEventOf$lambda$3.
 */
public final class NotiAppUpdateSupplier implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final NotiAppUpdateEventManager manager;

    public NotiAppUpdateSupplier(NotiAppUpdateEventManager notiAppUpdateEventManager, int i) {
        this.classId = i;
        this.manager = notiAppUpdateEventManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reordering these cases changes which factory an existing id reaches.
        switch (this.classId) {
            case 0:
                return NotiAppUpdateEventManager.appUpdateEventFromDetailOf$lambda$7(this.manager);
            case 1:
                return NotiAppUpdateEventManager.watchAppUninstalledEventOf$lambda$2(this.manager);
            case 2:
                return NotiAppUpdateEventManager.watchAppInstalledEventOf$lambda$1(this.manager);
            case 3:
                return NotiAppUpdateEventManager.watchAppUpdateEventOf$lambda$0(this.manager);
            case 4:
                return NotiAppUpdateEventManager.phoneAppUninstalledEventOf$lambda$5(this.manager);
            case 5:
                return NotiAppUpdateEventManager.phoneAppBlockEventOf$lambda$4(this.manager);
            default:
                return NotiAppUpdateEventManager.blockStatusChangeFromWatchEventOf$lambda$3(this.manager);
        }
    }
}
