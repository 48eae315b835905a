/*
 * Queues SosSmsObjects and sends them one at a time through SingleSmsSender. sendSms appends the
 * whole list and then starts processing. isProcessing, guarded by the lock, stops a second sender
 * from starting while one is in flight. Each result is passed to the caller's CallBack, after
 * which the flag is cleared and the next queued SMS is started, so the queue drains in insertion
 * order.
 */
package com.samsung.android.companionservice.sos.smscontroller.worker

import android.annotation.SuppressLint
import android.content.Context
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.entity.SosSmsObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Any sms which comes to this queue will try to sent directly or wait if previous sms still in processing
 */
@SuppressLint("MissingPermission")
class SosSmsSender(val context:Context, val callBack: CallBack) {

    interface CallBack {
        fun onResultReceived(sms: SosSmsObject, isSent: Boolean)
    }

    /**
     * The order matters here: the caller hears the result first, then the flag is cleared so that
     * the following processNextTaskIfPossible can claim the next item.
     */
    private val singleSmsSenderCb  = object : SingleSmsSender.CallBack {
        override fun onResultReceived(sms: SosSmsObject, isSent: Boolean) {

            senderScope.launch(Dispatchers.Default) {
                callBack.onResultReceived(sms,isSent)
                endProcessingCurrentTask()
                processNextTaskIfPossible()
            }


        }
    }

    companion object {
        private const val TAG = "[SosSmsSender]"
    }

    /**
     * This flag is true from the moment an item is claimed until its result arrives, and it is
     * only read or written under reentrantLock.
     */
    private var isProcessing = false

    private val senderJob = SupervisorJob()
    private val senderScope = CoroutineScope(Dispatchers.Default + senderJob)

    private val smsQueue = ConcurrentLinkedDeque<SosSmsObject>()

    private val reentrantLock = ReentrantLock()



    private fun endProcessingCurrentTask() {

        SOSLogManager.i(TAG, "endProcessingCurrentTask: called")

        reentrantLock.withLock {
            isProcessing = false
        }

    }






    private fun insertSmsInQueue(current: SosSmsObject) {

        SOSLogManager.i(TAG, "insertSmsInQueue: called with [$current]")
        smsQueue.add(current )

    }

    private fun processNextTaskIfPossible() {

        SOSLogManager.i(TAG, "processNextTaskIfPossible: called")


        // Checking and setting the flag under one lock means concurrent callers start at most one
        // sender. The others return and rely on the result callback to continue the queue.
        reentrantLock.withLock {
            if (isProcessing) {
                return
            }

            if (smsQueue.isEmpty()) {
                return
            }

            isProcessing = true
        }

        senderScope.launch(Dispatchers.Default) {
            // The poll can come back empty if the queue changed after the emptiness check. In that
            // case the flag is released and the check is run again.
            val currentSms = smsQueue.poll()

            if (currentSms != null) {
                // The sender is built and started on the main dispatcher; its sendSms then
                // switches to Default for the actual work.
                senderScope.launch(Dispatchers.Main) {
                    SingleSmsSender(
                        context,singleSmsSenderCb,currentSms
                    ).sendSms()
                }
            }
            else {

                SOSLogManager.i(TAG, "processNextTaskIfPossible: polling item is null")
                endProcessingCurrentTask()
                processNextTaskIfPossible()
            }
        }


    }



    fun sendSms(list : List<SosSmsObject>) {

        SOSLogManager.i(TAG, "sendSms: called with total sms Object ? ${list.size}")

        list.forEach {
            insertSmsInQueue(it)
        }

        processNextTaskIfPossible()

    }



}
