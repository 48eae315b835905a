package kotlinx.coroutines

/** The coroutine exception handler under the short name the code uses for it. */
typealias y = CoroutineExceptionHandler
