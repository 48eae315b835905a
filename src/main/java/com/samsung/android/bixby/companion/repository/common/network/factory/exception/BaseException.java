/*
 * Base for typed API errors. A subclass decides through isMatch whether an error code applies,
 * builds a populated instance with create, and supplies through createHandler the publisher that
 * retryWhen subscribes to.
 */
package com.samsung.android.bixby.companion.repository.common.network.factory.exception;

import java.util.Objects;

import org.reactivestreams.Publisher;

public abstract class BaseException extends RuntimeException {
    private String mErrorCode;
    private String mMessage;

    public BaseException() {
        this(null, null);
    }

    /**
     * Nulls become empty strings, so the getters never return null.
     */
    public BaseException(String errorCode, String message) {
        mErrorCode = Objects.toString(errorCode, "");
        mMessage = Objects.toString(message, "");
    }

    public abstract boolean isMatch(String errorCode, String message);

    public abstract BaseException create(String errorCode, String message);

    public abstract Publisher createHandler();

    public String getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
