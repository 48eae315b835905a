/*
 * Declares one callback that receives a nullable watch apps sync result.
 */
package com.samsung.android.companionservice.watchapps.common.interfaces

import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants

interface WatchAppsSyncEventListener {
    fun onFinishWatchAppsSync(result: WatchAppsConstants.WatchAppsSyncResult?)
}
