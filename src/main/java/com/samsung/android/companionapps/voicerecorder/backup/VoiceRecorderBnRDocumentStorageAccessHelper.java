/*
 * Moves voice recorder backup data between local files and Storage Access Framework documents.
 * copyFileToDirUri walks a local file tree, creating matching documents through createDirectory
 * and createFile and streaming each file into its new document. getPathUris collects document URIs
 * from an intent, and moveUrisToDir copies such documents into a local directory, deleting each
 * source only after a successful copy. Both copy paths return how many files finished, not how
 * many were attempted.
 */
package com.samsung.android.companionapps.voicerecorder.backup;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.DocumentsContract;

import androidx.annotation.NonNull;
import androidx.browser.trusted.c;

import com.samsung.android.companionapps.voicerecorder.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringFormatter;

public class VoiceRecorderBnRDocumentStorageAccessHelper {
    private static final String TAG = "BnRDocumentStorageAccessHelper";

    /**
     * Copies srcFile recursively under dstUri and returns the number of regular files copied;
     * directories add nothing. For example, a directory holding two files and an empty
     * subdirectory yields 2 when both copies succeed.
     */
    public static int copyFileToDirUri(@NonNull Context context, @NonNull File srcFile, @NonNull Uri dstUri) {
        File[] listFiles;
        if (srcFile.isDirectory()) {
            Uri dirUri = createDirectory(context, dstUri, srcFile.getName());
            // If the directory document cannot be created, its whole subtree is skipped and counts
            // 0.
            if (dirUri == null) {
                return 0;
            }
            int count = 0;
            // listFiles returns null on an I/O error, which is treated as an empty directory.
            if ((listFiles = srcFile.listFiles()) != null) {
                for (File child : listFiles) {
                    count += copyFileToDirUri(context, child, dirUri);
                }
            }
            return count;
        }
        Uri fileUri = createFile(context, dstUri, srcFile.getName(), null);
        if (fileUri == null) {
            return 0;
        }
        return copyFileToFileUri(context, srcFile, fileUri);
    }

