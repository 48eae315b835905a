/*
 * Receives change callbacks for one settings category, identified by the index fixed at
 * construction, and turns each one into a background notification. For every onChange it passes a
 * category label and the selfChange flag to zt.B. It then starts a new Thread running
 * ListenerNotifier with the same index, so listener callbacks run off the Handler's thread.
 */
package com.samsung.android.cmcsetting;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.wear_companion.zt;

public final class DbChangeObserver extends ContentObserver {
    public final int index;
    public final CmcObserverManager manager;

    /**
     * The handler decides which Looper delivers onChange. The index numbers the category from 0 to
     * 8, and any value other than 0 to 7 is treated as 8.
     */
    public DbChangeObserver(CmcObserverManager cmcObserverManager, Handler handler, int i) {
        super(handler);
        this.index = i;
        this.manager = cmcObserverManager;
    }

    @Override
    public final void onChange(boolean z) {
        switch (this.index) {
            case 0:
                zt.B("cmcActivationDbChangeObserver : selfChange = ", "CmcSettingManager", z);
                CmcObserverManager cmcObserverManager = this.manager;
                // A fresh thread is started for each change, so quick successive changes can run
                // several notifiers at once over the same listener list.
                new Thread(new ListenerNotifier(cmcObserverManager, 0)).start();
                return;
            case 1:
                zt.B("cmcMessageActivationDbChangeObserver : selfChange = ", "CmcSettingManager", z);
                CmcObserverManager cmcObserverManager2 = this.manager;
                new Thread(new ListenerNotifier(cmcObserverManager2, 1)).start();
                return;
            case 2:
                zt.B("cmcCallActivationDbChangeObserver : selfChange = ", "CmcSettingManager", z);
                CmcObserverManager cmcObserverManager3 = this.manager;
                new Thread(new ListenerNotifier(cmcObserverManager3, 2)).start();
                return;
            case 3:
                zt.B("watchActivationDbChangeObserver : selfChange = ", "CmcSettingManager", z);
                CmcObserverManager cmcObserverManager4 = this.manager;
                new Thread(new ListenerNotifier(cmcObserverManager4, 3)).start();
                return;
            case 4:
                zt.B("networkModeDbChangeObserver : selfChange = ", "CmcSettingManager", z);
                CmcObserverManager cmcObserverManager5 = this.manager;
                new Thread(new ListenerNotifier(cmcObserverManager5, 4)).start();
                return;
            case 5:
                zt.B("linesDbChangeObserver : selfChange = ", "CmcSettingManager", z);
                CmcObserverManager cmcObserverManager6 = this.manager;
                new Thread(new ListenerNotifier(cmcObserverManager6, 5)).start();
                return;
            case 6:
                zt.B("devicesDbChangeObserver : selfChange = ", "CmcSettingManager", z);
                CmcObserverManager cmcObserverManager7 = this.manager;
                new Thread(new ListenerNotifier(cmcObserverManager7, 6)).start();
                return;
            case 7:
                zt.B("saInfoDbChangeObserver : selfChange = ", "CmcSettingManager", z);
                CmcObserverManager cmcObserverManager8 = this.manager;
                new Thread(new ListenerNotifier(cmcObserverManager8, 7)).start();
                return;
            // Handles index 8 and any other value not matched above, notifying the
            // sameWifiNetworkStatus listeners.
            default:
                zt.B("sameWifiNetworkStatusObserver : selfChange = ", "CmcSettingManager", z);
                CmcObserverManager cmcObserverManager9 = this.manager;
                new Thread(new ListenerNotifier(cmcObserverManager9, 8)).start();
                return;
        }
    }
}
