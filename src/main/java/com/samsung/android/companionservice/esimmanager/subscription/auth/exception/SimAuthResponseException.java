/*
 * Unchecked exception with the three usual constructors: no argument, a detail message, or a
 * wrapped cause.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.exception;

public class SimAuthResponseException extends RuntimeException {
    public SimAuthResponseException() {
    }

    public SimAuthResponseException(String detailMessage) {
        super(detailMessage);
    }

    public SimAuthResponseException(Throwable cause) {
        super(cause);
    }
}
