/*
 * Reads every text shortcut from the keyboard settings provider and puts them on the wearable data
 * layer as one urgent data item. sync launches a coroutine on the default dispatcher, and for the
 * request-all message it calls syncAll, which reads the provider through requestTextShortcuts and
 * hands the list to sendToWatch. sendToWatch builds the data map, puts it and blocks on the
 * returned task, whose outcomes are logged through the companion's static handlers.
 */
package com.samsung.android.companionapps.keyboard.textshortcuts

import com.google.android.gms.tasks.Task
import android.content.Context
import android.net.Uri
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.bixby.ui.settings.view.ResultDispatcher
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.DispatchingListener
import com.samsung.android.companionapps.keyboard.logger.Logger
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Collecting data from provider - Send by Data Layer API
 */
internal class TextShortcutsSynchronizer(val context: Context) {
    private val log = Logger.getLogger(TextShortcutsSynchronizer::class.java)

    companion object {
        // The put's outcomes under the names TextShortcutsTaskListener calls them by; only logged.
        @JvmStatic
        fun onSyncCanceled(synchronizer: TextShortcutsSynchronizer) {
            synchronizer.log.info("data sync task canceled")
        }

        /** The finished task: a task that did not succeed is logged with its exception. */
        @JvmStatic
        fun onSyncCompleted(synchronizer: TextShortcutsSynchronizer, task: Any?) {
            val completedTask = task as? Task<*>
            // A null or non-Task argument is logged as a completion, just like a successful task.
            if (completedTask == null || completedTask.isSuccessful) {
                synchronizer.log.info("data sync task completed")
            } else {
                synchronizer.log.error("Error from task. Task Exception : ${completedTask.exception}")
            }
        }

        /** The shortcuts reached the watch's data layer (ResultDispatcher 17). */
        @JvmStatic
        fun onShortcutsSentToWatch(synchronizer: TextShortcutsSynchronizer, result: DataItem?): Any {
            synchronizer.log.info("data sync task success : $result")
            // Unit is returned only to satisfy the Any return type.
            return Unit
        }

        @JvmStatic
        fun onSyncFailed(synchronizer: TextShortcutsSynchronizer, e: Exception) {
            synchronizer.log.error(e, "data sync task failed")
        }

        private var instance: TextShortcutsSynchronizer? = null

        // The first call creates and stores the instance, and later calls return that same object,
        // so any context passed after the first call is ignored.
        fun getInstance(context: Context): TextShortcutsSynchronizer {
            return instance ?: synchronized(this) {
                instance ?: TextShortcutsSynchronizer(context).also { instance = it }
            }
        }

        /** DispatchingListener's kind 21: the send's result goes to the ResultDispatcher it was made with. */
        @JvmStatic
        fun invokeCallback(function: Function1<Any?, Any?>, result: Any?) {
            function.invoke(result)
        }
    }

    data class ShortcutPhrase(val shorcut: String, val phrase: String)

    /**
     * Queries the provider with no projection or selection and maps each row to a ShortcutPhrase.
     * A missing column gives an empty string, and a null cell throws at the non-null assertion.
     * Any exception is caught and logged, so the caller gets the rows read before it, possibly an
     * empty list.
     */
    private fun requestTextShortcuts(): List<ShortcutPhrase> {
        val list = mutableListOf<ShortcutPhrase>()

        val uri = Uri.parse(TEXT_SHORTCUTS_CONTENT_PROVIDER)
        try {
            // use closes the cursor afterwards, and a null cursor leaves the list empty.
            context.contentResolver
                .query(uri, null, null, null, null)
                ?.use { cursor -> cursor
                .takeIf { it.count > 0 }
                ?.also { cr ->
                    cr.moveToFirst()
                    // The do-while reads the current row before moveToNext is checked, so it
                    // relies on the count > 0 guard. For example, a cursor with 3 rows gives 3
                    // entries, while an empty cursor skips the loop.
                    do {
                        list += ShortcutPhrase(
                            cr.getColumnIndex(PARM_SHORTCUT)
                                .takeIf { it != -1 }
                                ?.let { cr.getString(it)!!
                                } ?: "",
                            cr.getColumnIndex(PARAM_PHRASE)
                                .takeIf { it != -1 }
                                ?.let { cr.getString(it)!!
                                } ?: ""
                        )
                    } while (cr.moveToNext())
                }
                }

            log.debug("Request contents to Text Shortcuts: $uri")
            log.info("Result :  item size : ${list.size}")
        } catch (e: Exception) {
            log.info("Error while request Textshortcuts ${uri}${e.message}")
        }

        return list
    }

