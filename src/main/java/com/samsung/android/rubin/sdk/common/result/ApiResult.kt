package com.samsung.android.rubin.sdk.common.result

/**
 * Result of a Runestone API call: the data with the code it came with, or only an error code.
 */
sealed class ApiResult<out T, out C> {
    abstract val code: C

    class SUCCESS<out T, out C>(val data: T, resultCode: C) : ApiResult<T, C>() {
        override val code: C = resultCode

        override fun toString(): String = "SUCCESS(data=$data, code=$code)"
    }

    class ERROR<out T, out C>(resultCode: C) : ApiResult<T, C>() {
        override val code: C = resultCode

        override fun toString(): String = "ERROR(code=$code)"
    }

    /** The success of this result; an error has no data and throws [ApiResultNotAvailableException]. */
    fun toSuccess(): SUCCESS<T, C> =
        this as? SUCCESS<T, C> ?: throw ApiResultNotAvailableException("result is $this")
}
