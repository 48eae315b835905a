package com.samsung.android.smartswitchfileshare;

import android.net.Uri;

import java.io.File;

/**
 * One regular file to send to Smart Switch: the local file and the document directory it goes to.
 */
public final class FileEntry {
    public File srcFile;
    public Uri dstUri;
}
