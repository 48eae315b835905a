/*
 * Builds parcelables through a creator picked by a type number. Type 7 reads a WearableDeviceInfo
 * from a parcel or makes an array of them, and any other type throws IllegalStateException from
 * both methods.
 */
package com.google.android.gms.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.aidl.WearableDeviceInfo;

/** Minified helper: the parcel creator shared by several parcelables, chosen by a type number. */
@SuppressWarnings("rawtypes")
public final class P implements Parcelable.Creator {
    /**
     * Fixed at construction, so one instance answers both its create and array calls for one type.
     */
    private final int type;

    public P(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 7:
                return new WearableDeviceInfo(parcel);
            default:
                throw new IllegalStateException("no parcelable of type " + type);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 7:
                return new WearableDeviceInfo[size];
            default:
                throw new IllegalStateException("no parcelable of type " + type);
        }
    }
}
