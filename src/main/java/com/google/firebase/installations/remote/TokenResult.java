package com.google.firebase.installations.remote;

/**
 * An installation's auth token as the server answered: the token, until when it holds, and how
 * the request went.
 */
public abstract class TokenResult {
    public enum ResponseCode {
        OK, BAD_CONFIG, AUTH_ERROR
    }

    public abstract String getToken();

    public abstract Long getTokenExpirationTimestamp();

    public abstract ResponseCode getResponseCode();
}
