package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.remotedata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * [RemoteDataAdapter]로 지정된 값을 동기화하고
 * [Flow] 로 제공한다.
 *
 * [RemoteData] value에 값을 저장하면
 * [RemoteDataAdapter] 에 해당 값을 저장한 후 [Flow]로도 값을 전달한다.
 *
 * @see    [RemoteDataAdapter]
 * @param  T                  : 해당 관리되는 데이터 타입
 * @property requestValue     : 이 값을 변경 할 때 [RemoteDataAdapter] 를 기반으로 값을 업데이트 한다.<br>
 *                              [Flow] 로 간주하여 사용하면 안된다.<br>
 *                              이 값의 업데이트는 [RemoteDataAdapter] 업데이트 후 계산된다.<br>
 * @property value            : 이 값은 변경할 경우 [StateFlow]를 기반으로 처리한다.<br>
 *                              따라서 [Flow] 처럼 사용 할 수 있다.<br>
 *                              이 값이 변경되면 [RemoteDataAdapter] 를 업데이트 후
 *                              [StateFlow]에 설정한다.<br>
 * @property flow             : [StateFlow] 내부의 [Flow] 를 반환 한다.<br>
 *                              [RemoteDataAdapter] 내부를 기반으로 업데이트 한다.<br>
 *                              활성화 된 [Flow]의 경우 [RemoteDataAdapter] 업데이트가 반영 된다.
 *                              [RemoteData] 의 [value] 가 업데이트 하면
 *                              [RemoteDataAdapter] 뿐만 아니라 [Flow] 로부터 업데이트 된다.
 */
open class RemoteData<T> internal constructor(
    private val adapter: RemoteDataAdapter<T>
) : Flow<T> {

    private inline fun setStateValue(data: T) {
        stateFlow.value = data
    }

    /**
     * Starts at initValue, and the adapter's onChanged callback overwrites it later.
     */
    private val stateFlow = MutableStateFlow(adapter.initValue)

    /**
     * The adapter is written first. The field changes only if adapter.set returns normally, so a
     * throwing set leaves it unchanged.
     */
    var requestValue = adapter.initValue
        set(newValue) {
            // 데이터를 갱신한다. 갱신이 완료 될 때 까지 기다린다.
            // 변경 된 데이터가 어떤 이유에 의해서 반영되지 않으면 값이 적용되지 않을 수 있다.
            // 조회 하는 경우 박스 내부에서 변경 한 값에 대해서 RemoteData.value 와 RemoteDataAdapter.get() 모두 같지 않을 수 있다.
            adapter.set(newValue)

            // request value 값을 변경한다.
            field = newValue
        }

    /**
     * This must come after stateFlow is declared, because the callback writes stateFlow and
     * initializers run in order.
     */
    init {
        // RemoteDataAdapter 가 변경되었을 때 사용될 콜백을 설정
        adapter.init(::setStateValue)
    }

    // 데이터 조회
    override suspend fun collect(collector: FlowCollector<T>) {
        // A StateFlow never completes, so this suspends until the collecting coroutine is
        // cancelled.
        stateFlow.collect(collector)
    }

    val flow: Flow<T>
        get() = stateFlow

    var value: T
        get() = stateFlow.value
        // 데이터 설정
        set(newValue) {
            // Equal values return early, so the adapter is not called and collectors see no
            // change.
            if (value == newValue) return

            // 요청에 의한 데이터는 blocking 이 이어진다.
            // 이후 setStateValue 함수에 의해서 값이 업데이트 되지 않는 경우
            // getValue 를 해도 requestValue 랑 다른 값을 반환 할 수 있다.
            requestValue = newValue

            // Flow는 버퍼가 설정된 경우에 따라 데이터가 drop 될 수 있다.
            stateFlow.value = newValue
        }

    /**
     * Only the adapter is released. stateFlow keeps its last value and its collectors keep
     * waiting.
     */
    fun destroy() {
        adapter.destroy()
    }

    companion object {
        /** A new value from the adapter becomes the flow's state. */
        @JvmStatic
        fun <T> setStateValue(remoteData: RemoteData<T>, data: T) {
            remoteData.setStateValue(data)
        }
    }
}
