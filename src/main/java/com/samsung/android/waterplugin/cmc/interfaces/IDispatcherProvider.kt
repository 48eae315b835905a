package com.samsung.android.waterplugin.cmc.interfaces

import kotlinx.coroutines.CoroutineDispatcher

//코루틴 디스패쳐: 코루틴이 어떤 스레드에서 실행될 것인지 결정하는 것
interface IDispatcherProvider {
    val main: CoroutineDispatcher //Main 스레드 작업을 위한 디스패처
    /**
     * Holding dispatchers behind this interface lets callers receive them instead of naming
     * Dispatchers directly.
     */
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
    val unconfined: CoroutineDispatcher
}
