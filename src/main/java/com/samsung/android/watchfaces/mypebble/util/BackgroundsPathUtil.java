/*
 * Resolves the directory for background images. When WatchUtils has a cache directory set, that is
 * used. Otherwise a per-instance folder under the instance's files directory is used.
 */
package com.samsung.android.watchfaces.mypebble.util;

import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.util.WatchUtils;

import java.io.File;

public class BackgroundsPathUtil {
    public static File getBackgroundsDirFile(InstanceContext instanceContext) {
        File file;
        String cacheDirectory = WatchUtils.cacheDirectory;
        // Both methods check the same static field first, so the File and the String always point
        // at the same place.
        if (cacheDirectory != null) {
            file = new File(cacheDirectory);
        } else {
            file = new File(getBackgroundsDirPath(instanceContext));
        }
        return file;
    }

    public static String getBackgroundsDirPath(InstanceContext instanceContext) {
        String cacheDirectory = WatchUtils.cacheDirectory;
        if (cacheDirectory != null) {
            return cacheDirectory;
        }
        // For example, instance id 7 gives filesDir plus /Backgrounds/7/, ending in a separator.
        return instanceContext.getFilesDir() + "/Backgrounds/" + instanceContext.getInstanceId() + File.separator;
    }
}
