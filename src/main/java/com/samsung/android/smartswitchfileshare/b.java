package com.samsung.android.smartswitchfileshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Minified helper: a backup or restore exchange with Smart Switch, handing on to FileShareHelper.
 * e gives the document URIs of the intent; b copies a file or folder into the first of them (the
 * backup); a and g move the restored documents into a folder (the restore). Each returns how
 * many files it handled.
 */
public final class b {
    private final FileShareHelper helper;

    public b(Context context, String tag) {
        this.helper = new FileShareHelper(context, tag);
    }

    public List<Uri> e(Intent intent) {
        return helper.getDocumentUris(intent);
    }

    public int b(File source, Intent intent) throws IOException {
        List<Uri> uris = helper.getDocumentUris(intent);
        if (uris.isEmpty()) {
            throw new IOException("no document uri to back up to");
        }
        return helper.transferFileToDirUri(source, uris.get(0), false);
    }

    public int a(Intent intent, File destination) throws IOException {
        return g(intent, destination);
    }

    public int g(Intent intent, File destination) throws IOException {
        List<Uri> uris = helper.getDocumentUris(intent);
        if (uris.size() <= 1) {
            return 0;
        }
        return helper.moveUrisToDir(destination, uris);
    }
}
