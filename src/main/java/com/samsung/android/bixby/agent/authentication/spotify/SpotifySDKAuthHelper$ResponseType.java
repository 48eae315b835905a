package com.samsung.android.bixby.agent.authentication.spotify;

/**
 * Tells an intent-based auth response apart from an endpoint-based one.
 */
public enum SpotifySDKAuthHelper$ResponseType {
    AUTH_INTENT,
    AUTH_ENDPOINT;
}
