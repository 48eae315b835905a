package com.samsung.android.rubin.sdk.module.inferenceengine.common

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL

/**
 * What the inference-engine modules query through: the registered Context, its ContentResolver
 * and the logger, each looked up in the service locator when used.
 */
object GeneralQuery {
    val ctx: () -> Context = {
        try {
            RunestoneSdkSL.moduleMap[Context::class.java] as Context
        } catch (e: Exception) {
            throw NotRegisteredException(e.message ?: "")
        }
    }

    val logger: () -> RunestoneLogger = {
        try {
            RunestoneSdkSL.moduleMap[RunestoneLogger::class.java] as RunestoneLogger
        } catch (e: Exception) {
            throw NotRegisteredException(e.message ?: "")
        }
    }

    /** The resolver of the registered Context, used either as `contentResolver.query` or `contentResolver().query`. */
    val contentResolver = Resolver { ctx().contentResolver }

    class Resolver(private val get: () -> ContentResolver) {
        operator fun invoke(): ContentResolver = get()

        fun query(
            uri: Uri,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            sortOrder: String?
        ): Cursor? = get().query(uri, projection, selection, selectionArgs, sortOrder)
    }
}
