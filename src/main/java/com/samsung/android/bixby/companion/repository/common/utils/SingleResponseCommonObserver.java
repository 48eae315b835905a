/*
 * Abstract base that subscribes to a Single, such as one returned by a Retrofit call, as soon as
 * it is constructed, and routes the outcome to two overridable hooks. A success goes to
 * onSuccessProcess and an error to onErrorProcess, each delivered on an RxJava io scheduler
 * thread. Both hooks do nothing by default, so a subclass overrides the ones it needs.
 */
package com.samsung.android.bixby.companion.repository.common.utils;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.di.Logger;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @description Common callback observer for Single response from retrofit2
 */
abstract public class SingleResponseCommonObserver<T> {

    private static final String TAG = "SingleResponseCommonObserver";

    public SingleResponseCommonObserver(Single<T> responseWrapper) {
        // The subscription starts inside this super constructor, before the subclass constructor
        // body runs. Hooks must not rely on subclass fields set there, since delivery on the io
        // thread can happen first.
        setObserverToResponse(responseWrapper);
    }

    private void setObserverToResponse(Single<T> responseWrapper) {
        responseWrapper
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<T>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.e(TAG, "onError() : " + throwable.toString());
                        onErrorProcess(throwable);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Logger.d(TAG, "onSubscribe()");
                    }

                    @Override
                    public void onSuccess(T responseWrapper) {
                        Logger.i(TAG, "onSuccess()");
                        onSuccessProcess(responseWrapper);
                    }
                });
    }

    /**
     * With the default empty body, errors are only logged unless a subclass overrides this.
     */
    public void onErrorProcess(Throwable throwable) {
    }

    public void onSuccessProcess(@NonNull T responseCommon) {
    }

}
