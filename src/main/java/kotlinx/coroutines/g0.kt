package kotlinx.coroutines

/** The coroutine Job under the short name the code uses for it. */
typealias g0 = Job