    /**
     * Returns 1 when copyFileToStream reports success, and 0 otherwise, including when opening the
     * document throws FileNotFoundException.
     */
    private static int copyFileToFileUri(@NonNull Context context, @NonNull File srcFile, @NonNull Uri dstUri) {
        OutputStream bufferedOutputStream = null;
        try {
            bufferedOutputStream = new BufferedOutputStream(context.getContentResolver().openOutputStream(dstUri));
            return VoiceRecorderBnRFileUtil.copyFileToStream(srcFile, bufferedOutputStream) ? 1 : 0;
        } catch (FileNotFoundException e) {
            Log.w(TAG, String.format(Locale.ENGLISH, "copyFileToFileUri src[%s], dst[%s]", srcFile, dstUri), e);
        } finally {
            // Closing in finally releases the stream on every path; a close failure is only logged
            // and does not change the result already chosen.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    Log.w(TAG, "copyFileToFileUri bufferedOutputStream close exception");
                }
            }
        }
        return 0;
    }

    public static Uri createDirectory(Context context, Uri parentUri, String directoryName) {
        return createFile(context, parentUri, directoryName, DocumentsContract.Document.MIME_TYPE_DIR);
    }

    /**
     * Returns the new document's URI, or null when createDocument throws FileNotFoundException or
     * SecurityException; callers treat null as failure.
     */
    public static Uri createFile(Context context, Uri parentUri, String fileName, String mimeType) {
        ContentResolver contentResolver = context.getContentResolver();
        Log.d(TAG, "createFile parentUri : " + parentUri);
        Uri documentUri = null;
        try {
            documentUri = DocumentsContract.createDocument(contentResolver, parentUri, mimeType, fileName);
        } catch (FileNotFoundException | SecurityException e) {
            Log.e(TAG, "createFile", e);
        }
        Log.i(TAG, String.format("createFile : %s, Document Uri : %s, Created directory Uri : %s", fileName, parentUri, documentUri));
        return documentUri;
    }

    /**
     * Prefers the SAVE_PATH_URIS list extra and falls back to the SAVE_URIS_FILE extra only when
     * that list is missing or empty. It always returns a list, which may be empty.
     */
    public static List<Uri> getPathUris(@NonNull Context context, @NonNull Intent intent) {
        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("SAVE_PATH_URIS");
        if (stringArrayListExtra == null || stringArrayListExtra.isEmpty()) {
            String stringExtra = intent.getStringExtra("SAVE_URIS_FILE");
            if (stringExtra != null) {
                stringArrayListExtra = new ArrayList<>();
                try {
                    // The file must hold a JSON object whose dataList array holds objects with a
                    // docUri string; for example, {"dataList":[{"docUri":"A"},{"x":1}]} yields
                    // only A, because the bad entry is logged and skipped.
                    JSONArray jsonArray = new JSONObject(VoiceRecorderBnRFileUtil.getDataFromUri(context, Uri.parse(stringExtra))).getJSONArray("dataList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            stringArrayListExtra.add(jsonArray.getJSONObject(i).getString("docUri"));
                        } catch (Exception e) {
                            Log.e(TAG, "getPathUris", e);
                        }
                    }
                } catch (Exception e) {
                    // Reaching here means reading or parsing failed before any entry was added, so
                    // the result is empty.
                    Log.e(TAG, "getPathUris", e);
                }
            }
        }
        ArrayList<Uri> uriList = new ArrayList<>();
        if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
            for (String str : stringArrayListExtra) {
                uriList.add(Uri.parse(str));
                Log.d(TAG, "getPathUris [" + str + "]");
            }
        }
        Log.i(TAG, String.format("getPathUris [%d]", Integer.valueOf(uriList.size())));
        return uriList;
    }

    /**
     * Returns how many documents were both copied and deleted. URIs that are not document URIs are
     * skipped without logging.
     */
    public static int moveUrisToDir(@NonNull Context context, @NonNull Uri baseUri, @NonNull Collection<Uri> srcUris, @NonNull File dstDir) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        String baseDocumentId = DocumentsContract.isDocumentUri(context, baseUri) ? DocumentsContract.getDocumentId(baseUri) : DocumentsContract.getTreeDocumentId(baseUri);
        String absolutePath = dstDir.getAbsolutePath();
        Locale locale = Locale.ENGLISH;
        Log.i(TAG, c.g("moveUrisToDir src[", baseDocumentId, "] > dst[", absolutePath, "]"));
        int movedCount = 0;
        for (Uri srcUri : srcUris) {
            if (DocumentsContract.isDocumentUri(context, srcUri)) {
                String documentId = DocumentsContract.getDocumentId(srcUri);
                // literal prefix replacement of the base document id by the local directory
                String localPath = documentId.replaceFirst(Pattern.quote(baseDocumentId), Matcher.quoteReplacement(absolutePath));
                // For example, base id root:Rec, document id root:Rec/a/b.m4a and dstDir /data/x
                // give /data/x/a/b.m4a. An id that does not contain the base id stays unchanged
                // and is then judged by isInsideDir.
                File dstFile = new File(localPath);
                // Skips any mapped path that resolves outside dstDir, such as one with ..
                // segments, so nothing is written outside the target directory.
                if (!isInsideDir(dstDir, dstFile)) {
                    Log.w(TAG, "moveUrisToDir skip docId[" + documentId + "] outside of dst");
                    continue;
                }
                File parentFile = dstFile.getParentFile();
                // A failed mkdirs is only left out of the log, and the copy is still attempted.
                if (parentFile != null && !parentFile.exists() && parentFile.mkdirs()) {
                    Log.i(TAG, "moveUrisToDir: create " + parentFile.getAbsolutePath() + " success");
                }
                boolean cpUriToFile = VoiceRecorderBnRFileUtil.cpUriToFile(context, srcUri, dstFile);
                boolean deleteDocument;
                // The source is deleted only after a successful copy, so a failed copy leaves the
                // document in place.
                if (cpUriToFile) {
                    try {
                        deleteDocument = DocumentsContract.deleteDocument(context.getContentResolver(), srcUri);
                    } catch (FileNotFoundException e) {
                        Locale locale2 = Locale.ENGLISH;
                        Log.w(TAG, "moveUrisToDir delete FileNotFoundException [" + documentId + "]", e);
                        deleteDocument = false;
                    }
                } else {
                    deleteDocument = false;
                }
                // A copy whose delete failed leaves the data in both places and is not counted.
                if (cpUriToFile && deleteDocument) {
                    movedCount++;
                }
                Locale locale3 = Locale.ENGLISH;
                Log.i(TAG, StringFormatter.builderOf("moveUrisToDir docId[", documentId, "] > localPath[", localPath, "], copy[").append(cpUriToFile).append("], del[").append(deleteDocument).append("]").toString());
            }
        }
        Locale locale4 = Locale.ENGLISH;
        Log.i(TAG, "moveUrisToDir done [" + movedCount + "] files moved, time[" + (SystemClock.elapsedRealtime() - elapsedRealtime) + "]");
        return movedCount;
    }

    /**
     * Canonical paths resolve .. segments and symbolic links before the check. Appending the
     * separator means /data/x does not match /data/x2/f, and the directory itself does not count
     * as inside.
     */
    private static boolean isInsideDir(@NonNull File dir, @NonNull File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is treated as outside.
            Log.w(TAG, "isInsideDir canonical path exception");
            return false;
        }
    }
}
