/*
 * Binds an Android Context and a selector into a no-argument Kotlin function. invoke hands that
 * context to one of five lookups across several classes: the repository root directory, the
 * content resolver, resources, the device id or the auto switch visibility decision.
 */
package com.samsung.android.companionapps.musicsettings.manager.repository;

import android.content.Context;

import com.samsung.android.companionapps.musictransfer.ui.list.DividerDecoration;
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager;
import com.samsung.android.waterplugin.dashboard.util.DashboardUtils;

import kotlin.jvm.functions.Function0;

public final class RepositoryContextInvoker implements Function0 {
    public final int id;
    public final Context context;

    public RepositoryContextInvoker(Context context, int id) {
        this.id = id;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Nothing is read from the context until invoke runs, and each call repeats its lookup.
        switch (this.id) {
            case 0:
                return MusicSettingsRepository.rootDirOf(this.context);
            case 1:
                // DbTrackingLiveData's content resolver.
                return this.context.getContentResolver();
            case 2:
                return DividerDecoration.getContextResources(this.context);
            case 3:
                return WatchDataManager.readDeviceId(this.context);
            // Ids of 4 and above, and any negative id, all reach this branch.
            default:
                // The drawer settings' auto switch entry shows with two or more auto switch
                // watches.
                return DashboardUtils.decideAutoSwitchVisibility(this.context);
        }
    }
}
