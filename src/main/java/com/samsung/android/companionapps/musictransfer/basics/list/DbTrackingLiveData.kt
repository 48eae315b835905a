/*
 * Keeps a LiveData value in step with a content URI by re-running a suspend loader whenever that
 * URI or any URI under it changes, for as long as the LiveData has active observers. When it
 * becomes active, it registers a content observer and loads once right away. Each change the
 * observer reports launches a coroutine on the IO dispatcher, which calls the loader and posts the
 * result. The loader is skipped, and null is posted, when the context is gone or when a MediaStore
 * URI is read without storage permission.
 */
package com.samsung.android.companionapps.musictransfer.basics.list

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.utils.PermissionCheckUtil
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DbTrackingLiveData<T>(
    context: Context,
    private var uri: Uri,
    private var changedAction: suspend () -> T?,
) : MutableLiveData<T>(),
    CoroutineScope by CoroutineScope(Dispatchers.IO) {
    /**
     * Lazy without synchronization, so the logger is created on first use; its prefix is this
     * instance's simple tag.
     */
    private val logger by lazy(LazyThreadSafetyMode.NONE) { getLoggerFor(this) }

    /**
     * Held weakly so this LiveData does not keep the context alive; once the context is collected,
     * every load yields null.
     */
    private val contextRef = WeakReference(context)
    private val contentResolver by lazy { readContentResolver(context) }

    /**
     * Change callbacks arrive on the main thread; all they do is hand the work to refresh(), which
     * moves it to the IO scope.
     */
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            refresh()
        }
    }

    /**
     * Each call starts its own coroutine, so rapid changes can run loads at the same time.
     * postValue is used because the load finishes off the main thread, and a null result is posted
     * as well.
     */
    private fun refresh() {
        launch {
            val data = loadInBackground()
            postValue(data)
        }
    }

    private suspend fun loadInBackground(): T? {
        // The two early exits use return@withContext, so only the block ends and null becomes the
        // loaded value.
        return withContext(coroutineContext) {
            contextRef.get()?.let {
                // The permission check applies only to URIs whose authority is MediaStore; other
                // providers go straight to the loader.
                if ((uri.authority == MediaStore.AUTHORITY) && !PermissionCheckUtil.hasStoragePermission(
                        it
                    )
                ) {
                    val forceLog = logger.forceLog
                    if (DEV || logger.logLevel <= 3 || forceLog) {
                        val tagInfo = logger.tagInfo
                        MessageLog.debug(
                            logger.preLog,
                            "loadInBackground() no Permission".toPrivacy().prependIndent(0),
                            tagInfo
                        )
                    }
                    return@withContext null
                }
            } ?: run {
                val forceLog = logger.forceLog
                if (DEV || logger.logLevel <= 3 || forceLog) {
                    val tagInfo = logger.tagInfo
                    MessageLog.debug(
                        logger.preLog,
                        "loadInBackground() no context".toPrivacy().prependIndent(0),
                        tagInfo
                    )
                }
                return@withContext null
            }
            // Reached only when the context is still alive and any MediaStore permission check has
            // passed.
            changedAction()
        }
    }

    /**
     * The observer is registered with descendants included, and refresh() runs at once so a new
     * observer gets current data without waiting for a change.
     */
    override fun onActive() {
        super.onActive()
        contentResolver?.registerContentObserver(uri, true, observer)
        refresh()
    }

    /**
     * Unregistering first stops change callbacks from starting loads while nothing is observing.
     */
    override fun onInactive() {
        contentResolver?.unregisterContentObserver(observer)
        super.onInactive()
    }

    companion object {
        /** The content resolver's first value (the music settings' RepositoryContextInvoker 1). */
        @JvmStatic
        fun readContentResolver(context: Context): ContentResolver = context.contentResolver

        /**
         * Every instance gets its own logger, all sharing the "UiList" name.
         */
        private fun getLoggerFor(instance: DbTrackingLiveData<*>): Logger {
            return MessageLog.createLogger("UiList").apply {
                preLog = instance.simpleTag()
            }
        }
    }
}
