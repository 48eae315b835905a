/*
 * Reads AppProcess.context, so it throws until AppProcess.init has run.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.android.framework

import android.content.Context

val appContext: Context get() = AppProcess.context
