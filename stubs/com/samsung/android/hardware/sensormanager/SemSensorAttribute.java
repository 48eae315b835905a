package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * Stand-in for the vendor sensor manager's SemSensorAttribute (a platform API no registry
 * serves): the attributes set for a sensor, one Bundle per sensor type, carried through a Parcel
 * to the sensor service. Only the members its subclasses call.
 */
public class SemSensorAttribute implements Parcelable {
    private final SparseArray<Bundle> attributes = new SparseArray<>();

    public SemSensorAttribute() {
    }

    protected SemSensorAttribute(Parcel in) {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            int type = in.readInt();
            attributes.put(type, in.readBundle(getClass().getClassLoader()));
        }
    }

    /** Sets (replaces) the attributes of one sensor type. */
    public boolean setAttribute(int type, Bundle attribute) {
        attributes.put(type, attribute);
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(attributes.size());
        for (int i = 0; i < attributes.size(); i++) {
            out.writeInt(attributes.keyAt(i));
            out.writeBundle(attributes.valueAt(i));
        }
    }
}
