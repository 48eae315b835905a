/*
 * Flow operators for change filtering, side effects on values or errors, and collection that logs
 * failures instead of stopping.
 */
package com.samsung.android.companionapps.weather.domain

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transform

/**
 * It is typed over Any?, so it fits as the default for any (T, T) comparator.
 */
private val defaultAreEquivalent: (Any?, Any?) -> Boolean = ::areEquivalent

fun <T> Flow<T>.updateByChanged(
    areEquivalent: (T, T) -> Boolean = defaultAreEquivalent
): Flow<T> = UpdateFlowImpl(this, areEquivalent)

internal fun areEquivalent(value1: Any?, value2: Any?): Boolean = value1 == value2

fun <T> Flow<List<T>>.collectChangedItemList(): Flow<List<T>> = GetChangedItemListFlowImpl(this)

fun <T> Flow<T>.onSuccess(action: suspend (value: T) -> Unit): Flow<T> = transform {
    action(it)
    return@transform emit(it)
}

/**
 * The cause is rethrown after the action, so downstream still fails.
 */
fun <T> Flow<T>.onFailure(action: suspend (throwable: Throwable) -> Unit): Flow<T> =
    catch { cause: Throwable ->
        action(cause)
        throw cause
    }

/**
 * An exception from the action is logged and dropped, so collection continues.
 */
internal suspend fun <T> Flow<T>.safeCollect(action: suspend (T) -> Unit) {
    collect {
        kotlin.runCatching { action(it) }
            .onFailure { Log.e("[WEATHER_DOMAIN]", it.localizedMessage ?: it.toString()) }
    }
}
