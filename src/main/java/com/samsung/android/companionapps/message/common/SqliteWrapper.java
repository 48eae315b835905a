/*
 * Static helpers that each run one ContentResolver call through the given Context and return its
 * result unchanged when it succeeds. Every method except notifyChange catches SQLiteException,
 * IllegalArgumentException and SecurityException, and applyBatch also catches its two checked
 * exceptions; anything else still reaches the caller. The methods share no state, so they may be
 * called in any order and from any thread the resolver allows. Callers must check each result for
 * null or -1 before using it.
 */
package com.samsung.android.companionapps.message.common;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

/**
 * The message code's way to the content providers (telephony, the messaging app, its own store).
 * A failing provider is logged and reported as "nothing": a null cursor, uri, bundle or batch
 * result, or a count of -1, so a sync step that hits a broken table carries on.
 */
public final class SqliteWrapper {
    /**
     * Every failure is logged under this tag with the uri, authority or method and the exception's
     * text, never its stack trace.
     */
    private static final String TAG = "WMP/SqliteWrapper";

    /**
     * Only the static methods are used, so the class is never instantiated.
     */
    private SqliteWrapper() {
    }

    public static Cursor query(Context context, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        try {
            // ContentResolver.query may itself return null, so a null here means either a caught
            // failure or a provider that gave no cursor; only the log tells them apart.
            return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (SQLiteException | IllegalArgumentException | SecurityException e) {
            Log.e(TAG, "query " + uri + " failed: " + e);
            return null;
        }
    }

    public static Uri insert(Context context, Uri uri, ContentValues values) {
        try {
            return context.getContentResolver().insert(uri, values);
        } catch (SQLiteException | IllegalArgumentException | SecurityException e) {
            Log.e(TAG, "insert " + uri + " failed: " + e);
            return null;
        }
    }

    public static int update(Context context, Uri uri, ContentValues values, String where,
            String[] selectionArgs) {
        try {
            return context.getContentResolver().update(uri, values, where, selectionArgs);
        } catch (SQLiteException | IllegalArgumentException | SecurityException e) {
            Log.e(TAG, "update " + uri + " failed: " + e);
            // -1 keeps a failure apart from a real count of 0 rows, which the resolver returns
            // when nothing matched.
            return -1;
        }
    }

    public static int delete(Context context, Uri uri, String where, String[] selectionArgs) {
        try {
            return context.getContentResolver().delete(uri, where, selectionArgs);
        } catch (SQLiteException | IllegalArgumentException | SecurityException e) {
            Log.e(TAG, "delete " + uri + " failed: " + e);
            // As in update, -1 means the delete failed, and 0 means no row matched the selection.
            return -1;
        }
    }

    public static ContentProviderResult[] applyBatch(Context context, String authority,
            ArrayList<ContentProviderOperation> operations) {
        try {
            // applyBatch declares RemoteException and OperationApplicationException, which is why
            // this catch lists them besides the three runtime exceptions the other methods catch.
            return context.getContentResolver().applyBatch(authority, operations);
        } catch (RemoteException | OperationApplicationException | SQLiteException
                | IllegalArgumentException | SecurityException e) {
            Log.e(TAG, "applyBatch " + authority + " failed: " + e);
            // The caller gets null rather than an empty array, so it cannot index into the results
            // without checking.
            return null;
        }
    }

    public static Bundle call(Context context, Uri uri, String method, String arg, Bundle extras) {
        try {
            // A provider that does not know the method may return null itself, which looks the
            // same as a caught failure.
            return context.getContentResolver().call(uri, method, arg, extras);
        } catch (SQLiteException | IllegalArgumentException | SecurityException e) {
            Log.e(TAG, "call " + method + " on " + uri + " failed: " + e);
            return null;
        }
    }

    public static void notifyChange(Context context, Uri uri, ContentObserver observer) {
        // Nothing is caught here, so any exception from notifyChange reaches the caller; the given
        // observer is told of its own change only if it asks for self notifications.
        context.getContentResolver().notifyChange(uri, observer);
    }
}
