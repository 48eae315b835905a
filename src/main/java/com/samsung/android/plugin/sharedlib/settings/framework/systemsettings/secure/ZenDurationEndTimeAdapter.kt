/*
 * Bridges the Long value of the secure setting zen_duration_end_time to RemoteData, in the same
 * way as ZenDurationAdapter. get reads through SystemSettings without a fallback argument, and set
 * writes straight through. initValue re-reads on each access. init registers a main-looper
 * ContentObserver that re-reads the value and forwards it on every change.
 */
package com.samsung.android.plugin.sharedlib.settings.framework.systemsettings.secure

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.samsung.android.plugin.sharedlib.settings.framework.PROCESS_CONTEXT
import com.samsung.android.plugin.sharedlib.settings.framework.SystemSettings
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.remotedata.RemoteDataAdapter
import com.samsung.android.plugin.sharedlib.settings.log.SettingsTagLogger

private val LOG = SettingsTagLogger.of(ZenDurationEndTimeAdapter::class.java.simpleName)

class ZenDurationEndTimeAdapter : RemoteDataAdapter<Long> {

    override fun get(): Long {
        return SystemSettings.getSecureLong(SETTING_NAME).apply { LOG.d("get() : $this") }
    }

    // This is a computed getter, so each access does a fresh settings read instead of returning a
    // stored value.
    override val initValue: Long
        get() = get()

    override fun set(value: Long) {
        LOG.d("set() : $value")
        SystemSettings.putSecureLong(SETTING_NAME, value)
    }

    override fun init(onChanged: (Long) -> Unit) {
        LOG.d("init()")
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                // selfChange is only logged, and the value is always re-read, so the callback sees
                // what is stored.
                LOG.d("onChange() : $selfChange")
                onChanged(get())
            }
        }
        // Each call to init registers one more observer on this URI.
        PROCESS_CONTEXT.contentResolver.registerContentObserver(
            Settings.Secure.getUriFor(SETTING_NAME), false, observer
        )
    }

    companion object {
        const val SETTING_NAME = "zen_duration_end_time"
        const val NULL_LONG = Long.MIN_VALUE
    }
}
