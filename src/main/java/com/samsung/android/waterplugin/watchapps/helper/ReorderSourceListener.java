package com.samsung.android.waterplugin.watchapps.helper;

import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIConstants;
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIConstants.AppsReorderItemSourceType;

/**
 * Start and end calls arrive in pairs carrying the dragged item's source type.
 */
public interface ReorderSourceListener {
    void onSourceDragStart(WatchAppsUIConstants.AppsReorderItemSourceType appsReorderItemSourceType);
    void onSourceDragEnd(WatchAppsUIConstants.AppsReorderItemSourceType appsReorderItemSourceType);
}
