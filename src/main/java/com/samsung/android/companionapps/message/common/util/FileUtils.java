/*
 * Writes, copies, reads and deletes files, and maps messaging content URIs to file paths.
 * getOrCreateFileDirectory makes a target folder with a .nomedia marker. getOrCreateFileUri then
 * copies a content URI into it through copyFile and judges success by whether the output file
 * exists afterwards. getProfileFilePath maps a URI to a local path using CONTENT_URI_PATH_SET.
 * Caught I/O failures are printed or logged and turned into a null, empty or zero result rather
 * than rethrown.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.wear_companion.zt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static final String TAG = "WMP/FileUtils";
    private static final String CONTENT_MSG_EXTERNAL_TEMP = "content://com.samsung.android.messaging.ui.file/external_temp/";
    private static final String CONTENT_MSG_FILE_EXTERNAL = "content://com.samsung.android.messaging.ui.file/external/";
    private static final String CONTENT_MSG_FILE_PROFILE = "content://com.samsung.android.messaging.ui.file/profile/";
    private static final String CONTENT_MSG_FILE_TEMP = "content://com.samsung.android.messaging.ui.file/temp/";
    private static final String EXTEND_JSON = ".json";
    private static final String IMS_FILES_PATH = "/storage/emulated/0/Android/data/com.sec.imsservice/files/received_files/";
    private static final String IMS_SERVICE = "com.sec.imsservice";
    private static final String MSG_CACHE_PATH = "/data/data/com.samsung.android.messaging/cache/";
    private static final String MSG_EXTERNAL_TEMP_PROFILE_PATH = "/storage/emulated/0/Android/data/com.samsung.android.messaging/cache/profile/";
    private static final String MSG_FILES_PATH = "/storage/emulated/0/Android/data/com.samsung.android.messaging/files/";
    private static final String MSG_FILES_PROFILE_PATH = "/data/data/com.samsung.android.messaging/files/profile/";
    // Pairs of a content URI part and the file path it maps to
    private static final String[][] CONTENT_URI_PATH_SET = new String[][]{{IMS_SERVICE, IMS_FILES_PATH}, {CONTENT_MSG_FILE_TEMP, MSG_CACHE_PATH}, {CONTENT_MSG_FILE_PROFILE, MSG_FILES_PROFILE_PATH}, {CONTENT_MSG_FILE_EXTERNAL, MSG_FILES_PATH}, {CONTENT_MSG_EXTERNAL_TEMP, MSG_EXTERNAL_TEMP_PROFILE_PATH}};

    /**
     * Replaces any existing file with the Base64-decoded data and returns its file Uri. A null
     * strData still produces an empty file and a Uri. An invalid Base64 string or a write error
     * returns null, and by then the file has already been created empty.
     */
    @Nullable
    public static Uri writeFile(File targetFile, String strData) {
        if (targetFile == null) {
            return null;
        } else {
            if (targetFile.exists()) {
                targetFile.delete();
            }

            try (FileOutputStream outputStream = new FileOutputStream(targetFile)) {
                if (strData != null) {
                    outputStream.write(Base64.decode(strData, Base64.DEFAULT));
                }

                return Uri.fromFile(targetFile);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Does nothing when either argument is null, leaving any existing file in place; otherwise
     * replaces the file, and a failure is only printed, with no result returned to the caller.
     */
    public static void writeFile(File targetFile, byte[] byteData) {
        if (targetFile != null && byteData != null) {
            if (targetFile.exists()) {
                targetFile.delete();
            }

            try {
                FileOutputStream outputStream = new FileOutputStream(targetFile);

                // Closes the stream on a write error, attaching any close failure as suppressed,
                // then rethrows to the outer catch, as try-with-resources would.
                try {
                    outputStream.write(byteData);
                } catch (Throwable writeError) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        writeError.addSuppressed(closeError);
                    }

                    throw writeError;
                }

                outputStream.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    private static void copyFile(Context context, Uri srcUri, String dstPath) {
        if (srcUri != null) {
            // The destination is opened before the null check, so it is created or truncated even
            // when the source gives no stream; it is then deleted. An OutOfMemoryError is not an
            // Exception and escapes to the caller.
            try (InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
                 FileOutputStream outputStream = new FileOutputStream(dstPath)) {
                if (inputStream == null) {
                    Log.e("WMP/FileUtils", "copyFile inputStream is null");
                    new File(dstPath).delete();
                    return;
                }

                // Copies in 1024-byte chunks until read returns -1, writing only the nRead bytes
                // filled by each read.
                byte[] buffer = new byte[1024];

                while (true) {
                    int nRead;
                    if ((nRead = inputStream.read(buffer, 0, buffer.length)) == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, nRead);
                }
            } catch (Exception e) {
                e.printStackTrace();
                new File(dstPath).delete();
            }

        }
    }

    /**
     * Appends ".nomedia" straight to outputPath with no separator, so "/a/b/" gives
     * "/a/b/.nomedia" but "/a/b" gives "/a/b.nomedia"; only a path ending in a separator places
     * the marker inside the folder.
     */
    private static void createNoMediaFile(String outputPath) {
        String noMediaPath = outputPath + ".nomedia";
        File noMediaFile = new File(noMediaPath);

        try {
            noMediaFile.createNewFile();
            Log.d("WMP/FileUtils", "createNoMediaFile, created .nomedia file");
        } catch (IOException e) {
            Log.d("WMP/FileUtils", "createNoMediaFile, cannot create .nomedia file");
            e.printStackTrace();
        }

    }

    /**
     * Deletes depth-first, children before their folder, because File.delete fails on a non-empty
     * directory. listFiles is null for a missing path or a plain file, and a plain file that
     * exists is still removed by the final delete.
     */
    public static void deleteDir(String dirPath) {
        File dir = new File(dirPath);
        File[] childFileList = dir.listFiles();
        if (dir.exists()) {
            if (childFileList != null) {
                for (File childFile : childFileList) {
                    if (childFile.isDirectory()) {
                        deleteDir(childFile.getAbsolutePath());
                    } else {
                        childFile.delete();
                    }
                }
            }

            dir.delete();
        }

    }

    /**
     * Null or empty paths and missing files are ignored, and the delete result is only logged.
     */
    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File f = new File(path);
            if (f.exists()) {
                boolean success = f.delete();
                Log.d("WMP/FileUtils", "delete file = " + path + ", success " + success);
            }

        }
    }

    @NonNull
    public static String getCacheDirAbsolutePath(Context context) {
        File cacheDir = context.getCacheDir();
        // Falls back to the system download cache directory when the app cache directory is
        // unavailable, so the result is never null.
        if (cacheDir == null) {
            Log.e("WMP/FileUtils", "getCacheDir returned null");
            return Environment.getDownloadCacheDirectory().getPath();
        } else {
            return cacheDir.getAbsolutePath();
        }
    }

    @Nullable
    public static String getExtension(String path) {
        // 46 is '.', so the text after the last dot is returned: "a.tar.gz" gives "gz", "name."
        // gives "", and a path with no dot gives null.
        int dotPos = path.lastIndexOf(46);
        if (dotPos < 0) {
            return null;
        } else {
            return path.substring(dotPos + 1);
        }
    }

    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        } else {
            // 47 is '/'. "a/b/c.png" gives "c.png", a trailing slash gives "", and a path without
            // a slash comes back whole.
            int slashPos = path.lastIndexOf(47);
            if (slashPos == -1) {
                return path;
            } else {
                return path.substring(slashPos + 1);
            }
        }
    }

    /**
     * Uses only the Uri path, so it suits file Uris. File.length gives 0 for a missing file, and
     * any exception, such as one from a null Uri or path, also yields 0.
     */
    public static long getFileSize(Uri fileUri) {
        try {
            String path = fileUri.getPath();
            File f = new File(path);
            return f.length();
        } catch (Exception e) {
            zt.u(e, new StringBuilder("Error : "), "WMP/FileUtils");
            return 0L;
        }
    }

    /**
     * mkdirs returns true only when it created the folder, so the .nomedia marker is added just on
     * first creation and an existing folder is returned as it is.
     */
    public static File getOrCreateFileDirectory(String targetPath) {
        Log.i("WMP/FileUtils", "getOrCreateFileDirectory() specificDir = " + targetPath);
        File fileDir = new File(targetPath);
        if (fileDir.mkdirs()) {
            createNoMediaFile(targetPath);
        }

        return fileDir;
    }

    @Nullable
    public static Uri getOrCreateFileUri(Context context, File dir, String filename, Uri srcUri) {
        // Requires an existing folder and a source Uri; if either is missing, the method returns
        // null.
        if (dir.exists() && srcUri != null) {
            File outFile = new File(dir.getPath() + File.separatorChar + filename);
            // An existing file of the same name is reused as is, even if its content differs.
            if (!outFile.exists()) {
                try {
                    copyFile(context, srcUri, outFile.getPath());
                } catch (OutOfMemoryError e) {
                    Log.e("WMP/FileUtils", "OutOfMemoryError occured!");
                    outFile.delete();
                    return null;
                }

                // copyFile reports no result and deletes the output on failure, so the file's
                // existence is the only sign of success.
                if (!outFile.exists()) {
                    Log.e("WMP/FileUtils", "copyFile failed");
                    return null;
                }
            } else {
                Log.d("WMP/FileUtils", "same file already exits, send without saving");
            }

            return Uri.fromFile(outFile);
        } else {
            Log.e("WMP/FileUtils", dir + " is not exists or sourceUri is null");
            return null;
        }
    }

    /**
     * The result is the mapped folder plus the URI's last path part, e.g. CONTENT_MSG_FILE_TEMP +
     * "a.jpg" becomes MSG_CACHE_PATH + "a.jpg"; with no match, only the file name is returned.
     */
    public static String getProfileFilePath(String profileUri) {
        String fileName = getFileName(profileUri);

        // Entries are tried in array order and matched with contains, and the first match wins, so
        // the first entry matches any URI containing the IMS package name anywhere.
        for (String[] uriPathSet : CONTENT_URI_PATH_SET) {
            if (profileUri.contains(uriPathSet[0])) {
                StringBuilder sb = new StringBuilder();
                sb.append(uriPathSet[1]);
                sb.append(fileName);
                return sb.toString();
            }
        }

        return fileName;
    }

    /**
     * Case-sensitive suffix test: "a.json" is true and "a.JSON" is false.
     */
    public static boolean isJsonFile(String path) {
        return path.endsWith(".json");
    }

    /**
     * Each line is followed by a newline, including the last, and readLine drops CR LF or CR
     * endings, so a file holding x CR LF y reads back as x LF y LF. A missing file throws
     * FileNotFoundException, an IOException, and yields "". A failure partway returns the lines
     * read so far, and the result is never null.
     */
    @NonNull
    public static String readAsStringFromFile(File targetFile) {
        StringBuilder resultStr = new StringBuilder();

        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(targetFile));

            try {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    resultStr.append(line);
                    resultStr.append("\n");
                }
            } catch (Throwable readError) {
                try {
                    bufferedReader.close();
                } catch (Throwable closeError) {
                    readError.addSuppressed(closeError);
                }

                throw readError;
            }

            bufferedReader.close();
        } catch (IOException e) {
            Log.e("WMP/FileUtils", "Error : " + e.getMessage());
        }

        return resultStr.toString();
    }
}
