/*
 * Reloads a LiveData value by running a suspend loader on a coroutine scope and posting the
 * result. While the LiveData has active observers, it listens for a local sync-finished broadcast
 * and for changes to this page's sort option preference. Either event triggers a reload, and so
 * does each activation. Deactivation unregisters both. The getters build new instances on every
 * read, so the stored fields are the only handles that unregistering can use.
 */
package com.samsung.android.companionapps.musictransfer.watchspace

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatchDBTrackingLiveData<T>(
    private val context: Context,
    pageType: Int = WATCH_TRACK_PAGE,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    private var changedAction: suspend () -> T
): MutableLiveData<T>() {
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { loggerOf(this) }

    /**
     * The key is specific to each page, so pageType 3 yields key_sort_option#3, and a page reloads
     * only when its own sort option changes.
     */
    private val sortOptionKey = "key_sort_option#$pageType"

    private val preference: PreferenceRepository by lazy { preferenceOf(this) }

    /**
     * Holds the exact listener registered in onActive, because reading sortOptionListener again
     * would produce a different object that could not be unregistered.
     */
    private var preferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * Holds the registered receiver for the same reason, and it is null while the LiveData is
     * inactive.
     */
    private var receiver: BroadcastReceiver? = null

    // a new listener on every call; refreshes when the sort option of this page changes
    private val sortOptionListener: SharedPreferences.OnSharedPreferenceChangeListener
        get() = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (sortOptionKey == key) {
                refresh()
            }
        }

    /**
     * Each read creates a new receiver, so onActive reads this getter once and keeps that
     * instance.
     */
    private val syncDataReceiver: BroadcastReceiver
        get() = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // When the context or the intent is null, the receiver only logs an error and
                // skips the reload.
                if (context == null || intent == null) {
                    val logger = logger
                    MessageLog.logError(
                        logger.preLog,
                        "duplicatedIntentReceiver context[$context], intent[$intent]".toPrivacy().prependIndent(0),
                        logger.tagInfo
                    )
                    return
                }
                val logger = logger
                // The debug line is written only in DEV builds, at DEBUG level or lower, or when
                // the logger forces logging.
                if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                    MessageLog.logDebug(
                        logger.preLog,
                        "sync finished !!".toPrivacy().prependIndent(0),
                        logger.tagInfo
                    )
                }
                refresh()
            }
        }

    private suspend fun loadInBackground(): T {
        // Runs the loader in the scope's context, which is Dispatchers.IO by default, so the
        // caller's thread is not blocked.
        return withContext(scope.coroutineContext) {
            changedAction()
        }
    }

    private fun refresh() {
        // The refresh runs as a new coroutine, and postValue delivers the result to observers on
        // the main thread. Overlapping refreshes are not cancelled, and each one posts its own
        // result.
        scope.launch {
            postValue(loadInBackground())
        }
    }

    override fun onActive() {
        super.onActive()
        val syncDataReceiver = syncDataReceiver
        LocalBroadcastManager.getInstance(context).registerReceiver(syncDataReceiver,
            IntentFilter().apply {
                addAction("com.samsung.android.companionapps.musictransfer.action.sync_data_finish")
            }
        )
        receiver = syncDataReceiver
        val listener = sortOptionListener
        preference.registerListener(listener)
        preferenceChangeListener = listener
        // Reloads on every activation, so that observers get current data even if broadcasts or
        // preference changes happened while the LiveData was inactive.
        refresh()
    }

    override fun onInactive() {
        super.onInactive()
        // Null-safe calls let onInactive do nothing when nothing was registered.
        receiver?.let { LocalBroadcastManager.getInstance(context).unregisterReceiver(it) }
        receiver = null
        preferenceChangeListener?.let { preference.unregisterListener(it) }
        preferenceChangeListener = null
    }

    companion object {
        /** A preference change for this page's sort option (also PreferenceChangeDispatcher mode 3). */
        @JvmStatic
        fun onPreferenceChanged(liveData: WatchDBTrackingLiveData<*>, sharedPreferences: SharedPreferences, key: String?) {
            // Builds a fresh listener and invokes it once, so the same key filter applies and any
            // other key causes no reload.
            liveData.sortOptionListener.onSharedPreferenceChanged(sharedPreferences, key)
        }

        // The lazy fields' first values under the names WatchDBTrackingAction calls.
        @JvmStatic
        fun loggerOf(liveData: WatchDBTrackingLiveData<*>): Logger = MessageLog.createLogger("UiList").apply {
            // Prefixes log lines with the simple tag of this LiveData.
            preLog = liveData.simpleTag()
        }

        @JvmStatic
        fun preferenceOf(liveData: WatchDBTrackingLiveData<*>): PreferenceRepository = PreferenceRepository.get(liveData.context)
    }
}
