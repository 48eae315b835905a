/*
 * Sends action-only broadcasts within the app through one shared instance that maps each action to
 * its receivers. Register, send and unregister all lock on the instance. Send calls each matching
 * receiver on the caller's thread before it returns. Unregistering removes a receiver from every
 * action.
 */
package com.samsung.android.companionapps.bixby.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * 앱 내부용 Broadcast Receiver를 관리하는 Helper 클래스.
 * Intent.action만을 사용합니다.
 * */
class InAppBroadcastManager private constructor(context: Context) {

    /**
     * The application context is kept rather than the caller's context, so the shared instance
     * holds no activity, and this is the context receivers get.
     */
    private val appContext: Context = context.applicationContext
    private val observers = mutableMapOf<String, MutableList<InAppBroadcastReceiver>>()

    @Synchronized
    fun registerReceiver(receiver: InAppBroadcastReceiver, intentFilter: IntentFilter) {
        BLog.d(TAG,"registerReceiver ${hashCode()}")
        for (i in 0 until intentFilter.countActions()) {
            val action = intentFilter.getAction(i) ?: continue
            val list = observers.getOrPut(action) {
                mutableListOf()
            }
            // A receiver is added only once per action, so registering it twice does not make it
            // receive twice.
            if (!list.contains(receiver)) {
                BLog.d(TAG,"registerReceiver : list added for $action")
                list.add(receiver)
            }
        }
    }

    @Synchronized
    fun sendBroadcast(intent: Intent) {
        val action = intent.action ?: return
        BLog.i(TAG, "send InAppBroadcastReceiver(${intent.action})")

        val intentReceiverSet = observers[action]?: return
        // Iterating over a copy means a receiver that unregisters inside onReceive does not change
        // the list while it is being walked.
        for (receiver in intentReceiverSet.toList()) {
            BLog.i(TAG,"call onReceive(${intent.action})")
            receiver.onReceive(appContext, intent)
        }
    }

    @Synchronized
    fun unregisterReceiver(receiver: InAppBroadcastReceiver) {
        BLog.d(TAG, "unregisterReceiver")
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val list = entry.value
            list.remove(receiver)
            // Actions with no receivers left are dropped from the map.
            if (list.isEmpty()) {
                BLog.d(TAG, "unregisterReceiver : remove receiver")
                iterator.remove()
            }
        }
    }

    companion object {

        const val TAG = "InAppBroadcastManager"

        @Volatile
        private var instance: InAppBroadcastManager? = null

        fun getInstance(context: Context): InAppBroadcastManager {
            // Double-checked locking with the volatile field creates exactly one instance even
            // when the first calls come from several threads.
            return instance ?: synchronized(this) {
                instance ?: InAppBroadcastManager(context).also {
                    instance = it
                }
            }
        }
    }
}
