package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.remotedata

/**
 * [RemoteData]를 사용 할 때 사용되는 [RemoteData]의 값과 동기화 할 [RemoteDataAdapter] 규격
 *
 * [RemoteDataAdapter]은 [adapter] 인자로 전달 되어서
 * [RemoteData] 인스턴스의 라이프 사이클 동안 살아 있어야 한다.
 *
 * @param T                      : 해당 관리되는 데이터 타입
 * @property initValue           : 데이터를 응답 받기 전까지 사용
 * @property get                 : 데이터를 요청하는 함수, 내부 코루틴 블럭킹 사용 가능
 * @property set                 : 데이터를 설정하는 함수, 내부 코루틴 블럭킹 사용 가능
 */
interface RemoteDataAdapter<T> {
    /**
     * RemoteData reads this twice during construction, once for stateFlow and once for
     * requestValue, before calling init once.
     */
    val initValue: T

    // RemoteData 가 초기화 할때 최초 한번 호출 하는 init 에서 함수를 전달 한다.
    fun init(onChanged: (T) -> Unit) {}

    // 원격 데이터의 값을 조회한다.
    fun get(): T

    // RemoteData 의 데이터가 원격 데이터와 동기화를 위해 원격 데이터를 설정을 담당한다.
    // 클라이언트에서 백엔드로 데이터를 쓰는 부분이라 생각하면 편하다.
    // RemoteData 의 값을 설정할 때 수행할 코드를 작성한다.
    fun set(value: T)

    // RemoteData 가 제거되거나 불필요하여 set 의 요청을 처리할 필요가 없을 때 호출된다.
    // 필요하다면 백그라운드 쓰레드를 종료하는 등의 작업을 할 수 있다.
    fun destroy() {}
}
