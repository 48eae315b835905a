package kotlinx.coroutines

import kotlinx.coroutines.scheduling.e_2

/**
 * The coroutine dispatchers under the short names that the code calls them by: a is
 * Dispatchers.Default (typed as the default scheduler, e_2), c is Dispatchers.IO.
 */
object M {
    @JvmField
    val a: e_2 = e_2()

    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
