// Stand-in for the legacy vendor IMS capability record (com.sec.ims.options, members minified as
// the app reads them), which no registry serves. h is the contact's feature mask, i the features
// available now, g whether the contact is reachable, l the legacy latching flag, m the time the
// record was taken, p the chatbot service id. The static feature tags are single bits of one mask
// (the same bits as the Sem record's); Q names them; q tells whether the offline-RCS-user tag is
// known (it is not in this library, so callers use 0). Travels in a Parcel field by field.
package com.sec.ims.options;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;

public class Capabilities implements Parcelable {
    public static final int r = 1;
    public static final int s = 1 << 1;
    public static final int t = 1 << 3;
    public static final int u = 1 << 4;
    public static final int v = 1 << 5;
    public static final int w = 1 << 6;
    public static final int x = 1 << 7;
    public static final int y = 1 << 8;
    public static final int z = 1 << 9;
    public static final int A = 1 << 10;
    public static final int B = 1 << 11;
    public static final int C = 1 << 12;
    public static final long H = 1L << 33;
    public static final long L = 1L << 40;
    public static final long M = 1L << 41;
    public static final long N = 1L << 42;
    public static final boolean q = false;

    public static final HashMap<Long, String> Q = new HashMap<>();

    static {
        Q.put((long) r, "non-rcs-user");
        Q.put((long) s, "not-updated");
        Q.put((long) t, "chat-cpm");
        Q.put((long) u, "ft");
        Q.put((long) v, "ft-http");
        Q.put((long) w, "standalone-msg");
        Q.put((long) x, "mmtel-video");
        Q.put((long) y, "geolocation-push");
        Q.put((long) z, "chat-simple-im");
        Q.put((long) A, "ft-via-sms");
        Q.put((long) B, "geo-via-sms");
        Q.put((long) C, "sticker");
        Q.put(H, "enriched-call-composer");
        Q.put(L, "chatbot-communication");
        Q.put(M, "chatbot-role");
        Q.put(N, "chatbot-standalone-msg");
    }

    public boolean g;
    public long h;
    public long i;
    public boolean l;
    public Date m;
    public String p;

    public Capabilities() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(g ? 1 : 0);
        dest.writeLong(h);
        dest.writeLong(i);
        dest.writeInt(l ? 1 : 0);
        dest.writeLong(m != null ? m.getTime() : -1L);
        dest.writeString(p);
    }

    public static final Creator<Capabilities> CREATOR = new Creator<Capabilities>() {
        @Override
        public Capabilities createFromParcel(Parcel source) {
            Capabilities capabilities = new Capabilities();
            capabilities.g = source.readInt() != 0;
            capabilities.h = source.readLong();
            capabilities.i = source.readLong();
            capabilities.l = source.readInt() != 0;
            long time = source.readLong();
            capabilities.m = time >= 0 ? new Date(time) : null;
            capabilities.p = source.readString();
            return capabilities;
        }

        @Override
        public Capabilities[] newArray(int size) {
            return new Capabilities[size];
        }
    };

    @Override
    public String toString() {
        return "Capabilities[feature=" + h + ", available=" + g + ", availableFeatures=" + i + "]";
    }
}
