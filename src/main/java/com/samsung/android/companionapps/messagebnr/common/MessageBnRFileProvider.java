/*
 * A FileProvider whose dump output is the text of the stored log files, gathered by
 * Logger.getLogText.
 */
package com.samsung.android.companionapps.messagebnr.common;

import androidx.core.content.FileProvider;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class MessageBnRFileProvider extends FileProvider {
    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(Logger.getLogText(getContext()));
    }
}
