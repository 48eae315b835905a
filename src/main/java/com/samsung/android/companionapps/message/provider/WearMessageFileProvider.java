/*
 * Turns app files into content URIs under the AUTHORITIES authority, and makes a dump of this
 * provider print the text from Logger.getLogText.
 */
package com.samsung.android.companionapps.message.provider;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.util.Logger;

import java.io.File;
import java.io.FileDescriptor;
import java.io.PrintWriter;

public class WearMessageFileProvider extends FileProvider {

    /**
     * getUriForFile needs this string to match the authority the FileProvider is declared with.
     */
    public static final String AUTHORITIES = "com.samsung.android.heartplugin.file";

    public static Uri getContentFileUri(File file) {
        return FileProvider.getUriForFile(MessageCompanion.getContext(), AUTHORITIES, file);
    }

    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(Logger.getLogText(getContext()));
    }
}
