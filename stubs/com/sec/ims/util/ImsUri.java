// Stand-in for the legacy vendor IMS URI (com.sec.ims.util, members minified as the app calls
// them), which no registry serves. d(text) parses a tel:, sip: or urn: URI; exactly one of the
// fields b_3 (sip), c (tel) or a (urn) holds the URI text and so tells its type; a() is the number
// (msisdn), b() the scheme, c() the user part. It travels in a Parcel as its text.
package com.sec.ims.util;

import android.os.Parcel;
import android.os.Parcelable;

public class ImsUri implements Parcelable {
    public enum UriType {
        TEL_URI,
        SIP_URI,
        URN
    }

    public String a;
    public String b_3;
    public String c;

    private final String mScheme;
    private final String mUser;

    private ImsUri(String scheme, String user, String text) {
        mScheme = scheme;
        mUser = user;
        if ("tel".equals(scheme)) {
            c = text;
        } else if ("urn".equals(scheme)) {
            a = text;
        } else {
            b_3 = text;
        }
    }

    /** Null for null or for a string without a scheme. */
    public static ImsUri d(String text) {
        if (text == null) {
            return null;
        }
        int colon = text.indexOf(':');
        if (colon <= 0) {
            return null;
        }
        String scheme = text.substring(0, colon).toLowerCase();
        String rest = text.substring(colon + 1);
        int at = rest.indexOf('@');
        String user = at >= 0 ? rest.substring(0, at) : rest;
        int semicolon = user.indexOf(';');
        if (semicolon >= 0) {
            user = user.substring(0, semicolon);
        }
        return new ImsUri(scheme, user, text);
    }

    /** The number of a tel: URI, or of a sip: URI whose user part is one; else null. */
    public String a() {
        if (a != null || mUser == null || !mUser.matches("\\+?[0-9]+")) {
            return null;
        }
        return mUser;
    }

    public String b() {
        return mScheme;
    }

    public String c() {
        return mUser;
    }

    @Override
    public String toString() {
        return a != null ? a : b_3 != null ? b_3 : c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toString());
    }

    public static final Creator<ImsUri> CREATOR = new Creator<ImsUri>() {
        @Override
        public ImsUri createFromParcel(Parcel source) {
            return d(source.readString());
        }

        @Override
        public ImsUri[] newArray(int size) {
            return new ImsUri[size];
        }
    };
}
