/*
 * Callbacks the authentication helper uses to drive its host screen's loading views and start a
 * synced-watch-list fetch.
 */
package com.samsung.android.waterplugin.numbersync.halosdk;

public interface INumberSyncHaloSdkHelperListener {
    void setProgressBarVisibility(boolean isVisible);

    void getSyncedWatchList();

    void setItemLoadingLayoutVisibility(boolean isVisible);
}
