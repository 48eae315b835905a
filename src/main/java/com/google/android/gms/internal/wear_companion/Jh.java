package com.google.android.gms.internal.wear_companion;

import android.app.Notification;
import android.app.Service;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import java.io.IOException;

/**
 * Platform calls of the newer APIs, each made under the name its callers use: foreground starts
 * with a service type (API 34 and later), the camera app's suspension, and content thumbnails.
 */
public final class Jh {
    private static final String CAMERA_PACKAGE = "com.sec.android.app.camera";

    private Jh() {
    }

    /** Starts the service in the foreground as a data sync with the given notification. */
    public static void w(Service service, int id, Notification notification) {
        service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }

    /** Same as w: the sending side's foreground start. */
    public static void x(Service service, int id, Notification notification) {
        service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }

    /** The music transfer's foreground start, under its notification id 777. */
    public static void y(Service service, Notification notification) {
        service.startForeground(777, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }

    /** Whether the camera app is suspended; false when it is not installed. */
    public static Boolean z(PackageManager packageManager) {
        try {
            return packageManager.isPackageSuspended(CAMERA_PACKAGE);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The content's thumbnail at the given size. */
    public static Bitmap k(ContentResolver resolver, Uri uri, Size size) throws IOException {
        return resolver.loadThumbnail(uri, size, null);
    }
}
