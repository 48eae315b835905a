/*
 * Runnable that holds a WatchFaceCategoryListFragment and, when run, invokes one of four static
 * fragment methods that take only that fragment, picked by a branch set at construction. Nothing
 * besides the fragment is captured, so each method works from the fragment's own state at the
 * moment it runs.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment;

public final class ListActionRunnable implements Runnable {
    public final int branch;
    public final WatchFaceCategoryListFragment fragment;

    public ListActionRunnable(WatchFaceCategoryListFragment watchFaceCategoryListFragment, int i) {
        this.branch = i;
        this.fragment = watchFaceCategoryListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.branch;
        WatchFaceCategoryListFragment watchFaceCategoryListFragment = this.fragment;
        // Branch 0 runs runListAction, 1 runs runListUpdate, 2 runs runListRefresh, and any other
        // value runs runListTask; exactly one runs per call.
        switch (i) {
            case 0:
                WatchFaceCategoryListFragment.runListAction(watchFaceCategoryListFragment);
                return;
            case 1:
                WatchFaceCategoryListFragment.runListUpdate(watchFaceCategoryListFragment);
                return;
            case 2:
                WatchFaceCategoryListFragment.runListRefresh(watchFaceCategoryListFragment);
                return;
            default:
                WatchFaceCategoryListFragment.runListTask(watchFaceCategoryListFragment);
                return;
        }
    }
}
