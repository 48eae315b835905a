// Stand-in for the carrier's EAP sign-in SDK (not served by any registry): why a sign-in failed.
package com.att.cso.numbersync.MKapp.halo.pojo;

public class ErrorResponse {
    private final String errorId;
    private final String message;
    private final int httpCode;
    private final boolean connectionTimeoutError;

    public ErrorResponse(String errorId, String message, int httpCode, boolean connectionTimeoutError) {
        this.errorId = errorId;
        this.message = message;
        this.httpCode = httpCode;
        this.connectionTimeoutError = connectionTimeoutError;
    }

    public String getErrorId() {
        return errorId;
    }

    public String getMessage() {
        return message;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public boolean isConnectionTimeoutError() {
        return connectionTimeoutError;
    }
}
