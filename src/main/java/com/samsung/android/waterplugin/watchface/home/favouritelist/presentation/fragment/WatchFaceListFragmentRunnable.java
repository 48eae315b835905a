package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment;

/**
 * Work items run later for the fragment. Types 0 to 2 call fragment methods directly; 3 and above,
 * or negative, replay the held list through the list's data observer.
 */
public final class WatchFaceListFragmentRunnable implements Runnable {

    // Selects which handler run dispatches to
    public final int type;

    public final WatchFaceListFragment fragment;

    public WatchFaceListFragmentRunnable(WatchFaceListFragment watchFaceListFragment, int i) {
        this.type = i;
        this.fragment = watchFaceListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        WatchFaceListFragment watchFaceListFragment = this.fragment;
        switch (i) {
            case 0:
                WatchFaceListFragment.onListUpdated(watchFaceListFragment);
                return;
            case 1:
                WatchFaceListFragment.onLayoutReady(watchFaceListFragment);
                return;
            case 2:
                WatchFaceListFragment.onViewPosted(watchFaceListFragment);
                return;
            default:
                WatchFaceListDataObserver.runOnChanged(watchFaceListFragment);
                return;
        }
    }
}
