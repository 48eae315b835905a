package com.samsung.android.waterplugin.sos.v3.sendsoses;

import androidx.lifecycle.LifecycleOwnerKt;

import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver;
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem;

import kotlinx.coroutines.D;
import kotlinx.coroutines.M;
import kotlinx.coroutines.internal.m_2;

public final class WatchSettingsObserver extends IWatchSettingsContentObserver.Stub {
    public final SOSSendSosesFragmentV3 fragment;

    public WatchSettingsObserver(SOSSendSosesFragmentV3 sendSosesFragment) {
        this.fragment = sendSosesFragment;
    }

    @Override
    public final void onChanged(SettingsDataItem settingsDataItem) {
        this.fragment.logInfo(this.fragment.getLogTag() + " " + "isWatchPhysicalButtonsLeftSided" + ": value change");
        kotlinx.coroutines.scheduling.e_2 scheduler = M.a;
        // This is an AIDL callback and may arrive on a binder thread. The refresh is launched in
        // the fragment's lifecycle scope, so it ends with the fragment.
        D.F(LifecycleOwnerKt.getLifecycleScope(this.fragment), m_2.a, null, SOSSendSosesFragmentV3.refreshWatchButtonSide(this.fragment), 2);
    }
}
