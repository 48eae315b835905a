package com.samsung.android.sdk.smp.common.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * The push SDK's shared helpers: the request queue its server calls go through, gzip bodies, the
 * files of downloaded marketing resources, and the null check of its merged classes; and the
 * platform's wearable app list (getNotifier).
 */
public final class ConverterUtil {
    public static final String TAG = "ConverterUtil";

    private ConverterUtil() {
    }

    private static final WearableAppListNotifier NOTIFIER = new WearableAppListNotifier();

    /** The vendor platform's list of apps whose notifications go to the wearable. */
    public static WearableAppListNotifier getNotifier() {
        return NOTIFIER;
    }

    /**
     * The wearable app list of the vendor platform's NotificationManager (the apps whose
     * notifications the phone mutes while the watch alerts), by user: getAppList reads the main
     * user's list, addApp and removeApp change it, setAppList replaces a user's list, and
     * requestListenerHints tells the platform the wearable listener's hint state. Where the platform
     * lacks these calls, reads give null and changes report false.
     */
    public static final class WearableAppListNotifier {
        private static final int MAIN_USER = 0;
        /** The app the platform's list check adds and removes. */
        private static final String CHECK_PACKAGE = "com.google.android.gm";

        WearableAppListNotifier() {
        }

        @SuppressWarnings("unchecked")
        public java.util.List<String> getAppList(Context context) {
            return (java.util.List<String>) call(context, "getWearableAppList", new Class<?>[] {int.class}, MAIN_USER);
        }

        public boolean addApp(Context context, String packageName) {
            return Boolean.TRUE.equals(call(context, "addWearableAppToList",
                    new Class<?>[] {int.class, String.class}, MAIN_USER, packageName));
        }

        public boolean removeApp(Context context) {
            return Boolean.TRUE.equals(call(context, "removeWearableAppFromList",
                    new Class<?>[] {int.class, String.class}, MAIN_USER, CHECK_PACKAGE));
        }

        public boolean requestListenerHints(Context context, int state) {
            return Boolean.TRUE.equals(call(context, "requestListenerHintsForWearable",
                    new Class<?>[] {int.class}, state));
        }

        public boolean setAppList(int userId, java.util.List<String> packages, Context context) {
            return Boolean.TRUE.equals(call(context, "setWearableAppList",
                    new Class<?>[] {int.class, java.util.List.class}, userId, packages));
        }

        private static Object call(Context context, String name, Class<?>[] types, Object... args) {
            android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
            if (manager == null) {
                return null;
            }
            try {
                return android.app.NotificationManager.class.getMethod(name, types).invoke(manager, args);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }

    /** Throws NullPointerException when the value is null. */
    public static void failOnNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** A new Volley request queue, started, on the context's cache directory. */
    public static RequestQueue createRequestQueue(Context context) {
        return Volley.newRequestQueue(context);
    }

    public static RequestQueue newRequestQueue(Context context) {
        return createRequestQueue(context);
    }

    /** The UTF-8 bytes of the body, gzip-compressed; a null body gives an empty stream. */
    public static byte[] gzipCompress(String body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            if (body != null) {
                gzip.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    /** Deletes the file, or the directory with everything in it; a missing path does nothing. */
    public static void deleteRecursive(String path) {
        if (path == null) {
            return;
        }
        deleteRecursive(new File(path));
    }

    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /**
     * The path of the first file "directory/name.extension" that exists, trying the extensions in
     * order; null when none does.
     */
    public static String findExistingFile(String directory, String name, String[] extensions) {
        for (String extension : extensions) {
            File file = new File(directory, name + "." + extension);
            if (file.exists()) {
                return file.getPath();
            }
        }
        return null;
    }
}
