/*
 * Static file helpers: recursive delete and directory reset, directory creation, complete file
 * copy over NIO channels, whole-file text reads, and path building under the app's cache and data
 * directories. Failures are logged and turned into return values rather than thrown: false from
 * copy and directory creation, 0 from file size, the text read so far from reads, and null paths
 * when the context or its files directory is missing.
 */
package com.samsung.android.companionapps.messagebnr.common;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.trusted.c;

import com.google.android.gms.internal.wear_companion.zt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.channels.FileChannel;

import unnamed.StringFormatter;

public class FileUtils {
    private static final String DB_PATH = "databases";
    private static final String FILE_PATH = "files";
    private static final String NEW_LINE = "\n";
    public static final String TAG = "MBR/FileUtils";

    /**
     * Logs how many entries were removed, directories included; a path that does not exist counts
     * 0.
     */
    public static void delete(String pathName) {
        StringFormatter.log("delete cnt : ", String.valueOf(delete(new File(pathName), 0)), "", TAG);
    }

    /**
     * The target is created or truncated by FileOutputStream before copying.
     */
    public static boolean fileCopy(String from, String to) {
        return fileCopy(new File(from), new File(to));
    }

    // Recursively deletes the file and returns the accumulated number of deleted entries
    private static int delete(File file, int deleteCount) {
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles != null) {
                for (File childFile : childFiles) {
                    if (childFile.isDirectory()) {
                        // The running count is passed in and returned, so nested totals add up
                        // without shared state.
                        deleteCount = delete(childFile, deleteCount);
                    } else {
                        deleteCount += childFile.delete() ? 1 : 0;
                    }
                }
            } else {
                // A null listing means the directory could not be read; deleting the directory
                // itself is still attempted below.
                Log.d(TAG, "delete childFileList is null");
            }
        }
        // The entry itself goes last because File.delete fails on a non-empty directory; e.g. a
        // folder holding two files returns 2 + 1 = 3.
        return (file.delete() ? 1 : 0) + deleteCount;
    }

    /**
     * Removes the whole tree at path and then recreates the directory empty; a failed recreation
     * is only logged.
     */
    public static void clearDirectory(String path) {
        delete(path);
        createDirIfNotExists(path);
    }

    /**
     * True when the path already exists, even as a plain file, or when mkdirs creates it along
     * with any missing parents.
     */
    public static boolean createDirIfNotExists(String path) {
        File file = new File(path);
        boolean mkdirs = true;
        if (!file.exists() && !file.mkdirs()) {
            Log.e(TAG, "fail to make directory");
            mkdirs = false;
        }
        return mkdirs;
    }

    private static void createNoMediaFile(String filePath) {
        File file = new File(c.B(filePath, ".nomedia"));
        try {
            file.createNewFile();
            Log.d(TAG, "createNoMediaFile, created .nomedia file");
        } catch (IOException e) {
            // Failure only logs; getOrCreateFileDirectory still returns the directory to its
            // caller.
            Log.d(TAG, "createNoMediaFile, cannot create .nomedia file");
            e.printStackTrace();
        }
    }

    @NonNull
    private static String getCacheDirAbsolutePath(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            Log.e(TAG, "getCacheDir returned null");
            // Falling back to the system download cache directory keeps the result non-null when
            // the context has no cache dir.
            return Environment.getDownloadCacheDirectory().getPath();
        }
        return cacheDir.getAbsolutePath();
    }

    public static String getCacheDirPath(Context context, String subPath) {
        String cacheDirAbsolutePath = getCacheDirAbsolutePath(context);
        char separatorChar = File.separatorChar;
        // The result always ends in a separator; e.g. cache dir /cache with subPath bnr gives
        // /cache/bnr/. subPath is used as given, unchecked.
        return cacheDirAbsolutePath + separatorChar + subPath + separatorChar;
    }

    public static long getFileSize(Uri uri) {
        try {
            // The URI path is treated as a local file path; File.length returns 0 for a missing
            // file, and any exception, such as from a null path, also gives 0.
            return new File(uri.getPath()).length();
        } catch (Exception e) {
            zt.u(e, new StringBuilder("Error : "), TAG);
            return 0;
        }
    }

    public static String getFilename(String filePath) {
        int lastIndexOf;
        // Returns the text after the last '/' (char 47), e.g. a/b/c.txt gives c.txt; null, empty,
        // or input without '/' comes back unchanged.
        return (TextUtils.isEmpty(filePath) || (lastIndexOf = filePath.lastIndexOf(47)) == -1) ? filePath : filePath.substring(lastIndexOf + 1);
    }

    @Nullable
    public static String getLocalDBPath(Context context) {
        // Null whenever getLocalPath is null; otherwise built from that path, the separator and
        // DB_PATH.
        String localPath = getLocalPath(context);
        if (localPath == null) {
            return null;
        }
        StringBuilder builder = c.s(localPath);
        String separator = File.separator;
        return androidx.constraintlayout.widget.a_2.r(builder, separator, DB_PATH, separator);
    }

    @Nullable
    public static String getLocalFilePath(Context context) {
        // Same steps as getLocalDBPath, with FILE_PATH as the folder name.
        String localPath = getLocalPath(context);
        if (localPath == null) {
            return null;
        }
        StringBuilder builder = c.s(localPath);
        String separator = File.separator;
        return androidx.constraintlayout.widget.a_2.r(builder, separator, FILE_PATH, separator);
    }

    @Nullable
    private static String getLocalPath(Context context) {
        File parentFile;
        // Uses the parent of the files directory, the app's data root; a null context, files dir
        // or parent yields null.
        return (context == null || context.getFilesDir() == null || (parentFile = context.getFilesDir().getParentFile()) == null) ? null : parentFile.getAbsolutePath();
    }

    public static File getOrCreateFileDirectory(String specificDir) {
        Log.i(TAG, "getOrCreateFileDirectory() specificDir = " + specificDir);
        File file = new File(specificDir);
        // mkdirs is true only when it made the directory, so .nomedia is added only to new
        // folders; an existing or uncreatable one is returned as is.
        if (file.mkdirs()) {
            createNoMediaFile(specificDir);
        }
        return file;
    }

    @NonNull
    public static String readAsStringFromFile(File file) {
        // Each line gets a newline appended, so a missing final newline is added and CRLF endings
        // become LF; an IOException, including a missing file, returns what was read so far,
        // possibly empty.
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            while (true) {
                try {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        sb.append(readLine);
                        sb.append(NEW_LINE);
                    } else {
                        bufferedReader.close();
                        return sb.toString();
                    }
                } catch (Throwable readError) {
                    try {
                        bufferedReader.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }
                    throw readError;
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Error : " + e.getMessage());
            return sb.toString();
        }
    }

    /**
     * Nested blocks close the output channel, input channel and both streams on every path,
     * attaching close failures as suppressed; any Exception, e.g. a missing source, gives false.
     */
    private static boolean fileCopy(File from, File to) {
        try {
            FileInputStream fileInputStream = new FileInputStream(from);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(to);
                try {
                    FileChannel inChannel = fileInputStream.getChannel();
                    try {
                        FileChannel outChannel = fileOutputStream.getChannel();
                        try {
                            // transferTo is repeated until the whole source is copied; empty sources skip it.
                            long size = inChannel.size();
                            long position = 0L;
                            while (position < size) {
                                long transferred = inChannel.transferTo(position, size - position, outChannel);
                                // A transfer of zero or less would repeat forever, so the loop
                                // stops and the method returns false, because position is still
                                // below size.
                                if (transferred <= 0) {
                                    Log.e(TAG, "fileCopy transferTo return negative");
                                    break;
                                }
                                position += transferred;
                            }
                            if (outChannel != null) {
                                outChannel.close();
                            }
                            inChannel.close();
                            fileOutputStream.close();
                            fileInputStream.close();
                            // True only when every byte arrived; e.g. size 10 copied as 6 then 4
                            // ends at position 10, and an empty source returns true at once.
                            return position >= size;
                        } catch (Throwable transferError) {
                            if (outChannel != null) {
                                try {
                                    outChannel.close();
                                } catch (Throwable closeError) {
                                    transferError.addSuppressed(closeError);
                                }
                            }
                            throw transferError;
                        }
                    } catch (Throwable inChannelError) {
                        if (inChannel != null) {
                            try {
                                inChannel.close();
                            } catch (Throwable closeError) {
                                inChannelError.addSuppressed(closeError);
                            }
                        }
                        throw inChannelError;
                    }
                } catch (Throwable outStreamError) {
                    try {
                        fileOutputStream.close();
                    } catch (Throwable closeError) {
                        outStreamError.addSuppressed(closeError);
                    }
                    throw outStreamError;
                }
            } catch (Throwable inStreamError) {
                try {
                    fileInputStream.close();
                } catch (Throwable closeError) {
                    inStreamError.addSuppressed(closeError);
                }
                throw inStreamError;
            }
        } catch (Exception e) {
            androidx.media3.session.legacy.a_2.w("fileCopy e : ", TAG, e);
            return false;
        }
    }
}
