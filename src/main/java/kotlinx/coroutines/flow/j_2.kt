package kotlinx.coroutines.flow

/** Flow operators under the short names the code calls: m passes on only changed values. */
object j_2 {
    @JvmStatic
    fun <T> m(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
