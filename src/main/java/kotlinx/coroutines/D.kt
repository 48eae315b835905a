package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Job builders under the short names the code calls: d makes a new parent job; F is launch with
 * the defaults mask of its Java form (bit 1: no context given, bit 2: no start given).
 */
object D {
    @JvmStatic
    fun d(): Job = Job()

    @JvmStatic
    fun F(
        scope: CoroutineScope,
        context: CoroutineContext,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int
    ): Job = scope.launch(
        if (defaults and 1 != 0) EmptyCoroutineContext else context,
        if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block
    )
}
