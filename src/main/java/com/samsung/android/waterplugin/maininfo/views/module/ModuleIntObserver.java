/*
 * Forwards integer LiveData updates to one of two module views. The view is held as Object and
 * cast to the class the selector names only when a value arrives.
 */
package com.samsung.android.waterplugin.maininfo.views.module;

import androidx.lifecycle.Observer;

public final class ModuleIntObserver implements Observer {
    public final int classId;
    public final Object moduleView;

    public ModuleIntObserver(Object moduleView, int classId) {
        this.classId = classId;
        this.moduleView = moduleView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Unboxing happens before the switch, so a null or non-Integer value throws before either
        // view is touched.
        int intValue = ((Integer) obj).intValue();
        switch (this.classId) {
            case 0:
                BatteryModuleView.setBatteryLevel((BatteryModuleView) this.moduleView, intValue);
                break;
            default:
                // Any selector other than 0 casts moduleView to WatchfaceModuleView; a
                // BatteryModuleView paired with such a selector throws ClassCastException here.
                WatchfaceModuleView.refreshConnectedDevices((WatchfaceModuleView) this.moduleView, intValue);
                break;
        }
    }
}
