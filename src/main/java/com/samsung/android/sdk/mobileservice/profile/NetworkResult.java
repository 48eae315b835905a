package com.samsung.android.sdk.mobileservice.profile;

/**
 * The outcome of one server request: whether it succeeded, the HTTP status or one of the request
 * layer's own codes (1000 and up), and the response body or error text.
 */
public final class NetworkResult {
    public final boolean success;
    public final int code;
    public final String message;

    public NetworkResult(boolean success, int code) {
        this(code, null, success);
    }

    public NetworkResult(int code, String message, boolean success) {
        this.success = success;
        this.code = code;
        this.message = message;
    }
}
