/*
 * Builds both observers: the package observer always, and the process observer only when
 * isSupportSEP holds, so updateGMSProcessId does nothing otherwise.
 */
package com.samsung.android.companionservice.connection.process

import android.content.Context

/**
 * To manage ProcessObserver & PackageObserver.
 */
class ProcessObserverManager(val context: Context) {
    private var processObserver: ProcessObserver? = null
    private var packageObserver: PackageObserver = PackageObserver(context)

    init {
        if (ProcessObserver.isSupportSEP()) {
            processObserver = ProcessObserver(context)
        }
    }

    fun updateGMSProcessId() {
        processObserver?.updateGMSProcessId()
    }
}
