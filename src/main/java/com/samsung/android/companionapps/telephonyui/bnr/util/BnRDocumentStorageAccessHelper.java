/*
 * Moves backup and restore data between local files and document URIs from Android's Storage
 * Access Framework. copyFileToDirUri rebuilds a local file tree under a document tree through
 * createDirectory and createFile. moveUrisToDir goes the other way: it maps each source document
 * id onto a local path, copies with cpUriToFile and then deletes the source. getPathUris gathers
 * the source URIs from an Intent, either from a string list extra or from a JSON document read
 * through getDataFromUri. Every byte copy goes through cpStream, which reports success only on
 * reaching end of stream.
 */
package com.samsung.android.companionapps.telephonyui.bnr.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class BnRDocumentStorageAccessHelper {
    private static final int CHUNK_DATA_SIZE = 2048;
    private static final int DEF_BUF_SIZE = 32768;
    public static final int FAIL_MAKE_DIR = 0;
    private static final String JTAG_DOC_URI = "docUri";
    private static final String JTAG_List = "dataList";
    private static final long KBYTE = 1024;
    private static final long MEGABYTE = 1048576;
    private static final String SAVE_PATH_FILE = "SAVE_URIS_FILE";
    private static final String SAVE_PATH_URIS = "SAVE_PATH_URIS";
    public static final int SUCCESS = 1;
    private static final String TAG = "BnRDocumentStorageAccessHelper";

    /**
     * Returns how many regular files were copied, and a directory adds up the counts of its
     * children. For example, a directory holding two files where one copy fails returns 1, and a
     * directory whose listFiles() returns null returns 0.
     */
    public static int copyFileToDirUri(@NonNull Context context, @NonNull File file, @NonNull Uri uri) {
        if (file.isDirectory()) {
            Uri createDirectory = createDirectory(context, uri, file.getName());
            int count = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    count += copyFileToDirUri(context, child, createDirectory);
                }
            }
            return count;
        }
        return copyFileToFileUri(context, file, createFile(context, uri, file.getName(), null));
    }

    /**
     * Yields 1 only when copyFileToStream reports success and 0 otherwise, including when opening
     * the output stream throws.
     */
    private static int copyFileToFileUri(@NonNull Context context, @NonNull File file, @NonNull Uri uri) {
        int result = 0;
        try (OutputStream outputStream = new BufferedOutputStream(context.getContentResolver().openOutputStream(uri))) {
            result = copyFileToStream(file, outputStream) ? 1 : 0;
        } catch (Exception e) {
            Log.e(TAG, "copyFileToFileUri src[" + file + "] dst[" + uri + "], err : " + e.toString());
        }
        return result;
    }

    // Copies the file into the given stream and closes the stream afterwards.
    public static boolean copyFileToStream(File file, OutputStream outputStream) {
        boolean cpStream = false;
        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
             OutputStream out = outputStream) {
            // The result stays false if opening the source file throws, because the catch leaves
            // it untouched.
            cpStream = cpStream(bufferedInputStream, out);
        } catch (Exception e) {
            Log.e(TAG, "cpFileBufferedIO : " + file.getName() + ", err : " + e.getMessage());
        }
        Log.d(TAG, "cpFileBufferedIO result : " + cpStream + ", srcFile : " + file.getAbsolutePath() + " (" + file.length() + ")");
        return cpStream;
    }

    /**
     * Returns true only after the input reaches end of stream. An exception while reading or
     * writing returns false, and any bytes already written stay in the output.
     */
    private static boolean cpStream(InputStream inputStream, OutputStream outputStream) {
        if (inputStream != null && outputStream != null) {
            try {
                // With a 32768-byte buffer, a full round takes at least 32 full reads, since
                // 1048576 / 32768 = 32.
                byte[] buffer = new byte[32768];
                long total = 0;
                while (true) {
                    // Copy in rounds of at least one megabyte.
                    long roundStart = total;
                    do {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            // End of stream is the only way out that reports success.
                            return true;
                        }
                        outputStream.write(buffer, 0, read);
                        total += read;
                    } while (total - roundStart < 1048576);
                }
            } catch (Exception e) {
                Log.e(TAG, "cpStream : " + e.toString());
                return false;
            }
        }
        // The message names "out" whenever the output is null, so it also says "out" when both
        // streams are null.
        Log.d(TAG, String.format("cpStream Error : " + (outputStream == null ? "out" : "in") + " stream is null", new Object[0]));
        return false;
    }

    private static boolean cpUriToFile(Context context, Uri uri, File file) {
        boolean cpStream = false;
        // Try-with-resources closes in reverse order, so the buffered output is flushed into the
        // file stream before that stream closes. The destination file is created or truncated only
        // after the source URI opens.
        try (InputStream openInputStream = context.getContentResolver().openInputStream(uri);
             FileOutputStream fileOutputStream = new FileOutputStream(file);
             BufferedInputStream bufferedInputStream = new BufferedInputStream(openInputStream);
             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
            cpStream = cpStream(bufferedInputStream, bufferedOutputStream);
        } catch (Exception e) {
            Log.e(TAG, "cpUriToFile : " + uri + " , err : " + e.toString());
        }
        // The logged length is read after the streams close, so it shows the bytes that reached
        // the file.
        Log.d(TAG, "cpUriToFile result : " + cpStream + ", srcUri : " + uri + ", dstFile : " + file.getAbsolutePath() + " (" + file.length() + ")");
        return cpStream;
    }

    private static Uri createDirectory(Context context, Uri uri, String directoryName) {
        // The directory MIME type of DocumentsContract makes createDocument create a folder
        // instead of a file.
        return createFile(context, uri, directoryName, DocumentsContract.Document.MIME_TYPE_DIR);
    }

    /**
     * Returns SUCCESS (1) when the path already exists or mkdirs creates it, and FAIL_MAKE_DIR (0)
     * otherwise.
     */
    public static int createDirectoryIfNotExist(String path) {
        File file = new File(path);
        if (file.exists() || file.mkdirs()) {
            return 1;
        }
        Log.d(TAG, "Failed to make directory.");
        return 0;
    }

    /**
     * Returns the URI of the new document, or null when createDocument throws.
     */
    private static Uri createFile(Context context, Uri uri, String fileName, String mimeType) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri createdUri;
        Log.d(TAG, "createFile parentUri : " + uri);
        try {
            createdUri = DocumentsContract.createDocument(contentResolver, uri, mimeType, fileName);
        } catch (Exception e) {
            Log.e(TAG, "createFile err : " + e.toString());
            createdUri = null;
        }
        Log.d(TAG, "createFile : " + fileName + ", Document Uri : " + uri + ", Created directory Uri : " + createdUri);
        return createdUri;
    }

    /**
     * Returns "" when the URI can't be opened or read. getPathUris then hands that empty string to
     * the JSONObject parser, which throws, and the exception is caught there.
     */
    private static String getDataFromUri(Context context, Uri uri) {
        String str = "";
        try (InputStream openInputStream = context.getContentResolver().openInputStream(uri);
             BufferedInputStream bufferedInputStream = new BufferedInputStream(openInputStream)) {
            str = getStreamData(bufferedInputStream);
        } catch (Exception e) {
            Log.e(TAG, "getDataFromUri : " + uri + ", err : " + e.toString());
        }
        Log.d(TAG, "getDataFromUri result : " + str + ", srcUri : " + uri);
        return str;
    }

    public static List<Uri> getPathUris(@NonNull Context context, @NonNull Intent intent) {
        // A non-empty list extra wins, and the JSON file named by SAVE_PATH_FILE is read only when
        // that list is missing or empty.
        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra(SAVE_PATH_URIS);
        if (stringArrayListExtra == null || stringArrayListExtra.isEmpty()) {
            String stringExtra = intent.getStringExtra(SAVE_PATH_FILE);
            if (stringExtra != null) {
                stringArrayListExtra = new ArrayList<>();
                try {
                    // Expects a shape like {"dataList":[{"docUri":"..."}]}. If the top level or
                    // dataList is malformed, the outer catch leaves the list empty.
                    JSONArray jsonArray = new JSONObject(getDataFromUri(context, Uri.parse(stringExtra))).getJSONArray(JTAG_List);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            // An entry without a docUri string is logged and skipped, while the
                            // other entries are still collected.
                            stringArrayListExtra.add(jsonArray.getJSONObject(i).getString(JTAG_DOC_URI));
                        } catch (Exception e) {
                            Log.e(TAG, "getPathUris first err : " + e);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getPathUris second err : " + e);
                }
            }
        }
        // The result is never null. It is empty when neither extra yields any strings.
        ArrayList arrayList = new ArrayList();
        if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
            for (String next : stringArrayListExtra) {
                arrayList.add(Uri.parse(next));
                Log.d(TAG, "getPathUris [" + next + "]");
            }
        }
        Log.d(TAG, "getPathUris " + arrayList.size());
        return arrayList;
    }

    @NonNull
    private static String getStreamData(InputStream inputStream) {
        StringBuilder builder = null;
        if (inputStream == null) {
            return "";
        }
        try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            char[] buffer = new char[2048];
            while (true) {
                int read = bufferedReader.read(buffer);
                // read() returns -1 at end of stream, and 0 only for a zero-length buffer, so <= 0
                // ends the loop.
                if (read <= 0) {
                    break;
                }
                if (builder == null) {
                    builder = new StringBuilder(2048);
                }
                builder.append(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "getStreamData , Exception : " + e.toString());
        }
        return builder != null ? builder.toString() : "";
    }

    public static String getTempBackupDirPath(Context context) {
        // Both temp paths end with a separator so that callers can append a child name directly.
        return context.getDataDir().getAbsolutePath() + File.separator + "bnrTempBackup" + File.separator;
    }

    public static String getTempRestoreDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "bnrTempRestore" + File.separator;
    }

    /**
     * Maps each source document to a local path under the destination directory, copies it there,
     * then deletes the source if the copy succeeded. Sources that are not document URIs are ignored. The count includes
     * only entries whose copy and delete both succeeded.
     */
    public static int moveUrisToDir(@NonNull Context context, @NonNull Uri uri, @NonNull Collection<Uri> collection, @NonNull File file) {
        String replaceFirst;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // A base URI that isn't a document URI is treated as a tree URI, and its tree document id
        // serves as the prefix to replace.
        String documentId = DocumentsContract.isDocumentUri(context, uri) ? DocumentsContract.getDocumentId(uri) : DocumentsContract.getTreeDocumentId(uri);
        String absolutePath = file.getAbsolutePath();
        Log.d(TAG, "moveUrisToDir src[" + documentId + "] > dst[" + absolutePath + "]");
        int count = 0;
        for (Uri srcUri : collection) {
            if (DocumentsContract.isDocumentUri(context, srcUri)) {
                String srcDocumentId = DocumentsContract.getDocumentId(srcUri);
                // Quoting makes regex characters in the id and '$' or '\' in the path literal. For
                // example, with base id "root:Backup" and destination "/x/restore", the source id
                // "root:Backup/w/a.json" becomes "/x/restore/w/a.json". An id without the base id
                // stays unchanged.
                replaceFirst = srcDocumentId.replaceFirst(Pattern.quote(documentId), Matcher.quoteReplacement(absolutePath));
                File dstFile = new File(replaceFirst);
                // Drops any mapped path whose canonical form falls outside the destination, such
                // as one built from an id with "../" segments or one left unchanged by the
                // replacement.
                if (!isInsideDir(file, dstFile)) {
                    Log.e(TAG, "moveUrisToDir skip docId[" + srcDocumentId + "] outside of dst[" + absolutePath + "]");
                    continue;
                }
                File parentFile = dstFile.getParentFile();
                // A mkdirs failure is only logged. The copy that follows then fails, and the entry
                // is not counted.
                if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                    Log.d(TAG, "ParentFile mkdirs failed");
                }
                boolean cpUriToFile = cpUriToFile(context, srcUri, dstFile);
                boolean deleted = false;
                try {
                    // Because of the short-circuit &&, the source is deleted only after a
                    // successful copy. If the delete fails or throws, the local copy is kept but
                    // the entry is not counted.
                    deleted = cpUriToFile && DocumentsContract.deleteDocument(context.getContentResolver(), srcUri);
                } catch (Exception e) {
                    Log.e(TAG, "moveUrisToDir delete FileNotFoundException [" + srcDocumentId + "] , err : " + e);
                }
                if (cpUriToFile && deleted) {
                    count++;
                }
                Log.d(TAG, "moveUrisToDir localFile name : " + dstFile.getName() + ", docId[" + srcDocumentId + "] > localPath[" + replaceFirst + "], copy[" + cpUriToFile + "], del[" + deleted + "]");
            }
        }
        // The elapsed time is in milliseconds from elapsedRealtime, cast to int.
        Log.d(TAG, "moveUrisToDir done [" + count + "] files moved, time[" + ((int) (SystemClock.elapsedRealtime() - elapsedRealtime)) + "]");
        return count;
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links before the prefix test. Adding the
     * separator keeps "/a/dir2" from matching "/a/dir", and the directory itself does not count as
     * inside it. An IOException returns false.
     */
    private static boolean isInsideDir(File dir, File target) {
        try {
            String base = dir.getCanonicalPath();
            String path = target.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            Log.e(TAG, "isInsideDir err : " + e);
            return false;
        }
    }
}
