/*
 * Wraps a directory path string in a File without checking it exists.
 */
package com.samsung.android.watchfaces.myphoto.util;

import java.io.File;

public class BackgroundsPathUtil {
    public static File getBackgroundsDirFile(String path) {
        return new File(path);
    }
}
