/*
 * Declares the five content-provider style operations (insert, delete, update, query and call)
 * that a database backend must answer for a Uri or a method name. MessageCompanionDatabase
 * implements it by routing each Uri to a table or a helper.
 */
package com.samsung.android.companionapps.message.provider.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DatabaseInterface {
    Uri insert(@NonNull Uri uri, @Nullable ContentValues values);

    int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs);

    int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs);

    Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder);

    Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras);
}
