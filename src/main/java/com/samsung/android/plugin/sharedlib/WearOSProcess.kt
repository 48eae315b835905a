/*
 * Contract for setting up a process and its companion SDK.
 */
package com.samsung.android.plugin.sharedlib

import android.app.Application
import android.content.Context

interface WearOSProcess {
    fun initialize(application: Application)
    fun initCompanionSDK(context: Context)
}
