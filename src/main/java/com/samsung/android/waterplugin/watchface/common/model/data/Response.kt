/*
 * Result of an operation: Success with data, Running while pending, or Error with message and
 * throwable.
 */
package com.samsung.android.waterplugin.watchface.common.model.data

sealed class Response<out R> {
    data class Success<out T>(val data: T) : Response<T>()
    object Running : Response<Nothing>()
    data class Error(val message: String?, val throwable: Throwable) : Response<Nothing>()
}
