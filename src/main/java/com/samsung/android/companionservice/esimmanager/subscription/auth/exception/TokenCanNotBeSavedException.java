/*
 * Unchecked exception offering the usual constructors that take nothing, a detail message, or a
 * cause to wrap.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.exception;

public class TokenCanNotBeSavedException extends RuntimeException {
    public TokenCanNotBeSavedException() {
    }

    public TokenCanNotBeSavedException(String detailMessage) {
        super(detailMessage);
    }

    public TokenCanNotBeSavedException(Throwable cause) {
        super(cause);
    }
}
