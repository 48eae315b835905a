/*
 * Maps each AuthorizationResponse.Type ordinal to a small case number so code can switch on
 * response types: CODE gives 1, ERROR gives 2, and every other type keeps the array default of 0.
 */
package com.samsung.android.bixby.agent.authentication.spotify;

import com.spotify.sdk.android.auth.AuthorizationResponse;

public abstract class SpotifyResponseTypeSwitchMap {
    public static final int[] $SwitchMap$com$spotify$sdk$android$auth$AuthorizationResponse$Type = new int[AuthorizationResponse.Type.values().length];

    static {
        // Each entry has its own try, so a constant missing from the linked Spotify library leaves
        // its slot at 0 instead of failing class initialization, and the next entry is still
        // filled.
        try {
            $SwitchMap$com$spotify$sdk$android$auth$AuthorizationResponse$Type[AuthorizationResponse.Type.CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$spotify$sdk$android$auth$AuthorizationResponse$Type[AuthorizationResponse.Type.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
