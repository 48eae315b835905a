/*
 * Wraps ContentResolver query, bulkInsert, delete, insert and update calls so that expected
 * failures come back as null or 0 instead of exceptions. Every operation follows the same
 * sequence: take the resolver from the context, return early with a logged error if it is null,
 * ask hasNoPermission whether the URI is blocked, then delegate to the resolver.
 * UnsupportedOperationException, SecurityException and IllegalArgumentException are caught and
 * logged in every operation. Only the two Uri-based query variants catch SQLiteException, and they
 * rethrow it unless the URI belongs to the media provider. A null or zero result can therefore
 * mean a missing resolver, a refused permission, a caught exception or a genuinely empty outcome,
 * and only the log tells them apart.
 */
package com.samsung.android.companionapps.musictransfer.basics.utils

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.RequiresApi
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.list.query.QueryArgs

@SuppressLint("LogNotTimber")
object ContentResolverWrapper {
    /**
     * Holds the base tag; each log call passes it through Logger.buildTag and wraps the message
     * with toPrivacy before writing it.
     */
    private val TAG = simpleTag(ContentResolverWrapper)

    /**
     * JvmOverloads also gives Java callers a version without cancellationSignal, which then
     * defaults to null. A non-null Cursor returned here belongs to the caller, who must close it.
     */
    @Suppress("unused")
    @JvmOverloads
    fun query(
        context: Context,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        cancellationSignal: CancellationSignal? = null
    ): Cursor? {
        val resolver = context.contentResolver
        try {
            if (resolver == null) {
                Log.e(
                    Logger.buildTag(TAG),
                    toPrivacy("query() resolver is null").prependIndent(0)
                )
                return null
            }
            // The check runs before the provider is touched. A MediaStore URI without storage
            // permission never reaches resolver.query, while URIs of any other authority pass
            // regardless of that permission.
            if (hasNoPermission(context, uri)) {
                Log.e(
                    Logger.buildTag(TAG),
                    toPrivacy("query() hasNoPermission=$uri").prependIndent(0)
                )
                return null
            }
            // The resolver may itself return null, and the caller then sees the same null as for
            // the guarded and caught cases.
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal)
        } catch (ignore: UnsupportedOperationException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("query() exception=$ignore").prependIndent(0))
        } catch (ignore: SecurityException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("query() exception=$ignore").prependIndent(0))
        } catch (ignore: IllegalArgumentException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("query() exception=$ignore").prependIndent(0))
        } catch (ignore: SQLiteException) {
            // Only errors from the media provider are swallowed
            if (MediaStore.AUTHORITY != uri.authority) {
                // For example, a SQLiteException raised for a URI whose authority is not
                // MediaStore.AUTHORITY propagates unchanged to the caller.
                throw ignore
            }
            Log.e(Logger.buildTag(TAG), toPrivacy("query() exception=$ignore").prependIndent(0))
        }
        // Reached only after one of the caught exceptions has been logged.
        return null
    }

    /**
     * Maps QueryArgs.orderBy onto sortOrder and passes no cancellation signal, so queries made
     * through this overload cannot be cancelled.
     */
    @JvmStatic
    fun query(context: Context, args: QueryArgs): Cursor? =
        query(context, args.uri, args.projection, args.selection, args.selectionArgs, args.orderBy)

    /**
     * The Bundle form of ContentResolver.query exists only from API 26, hence the annotation.
     * queryArgs carries selection and sort in one bundle, but the guards and exception handling
     * match the selection-string variant.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun query(
        context: Context,
        uri: Uri,
        projection: Array<String>?,
        queryArgs: Bundle?,
        cancellationSignal: CancellationSignal?
    ): Cursor? {
        val resolver = context.contentResolver
        try {
            if (resolver == null) {
                Log.e(
                    Logger.buildTag(TAG),
                    toPrivacy("query() resolver is null").prependIndent(0)
                )
                return null
            }
            if (hasNoPermission(context, uri)) {
                Log.e(
                    Logger.buildTag(TAG),
                    toPrivacy("query() hasNoPermission uri=$uri").prependIndent(0)
                )
                return null
            }
            return resolver.query(uri, projection, queryArgs, cancellationSignal)
        } catch (ignore: UnsupportedOperationException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("query() exception=$ignore").prependIndent(0))
        } catch (ignore: SecurityException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("query() exception=$ignore").prependIndent(0))
        } catch (ignore: IllegalArgumentException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("query() exception=$ignore").prependIndent(0))
        } catch (ignore: SQLiteException) {
            // Applies the same media-provider-only rule for swallowing SQLite errors as the other
            // Uri-based query.
            if (MediaStore.AUTHORITY != uri.authority) {
                throw ignore
            }
            Log.e(Logger.buildTag(TAG), toPrivacy("query() exception=$ignore").prependIndent(0))
        }
        return null
    }

    /**
     * Returns true only when the URI's authority equals MediaStore.AUTHORITY and
     * PermissionCheckUtil reports no storage permission. For example, a MediaStore URI without the
     * permission yields true, while a URI of any other authority yields false whatever the
     * permission state. A null URI is logged and treated as not blocked.
     */
    private fun hasNoPermission(context: Context, uri: Uri?): Boolean {
        uri ?: run {
            Log.e(Logger.buildTag(TAG), toPrivacy("hasNoPermission() uri is null").prependIndent(0))
            return false
        }
        return uri.authority == MediaStore.AUTHORITY && !PermissionCheckUtil.hasStoragePermission(context)
    }

    /**
     * Returns the row count reported by the resolver, or 0 when a guard trips or an exception is
     * caught. No SQLiteException handler exists here, so such errors propagate for every
     * authority.
     */
    fun bulkInsert(context: Context, uri: Uri, values: Array<ContentValues>): Int {
        val resolver = context.contentResolver
        try {
            if (resolver == null) {
                Log.e(
                    Logger.buildTag(TAG),
                    toPrivacy("bulkInsert() resolver is null").prependIndent(0)
                )
                return 0
            }
            if (hasNoPermission(context, uri)) {
                Log.e(
                    Logger.buildTag(TAG),
                    toPrivacy("bulkInsert() hasNoPermission uri=$uri").prependIndent(0)
                )
                return 0
            }
            // The same values array goes to the provider in one call rather than as separate
            // inserts.
            return resolver.bulkInsert(uri, values)
        } catch (ignore: UnsupportedOperationException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("bulkInsert() exception=$ignore").prependIndent(0))
        } catch (ignore: SecurityException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("bulkInsert() exception=$ignore").prependIndent(0))
        } catch (ignore: IllegalArgumentException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("bulkInsert() exception=$ignore").prependIndent(0))
        }
        return 0
    }

    /**
     * Returns the number of rows the resolver deleted. A 0 result also covers a null resolver, a
     * refused permission or a caught exception, so it does not prove that nothing matched.
     */
    fun delete(context: Context, uri: Uri, where: String?, selectionArgs: Array<String>?): Int {
        val resolver = context.contentResolver
        try {
            if (resolver == null) {
                Log.e(
                    Logger.buildTag(TAG),
                    toPrivacy("delete() resolver is null").prependIndent(0)
                )
                return 0
            }
            if (hasNoPermission(context, uri)) {
                Log.e(
                    Logger.buildTag(TAG),
                    toPrivacy("delete() hasNoPermission uri=$uri").prependIndent(0)
                )
                return 0
            }
            // A null where together with null selectionArgs is handed on as given, and the
            // provider decides how broadly that applies.
            return resolver.delete(uri, where, selectionArgs)
        } catch (ignore: UnsupportedOperationException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("delete() exception=$ignore").prependIndent(0))
        } catch (ignore: SecurityException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("delete() exception=$ignore").prependIndent(0))
        } catch (ignore: IllegalArgumentException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("delete() exception=$ignore").prependIndent(0))
        }
        return 0
    }

    /**
     * Returns the URI of the new row from the resolver, or null after any guard or caught
     * exception. SQLiteException is not caught here.
     */
    @Suppress("unused")
    fun insert(context: Context, uri: Uri, values: ContentValues?): Uri? {
        val resolver = context.contentResolver
        try {
            if (resolver == null) {
                Log.e(
                    Logger.buildTag(TAG),
                    toPrivacy("insert() resolver is null").prependIndent(0)
                )
                return null
            }
            if (hasNoPermission(context, uri)) {
                Log.e(
                    Logger.buildTag(TAG),
                    toPrivacy("insert() hasNoPermission uri=$uri").prependIndent(0)
                )
                return null
            }
            // A null values argument is passed through to the resolver without being checked.
            return resolver.insert(uri, values)
        } catch (ignore: UnsupportedOperationException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("insert() exception=$ignore").prependIndent(0))
        } catch (ignore: SecurityException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("insert() exception=$ignore").prependIndent(0))
        } catch (ignore: IllegalArgumentException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("insert() exception=$ignore").prependIndent(0))
        }
        return null
    }

    /**
     * Returns the number of rows the resolver updated, or 0 when a guard trips or one of the three
     * listed exceptions is caught. SQLiteException is not handled and reaches the caller.
     */
    @Suppress("unused")
    fun update(context: Context, uri: Uri, values: ContentValues?, where: String?, selectionArgs: Array<String>?): Int {
        val resolver = context.contentResolver
        try {
            if (resolver == null) {
                Log.e(
                    Logger.buildTag(TAG),
                    toPrivacy("update() resolver is null").prependIndent(0)
                )
                return 0
            }
            if (hasNoPermission(context, uri)) {
                Log.e(
                    Logger.buildTag(TAG),
                    toPrivacy("update() hasNoPermission uri=$uri").prependIndent(0)
                )
                return 0
            }
            return resolver.update(uri, values, where, selectionArgs)
        } catch (ignore: UnsupportedOperationException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("update() exception=$ignore").prependIndent(0))
        } catch (ignore: SecurityException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("update() exception=$ignore").prependIndent(0))
        } catch (ignore: IllegalArgumentException) {
            Log.e(Logger.buildTag(TAG), toPrivacy("update() exception=$ignore").prependIndent(0))
        }
        return 0
    }
}
