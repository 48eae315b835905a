/*
 * Typed error for the listed token codes. Its retry handler asks SaDelegator for a new token, then
 * emits to resubscribe on success or fails the call on error.
 */
package com.samsung.android.bixby.companion.repository.common.network.factory.exception;

import com.samsung.android.bixby.companion.di.DelegatedSaTokenResultListener;
import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.di.SaDelegator;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class TokenInvalidException extends BaseException {
    private static final String TAG = "TokenInvalidException";

    public TokenInvalidException() {
        super();
    }

    public TokenInvalidException(String errorCode, String message) {
        super(errorCode, message);
    }

    public static void subscribeWithRefresh(TokenInvalidException exception, Subscriber subscriber) {
        exception.subscribeAfterTokenRefresh(subscriber);
    }

    private List<String> getErrorCodes() {
        return Arrays.asList("API.MKP_1011.403",
                "API.BXB_1011.403");
    }

    /**
     * The token request is asynchronous, so the subscriber is signalled from the listener
     * callback. The value 0 matters only as an item, because retryWhen resubscribes on any
     * emission.
     */
    private void subscribeAfterTokenRefresh(Subscriber subscriber) {
        Logger.i(TAG, "subscribeAfterTokenRefresh()");
        SaDelegator.requestToken(new DelegatedSaTokenResultListener() {
            @Override
            public void onResult() {
                Logger.i(TAG, "Access token refreshed");
                if (isDisposed(subscriber)) return;
                subscriber.onNext(0);
            }

            @Override
            public void onError(int errorCode) {
                Logger.e(TAG, "Access token refresh failed");
                // A refresh failure replaces the original error with a generic one, so the call
                // ends with this message instead of the API error body.
                if (isDisposed(subscriber)) return;
                subscriber.onError(new Exception("SaHelper.requestToken failed"));
            }

            // A subscriber that is an already disposed Disposable gets nothing, so a result
            // arriving after cancellation is dropped.
            private boolean isDisposed(Subscriber subscriber) {
                return (subscriber instanceof Disposable) && ((Disposable) subscriber).isDisposed();
            }
        });
    }

    @Override
    public boolean isMatch(String errorCode, String message) {
        // MKP_1002.400 counts as a token error only when SaDelegator reports no stored account
        // info. Otherwise it is checked against UnlinkDeviceException and then becomes a plain
        // Exception.
        return getErrorCodes().contains(errorCode)
                || ("API.MKP_1002.400".equals(errorCode) && !SaDelegator.isSaInfoExist());
    }

    @Override
    public BaseException create(String errorCode, String message) {
        Logger.i(TAG, "create()");
        return new TokenInvalidException(errorCode, message);
    }

    @Override
    public Publisher createHandler() {
        Logger.i(TAG, "createHandler()");
        return new ErrorPublisher(this, 2);
    }
}
