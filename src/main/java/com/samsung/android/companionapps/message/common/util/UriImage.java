/*
 * Resolves a content or file image Uri to a display name, a MIME type and a pixel size. The
 * constructor first fills the path and content type from a provider query or the file extension.
 * It then derives a name from the last path segment, and finally reopens the Uri to read only the
 * image bounds. Construction throws IllegalArgumentException when no path is found or the query
 * yields no row. It throws IllegalStateException when the bounds decode to zero width or height.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class UriImage {
    private static final String TAG = "WMP/UriImage";

    /**
     * Search and replacement strings applied to the derived source name.
     */
    private static String IMAGE_EXTN_JPG = "jpg";
    private static String IMAGE_EXTN_MAP = "map";

    public Context mContext;
    private String mSrc;
    private String mContentType;
    private String mPath;
    private int mWidth;
    private int mHeight;


    /**
     * Maps the nonstandard BMP MIME type to image/bmp and returns every other value, including
     * null, unchanged.
     */
    private String getContentType(String contentType) {
        // workaround for mimetype "image/x-ms-bmp" -> "image/bmp"
        String contentTypeForBMP = "image/x-ms-bmp";
        String contentTypeChanged = "image/bmp";

        if (contentTypeForBMP.equals(contentType)) {
            return contentTypeChanged;
        }
        return contentType;
    }

    public String getContentType() {
        return mContentType;
    }

    /**
     * A Uri that is neither a content nor a file Uri leaves mPath unset, so the check below
     * throws.
     */
    public UriImage(Context context, @NonNull Uri uri) {
        mContext = context;
        if (UriUtil.isContentUri(uri)) {
            initFromContentUri(context, uri);
        } else if (UriUtil.isFileUri(uri)) {
            initFromFile(uri);
        }
        if (TextUtils.isEmpty(mPath)) {
            throw new IllegalArgumentException("mPath == null");
        }

        // Example: path "/sdcard/.my map.map" becomes "my map.map", then "my_map.map", then
        // "my_jpg.jpg", because replace changes every occurrence.
        mSrc = mPath.substring(mPath.lastIndexOf('/') + 1);
        // A name that is only "." is kept as is.
        if (mSrc.startsWith(".") && (mSrc.length() > 1)) {
            mSrc = mSrc.substring(1);
        }
        mSrc = mSrc.replace(' ', '_');
        mSrc = mSrc.replace(IMAGE_EXTN_MAP, IMAGE_EXTN_JPG);

        decodeBoundsInfo(uri);
    }

    /**
     * Throws on a null cursor or when it cannot move to the first row. More than one row is only
     * logged, and the first row is used.
     */
    private void checkValidCursor(Cursor c, Uri uri) {
        if (c == null) {
            throw new IllegalArgumentException("Query on " + uri + " returns null result.");
        }

        if ((c.getCount() != 1) || !c.moveToFirst()) {
            Log.e(TAG, "Query on " + uri + " returns 0 or multiple rows.");
            Log.e(TAG, "cursor count = " + c.getCount());

            if (!c.moveToFirst()) {
                throw new IllegalArgumentException("Query on " + uri + " returns 0 or multiple rows.");
            }
        }
    }

    /**
     * inJustDecodeBounds makes the decoder read only the header, so no pixel memory is allocated.
     * An IOException or OutOfMemoryError is only logged, and width and height keep whatever was
     * set, possibly 0. A zero dimension read here throws IllegalStateException out of the
     * constructor.
     */
    private void decodeBoundsInfo(Uri uri) {
        try (InputStream input = mContext.getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options opt = new BitmapFactory.Options();

            opt.inJustDecodeBounds = true;
            if (input != null) {
                BitmapFactory.decodeStream(input, null, opt);
            } else {
                Log.e(TAG, "decodeBoundsInfo input is null");
            }

            mWidth = opt.outWidth;
            mHeight = opt.outHeight;

            // The decoder's MIME type is used only when the query or extension gave none.
            if (mContentType == null) {
                Log.d(TAG, "mContentType is null. so get from bitmapFactory opt.outMimetype");
                mContentType = opt.outMimeType;
            }

            if ((mWidth == 0) || (mHeight == 0)) {
                throw new IllegalStateException("Resolution must be > 0, width=" + mWidth + ",height=" + mHeight);
            }
        } catch (IOException e) {
            Log.e(TAG, "IOException caught while opening stream", e);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "OutOfMemoryError" + e);
        }
    }

    /**
     * MMS parts take the path from "fn", falling back to "_data", and the type from "ct". Media
     * Uris read the path from "_data", and other providers use column 0. If the cursor has no
     * "mime_type" column, the type comes from ContentResolver.getType.
     */
    private void initFromContentUri(Context context, @NonNull final Uri uri) {
        try (Cursor details = context.getContentResolver().query(uri, null, null, null, null)) {
            String contentType = null;
            checkValidCursor(details, uri);

            String path = null;
            if (isMmsUri(uri)) {
                path = details.getString(details.getColumnIndexOrThrow("fn"));

                if (TextUtils.isEmpty(path)) {
                    path = details.getString(details.getColumnIndexOrThrow("_data"));
                }
                contentType = details.getString(details.getColumnIndexOrThrow("ct"));
            } else {
                if (UriUtil.isMediaUri(uri)) {
                    path = details.getString(details.getColumnIndexOrThrow("_data"));
                } else {
                    path = details.getString(0);
                }
                try {
                    contentType = details.getString(details.getColumnIndexOrThrow("mime_type"));
                } catch (IllegalArgumentException e) {
                    contentType = context.getContentResolver().getType(uri);
                    Log.v(TAG, "initFromContentUri: " + uri + ", getType => " + contentType);
                }
            }

            mContentType = getContentType(contentType);
            mPath = path;
        }
    }

    /**
     * Uses the extension from MessageMimeTypeMap, or the text after the last dot when that is
     * empty, lowercased before the MIME lookup.
     */
    private void initFromFile(Uri uri) {
        mPath = uri.getPath();
        MessageMimeTypeMap mtm = MessageMimeTypeMap.getSingleton();
        String extension = MessageMimeTypeMap.getFileExtensionFromUrl(mPath);

        if (TextUtils.isEmpty(extension)) {
            int lastDot = (mPath == null) ? (-1) : mPath.lastIndexOf('.');

            if (lastDot >= 0) {
                extension = mPath.substring(lastDot + 1);
            }
        }
        extension = extension.toLowerCase();
        String mimeType = mtm.getMimeTypeFromExtension(extension);
        mContentType = getContentType(mimeType);
    }

    /**
     * Matches any authority that begins with "mms".
     */
    private boolean isMmsUri(Uri uri) {
        return uri.getAuthority().startsWith("mms");
    }

    public int getHeight() {
        return mHeight;
    }

    public String getSrc() {
        return mSrc;
    }

    public int getWidth() {
        return mWidth;
    }
}
