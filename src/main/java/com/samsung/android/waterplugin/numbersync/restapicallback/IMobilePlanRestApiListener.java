/*
 * Extends the list listener with calls for a screen that also shows a separately connected synced
 * watch, covering its loading visibility, its view redraw, its twinning state and the cleanup of
 * authentication data.
 */
package com.samsung.android.waterplugin.numbersync.restapicallback;

import com.samsung.android.waterplugin.numbersync.syncedwatch.SyncedWatch;

public interface IMobilePlanRestApiListener extends IRestApiListener {
    void setConnectedSyncedWatch(SyncedWatch connectedSyncedWatch);
    void loadSyncedWatchView();
    void makeConnectedWatchNotSyncedLoadingLayoutVisibleOrGone (boolean isVisible);

    void setConnectedSyncedWatchLoadingVisibility(boolean isVisible);

    void updateFNNumberSyncTwinningState(String twinningStatus);
    void setAuthenticationStatedAfterDeletion(boolean isAuthenticationStated);

    void deleteAuthInfo();
}
