/*
 * Typed error for two forbidden codes. Its handler passes the code to ResetDelegator and then
 * either completes or fails with this exception, depending on the reset result.
 */
package com.samsung.android.bixby.companion.repository.common.network.factory.exception;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.di.ResetDelegator;

import java.util.Arrays;
import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class DeleteBixbyException extends BaseException {
    private static final String TAG = "DeleteBixbyException";

    public DeleteBixbyException() {
        super();
    }

    public DeleteBixbyException(String errorCode, String message) {
        super(errorCode, message);
    }

    public static void subscribeReset(DeleteBixbyException exception, Subscriber subscriber) {
        exception.resetOrError(subscriber);
    }

    private List<String> getErrorCodes() {
        return Arrays.asList("API.BXB_1015.403",
                "API.BXB_1014.403");
    }

    /**
     * When setResetResult returns false, this exception is forwarded and ends the call. When it
     * returns true, the handler completes without emitting, so retryWhen does not resubscribe for
     * this error.
     */
    private void resetOrError(Subscriber subscriber) {
        if (!ResetDelegator.setResetResult(getErrorCode())) {
            subscriber.onError(this);
            return;
        }
        subscriber.onComplete();
    }

    /**
     * Only the code is compared, and the message is ignored.
     */
    @Override
    public boolean isMatch(String errorCode, String message) {
        return getErrorCodes().contains(errorCode);
    }

    @Override
    public BaseException create(String errorCode, String message) {
        Logger.i(TAG, "create()");
        return new DeleteBixbyException(errorCode, message);
    }

    @Override
    public Publisher createHandler() {
        Logger.i(TAG, "createHandler()");
        // Tag 0 routes ErrorPublisher subscriptions to subscribeReset.
        return new ErrorPublisher(this, 0);
    }
}
