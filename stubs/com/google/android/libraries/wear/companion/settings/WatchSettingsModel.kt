// Stand-in for the wear companion SDK (not served): the settings of one watch. Each setting's
// value, as the watch reports it (onSettingReported) or as the phone sets it, is published on that
// setting's stream; a() reads the last value.
package com.google.android.libraries.wear.companion.settings

import com.google.android.clockwork.api.common.settings.Setting
import com.google.android.libraries.wear.common.result.PendingResult
import com.google.android.libraries.wear.common.stream.c
import com.google.android.libraries.wear.protogen.manager.SettingResult
import java.util.concurrent.ConcurrentHashMap

class WatchSettingsModel {
    private val streams = ConcurrentHashMap<String, c<SettingResult<*>>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> get(setting: Setting<T>): c<SettingResult<T>> =
        streams.getOrPut(setting.key) { c() } as c<SettingResult<T>>

    fun <T> set(setting: Setting<T>, value: T): PendingResult<Unit> {
        get(setting).emit(SettingResult(value))
        return PendingResult.success(Unit)
    }

    fun <T> onSettingReported(setting: Setting<T>, value: T?) {
        get(setting).emit(SettingResult(value))
    }
}
