package com.bumptech.glide;

import android.os.Parcel;

import java.util.List;
import java.util.Locale;

/** Minified helper: a list written into a reply parcel, and a format call. */
public final class c {
    private c() {
    }

    public static void a(Parcel parcel, List list) {
        parcel.writeList(list);
    }

    public static String b(String format, Object[] args) {
        return String.format(Locale.getDefault(), format, args);
    }
}
