package com.samsung.android.waterplugin.esim.delta.china.pm;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.system.ErrnoException;
import android.system.Os;

import java.io.File;

/**
 * The carrier app installer's file and permission helpers: the extracted packages' files and
 * whether the app may install packages silently.
 */
public final class InstallationUtils {
    private InstallationUtils() {
    }

    /** Sets the file's access mode (e.g. 0775 so the extracted file can be removed). */
    public static void changeFilePermission(String path, int mode) throws ErrnoException {
        Os.chmod(path, mode);
    }

    /** Removes an extracted package file that is not installed after all. */
    public static boolean cleardumpStorage(Context context, String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** True when the app holds the platform's permission to install packages without asking. */
    public static boolean hasInstallPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.INSTALL_PACKAGES)
                == PackageManager.PERMISSION_GRANTED;
    }
}
