// Stand-in for the Spotify Android auth SDK (com.spotify.android:auth, not served by the registries
// reached here), under the member names the shrunk build gave it. Only the members the code calls.
// A sign-in request: the response type wanted, where to send it, the state to hand back and the
// scopes asked for.
package com.spotify.sdk.android.auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class AuthorizationRequest implements Parcelable {
    public final AuthorizationResponse.Type responseType;
    public final String redirectUri;
    public final String state;
    public final String[] scopes;
    public final Map<String, String> customParams;

    public AuthorizationRequest(AuthorizationResponse.Type responseType, String redirectUri, String state,
            String[] scopes, Map<String, String> customParams) {
        this.responseType = responseType;
        this.redirectUri = redirectUri;
        this.state = state;
        this.scopes = scopes;
        this.customParams = customParams != null ? customParams : new HashMap<>();
    }

    protected AuthorizationRequest(Parcel in) {
        responseType = AuthorizationResponse.Type.values()[in.readInt()];
        redirectUri = in.readString();
        state = in.readString();
        scopes = in.createStringArray();
        customParams = new HashMap<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            customParams.put(in.readString(), in.readString());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(responseType.ordinal());
        dest.writeString(redirectUri);
        dest.writeString(state);
        dest.writeStringArray(scopes);
        dest.writeInt(customParams.size());
        for (Map.Entry<String, String> entry : customParams.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthorizationRequest> CREATOR = new Creator<AuthorizationRequest>() {
        @Override
        public AuthorizationRequest createFromParcel(Parcel in) {
            return new AuthorizationRequest(in);
        }

        @Override
        public AuthorizationRequest[] newArray(int size) {
            return new AuthorizationRequest[size];
        }
    };
}
