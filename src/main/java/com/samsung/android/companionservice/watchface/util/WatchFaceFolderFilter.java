/*
 * Wraps a folder name as a java.io.FileFilter. A directory listing then keeps only the entries
 * that WatchFaceFolderUtil.matchesFolder accepts for that name.
 */
package com.samsung.android.companionservice.watchface.util;

import java.io.File;
import java.io.FileFilter;

public final class WatchFaceFolderFilter implements FileFilter {
    public final String folderName;

    public WatchFaceFolderFilter(String string) {
        this.folderName = string;
    }

    @Override
    public final boolean accept(File file) {
        return WatchFaceFolderUtil.matchesFolder(file, this.folderName);
    }
}
