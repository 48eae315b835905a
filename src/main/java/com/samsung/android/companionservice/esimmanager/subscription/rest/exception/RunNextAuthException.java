/*
 * An unchecked exception with the usual message and cause constructors. Because it is unchecked,
 * it can be thrown through methods that declare no throws clause.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.exception;

public class RunNextAuthException extends RuntimeException {
    public RunNextAuthException() {
    }

    public RunNextAuthException(String detailMessage) {
        super(detailMessage);
    }

    public RunNextAuthException(Throwable ex) {
        super(ex);
    }
}
