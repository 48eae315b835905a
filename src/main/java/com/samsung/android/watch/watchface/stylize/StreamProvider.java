package com.samsung.android.watch.watchface.stylize;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Provides the streams that data is read from and written to.
 */
public interface StreamProvider {
    InputStream openInputStream();

    OutputStream openOutputStream();
}
