package com.samsung.android.watch.watchface.stylize;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Provides the streams that data is read from and written to. A file-backed provider throws
 * FileNotFoundException when its file cannot be opened.
 */
public interface StreamProvider {
    InputStream openInputStream() throws FileNotFoundException;

    OutputStream openOutputStream() throws FileNotFoundException;
}
