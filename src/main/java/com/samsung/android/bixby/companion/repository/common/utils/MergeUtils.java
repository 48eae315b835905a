package com.samsung.android.bixby.companion.repository.common.utils;

import io.reactivex.Observable;
import io.reactivex.Single;

public class MergeUtils {

    // merge local source with the server request; the server result itself emits nothing
    public static <T> Observable<T> getMergedObservable(Observable<T> dataFromLocal, Single<T> dataFromServer, boolean isRemoteFetch) {

        // When remote fetch is off, the server Single is never subscribed, so no request is made.
        if(!isRemoteFetch)
            return dataFromLocal;

        // A server error still terminates the merged stream, and completion waits for both
        // sources.
        return Observable.merge(dataFromLocal,
                dataFromServer
                        .flatMapObservable(data -> MergeUtils.<T>merge(data)));
    }

    /** The server result's step in the merge: it emits nothing, the local source carries the data. */
    public static <T> Observable<T> merge(Object data) {
        return Observable.empty();
    }
}
