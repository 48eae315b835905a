/*
 * Groups file-system helpers: creating and emptying directories, splitting the directory part off
 * a path, and resolving the app's external files folder. It also recognizes redacted media items
 * by the RUID prefix and the 36-character length of their identifier, whether given as a bare id,
 * a file path under the synthetic redacted folder, or a media content URI.
 */
package com.samsung.android.companionapps.gallery.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class FileUtil {
    public static final String REDACTED_URI_ID_PREFIX = "RUID";
    public static final int REDACTED_URI_ID_SIZE = 36;
    private static final String TAG = "FileUtil";

    /**
     * Returns TRUE when the directory already exists or when mkdirs creates it along with any
     * missing parents; it returns FALSE only when creation fails.
     */
    public static Boolean createDirectory(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists() && !file.mkdirs()) {
            Log.e(TAG, "createDirectory failed");
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Empties one level only, using File.delete, which does not remove a non-empty subdirectory.
     * After the first failed delete, allDeleted is false and short-circuits the check, so later
     * entries are left in place and the log reports false. A non-directory or an unreadable dir
     * logs true without deleting anything.
     */
    public static void deleteDirectoryFiles(File dir) {
        String[] names;
        boolean allDeleted = true;
        if (dir.isDirectory()) {
            names = dir.list();
        } else {
            names = null;
        }
        if (names != null) {
            for (String name : names) {
                if (allDeleted && new File(dir, name).delete()) {
                    allDeleted = true;
                } else {
                    allDeleted = false;
                }
            }
        }
        Log.i(TAG, "deleteDirectoryFiles result= " + allDeleted);
    }

    public static boolean exists(String path) {
        // A null or empty path returns false before the second check runs.
        if (TextUtils.isEmpty(path) || !androidx.constraintlayout.widget.a_2.A(path)) {
            return false;
        }
        return true;
    }

    /**
     * Example: "/a/b.jpg" has its last separator at index 2, giving "/a/" when withSeparator is
     * true and "/a" when it is false. A path with no separator, or whose only separator is at
     * index 0, gives an empty string.
     */
    public static String getDirectoryFromPath(String path, Boolean withSeparator) {
        int lastIndexOf;
        if (!TextUtils.isEmpty(path) && (lastIndexOf = path.lastIndexOf(File.separator)) > 0) {
            return path.substring(0, withSeparator.booleanValue() ? lastIndexOf + 1 : lastIndexOf);
        }
        return "";
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable; the resulting
     * NullPointerException is caught like any other exception, and the method returns null.
     */
    public static String getPrivatePath(Context context, String subFolder) {
        try {
            return context.getExternalFilesDir(subFolder).getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isRedactedId(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Example: "RUID" followed by 32 more characters passes; anything shorter, longer, or with
        // another prefix fails.
        if (!path.startsWith(REDACTED_URI_ID_PREFIX) || path.length() != REDACTED_URI_ID_SIZE) {
            return false;
        }
        return true;
    }

    public static boolean isRedactedPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            // The name is the text between the last "/" and the last ".". A path with no "." or
            // with its last dot before the last slash makes substring throw, and the catch turns
            // that into false.
            String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
            Log.i(TAG, "isRedactedPath: name=" + Log.getEncodedString(name) + ", path=" + Log.getEncodedString(path));
            if (!path.startsWith("/storage/emulated/0/.transforms/synthetic/redacted/") || !isRedactedId(name)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "isRedactedPath: check fail " + e.getMessage());
            return false;
        }
    }

    public static boolean isRedactedUri(Uri contentUri) {
        String uriString = contentUri.toString();
        Log.i(TAG, "isRedactedUri contentUri= " + Log.getEncodedString(uriString));
        if (TextUtils.isEmpty(uriString) || !uriString.startsWith("content://media/external/images/media/") || !isRedactedId(contentUri.getLastPathSegment())) {
            return false;
        }
        return true;
    }
}
