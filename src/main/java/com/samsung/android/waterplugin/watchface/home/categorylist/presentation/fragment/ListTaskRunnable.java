/*
 * Runnable that holds a WatchFaceCategoryListBaseFragment and, when run, calls one of three static
 * fragment methods with it, chosen by a branch set when the runnable is built.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment;

public final class ListTaskRunnable implements Runnable {
    public final int branch;
    public final WatchFaceCategoryListBaseFragment fragment;

    /**
     * In this constructor the branch comes before the fragment. Branch 0 selects runBaseAction, 1
     * selects runBaseUpdate, and any other value selects runBaseTask, so branches 2 and 5, for
     * example, behave alike.
     */
    public ListTaskRunnable(int i, WatchFaceCategoryListBaseFragment watchFaceCategoryListBaseFragment) {
        this.branch = i;
        this.fragment = watchFaceCategoryListBaseFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.branch;
        WatchFaceCategoryListBaseFragment watchFaceCategoryListBaseFragment = this.fragment;
        switch (i) {
            case 0:
                WatchFaceCategoryListBaseFragment.runBaseAction(watchFaceCategoryListBaseFragment);
                return;
            case 1:
                WatchFaceCategoryListBaseFragment.runBaseUpdate(watchFaceCategoryListBaseFragment);
                return;
            default:
                WatchFaceCategoryListBaseFragment.runBaseTask(watchFaceCategoryListBaseFragment);
                return;
        }
    }
}
