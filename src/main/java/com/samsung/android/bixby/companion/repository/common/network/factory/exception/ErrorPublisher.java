/*
 * Dispatches each subscription on an integer tag. Tag 0 runs the DeleteBixbyException reset, tag 1
 * just signals the error, and any other value refreshes the token for a TokenInvalidException.
 */
package com.samsung.android.bixby.companion.repository.common.network.factory.exception;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * Publisher whose subscription is handled according to {@code type}.
 */
public final class ErrorPublisher implements Publisher {
    public final Throwable error;
    public final int type;

    public ErrorPublisher(Throwable error, int type) {
        this.type = type;
        this.error = error;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        // The error is cast to match the tag, so tag 0 needs a DeleteBixbyException and any tag
        // other than 0 or 1 needs a TokenInvalidException.
        switch (type) {
            case 0:
                DeleteBixbyException.subscribeReset((DeleteBixbyException) error, subscriber);
                break;
            case 1:
                ExceptionFactory.emitError(error, subscriber);
                break;
            default:
                TokenInvalidException.subscribeWithRefresh((TokenInvalidException) error, subscriber);
                break;
        }
    }
}
