/*
 * Utility methods for URIs: reading a numeric row id from the last path segment, checking for a
 * content, file or media URI, and recognising MMS part and file-transfer thumbnail URIs with a
 * UriMatcher that is built once when the class loads.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.ContentResolver;
import android.content.UriMatcher;
import android.net.Uri;
import android.util.Log;

public class UriUtil {
    private static final String TAG = "WMP/UriUtil";

    /**
     * -1 is UriMatcher.NO_MATCH, so match() returns -1 for any URI that neither pattern below
     * accepts. The matcher compares only the authority and path.
     */
    private static final UriMatcher sURLMatcher = new UriMatcher(-1);
    private static final int MMS_PART_ID = 12;
    private static final int FT_THUMBNAIL_ID = 4;

    static {
        sURLMatcher.addURI("mms", "part/#", MMS_PART_ID);
        sURLMatcher.addURI("im", "ft_thumbnail/#", FT_THUMBNAIL_ID);
    }

    public static long getRowId(Uri uri) {
        long id = 0;

        try {
            id = Long.parseLong(uri.getLastPathSegment());
        } catch (Exception e) {
            Log.e(TAG, "getRowId() error : " + e);
        }
        return id;
    }

    public static boolean isContentUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
    }

    public static boolean isFileUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme());
    }

    public static boolean isMediaUri(Uri uri) {
        if (uri == null) {
            return false;
        }

        String authority = uri.getAuthority();
        return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && authority != null && authority.startsWith("media");
    }

    public static boolean isMmsPartFtThumbnailUri(Uri data) {
        int match = sURLMatcher.match(data);
        Log.i(TAG, "isMmsPartFtThumbnailUri match : " + match);
        return match == MMS_PART_ID || match == FT_THUMBNAIL_ID;
    }
}
