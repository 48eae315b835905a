/*
 * Callback set for CleanObservable sources: values, errors, completion and a bare signal that
 * carries no value.
 */
package com.samsung.android.companionapps.calendar.common.rxbinding;

public interface CleanObserver<T> {
    void onNext(T value);

    void onError(Throwable e);

    void onComplete();

    void onNext();
}
