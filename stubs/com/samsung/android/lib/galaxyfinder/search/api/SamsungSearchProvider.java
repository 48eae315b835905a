/*
 * Stand-in for the device search SDK's provider base (a vendor SDK no registry serves). The
 * finder asks a module's provider with a query; this base hands the query to the module's
 * getSearchResult and answers the list found as rows (id, title, subtitle, group). The module
 * also names itself (label, icon) and the intents that open it.
 */
package com.samsung.android.lib.galaxyfinder.search.api;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.CancellationSignal;

import com.samsung.android.lib.galaxyfinder.search.api.search.a_2;
import com.samsung.android.lib.galaxyfinder.search.api.search.b;

public abstract class SamsungSearchProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "title", "subtitle", "group"};
    private static final int DEFAULT_LIMIT = 20;

    public abstract a_2 getSearchResult(String query, int limit, CancellationSignal cancellationSignal);

    public abstract String getModuleLabel();

    public abstract Icon getModuleIcon();

    public abstract Intent makeAppLaunchIntent();

    public abstract Intent makeInAppSearchIntent();

    /** The query comes as the "query" parameter or as the first selection argument. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder,
            CancellationSignal cancellationSignal) {
        String query = uri.getQueryParameter("query");
        if (query == null && selectionArgs != null && selectionArgs.length > 0) {
            query = selectionArgs[0];
        }
        int limit = DEFAULT_LIMIT;
        String limitParameter = uri.getQueryParameter("limit");
        if (limitParameter != null) {
            try {
                limit = Integer.parseInt(limitParameter);
            } catch (NumberFormatException e) {
                limit = DEFAULT_LIMIT;
            }
        }
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        a_2 result = getSearchResult(query, limit, cancellationSignal);
        if (result instanceof b) {
            int row = 0;
            for (com.samsung.android.lib.galaxyfinder.search.api.search.item.a_2 item : ((b) result).d) {
                if (row++ >= limit) {
                    break;
                }
                cursor.addRow(new Object[] {item.id, item.title, item.subtitle, item.group});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
