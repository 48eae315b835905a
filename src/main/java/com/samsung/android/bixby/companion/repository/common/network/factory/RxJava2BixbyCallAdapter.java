/*
 * Decorates the RxJava 2 call adapter so that each adapted Single, Observable, Completable or
 * Maybe turns HTTP errors into typed exceptions. It runs the token check on every subscription,
 * subscribes on the I/O scheduler and retries through the handler of each typed exception. The
 * wrapped adapter does the actual adaptation, and any other result type is returned unchanged.
 */
package com.samsung.android.bixby.companion.repository.common.network.factory;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.di.SaDelegator;
import com.samsung.android.bixby.companion.repository.common.network.factory.exception.ExceptionFactory;
import com.samsung.android.bixby.companion.repository.common.network.factory.exception.TokenInvalidException;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class RxJava2BixbyCallAdapter<R> implements CallAdapter<R, Object> {
    private static final String TAG = "RxJava2BixbyCallAdapter";

    private final CallAdapter<R, Object> mAdapter;
    /**
     * When false, verifyToken never throws, so the subscribe hook only logs.
     */
    private final boolean mIsSaTokenRequired;

    public RxJava2BixbyCallAdapter(CallAdapter<R, Object> adapter, boolean isSaTokenRequired) {
        mAdapter = adapter;
        mIsSaTokenRequired = isSaTokenRequired;
    }

    /**
     * Always returns the same check, because whether it throws is decided inside verifyToken from
     * mIsSaTokenRequired.
     */
    private Consumer<Disposable> getTokenCheckConsumerIfNeeded() {
        return this::verifyToken;
    }

    /** ModelConsumer 24: the token check of a subscription. */
    public static void checkTokenOnSubscribe(RxJava2BixbyCallAdapter<?> adapter, Disposable disposable) throws Exception {
        adapter.verifyToken(disposable);
    }

    /**
     * Throws only when a token is required, an account is present and no account info exists. The
     * exception bypasses onErrorResumeNext, which sits upstream, and reaches retryWhen directly,
     * where it gets the token-refresh handler.
     */
    private void verifyToken(Disposable disposable) throws Exception {
        Logger.i(TAG, "onSubscribe()");
        if (mIsSaTokenRequired && SaDelegator.hasAccount()) {
            if (!SaDelegator.isSaInfoExist()) {
                Logger.i(TAG, "token error");
                throw new TokenInvalidException("", "");
            }
        }
    }

    @Override
    public Object adapt(Call<R> call) {
        Object adapter = mAdapter.adapt(call);
        // Operator order matters. Conversion runs first so retryWhen sees typed exceptions, and
        // because retryWhen is last, each retry resubscribes through doOnSubscribe and
        // subscribeOn, repeating the token check on an I/O thread.
        if (adapter instanceof Single) {
            return ((Single) adapter).onErrorResumeNext(ExceptionFactory.createSingleConverter())
                    .doOnSubscribe(getTokenCheckConsumerIfNeeded())
                    .subscribeOn(Schedulers.io())
                    .retryWhen(ExceptionFactory.createFlowableHandler());
        } else if (adapter instanceof Observable) {
            // Observable needs the ObservableSource handler. Single, Completable and Maybe share
            // the Flowable handler, since their retryWhen receives a Flowable of errors.
            return ((Observable) adapter).onErrorResumeNext(ExceptionFactory.createObservableConverter())
                    .doOnSubscribe(getTokenCheckConsumerIfNeeded())
                    .subscribeOn(Schedulers.io())
                    .retryWhen(ExceptionFactory.createObservableHandler());
        } else if (adapter instanceof Completable) {
            return ((Completable) adapter).onErrorResumeNext(ExceptionFactory.createCompletableConverter())
                    .doOnSubscribe(getTokenCheckConsumerIfNeeded())
                    .subscribeOn(Schedulers.io())
                    .retryWhen(ExceptionFactory.createFlowableHandler());
        } else if (adapter instanceof Maybe) {
            return ((Maybe) adapter).onErrorResumeNext(ExceptionFactory.createMaybeConverter())
                    .doOnSubscribe(getTokenCheckConsumerIfNeeded())
                    .subscribeOn(Schedulers.io())
                    .retryWhen(ExceptionFactory.createFlowableHandler());
        }
        // Types other than the four reactive ones pass through without error conversion, token
        // check or retry.
        return adapter;
    }

    @Override
    public Type responseType() {
        return mAdapter.responseType();
    }
}
