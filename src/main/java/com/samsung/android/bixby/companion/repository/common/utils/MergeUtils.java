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
                        .flatMapObservable(data -> Observable.<T>empty()));
    }
}
