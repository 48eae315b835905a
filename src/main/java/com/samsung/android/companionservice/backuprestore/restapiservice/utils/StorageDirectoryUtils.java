/*
 * Checks whether a directory, by default the external storage root, directly contains an entry
 * whose name matches any of the given names.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.utils;

import android.os.Environment;

import androidx.constraintlayout.widget.a_2;

import com.google.android.gms.internal.wear_companion.zt;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class StorageDirectoryUtils {
    public static final String TAG = " [BackupRestore] StorageDirectoryUtils";

    /**
     * Only immediate children are compared, files and folders alike, and each child's name is
     * lowercased first. The names passed in must therefore be lowercase to match: a child "DCIM"
     * matches "dcim" but not "DCIM". A missing or unreadable path makes listFiles return null and
     * the result false, and the loop stops at the first match.
     */
    public static boolean folderExistsInPath(String targetPath, String... files) {
        File[] list = new File(targetPath).listFiles();
        Set<String> filesList = new HashSet<>(Arrays.asList(files));
        boolean result = false;
        if (list != null) {
            for (File currentFile : list) {
                String currentFileName = currentFile.getName().toLowerCase();
                if (filesList.contains(currentFileName)) {
                    result =  true;
                    a_2.y("folderExistsInPath(): found one : ", currentFileName, TAG);
                    break;
                }
            }
        }
        zt.B("folderExistsInPath(): result : ", TAG, result);
        return result;

    }

    public static boolean folderExistsInRootPath(String... files) {
        return folderExistsInPath(Environment.getExternalStorageDirectory().getAbsolutePath(), files);
    }
}
