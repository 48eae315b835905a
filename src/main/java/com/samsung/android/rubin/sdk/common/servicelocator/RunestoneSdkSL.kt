package com.samsung.android.rubin.sdk.common.servicelocator

import android.content.ContentResolver
import android.content.Context
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * Service locator of the Runestone SDK: the APIs register the application Context here and the
 * modules look it up, with the logger, when they run.
 */
object RunestoneSdkSL {
    @JvmStatic
    val moduleMap: MutableMap<Class<*>, Any> = ConcurrentHashMap<Class<*>, Any>().apply {
        put(RunestoneLogger::class.java, RunestoneLogger())
    }

    /** A provider that looks the registered [T] up on each call. */
    inline fun <reified T : Any> inject(): Lazy<() -> T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                moduleMap[T::class.java] as T
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }
}

fun d(logger: () -> RunestoneLogger, message: String) = logger().d(message)

fun e(logger: () -> RunestoneLogger, message: String) = logger().e(message)

fun i(logger: () -> RunestoneLogger, message: String) = logger().i(message)

@JvmName("dExt")
fun (() -> RunestoneLogger).d(message: String) = this().d(message)

@JvmName("eExt")
fun (() -> RunestoneLogger).e(message: String) = this().e(message)

@JvmName("iExt")
fun (() -> RunestoneLogger).i(message: String) = this().i(message)

fun getContentResolver(ctx: () -> Context): ContentResolver = ctx().contentResolver

@JvmName("getContentResolverExt")
fun (() -> Context).getContentResolver(): ContentResolver = this().contentResolver

val (() -> Context).contentResolver: ContentResolver
    @JvmName("contentResolverOf")
    get() = this().contentResolver
