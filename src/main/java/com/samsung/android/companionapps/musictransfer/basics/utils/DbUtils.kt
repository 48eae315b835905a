/*
 * Runs content-provider queries from coroutines and chooses between two ways of passing the query
 * arguments. Both query functions end in the one that takes separate arguments. That function asks
 * useBundle whether the URI belongs to the media provider on API 30+. If it does, makeBundle packs
 * selection, sort, limit and group-by into a Bundle; otherwise the limit goes into the URI and
 * each SortOption becomes an ORDER BY term through formatOrder. QueryParam is a mutable holder
 * that callers fill step by step, for example by chaining conditions with addSelection, before
 * handing it to query.
 */
package com.samsung.android.companionapps.musictransfer.basics.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.query as queryContext
import com.samsung.android.companionapps.musictransfer.basics.ktx.net.buildLimit
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent

import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

import java.util.Locale

object DbUtils {
    /**
     * Each option names one column; in the ORDER BY string it keeps its own direction and
     * collation, but in a Bundle only the column list keeps per-option detail.
     */
    @Keep
    data class SortOption(
        val column: String,
        val direction: Direction = Direction.ASC,
        val collate: Collate? = null
    ) {
        enum class Direction {
            ASC, DESC
        }
        enum class Collate {
            LOCALIZED,
            /**
             * Needs API 28 (P); it is written as COLLATE LOCALIZED_NATURAL in ORDER BY and adds no
             * key to a Bundle query.
             */
            @RequiresApi(Build.VERSION_CODES.P)
            NATURAL
        }
    }

    /**
     * Fields are var so a query can be assembled across several calls; there is no groupBy field,
     * so queries made from a QueryParam never group.
     */
    class QueryParam (
        val uri: Uri,
        var projection: Array<String>?,
        var selection: String? = null,
        var selectionArgs: Array<String>? = null,
        var sortOptions: Array<SortOption>? = null,
        var limit: Int? = null
    ) {
        enum class Operator {
            AND, OR
        }

        /**
         * Appends a condition with the given operator and adds its arguments after the existing
         * ones, so the placeholders stay in order. Example: selection "a=?" with ["1"], then
         * addSelection(OR, "b=?", ["2"]), gives "a=? OR b=?" with ["1", "2"]. No parentheses are
         * added, so mixing AND and OR follows SQL precedence.
         */
        fun addSelection(operator: Operator, selection: String, selectionArgs: Array<String>? = null) {
            // A null or blank selection is replaced outright, so the operator passed on the first
            // call is dropped.
            this.selection = if (this.selection.isNullOrBlank()) selection else "${this.selection} ${operator.toStr()} $selection"
            // Null new arguments leave the existing ones unchanged.
            if (selectionArgs != null) {
                if (this.selectionArgs.isNullOrEmpty()) {
                    this.selectionArgs = selectionArgs
                } else {
                    val args = mutableListOf<String>()

                    args.addAll(this.selectionArgs!!)
                    args.addAll(selectionArgs)

                    this.selectionArgs = args.toTypedArray()
                }
            }
        }

        private fun Operator.toStr(): String {
            return when(this) {
                Operator.AND -> "AND"
                Operator.OR -> "OR"
            }
        }
    }

    private fun SortOption.Direction.toStr(): String {
        return if (this == SortOption.Direction.DESC) "DESC" else "ASC"
    }

    private fun SortOption.Collate.toStr(): String {
        return if (this == SortOption.Collate.LOCALIZED) "COLLATE LOCALIZED"
        else if (this == SortOption.Collate.NATURAL) "COLLATE LOCALIZED_NATURAL"
        else "COLLATE LOCALIZED"
    }

    /**
     * groupBy is read only on the Bundle path; the ORDER BY path passes selection, arguments and
     * sort order but not groupBy.
     */
    suspend fun query(
        context: Context,
        uri: Uri,
        projection: Array<String>?,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        sortOptions: Array<SortOption>? = null,
        limit: Int? = null,
        groupBy: String? = null
    ): Cursor? {
        // Runs in the caller's own coroutine context, so no dispatcher switch happens here.
        return withContext(coroutineContext) {
            if (useBundle(uri)) {
                val bundle = makeBundle(selection, selectionArgs, sortOptions, limit, groupBy)
                context.queryContext(uri, projection, bundle)
            } else {
                // On this path the limit travels in the URI via buildLimit instead of as a query
                // argument; with no limit, the URI is used as given.
                val uri = limit?.let { uri.buildLimit(it.toString()) } ?: uri
                // Example: [SortOption("title", DESC, LOCALIZED), SortOption("_id")] becomes
                // "title COLLATE LOCALIZED DESC, _id ASC"; null options give a null order.
                val order = sortOptions?.joinToString(", ") { option -> formatOrder(option) }
                // Logged only in DEV builds or when appLogLevel is DEBUG or more verbose, with the
                // text passed through toPrivacy.
                if (DEV || appLogLevel <= Log.DEBUG)
                    Log.i(Logger.buildTag("DbUtils"), "query() uri=$uri, order=$order".toPrivacy().prependIndent(0))
                context.queryContext(uri, projection, selection, selectionArgs, order)
            }
        }
    }

    /** One sort option as its ORDER BY term (SortOptionFunction). */
    @JvmStatic
    fun formatOrder(option: SortOption): String =
        if (option.collate != null) {
            "${option.column} ${option.collate.toStr()} ${option.direction.toStr()}"
        } else {
            "${option.column} ${option.direction.toStr()}"
        }

    /**
     * Forwards the holder's field values, as they stand at call time, to the argument-based query.
     */
    suspend fun query(
        context: Context, param: QueryParam
    ): Cursor? {
        return withContext(coroutineContext) {
            query(context, param.uri, param.projection, param.selection, param.selectionArgs, param.sortOptions, param.limit)
        }
    }

    // A single DESC option makes the whole bundle sort descending
    @Suppress("DEPRECATION")
    fun makeBundle(
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        sortOptions: Array<SortOption>? = null,
        limit: Int? = null,
        groupBy: String? = null
    ): Bundle {
        // Only non-null arguments become keys, so a missing key leaves the provider's default for
        // it.
        return Bundle().apply {
            if (selection != null) {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            }
            if (selectionArgs != null) {
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            }
            // Columns keep the options' order, which sets sort priority; per-column directions and
            // collations are not carried.
            val columns = sortOptions?.map { it.column }?.toTypedArray()
            if (columns != null) {
                putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, columns)
            }
            // Example: [title ASC, year DESC] gives columns [title, year] sorted descending; with
            // no DESC option, no direction key is written.
            if (sortOptions?.firstOrNull { it.direction == SortOption.Direction.DESC } != null) {
                putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
            }
            // A LOCALIZED option anywhere sets the device's default locale, such as en_US, for the
            // whole sort.
            if (sortOptions?.firstOrNull { it.collate == SortOption.Collate.LOCALIZED } != null) {
                putString(ContentResolver.QUERY_ARG_SORT_LOCALE, Locale.getDefault().toString())
            }
            if (limit != null) {
                putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
            }
            if (groupBy != null) {
                // Group-by is passed under a literal key string rather than a ContentResolver
                // constant.
                putString("android:query-arg-sql-group-by", groupBy)
            }
        }
    }

    // Bundle query args are only used for the media provider on API 30+
    @Suppress("RedundantIf")
    fun useBundle(uri: Uri) = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R && uri.authority == MediaStore.AUTHORITY) {
        true
    } else {
        false
    }
}
