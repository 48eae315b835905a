/*
 * Picks the fold-state manager by the running API level: the listening one from API 29 (Q) up, the
 * no-op one below.
 */
package com.samsung.android.companionservice.fmp.managers.foldstate

import android.content.Context
import android.os.Build

internal object FoldStateManagerFactory{
    fun createNew(context: Context): FoldStateManager {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            FoldStateManagerFrom29(context)
        else
            FoldStateManagerBelow29(context)
    }
}
