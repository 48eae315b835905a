/*
 * Sends JSON messages to a connected wearable node through the Wearable MessageClient, and defines
 * the keyed Message payload. sendMessage serializes a Message with Gson and sends it at the
 * message's own path. It runs on a shared coroutine scope backed by a fixed thread pool, so each
 * call returns a Job at once while the send finishes in the background. Message keeps its values
 * in a private map that putValue fills and typed getters read back, falling back to defaults or
 * null when a key is missing or has the wrong type.
 */
package com.samsung.android.companionapps.gallery.utils

import android.content.Context
import androidx.annotation.Keep
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import com.samsung.android.companionapps.gallery.transfer.HandleSendError
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

object MessageSender {
    private val TAG = MessageSender::class.java.simpleName

    /**
     * The pool has one thread per available processor; each launched send holds one of them in
     * Tasks.await until its task finishes, so further sends queue once all threads are waiting.
     */
    private val dispatcher =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()).asCoroutineDispatcher()

    /**
     * SupervisorJob stops one failing send from cancelling the scope and, with it, every later
     * send.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * For send message every time
     */
    fun sendMessage(context: Context,
                    nodeId: String,
                    msg: Message,
                    isHandleError: Boolean = false,
                    action: ((success: Int?) -> Unit)? = null) =
            scope.launch {
                // Gson includes the private map field, so the receiver gets path, mess and every
                // stored key in the JSON.
                val messageGson = Gson().toJson(msg)
                val msgPath = msg.path
                val sendTask = Wearable.getMessageClient(context)
                        .sendMessage(nodeId, msgPath, messageGson.toByteArray())
                        .addOnSuccessListener {
                            // action receives the Int that the send task yields; Task listeners
                            // added without an executor run on the main thread, not on this pool.
                            action?.invoke(it)
                        }

                if (isHandleError) {
                    // The handler is registered before the await below, so it runs in addition to
                    // the failure logging there rather than instead of it.
                    sendTask.addOnFailureListener { HandleSendError.handleError(it) }
                }

                try {
                    // Blocking await surfaces a failed send as ExecutionException; both catches
                    // only log, so the Job completes normally whatever the outcome.
                    val resultTask = Tasks.await(sendTask)
                    Log.d(TAG, "Message sent (${msg.path}): $resultTask")
                } catch (execution: ExecutionException) {
                    Log.d(TAG, "Task failed (${msg.path}): $execution")
                } catch (interrupted: InterruptedException) {
                    Log.d(TAG, "Interrupt occurred (${msg.path}): $interrupted")
                }
            }

    @Keep
    data class Message(
            val path: String,
            val mess: String? = null,
            private val map: HashMap<String, Any?> = hashMapOf()
    ) {

        fun getBoolean(key: String): Boolean {
            return getBoolean(key, false)
        }

        /**
         * A missing or unparsable value reads as -1, which cannot be told apart from a stored -1.
         */
        fun getInt(key: String): Int {
            return getInt(key, -1)
        }

        fun getLong(key: String): Long {
            return getLong(key, -1)
        }

        fun getIntegerArrayList(key: String): ArrayList<Int>? {
            return try {
                // The cast checks only that the value is an ArrayList or null; any other type is
                // logged and yields null.
                map[key] as ArrayList<Int>?
            } catch (e: ClassCastException) {
                Log.e(TAG, "Attempt to cast generated internal exception: $e")
                null
            }
        }

        fun getLongArrayList(key: String): ArrayList<Long>? {
            return try {
                map[key] as ArrayList<Long>?
            } catch (e: ClassCastException) {
                Log.e(TAG, "Attempt to cast generated internal exception: $e")
                null
            }
        }

        fun getStringArrayList(key: String): ArrayList<String>? {
            return try {
                map[key] as ArrayList<String>?
            } catch (e: ClassCastException) {
                Log.e(TAG, "Attempt to cast generated internal exception: $e")
                null
            }
        }


        fun getValue(key: String): Any? {
            return map[key]
        }

        fun getString(key: String): String? {
            return getValue(key)?.toString()
        }

        fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return if (map[key] != null) {
                try {
                    // A present value that is not a Boolean, for example the string "true", is
                    // logged and gives defaultValue.
                    map[key] as Boolean
                } catch (e: ClassCastException) {
                    Log.e(TAG, "Attempt to cast generated internal exception: $e")
                    defaultValue
                }
            } else {
                defaultValue
            }
        }

        fun getInt(key: String, defaultValue: Int): Int {
            return if (map[key] != null)
            // other types except string are converted through their string form
                getValue(key)?.toString()?.toDoubleOrNull()?.toInt() ?: defaultValue
            else {
                defaultValue
            }
        }

        fun getLong(key: String, defaultValue: Long): Long {
            return if (map[key] != null)
            // other types except string are converted through their string form
                getValue(key)?.toString()?.toDoubleOrNull()?.toLong() ?: defaultValue
            else {
                defaultValue
            }
        }

        fun putValue(key: String, value: Any?) {
            // A null value is stored under its key, yet every getter treats it like a missing key.
            map[key] = value
        }
    }
}