    private fun sendToWatch(requestMsg: String, contents: List<ShortcutPhrase>) {
        try {
            // The path is fixed, so each put replaces the same data item rather than adding a new
            // one.
            val putDataReq = PutDataMapRequest.create(WEAR_TEXT_SHORTCUTS_CONTENT_PATH)
            val dataMap = putDataReq.dataMap
            val shortcutMaps = ArrayList<DataMap>()
            contents.forEach { shortcutPhrase ->
                val phrase = shortcutPhrase.phrase
                val shorcut = shortcutPhrase.shorcut
                val shortcutMap = DataMap()
                shortcutMap.putString(PARAM_PHRASE, phrase)
                shortcutMap.putString(PARM_SHORTCUT, shorcut)
                shortcutMaps.add(shortcutMap)
                log.info("Sending Data To Watch  $shorcut : $phrase ")
            }

            // The item carries request_msg, the list of shortcut maps, its size and the current
            // time. The time differs on every call, so two puts with the same shortcuts still
            // produce different content.
            dataMap.putString("request_msg", requestMsg)
            dataMap.putDataMapArrayList(PREFIX_SHORTCUT_DATA_MAP, shortcutMaps)
            dataMap.putInt("size", contents.size)
            dataMap.putLong("time", Date().time)
            val request = putDataReq.asPutDataRequest()
            // An urgent request is sent without the data layer's usual batching delay.
            request.setUrgent()
            val task = Wearable.getDataClient(context).putDataItem(request)

            task.addOnCanceledListener { onSyncCanceled(this) }
            task.addOnCompleteListener { completedTask -> onSyncCompleted(this, completedTask) }
            task.addOnSuccessListener(DispatchingListener(ResultDispatcher(this, 17), 21))
            task.addOnFailureListener { e -> onSyncFailed(this, e) }
            // Blocks the calling thread until the put finishes; Tasks.await cannot be used on the
            // main thread, and here it runs on Dispatchers.Default through sync. A failed put
            // makes await throw, which is caught below, so a failure is logged both here and by
            // onSyncFailed.
            com.google.android.gms.tasks.Tasks.await(task)
        } catch (e: Exception) {
            log.error("Error. Exception : $e")
        }
    }

    /**
     * An empty provider result is still sent, with size 0 and an empty list, and it replaces the
     * previous item on the path.
     */
    private fun syncAll() {
        val allPhrases = mutableListOf<ShortcutPhrase>()
        val requested = requestTextShortcuts()

        allPhrases.addAll(requested)
        sendToWatch(MSG_REQUEST_ALL, allPhrases)
    }

    /**
     * Each call starts a new coroutine that nothing waits on, so calls can overlap. Messages other
     * than MSG_REQUEST_ALL are only logged.
     */
    fun sync(requestMsg: String) {
        CoroutineScope(Dispatchers.Default).launch {
            log.info("Request content sync - msg : $requestMsg")

            when (requestMsg) {
                MSG_REQUEST_ALL -> syncAll()
            }
        }
    }

    /**
     * Only opens and closes a cursor on the provider and reads nothing. Any exception is logged at
     * info level and goes no further.
     */
    fun wakeUpTextShortcutsForSync() {
        log.info("prepare textshortcuts  for sync")
        try {
            val uri = Uri.parse(TEXT_SHORTCUTS_CONTENT_PROVIDER)
            context.contentResolver.query(uri, null, null, null, null)
                ?.also {
                    it.close()
                }
        } catch (e: Exception) {
            log.info("Error while wake up Text shortcuts ${e.message}")
        }
    }
}
