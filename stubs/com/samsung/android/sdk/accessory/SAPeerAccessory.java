/* Stand-in for the accessory SDK's peer accessory (the vendor SDK is not served by any registry). */
package com.samsung.android.sdk.accessory;

import android.os.Parcel;

/** The watch a peer agent runs on: its id, address, transport and name. */
public class SAPeerAccessory {
    /** The accessory id. */
    public long a;
    /** The accessory's address. */
    public String b;
    /** The transport it is reached over. */
    public int d;
    /** The accessory's name. */
    public String k_2;

    public SAPeerAccessory() {
    }

    SAPeerAccessory(Parcel in) {
        a = in.readLong();
        b = in.readString();
        d = in.readInt();
        k_2 = in.readString();
    }

    void writeTo(Parcel out) {
        out.writeLong(a);
        out.writeString(b);
        out.writeInt(d);
        out.writeString(k_2);
    }
}
