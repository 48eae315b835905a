// Stand-in for the Spotify Android auth SDK (com.spotify.android:auth, not served by the registries
// reached here), under the member names the shrunk build gave it. Only the members the code calls.
// A sign-in response: a is its type, b the code, c the access token, d the state handed back,
// e the error and f the token's lifetime in seconds.
package com.spotify.sdk.android.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorizationResponse implements Parcelable {
    public enum Type {
        CODE,
        TOKEN,
        ERROR,
        EMPTY,
        UNKNOWN
    }

    public final Type a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final int f;

    public AuthorizationResponse(Type type, String code, String accessToken, String state, String error,
            int expiresIn) {
        this.a = type != null ? type : Type.UNKNOWN;
        this.b = code;
        this.c = accessToken;
        this.d = state;
        this.e = error;
        this.f = expiresIn;
    }

    protected AuthorizationResponse(Parcel in) {
        this(Type.values()[in.readInt()], in.readString(), in.readString(), in.readString(), in.readString(),
                in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a.ordinal());
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(d);
        dest.writeString(e);
        dest.writeInt(f);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthorizationResponse> CREATOR = new Creator<AuthorizationResponse>() {
        @Override
        public AuthorizationResponse createFromParcel(Parcel in) {
            return new AuthorizationResponse(in);
        }

        @Override
        public AuthorizationResponse[] newArray(int size) {
            return new AuthorizationResponse[size];
        }
    };
}
