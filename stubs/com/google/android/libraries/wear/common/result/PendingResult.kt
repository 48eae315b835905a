// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the answer of one SDK request. f() waits for it as a result (a_2); c() waits in a
// coroutine and gives its value, throwing when the request failed.
package com.google.android.libraries.wear.common.result

class PendingResult<T>(private val result: a_2) {
    fun f(): a_2 = result

    @Suppress("UNCHECKED_CAST")
    suspend fun c(): T {
        val value = result.a
        if (value is b) {
            throw IllegalStateException("request failed: ${value.a}")
        }
        return value as T
    }

    companion object {
        @JvmStatic
        fun <T> success(value: T): PendingResult<T> = PendingResult(a_2.success(value))

        @JvmStatic
        fun <T> failure(error: Any?): PendingResult<T> = PendingResult(a_2.failure(error))
    }
}
