package com.samsung.android.sdk.smp.task;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.internal.g_2;

/**
 * The SMP controller thread and its handler ("SmpCtrThread"), shared by the task dispatch
 * (SmpInitializer) and the task handler (DataUpdateHandler), both locking this class; and the push
 * availability checks.
 */
public final class SmpPushTaskUtil {
    public static HandlerThread handlerThread;
    public static Handler handler;
    // Number of the last dispatch; the handler stops the thread after the message that carries it.
    public static int activeId;

    private SmpPushTaskUtil() {
    }

    private static final SmpPushTaskUtil INSTANCE = new SmpPushTaskUtil();

    /** The one instance; its members are static, so callers only ask for it. */
    public static SmpPushTaskUtil getInstance() {
        return INSTANCE;
    }

    // FCM needs Google Play services on the device.
    public static boolean isFcmAvailable(Context context) {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        g_2.z("SmpPushTaskUtil", "play services : " + result);
        return result == ConnectionResult.SUCCESS;
    }

    public static void handlePushUnavailable(Context context) {
        g_2.R("SmpPushTaskUtil", "push is not available on " + context.getPackageName());
    }

    /**
     * The Kotlin header of a class compiled from Kotlin, read from its kotlin.Metadata: the
     * metadata version and, for a part of a multifile class, that class's name. Null for a class
     * without the annotation.
     */
    public static kotlin.reflect.jvm.internal.impl.load.kotlin.header.d createKotlinClass(Class<?> klass) {
        kotlin.Metadata metadata = klass.getAnnotation(kotlin.Metadata.class);
        if (metadata == null) {
            return null;
        }
        kotlin.reflect.jvm.internal.impl.load.kotlin.header.d header = new kotlin.reflect.jvm.internal.impl.load.kotlin.header.d();
        header.a = metadata.mv();
        header.b = metadata.xs().isEmpty() ? null : metadata.xs();
        return header;
    }

    /**
     * The BitmapFactory sample size for an image file of the given size in megabytes that is
     * larger than the screen: halving both sides at least once, and more while the file is large,
     * so the decoded picture stays about a megabyte (3 MB gives 2, 10 MB gives 4).
     */
    public static int toSampleSize(float megabytes) {
        int sampleSize = 2;
        while ((float) sampleSize * sampleSize < megabytes) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
