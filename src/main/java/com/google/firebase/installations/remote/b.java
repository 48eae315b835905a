/*
 * Holds one server answer for an installation token. The constructor stores the token, its expiry
 * and the response code as given, without checks. Each getter returns its field unchanged.
 */
package com.google.firebase.installations.remote;

/**
 * Minified helper: the token result built by the shared store's builder.
 */
public final class b extends TokenResult {
    private final String token;
    /**
     * Boxed, so it can be null when no expiry was passed in.
     */
    private final Long expiration;
    private final ResponseCode responseCode;

    public b(String token, Long tokenExpirationTimestamp, ResponseCode responseCode) {
        this.token = token;
        this.expiration = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public Long getTokenExpirationTimestamp() {
        return expiration;
    }

    @Override
    public ResponseCode getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        // String concatenation prints missing values as null, e.g. a result without an expiry
        // shows tokenExpirationTimestamp=null.
        return "TokenResult{token=" + token + ", tokenExpirationTimestamp=" + expiration + ", responseCode=" + responseCode + "}";
    }
}
