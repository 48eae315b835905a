/*
 * Bridges the Int value of the secure setting zen_duration to RemoteData. Reads and writes go
 * straight through SystemSettings, and initValue re-reads the setting instead of caching it. init
 * attaches a ContentObserver on the main looper, and each notification re-reads the setting and
 * hands the fresh value to the RemoteData callback.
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

private val LOG = SettingsTagLogger.of(ZenDurationAdapter::class.java.simpleName)

class ZenDurationAdapter : RemoteDataAdapter<Int> {

    override fun get(): Int {
        // NULL_INT (-99) is the fallback passed to SystemSettings.getSecureInt.
        return SystemSettings.getSecureInt(SETTING_NAME, NULL_INT).apply { LOG.d("get() : $this") }
    }

    override val initValue: Int
        get() = get()

    override fun set(value: Int) {
        LOG.d("set() : $value")
        SystemSettings.putSecureInt(SETTING_NAME, value)
    }

    override fun init(onChanged: (Int) -> Unit) {
        LOG.d("init()")
        // The Handler on the main looper makes onChange, and so onChanged, run on the main thread.
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                LOG.d("onChange() : $selfChange")
                onChanged(get())
            }
        }
        // Passing false means only this exact URI notifies, not descendant URIs.
        PROCESS_CONTEXT.contentResolver.registerContentObserver(
            Settings.Secure.getUriFor(SETTING_NAME), false, observer
        )
    }

    companion object {
        const val SETTING_NAME = "zen_duration"
        const val NULL_INT = -99
    }
}
