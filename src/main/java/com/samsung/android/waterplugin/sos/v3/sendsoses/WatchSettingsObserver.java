/*
 * Receives watch-settings change callbacks through an AIDL stub and, on each change, logs the
 * event and launches the fragment's refreshWatchButtonSide work as a coroutine. The coroutine runs
 * on the main dispatcher within the fragment's lifecycle scope.
 */
package com.samsung.android.waterplugin.sos.v3.sendsoses;

import androidx.lifecycle.LifecycleOwnerKt;

import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver;
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class WatchSettingsObserver extends IWatchSettingsContentObserver.Stub {
    public final SOSSendSosesFragmentV3 fragment;

    public WatchSettingsObserver(SOSSendSosesFragmentV3 sendSosesFragment) {
        this.fragment = sendSosesFragment;
    }

    @Override
    public final void onChanged(SettingsDataItem settingsDataItem) {
        this.fragment.logInfo(this.fragment.getLogTag() + " " + "isWatchPhysicalButtonsLeftSided" + ": value change");
        // AIDL callbacks arrive on a binder thread, so the refresh is moved to the main
        // dispatcher. The lifecycle scope cancels it once the fragment is destroyed. The
        // settingsDataItem argument is not read; every change triggers the same refresh.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), Dispatchers.getMain(), CoroutineStart.DEFAULT, SOSSendSosesFragmentV3.refreshWatchButtonSide(this.fragment));
    }
}
