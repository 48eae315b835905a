package com.google.android.gms.internal.wearable_oem;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Minified helper: writes a callback to a request parcel as its binder.
 */
public final class r {
    private r() {
    }

    public static void c(Parcel parcel, IBinder callback) {
        parcel.writeStrongBinder(callback);
    }
}
