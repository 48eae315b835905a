/*
 * Holds the parts of a content-resolver query (uri, projection, selection, args, order) and, for
 * MediaStore queries on Android R or later, copies them into a Bundle under the ContentResolver
 * QUERY_ARG_* keys. updateBundle writes into the bundle field the caller has already assigned, and
 * only when useQueryArg(uri) is true. makeBundle builds a fresh Bundle on its own without that
 * check. In both, null values and a direction of -1 are skipped, so keys already in the bundle
 * stay as they were.
 */
package com.samsung.android.companionapps.musictransfer.basics.list.query;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents;

import java.util.Objects;

public class QueryArgs {

    /**
     * Taken from MediaContents.Query, so it keeps only rows with a non-empty title and is_music=1.
     */
    public static final String DEFAULT_SELECTION = MediaContents.Query.DEFAULT_SELECTION;

    public Uri uri;
    public String[] projection;

    public String orderBy;

    public String selection;
    public String[] selectionArgs;

    /**
     * Not created here: it stays null, and updateBundle does nothing, until a caller assigns it.
     */
    public Bundle bundle;

    public void updateBundle() {
        // Passes null columns, -1 and a null locale, so only selection and selectionArgs can be
        // written.
        updateBundle(null, -1, null);
    }

    public void updateBundle(String[] columns, int direction, String locale) {
        // uri must be set first, because useQueryArg calls uri.getAuthority(); on older SDKs or
        // other authorities nothing is written.
        if (useQueryArg(uri) && bundle != null) {
            if (selection != null) {
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            }

            if (selectionArgs != null) {
                bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            }

            if (columns != null) {
                bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, columns);
            }

            // -1 means no direction; the ContentResolver sort constants are 0 for ascending and 1
            // for descending.
            if (direction != -1) {
                bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, direction);
            }

            if (locale != null) {
                bundle.putString(ContentResolver.QUERY_ARG_SORT_LOCALE, locale);
            }
        }
    }

    /**
     * Uses the same skip rules as updateBundle, but performs no SDK or authority check; with all
     * nulls and -1 it returns an empty Bundle.
     */
    @SuppressWarnings("SameParameterValue")
    public static Bundle makeBundle(
            String selection,
            String[] args,
            String[] columns,
            int direction,
            String locale) {
        Bundle queryArgs = new Bundle();
        if (selection != null) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        }

        if (args != null) {
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
        }

        if (columns != null) {
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, columns);
        }

        if (direction != -1) {
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, direction);
        }

        if (locale != null) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SORT_LOCALE, locale);
        }

        return queryArgs;
    }

    public static boolean useQueryArg(Uri uri) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                && Objects.equals(uri.getAuthority(), MediaStore.AUTHORITY);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder().append("uri: ").append(uri).append(", ");

        sb.append("projection: ");
        // Every entry is followed by ", ", so {"_id","title"} prints as "projection: _id, title,
        // "; a null array prints as "null, ".
        if (projection != null) {
            for (String projectionValue: projection) {
                sb.append(projectionValue).append(", ");
            }
        } else {
            sb.append("null, ");
        }

        sb.append("selection: ").append(selection).append(", ");

        sb.append("selectionArgs: ");
        if (selectionArgs != null) {
            int size = selectionArgs.length;
            for (int i = 0; i < size; i++) {
                sb.append(selectionArgs[i]).append(", ");
            }
        } else {
            sb.append("null, ");
        }

        sb.append("orderBy: ").append(orderBy);

        return sb.toString();
    }
}
