/*
 * Receives watch app events through a Binder callback stub and logs every event type. When the app
 * list or all app icons change, it asks TilesDataRepository to reload tile package icons for its
 * current raw list of available tiles. Any other event type ends after the log line.
 */
package com.samsung.android.waterplugin.tiles.repository;

import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface;
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo;
import com.samsung.android.companionservice.tiles.util.TLSLog;
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants;

public final class TilesWatchAppsEventListener extends IWatchAppsEventListenerInterface.Stub {

    @Override
    public final void onWatchAppsEventReceived(final int eventType, final WatchAppEventInfo iWatchAppsEventInfo) {
        TLSLog.INSTANCE.i("TilesDataRepository", "[registerWatchAppsEventListener] onWatchAppsEventReceived eventType: [" + eventType + "]");

        if (
            eventType == WatchAppsConstants.IWatchAppsEventType.APPS_LIST_UPDATED.getValue() ||
            eventType == WatchAppsConstants.IWatchAppsEventType.ALL_APPS_ICON_UPDATED.getValue()
        ) {
            final TilesDataRepository repository = TilesDataRepository.INSTANCE;
            // The raw tile list is read when the event arrives, so the icons are fetched for
            // whatever the repository holds at that moment.
            repository.fetchTilePackageIconDrawables(repository.getRawAvailableTiles());
        }
    }

}
