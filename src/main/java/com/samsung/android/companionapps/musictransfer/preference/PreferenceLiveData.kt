/*
 * Exposes one SharedPreferences key as LiveData, using defValue whenever the key is absent.
 * onActive sends the stored value and registers the change listener. onInactive unregisters it, so
 * while nothing observes this object, preference changes do not reach it. With useThread, each
 * value is read and posted from an IO coroutine. Without it, the value is read and set on the
 * calling thread.
 */
package com.samsung.android.companionapps.musictransfer.preference

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class PreferenceLiveData<T>(
        preference: SharedPreferences,
        private val key: String,
        private val defValue: T,
        private val useThread: Boolean = false
) : MutableLiveData<T>(),
        CoroutineScope by CoroutineScope(Dispatchers.IO) {

    /**
     * Held weakly, so this object does not keep the preferences alive. Once the reference is
     * cleared, reads give defValue and listener registration is skipped.
     */
    private val preferenceRef = WeakReference(preference)
    private val preference: SharedPreferences?
        get() = preferenceRef.get()

    private val logger: Logger by lazy { createLogger(this) }

    @Suppress("UNCHECKED_CAST")
    private fun sendValue(getter: () -> T) {
        // postValue may be called from the IO coroutine. The else branch assigns value, which
        // LiveData accepts only on the main thread.
        if (useThread) {
            @Suppress("UNCHECKED_CAST")
            launch { postValue(getter()) }
        } else {
            @Suppress("UNCHECKED_CAST")
            value = getter()
        }
    }

    override fun onActive() {
        super.onActive()
        // Sends the current value first, so a new observer gets it even if the key never changes
        // afterwards.
        sendValue { readStoredValue(this) }
        preference?.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        preference?.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }

    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (this.key == key) {
            val forceLog = logger.forceLog
            // debug level (3) or forced logging
            if (DEV || logger.logLevel <= 3 || forceLog) {
                val tagInfo = logger.tagInfo
                MessageLog.logDebug(logger.preLog, "onSharedPreferenceChanged() key=$key", tagInfo)
            }
            sendValue {
                @Suppress("UNCHECKED_CAST")
                (sharedPreferences.all[key] ?: defValue) as T
            }
        }
    }

    companion object {
        /** A preference change for this live data (also PreferenceChangeDispatcher mode 2). */
        @JvmStatic
        fun onPreferenceChanged(sharedPreferences: SharedPreferences, key: String?, liveData: PreferenceLiveData<*>) {
            // Runs the same key filter, so a call for any other key does nothing.
            liveData.preferenceChangeListener.onSharedPreferenceChanged(sharedPreferences, key)
        }

        // The stored value read on activation and the logger, under the names
        // PreferenceLiveDataSupplier calls.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> readStoredValue(liveData: PreferenceLiveData<T>): T =
            (liveData.preference?.all?.get(liveData.key) ?: liveData.defValue) as T

        @JvmStatic
        fun createLogger(liveData: PreferenceLiveData<*>): Logger = MessageLog.createLogger("UiList").apply {
            preLog = simpleTag(liveData)
        }
    }
}
