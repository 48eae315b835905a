/*
 * Context shortcuts for UI mode, layout direction, preferences, permissions, colors, receivers,
 * toasts and content-provider access. Insert, bulkInsert, update, delete and the query overloads
 * all forward to ContentResolverWrapper with this context. The shorter query overloads funnel into
 * the full one, adding a null cancellation signal or unpacking a QueryArgs. Observer registration
 * and unregistration both use the application context's resolver.
 */
package com.samsung.android.companionapps.musictransfer.basics.ktx.content

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.samsung.android.companionapps.musictransfer.basics.list.query.QueryArgs
import com.samsung.android.companionapps.musictransfer.basics.utils.ContentResolverWrapper

val Context.uiModeManager: UiModeManager
    get() = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

/**
 * Only MODE_NIGHT_YES counts; MODE_NIGHT_AUTO or MODE_NIGHT_NO yields false.
 */
val Context.isNightMode: Boolean
    get() = uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES

val Context.isRtl: Boolean
    get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

val Context.preferences: SharedPreferences
    get() = getSharedPreferences("com.samsung.android.companionapps.musictransfer", Context.MODE_PRIVATE)

fun Context.insert(uri: Uri, values: ContentValues): Uri? {
    return ContentResolverWrapper.insert(this, uri, values)
}

fun Context.bulkInsert(uri: Uri, values: Array<ContentValues>): Int {
    return ContentResolverWrapper.bulkInsert(this, uri, values)
}

/**
 * Passes a null cancellation signal to the full overload, so this query cannot be cancelled.
 */
fun Context.query(
    uri: Uri, projection: Array<String>?,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null
) = query(uri, projection, selection, selectionArgs, sortOrder, null)

fun Context.query(
    uri: Uri, projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?,
    cancellationSignal: CancellationSignal?
): Cursor? {
    return ContentResolverWrapper.query(
        this,
        uri,
        projection,
        selection,
        selectionArgs,
        sortOrder,
        cancellationSignal
    )
}

/**
 * Takes a Bundle of query arguments instead of separate selection and sort strings.
 */
fun Context.query(
    uri: Uri, projection: Array<String>?,
    queryArgs: Bundle,
    cancellationSignal: CancellationSignal? = null
): Cursor? {
    return ContentResolverWrapper.query(
        this,
        uri,
        projection,
        queryArgs,
        cancellationSignal
    )
}

/**
 * Maps QueryArgs fields onto the five-argument overload, with orderBy as the sort order.
 */
fun Context.query(args: QueryArgs): Cursor? {
    return query(
        args.uri,
        args.projection,
        args.selection,
        args.selectionArgs,
        args.orderBy
    )
}

fun Context.update(
    uri: Uri,
    values: ContentValues,
    where: String?,
    selectionArgs: Array<String>? = null
): Int {
    return ContentResolverWrapper.update(this, uri, values, where, selectionArgs)
}

fun Context.delete(uri: Uri, where: String?, selectionArgs: Array<String>? = null): Int {
    return ContentResolverWrapper.delete(this, uri, where, selectionArgs)
}

/**
 * Returns true only when the permission is granted.
 */
fun Context.hasPermission(permission: String) =
    checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

/**
 * With a null theme, theme-dependent color attributes are not resolved.
 */
fun Context.getColor(@ColorRes resId: Int, theme: Resources.Theme?) =
    ResourcesCompat.getColor(resources, resId, theme)

fun Context.notifyChange(notifyUri: Uri) {
    // A null observer means every registered observer for the URI is notified.
    contentResolver.notifyChange(notifyUri, null)
}

fun Context.registerContentObserver(
    uri: Uri,
    notifyForDescendants: Boolean,
    observer: ContentObserver
) {
    // Using the application context's resolver keeps registration independent of this context's
    // lifetime; unregister through unregisterContentObserver with the same observer.
    applicationContext.contentResolver.registerContentObserver(
        uri,
        notifyForDescendants,
        observer
    )
}

fun Context.unregisterContentObserver(observer: ContentObserver) {
    applicationContext.contentResolver.unregisterContentObserver(observer)
}

@SuppressLint("InlinedApi")
fun Context.safeRegisterReceiver(receiver: BroadcastReceiver?, intentFilter: IntentFilter): Intent? {
    // Above TIRAMISU the receiver is registered with RECEIVER_NOT_EXPORTED; at TIRAMISU and below
    // the two-argument form is used.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) registerReceiver(
        receiver,
        intentFilter,
        Context.RECEIVER_NOT_EXPORTED
    ) else registerReceiver(receiver, intentFilter)
}

fun Context.toast(@StringRes stringResId: Int) {
    // Toasts here always use LENGTH_SHORT.
    Toast.makeText(this, getString(stringResId), Toast.LENGTH_SHORT).show()
}

fun Context.toast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
