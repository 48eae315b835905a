package com.samsung.android.waterplugin.watchapps.helper;

import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIConstants;
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIConstants.AppsReorderItemSourceType;

/**
 * Start and end calls arrive in pairs carrying the source type.
 */
public interface ReorderTargetListener {
    void onTargetDragStart(WatchAppsUIConstants.AppsReorderItemSourceType appsReorderItemSourceType);
    void onTargetDragEnd(WatchAppsUIConstants.AppsReorderItemSourceType appsReorderItemSourceType);
}
