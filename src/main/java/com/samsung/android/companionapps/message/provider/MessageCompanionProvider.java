/*
 * Serves the companion database to other components as a ContentProvider. Each query, insert,
 * delete, update and call builds a fresh MessageCompanionDatabase around the database of the
 * shared MessageCompanionDbHelper and hands the request to it, so URI matching and SQL live there.
 * query gets the readable database and the rest get the writable one. openFile resolves a file
 * through the platform's openFileHelper.
 */
package com.samsung.android.companionapps.message.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.provider.db.MessageCompanionDatabase;

import java.io.FileNotFoundException;

public class MessageCompanionProvider extends ContentProvider {
    private final static String TAG = "WMP/" + MessageCompanionProvider.class.getSimpleName();

    @Override
    public boolean onCreate() {
        // Nothing is set up here; each request opens the database on demand through
        // MessageCompanionDbHelper.getInstance().
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        MessageCompanionDatabase db = new MessageCompanionDatabase(getContext(),
                MessageCompanionDbHelper.getInstance().getReadableDatabase());
        return db.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        MessageCompanionDatabase db = new MessageCompanionDatabase(getContext(),
                MessageCompanionDbHelper.getInstance().getWritableDatabase());
        return db.insert(uri, values);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        MessageCompanionDatabase db = new MessageCompanionDatabase(getContext(),
                MessageCompanionDbHelper.getInstance().getWritableDatabase());
        return db.delete(uri, selection, selectionArgs);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        MessageCompanionDatabase db = new MessageCompanionDatabase(getContext(),
                MessageCompanionDbHelper.getInstance().getWritableDatabase());
        return db.update(uri, values, selection, selectionArgs);
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        MessageCompanionDatabase db = new MessageCompanionDatabase(getContext(),
                MessageCompanionDbHelper.getInstance().getWritableDatabase());
        return db.call(method, arg, extras);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The match result is only logged. openFileHelper queries this provider for the URI's
        // _data column and opens that path in the given mode. It throws FileNotFoundException
        // unless exactly one row with a path comes back.
        int uriType = MessageCompanionDbConstants.MATCHER.match(uri);
        Log.d(TAG, "openFile: uri=" + uri +", mode=" + mode +", match=" + uriType);
        return openFileHelper(uri, mode);
    }
}
