/*
 * Supplies objects for a playlist screen on demand as a no-argument Kotlin function. It builds a
 * select-all helper, a repository or an async item updater by forwarding to the factory that type
 * selects.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.categorylist;

import kotlin.jvm.functions.Function0;

// Dispatches to the fragment or adapter member selected by type.
public final class WatchPlaylistOwnerAction implements Function0 {
    public final int type;
    public final Object target;

    public WatchPlaylistOwnerAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return WatchPlaylistFragment.createMultipleSelectAll((WatchPlaylistFragment) this.target);
            case 1:
                return WatchPlaylistFragment.createRepository((WatchPlaylistFragment) this.target);
            default:
                // The default branch expects the list adapter as target, not the fragment.
                return WatchPlaylistFragment.createItemAsyncUpdater((WatchPlaylistFragment.Adapter) this.target);
        }
    }
}
