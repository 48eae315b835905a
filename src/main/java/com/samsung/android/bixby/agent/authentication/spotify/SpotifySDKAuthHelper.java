package com.samsung.android.bixby.agent.authentication.spotify;

/**
 * Spotify sign-in through the Spotify SDK's login screen.
 */
public final class SpotifySDKAuthHelper {
    private SpotifySDKAuthHelper() {
    }

    /**
     * Tells an intent-based auth response apart from an endpoint-based one.
     */
    public enum ResponseType {
        AUTH_INTENT,
        AUTH_ENDPOINT;
    }
}
