/*
 * Sends playlist and track edits to the watch and relays their results to the UI. Each handle
 * method wraps its arguments in OperationParams with a numeric type code and hands them to one
 * shared OperationExecute. Completion arrives later as a local broadcast, which the receiver
 * registered in init unpacks into operationResult. LocalBroadcastManager delivers on the main
 * thread, which setting value requires, and the receiver stays registered until onCleared removes
 * it.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.operations.OperationExecute
import com.samsung.android.companionapps.musictransfer.operations.OperationParams
import com.samsung.android.companionapps.musictransfer.operations.OperationResult
import com.samsung.android.companionapps.musictransfer.operations.WatchOperation

open class WatchOperationViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Unsynchronized lazy: it is only read inside onReceive, which LocalBroadcastManager calls on
     * the main thread.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { getSharedLogger() }

    /**
     * Application context, kept for unregistering the receiver in onCleared.
     */
    private val context: Context by lazy { getApplication<Application>() }

    private val operationExecute = OperationExecute(application, WatchOperation(application))

    /**
     * Starts at OperationResult.DEFAULT so observers get a value before any operation completes.
     */
    val operationResult: MutableLiveData<OperationResult> =
        MutableLiveData(OperationResult.DEFAULT)

    private val operationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null && intent != null) {
                val extras: Bundle? = intent.extras
                // A missing bundle or missing extra falls back to DEFAULT, so observers still get
                // a new value.
                val result = extras?.getParcelable<OperationResult>("operation_result_info")
                    ?: OperationResult.DEFAULT
                val forceLog = logger.forceLog
                // The result text is built and logged only when DEV is set, the log level is DEBUG
                // or lower, or forceLog is on.
                if (DEV || logger.logLevel <= Log.DEBUG || forceLog) {
                    val tagInfo = logger.tagInfo
                    MessageLog.logDebug(
                        logger.preLog,
                        "result: $result".toPrivacy().prependIndent(0),
                        tagInfo
                    )
                }
                // Setting value notifies observers at once; it must run on the main thread, where
                // local broadcasts are delivered.
                operationResult.value = result
            } else {
                // A null context or intent is only logged; operationResult keeps its last value.
                val tagInfo = logger.tagInfo
                MessageLog.logError(
                    logger.preLog,
                    "duplicatedIntentReceiver context[$context], intent[$intent]".toPrivacy().prependIndent(0),
                    tagInfo
                )
            }
        }
    }

    init {
        val intentFilter = IntentFilter().apply {
            // The action string must match the one sent when an operation completes, or results
            // never arrive here.
            addAction("com.samsung.android.companionapps.musictransfer.action.operation_complete")
        }
        // Registered with the application instance, the same context used to unregister in
        // onCleared.
        LocalBroadcastManager.getInstance(application)
            .registerReceiver(operationReceiver, intentFilter)
    }


    /**
     * Type code 4 with the playlist id and track ids; the outcome arrives later through
     * operationResult, not from this call.
     */
    fun handleAddTrackToPlaylists(
        pId: Long,
        ids: List<Long>
    ) {
        operationExecute.execute(
            OperationParams(
                type = 4,
                pId = pId,
                ids = ids
            )
        )
    }


    /**
     * Type code 1 with only the name; pId and ids are left to the OperationParams defaults.
     */
    fun handleCreatePlaylist(name: String) {
        operationExecute.execute(
            OperationParams(
                type = 1,
                text = name
            )
        )
    }

    /**
     * Type code 5 with only the ids.
     */
    fun handleDeleteMedias(ids: List<Long>) {
        operationExecute.execute(
            OperationParams(
                type = 5,
                ids = ids
            )
        )
    }

    /**
     * Type code 6 with the playlist id and the track ids.
     */
    fun handleDeletePlaylistTracks(pId: Long, ids: List<Long>) {
        operationExecute.execute(
            OperationParams(
                type = 6,
                pId = pId,
                ids = ids
            )
        )
    }

    /**
     * Type code 2 with only the playlist ids.
     */
    fun handleDeletePlaylists(ids: List<Long>) {
        operationExecute.execute(
            OperationParams(
                type = 2,
                ids = ids
            )
        )
    }

    /**
     * Type code 3 with the playlist id and the new name.
     */
    fun handleRenamePlaylist(pId: Long, name: String): Unit {
        operationExecute.execute(
            OperationParams(
                type = 3,
                pId = pId,
                text = name
            )
        )
    }

    public override fun onCleared() {
        super.onCleared()
        // Without this the receiver, which refers to this view model, would stay registered in the
        // process-wide LocalBroadcastManager and keep receiving results.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(operationReceiver)
    }

    /**
     * Each call builds a new logger tagged with the class name; the instance's lazy logger calls
     * it once.
     */
    companion object {
        /** The logger's first value (StaticCallDispatcher 15). */
        @JvmStatic
        fun getSharedLogger(): Logger = MessageLog.createLogger("WatchOperationViewModel")
    }
}
