package com.samsung.android.waterplugin.maininfo.views.module;

import androidx.lifecycle.Observer;

/**
 * moduleView is typed Object, so classId must match its real type. 0 needs a BatteryModuleView and
 * any other value a WatchfaceModuleView, or the cast throws.
 */
public final class ModuleIntObserver implements Observer {
    public final int classId;
    public final Object moduleView;

    public ModuleIntObserver(Object obj, int i) {
        this.classId = i;
        this.moduleView = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.classId;
        // Unboxing here throws NullPointerException if the observed value is null.
        int intValue = ((Integer) obj).intValue();
        Object moduleView = this.moduleView;
        switch (i) {
            case 0:
                BatteryModuleView.setBatteryLevel((BatteryModuleView) moduleView, intValue);
                break;
            default:
                WatchfaceModuleView.refreshConnectedDevices((WatchfaceModuleView) moduleView, intValue);
                break;
        }
    }
}
