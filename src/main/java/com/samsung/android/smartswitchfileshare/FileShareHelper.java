package com.samsung.android.smartswitchfileshare;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves backup files between this app and Smart Switch through the document URIs that Smart
 * Switch hands over in its backup and restore intents.
 */
public final class FileShareHelper {
    private final Context context;
    private final String tag;

    public FileShareHelper(Context context, String tag) {
        this.context = context;
        this.tag = "SS[FileShare]" + tag;
    }

    /**
     * The document URIs of the intent: the SAVE_PATH_URIS list, or else the "docUri" entries of
     * the SAVE_URIS_FILE JSON ({"dataList":[{"docUri":...}]}). An unreadable file is an
     * IllegalArgumentException.
     */
    public List<Uri> getDocumentUris(Intent intent) {
        List<String> uris = intent.getStringArrayListExtra("SAVE_PATH_URIS");
        if (uris == null || uris.isEmpty()) {
            uris = new ArrayList<>();
            String uriFile = intent.getStringExtra("SAVE_URIS_FILE");
            if (uriFile != null) {
                try {
                    JSONArray dataList = new JSONObject(readUri(Uri.parse(uriFile))).getJSONArray("dataList");
                    for (int i = 0; i < dataList.length(); i++) {
                        uris.add(dataList.getJSONObject(i).getString("docUri"));
                    }
                } catch (IOException | org.json.JSONException e) {
                    throw new IllegalArgumentException("bad SAVE_URIS_FILE " + uriFile, e);
                }
            }
        }
        List<Uri> result = new ArrayList<>();
        for (String uri : uris) {
            result.add(Uri.parse(uri));
        }
        Log.i(tag, "getDocumentUris [" + result.size() + "]");
        return result;
    }

    /** Creates a document under parentUri; null when the provider refuses. */
    public Uri createFile(Uri parentUri, String name, String mimeType) {
        try {
            return DocumentsContract.createDocument(context.getContentResolver(), parentUri, mimeType, name);
        } catch (FileNotFoundException | SecurityException e) {
            Log.e(tag, "createFile " + name + " under " + parentUri + " : " + e);
            return null;
        }
    }

    /**
     * Copies srcFile (a file or a whole directory tree) under the document directory dstUri, and
     * with move deletes each file once it is copied. Returns how many files were copied.
     */
    public int transferFileToDirUri(File srcFile, Uri dstUri, boolean move) throws IOException {
        ProgressManagerToSsm progress = new ProgressManagerToSsm(this, srcFile, dstUri);
        for (Object item : progress.files) {
            FileEntry entry = (FileEntry) item;
            Uri fileUri = createFile(entry.dstUri, entry.srcFile.getName(), "application/octet-stream");
            if (fileUri == null) {
                throw new IOException("cannot create " + entry.srcFile.getName());
            }
            try (InputStream in = new FileInputStream(entry.srcFile);
                 OutputStream out = context.getContentResolver().openOutputStream(fileUri)) {
                copy(in, out);
            }
            progress.count++;
            if (move && !entry.srcFile.delete()) {
                Log.w(progress.tag, "cannot delete " + entry.srcFile);
            }
        }
        if (move && srcFile.isDirectory()) {
            deleteEmptyDirs(srcFile);
        }
        Log.i(progress.tag, "transferred " + progress.count + " of " + progress.files.size() + ", " + progress.totalSize + " bytes");
        return progress.count;
    }

    /**
     * The backup half of a Smart Switch exchange: copies source (a file or a folder) into the
     * first document directory the intent names. Returns how many files were copied.
     */
    public int backupFile(File source, Intent intent) throws IOException {
        List<Uri> uris = getDocumentUris(intent);
        if (uris.isEmpty()) {
            throw new IOException("no document uri to back up to");
        }
        return transferFileToDirUri(source, uris.get(0), false);
    }

    /**
     * The restore half: moves the documents Smart Switch restored into destination. Returns how
     * many files were moved; 0 when the intent names none.
     */
    public int restoreFile(Intent intent, File destination) throws IOException {
        List<Uri> uris = getDocumentUris(intent);
        if (uris.size() <= 1) {
            return 0;
        }
        return moveUrisToDir(destination, uris);
    }

    /**
     * uris.get(0) is the base directory that Smart Switch restored; each later document URI is
     * copied to the same relative path under dstDir and then deleted. Returns how many moved.
     */
    public int moveUrisToDir(File dstDir, List<Uri> uris) throws IOException {
        Uri baseUri = uris.get(0);
        String baseId = DocumentsContract.isTreeUri(baseUri)
                ? DocumentsContract.getTreeDocumentId(baseUri) : DocumentsContract.getDocumentId(baseUri);
        String dstPath = dstDir.getCanonicalPath() + File.separator;
        ContentResolver resolver = context.getContentResolver();
        int moved = 0;
        for (Uri uri : uris.subList(1, uris.size())) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (!docId.startsWith(baseId)) {
                continue;
            }
            File dstFile = new File(dstDir, docId.substring(baseId.length()));
            // A relative path with ".." must not leave dstDir.
            if (!dstFile.getCanonicalPath().startsWith(dstPath)) {
                Log.w(tag, "moveUrisToDir skip " + docId);
                continue;
            }
            File parent = dstFile.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(dstFile)) {
                copy(in, out);
            }
            if (DocumentsContract.deleteDocument(resolver, uri)) {
                moved++;
            }
        }
        Log.i(tag, "moveUrisToDir " + moved + " moved to " + dstDir);
        return moved;
    }

    private String readUri(Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        if (in == null || out == null) {
            throw new FileNotFoundException("no stream");
        }
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static void deleteEmptyDirs(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteEmptyDirs(child);
                }
            }
        }
        dir.delete();
    }
}
