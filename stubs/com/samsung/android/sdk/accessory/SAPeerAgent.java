/* Stand-in for the accessory SDK's peer agent (the vendor SDK is not served by any registry). */
package com.samsung.android.sdk.accessory;

import android.os.Parcel;
import android.os.Parcelable;

/** An agent on the watch that this phone's agent can connect to. */
public class SAPeerAgent implements Parcelable {
    /** The peer id. */
    public String a;
    /** The container id. */
    public String b;
    /** The accessory the peer runs on. */
    public SAPeerAccessory e = new SAPeerAccessory();

    public SAPeerAgent() {
    }

    SAPeerAgent(Parcel in) {
        a = in.readString();
        b = in.readString();
        e = new SAPeerAccessory(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(a);
        out.writeString(b);
        e.writeTo(out);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SAPeerAgent> CREATOR = new Creator<SAPeerAgent>() {
        @Override
        public SAPeerAgent createFromParcel(Parcel in) {
            return new SAPeerAgent(in);
        }

        @Override
        public SAPeerAgent[] newArray(int size) {
            return new SAPeerAgent[size];
        }
    };
}
