/*
 * Typed error for one forbidden code. Its handler records that code with ResetDelegator, ignores
 * the reset result, unlike DeleteBixbyException, and completes, so the call is not retried.
 */
package com.samsung.android.bixby.companion.repository.common.network.factory.exception;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.di.ResetDelegator;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class UnlinkDeviceException extends BaseException {
    private static final String TAG = "UnlinkDeviceException";

    public UnlinkDeviceException() {
        super();
    }

    public UnlinkDeviceException(String errorCode, String message) {
        super(errorCode, message);
    }

    public static void subscribeReset(Subscriber subscriber) {
        resetDevice(subscriber);
    }

    /**
     * The recorded code is the constant from isMatch rather than the instance's own code, which
     * lets this method stay static.
     */
    private static void resetDevice(Subscriber subscriber) {
        ResetDelegator.setResetResult("API.BXB_1016.403");
        subscriber.onComplete();
    }

    @Override
    public boolean isMatch(String errorCode, String message) {
        return ("API.BXB_1016.403".equals(errorCode));
    }

    @Override
    public BaseException create(String errorCode, String message) {
        Logger.i(TAG, "create()");
        return new UnlinkDeviceException(errorCode, message);
    }

    @Override
    public Publisher createHandler() {
        Logger.i(TAG, "createHandler()");
        return new UnlinkDevicePublisher();
    }
}
