/*
 * Exposes the zen_duration_end_time secure setting as RemoteData<Long>, backed by
 * ZenDurationEndTimeAdapter.
 */
package com.samsung.android.plugin.sharedlib.settings.framework.systemsettings.secure

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.remotedata.RemoteData

object ZenDurationEndTime : RemoteData<Long>(
    adapter = ZenDurationEndTimeAdapter()
)
