package com.samsung.android.companionapps.bixby.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * BroadcastReceiver 기반의 Flow를 생성하는 Helper 클래스.
 * */
object BroadcastReceiverFlow {

    // The flows' close steps, as DeferredBroadcastCall 0 and 1 run them.
    @JvmStatic
    fun unregister(context: Context, receiver: BroadcastReceiver): Any = context.unregisterReceiver(receiver)

    @JvmStatic
    fun localUnregister(localBroadcastManager: InAppBroadcastManager, receiver: InAppBroadcastReceiver): Any =
        localBroadcastManager.unregisterReceiver(receiver)

    /**
     * BroadcastReceiver를 등록하고 수신된 Intent를 Flow로 제공하는 함수
     * @param context Context
     * @param actions IntentFilter에 추가할 action 목록
     * @return 수신한 Intent를 전달하는 Flow<Intent>
     */
    fun create(context: Context, vararg actions: String): Flow<Intent> = callbackFlow {
        // Each collection registers its own receiver, because callbackFlow is cold; cancelling the
        // collector reaches awaitClose and unregisters it.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // trySend does not suspend; if the buffer is full or the channel is closed, the
                // intent is dropped and the result is ignored.
                intent?.let { trySend(it) }
            }
        }
        // With no actions the filter matches nothing, so the flow never emits.
        val intentFilter = IntentFilter().apply {
            actions.forEach { action ->
                addAction(action)
            }
        }
        // RECEIVER_EXPORTED, passed from API 33 on, lets broadcasts from other apps reach this
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, intentFilter)
        }
        awaitClose { unregister(context, receiver) }
    }

    /**
     * InAppBroadcastReceiver 를 등록하고 수신된 Intent 를 Flow 로 제공하는 함수
     * @param context Context
     * @param actions IntentFilter 에 추가할 action 목록
     * @return 수신한 Intent를 전달하는 Flow<Intent>
     */
    fun localCreate(context: Context, vararg actions: String): Flow<Intent> = callbackFlow {
        // onReceive runs on the sender's thread while the manager holds its lock; trySend never
        // suspends, so it cannot block the sender.
        val receiver = object : InAppBroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                trySend(intent)
            }
        }
        val localBroadcastManager = InAppBroadcastManager.getInstance(context)
        val intentFilter = IntentFilter().apply {
            actions.forEach { action ->
                addAction(action)
            }
        }
        localBroadcastManager.registerReceiver(receiver, intentFilter)
        awaitClose { localUnregister(localBroadcastManager, receiver) }
    }
}
