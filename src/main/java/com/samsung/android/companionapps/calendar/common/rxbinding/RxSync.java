/*
 * Static helper that moves an Observable's subscription onto Schedulers.io() and its emissions
 * onto the Android main thread. async() packages this as a transformer for compose(). The private
 * constructor throws, so the class cannot be instantiated, not even reflectively.
 */
package com.samsung.android.companionapps.calendar.common.rxbinding;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSync {

    private RxSync() {
        throw new AssertionError();
    }

    public static <T> ObservableTransformer<T, T> async() {
        return new AsyncTransformer();
    }

    public static ObservableSource applyAsync(Observable upstream) {
        return applyAsyncSchedulers(upstream);
    }

    private static ObservableSource applyAsyncSchedulers(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
