/*
 * Remote side of the reset flow: each request builds ResetRemoteService from the Retrofit client
 * it receives and calls either the reset-URL query or the delete-reset call for the signed-in
 * user. Both public methods lead into one private requestReset with a flag choosing the call. When
 * no account is present the result is an immediate error. When account info is missing, a token is
 * requested first and the call is chained after it; otherwise the call is deferred until
 * subscription. Both paths run on the io scheduler and hand errors to the shared resume function.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.reset;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.di.SaDelegator;
import com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.ResultMapper;
import com.samsung.android.bixby.companion.repository.memberrepository.reset.remote.ResetRemoteService;
import com.samsung.android.bixby.companion.repository.memberrepository.reset.response.ResetResponse;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.common.HttpExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * Singleton; getInstance is synchronized so only one instance is created.
 */
public class ResetRemoteDataSource implements ResetRemoteRepositoryContract {
    private static final String TAG = "ResetRemoteDataSource";
    private static volatile ResetRemoteDataSource INSTANCE = null;

    public static synchronized ResetRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ResetRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Passes the throwable to HttpExceptionHandler with ResetResponse as the type, then always
     * returns an error Observable carrying the original message, or "Remote call error" when t is
     * null.
     */
    private static ObservableSource handleRemoteErrorImpl(Throwable t) throws Exception {

        HttpExceptionHandler.handleHttpException(t, ResetResponse.class);

        return Observable.error(new Throwable(t != null ? t.getMessage() : "Remote call error"));
    }

    /**
     * Used on the token path when requestReset started the call. It always sends deleteReset.
     */
    private static Observable createDeleteResetObservableImpl(ResetRemoteService localDataSource, String callback) throws Exception {

        Logger.i(TAG, "deleteReset");

        // The user id is read at call time, not taken from the token, so the token only orders
        // this call after sign-in info is refreshed.
        String userId = SaDelegator.getUserId();

        Observable<ResetResponse> observable = null;

        if (userId != null) {
           observable = localDataSource.deleteReset(userId);
        }

        // Covers both a null user id and a null Observable from deleteReset, turning either into
        // an "Invalid userId" error instead of a null return.
        if (observable == null) {
            return  Observable.error(new Throwable("Invalid userId"));
        }

        return observable;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<ResetResponse> requestReset(Retrofit retrofit) {
        Logger.i(TAG, "requestReset");
        return requestReset(retrofit, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<ResetResponse> requestResetUrl(Retrofit retrofit) {
        Logger.i(TAG, "requestResetUrl");
        return requestReset(retrofit, true);
    }

    private Observable<ResetResponse> requestReset(Retrofit retrofit, boolean bResetUrl) {
        // Checked before any network work, so without an account no request is sent.
        if (!SaDelegator.hasAccount()) {
            return Observable.error(new Throwable("No account"));
        }

        // A fresh service proxy is built from the given client on every call.
        final ResetRemoteService localDataSource = retrofit.create(ResetRemoteService.class);
        boolean isSaInfoExist = SaDelegator.isSaInfoExist();

        if (!isSaInfoExist) {
            // Token path: requestSaToken emits a token, then this function picks the call; the
            // delete branch goes through createDeleteResetObservable, which checks the user id.
            return this.requestSaToken((tokenId -> {
                if (bResetUrl) {
                    Logger.i(TAG, "getResetUrl");
                    return localDataSource.getResetUrl(SaDelegator.getUserId());
                }
                return (Observable) createDeleteResetObservable(localDataSource, tokenId);
            })).subscribeOn(Schedulers.io()).onErrorResumeNext(mResumeFunction);
        } else {
            // defer delays reading the user id and starting the call until subscription, which
            // subscribeOn moves to an io thread.
            return Observable.defer(() -> {
                if (bResetUrl) {
                    Logger.i(TAG, "getResetUrl");
                    return localDataSource.getResetUrl(SaDelegator.getUserId());
                } else {
                    Logger.i(TAG, "deleteReset");
                    return localDataSource.deleteReset(SaDelegator.getUserId());
                }
            }).subscribeOn(Schedulers.io()).onErrorResumeNext(mResumeFunction);
        }
    }

    /**
     * Each token emitted by SaDelegator is flatMapped into the Observable that nextFunction
     * returns.
     */
    private Observable<ResetResponse> requestSaToken(Function<String, Observable<ResetResponse>> nextFunction) {
        return SaDelegator.requestTokenWithObservable()
                .flatMap(nextFunction);
    }

    /**
     * Wraps handleRemoteErrorImpl so its declared Exception escapes as the original throwable
     * without a checked-exception clause.
     */
    public static ObservableSource handleRemoteError(Throwable t) {
        try {
            return handleRemoteErrorImpl(t);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same wrapping for createDeleteResetObservableImpl, letting it be called from a lambda that
     * cannot throw checked exceptions.
     */
    public static Observable createDeleteResetObservable(ResetRemoteService localDataSource, String callback) {
        try {
            return createDeleteResetObservableImpl(localDataSource, callback);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the original throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return lets callers write throw rethrow(...), so the
        // compiler sees the path end, though this line always throws.
        throw (T) thrown;
    }

    /**
     * Resume function used by both request paths in onErrorResumeNext, replacing an upstream error
     * with the source the ResultMapper returns.
     */
    private Function<Throwable, ObservableSource<? extends ResetResponse>> mResumeFunction = new ResultMapper(5);
}
