package com.bumptech.glide;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Locale;

/**
 * Short helpers the app's code calls under this name.
 */
public final class c {
    private c() {
    }

    /** Calls target's method of that name, as d.i: null where the platform lacks it. */
    public static Object g(Object target, String name) {
        return d.i(target, name);
    }

    /** The push SDK's stored app referrer value of the key; null when none. */
    public static String m(android.content.Context context, String key) {
        com.samsung.android.sdk.smp.common.database.SmpDatabase db =
                com.samsung.android.sdk.smp.common.database.SmpDatabase.getInstance(context);
        if (db == null) {
            return null;
        }
        try {
            return db.queryString("appreferrer", "value", "key=?", key, "value", "get app referrer error.");
        } finally {
            db.close();
        }
    }

    /** Writes a list of parcelables: the count (-1 for null), then each as a presence flag and its fields. */
    public static void a(Parcel parcel, List list) {
        if (list == null) {
            parcel.writeInt(-1);
            return;
        }
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            Parcelable parcelable = (Parcelable) list.get(i);
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    /** The format filled with the arguments. */
    public static String b(String format, Object[] args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /** The device's memory size as sold: bytes rounded up to the next power of two. */
    public static long r(long bytes) {
        if (bytes <= 0) {
            return 0;
        }
        long size = Long.highestOneBit(bytes);
        return size == bytes ? size : size << 1;
    }

    /** The memory in use: the rounded total (see r) less what is available. */
    public static long v(long available, long total) {
        return r(total) - available;
    }
}
