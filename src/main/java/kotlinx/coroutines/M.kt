package kotlinx.coroutines

/**
 * The coroutine dispatchers under the short names that the code calls them by: a is
 * Dispatchers.Default, c is Dispatchers.IO.
 */
object M {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
