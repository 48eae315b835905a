/*
 * Wraps the Android Context handed to each response handler.
 */
package com.samsung.android.companionservice.watchface.manager.datamanager

import android.content.Context

data class WatchFaceDataManagerContext(val context: Context)
