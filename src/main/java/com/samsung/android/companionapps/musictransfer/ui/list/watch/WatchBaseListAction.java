/*
 * Wraps fragment factories and checks as a no-argument Kotlin function, so a lazy initializer or
 * deferred caller can run them later. The int chosen at construction picks which static fragment
 * member invoke forwards the stored fragment to.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch;

import kotlin.jvm.functions.Function0;

// Dispatches to the fragment member selected by type.
public final class WatchBaseListAction implements Function0 {
    /**
     * Fixed at construction: values 0 to 3 pick base-fragment members, and any other value falls
     * to the default branch.
     */
    public final int type;
    public final WatchBaseListFragment target;

    public WatchBaseListAction(WatchBaseListFragment watchBaseListFragment, int i) {
        this.type = i;
        this.target = watchBaseListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return WatchBaseListFragment.checkNormalModeDelegate(this.target);
            case 1:
                return WatchBaseListFragment.createWatchImageLoader(this.target);
            case 2:
                return WatchBaseListFragment.createPreferenceRepository(this.target);
            case 3:
                return WatchBaseListFragment.createIndexScrollManager(this.target);
            default:
                // The target is cast here, so the default branch needs a WatchTracksListFragment
                // instance or it throws ClassCastException.
                return WatchTracksListFragment.createLazyValue((WatchTracksListFragment) this.target);
        }
    }
}
