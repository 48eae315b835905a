package com.samsung.android.waterplugin.cmc.interfaces

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Each dispatcher is a constructor default, so a caller can pass its own dispatcher in place of
 * any of them.
 */
class DefaultDispatcherProvider(
    override val main: CoroutineDispatcher = Dispatchers.Main,
    override val default: CoroutineDispatcher = Dispatchers.Default,//CPU 집중적인 작업을 위한 디스패처
    override val io: CoroutineDispatcher = Dispatchers.IO,//IO 작업을 위한 디스패처 - 파일, 소켓 I/O 수행
    override val unconfined: CoroutineDispatcher = Dispatchers.Unconfined//특정 스레드에 연결되지 않는 디스패처 - 이 디스패처에서 실행되는 코루틴은 호출 스레드에서 시작되고, suspend 후에는 재개한 스레드에서 실행됨
) : IDispatcherProvider
