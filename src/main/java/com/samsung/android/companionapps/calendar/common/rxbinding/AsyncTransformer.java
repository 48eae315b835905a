/*
 * Plugs RxSync's scheduler pairing into compose(): upstream work runs on the IO scheduler and
 * results arrive on the Android main thread.
 */
package com.samsung.android.companionapps.calendar.common.rxbinding;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class AsyncTransformer implements ObservableTransformer {
    @Override
    public final ObservableSource apply(Observable upstream) {
        return RxSync.applyAsync(upstream);
    }
}
