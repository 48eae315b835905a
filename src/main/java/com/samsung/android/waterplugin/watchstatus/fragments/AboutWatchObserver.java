/*
 * Acts as an androidx lifecycle Observer that hands each new value to AboutWatchMainFragment,
 * either as AboutWatchData or as RamInfo, depending on the kind set at construction.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.aidl.watchstatus.aboutwatch.models.AboutWatchData;
import com.samsung.android.companionservice.aidl.watchstatus.ram.models.RamInfo;

public final class AboutWatchObserver implements Observer {
    // Selects which fragment handler the change is dispatched to.
    public final int kind;
    public final AboutWatchMainFragment fragment;

    public AboutWatchObserver(AboutWatchMainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // 0 treats the value as AboutWatchData and any other value treats it as RamInfo, so the
        // observer must be registered on a source of the matching type.
        switch (this.kind) {
            case 0:
                AboutWatchMainFragment.onAboutWatchDataChanged(this.fragment, (AboutWatchData) obj);
                return;
            default:
                AboutWatchMainFragment.onRamInfoChanged(this.fragment, (RamInfo) obj);
                return;
        }
    }
}
