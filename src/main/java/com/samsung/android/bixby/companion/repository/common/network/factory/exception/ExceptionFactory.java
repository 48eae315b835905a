/*
 * Supplies the operators that RxJava2BixbyCallAdapter attaches. The converters for
 * onErrorResumeNext map an HTTP error body to a typed BaseException, and the retry handlers for
 * retryWhen ask that exception for a publisher. Each attempt's publisher either emits to
 * resubscribe, completes, or errors to end the call. Errors that are not BaseException instances
 * get no handler and are passed on as errors.
 */
package com.samsung.android.bixby.companion.repository.common.network.factory.exception;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.repository.common.utils.NetUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import retrofit2.HttpException;

public class ExceptionFactory {
    private static final String TAG = "ExceptionFactory";

    public static Function<Throwable, Completable> createCompletableConverter() {
        return ExceptionFactory::toCompletable;
    }

    public static Function<Flowable<Throwable>, Publisher<?>> createFlowableHandler() {
        return ExceptionFactory::retryFlowable;
    }

    public static Function<Throwable, Maybe> createMaybeConverter() {
        return ExceptionFactory::toMaybe;
    }

    public static Function<Throwable, Observable> createObservableConverter() {
        return ExceptionFactory::toObservable;
    }

    public static Function<Observable<Throwable>, ObservableSource<?>> createObservableHandler() {
        return ExceptionFactory::retryObservable;
    }

    public static Function<Throwable, SingleSource> createSingleConverter() {
        return ExceptionFactory::toSingle;
    }

    /**
     * Used by ErrorPublisher tag 1 to end the retry with the original error.
     */
    public static void emitError(Throwable error, Subscriber subscriber) {
        subscriber.onError(error);
    }

    /**
     * Errors without a typed handler fall back to tag 1, which just re-signals the error.
     */
    public static Publisher toFlowableHandler(Throwable error) throws Exception {
        Publisher errorHandler = getErrorHandler(error);
        if (errorHandler == null) {
            Logger.i(TAG, "publisher is null");
            errorHandler = new ErrorPublisher(error, 1);
        }
        return errorHandler;
    }

    // Retries at most twice; each error is resolved by its exception's handler.
    public static Publisher retryFlowable(Flowable<Throwable> exception) throws Exception {
        // Zipping with range(1, 3) numbers the errors. Attempts 1 and 2 go to the typed handler,
        // and attempt 3 gets a plain error publisher, so a third failure always ends the call.
        return exception.zipWith(Flowable.range(1, 3), (error, attempt) ->
                attempt < 3 ? toFlowableHandler(error) : new ErrorPublisher(error, 1))
                .flatMap(handler -> (Publisher<?>) handler);
    }

    public static ObservableSource retryObservable(Observable<Throwable> exception) throws Exception {
        // Uses the same attempt counting for Observable calls, with Observable.error closing the
        // third attempt.
        return exception.zipWith(Observable.range(1, 3), (error, attempt) ->
                attempt < 3 ? toObservableSource(error) : Observable.error(error))
                .flatMap(source -> (ObservableSource<?>) source);
    }

    public static Maybe toMaybe(Throwable error) throws Exception {
        return Maybe.error(convertException(error));
    }

    public static Observable toObservable(Throwable error) throws Exception {
        return Observable.error(convertException(error));
    }

    public static Completable toCompletable(Throwable error) throws Exception {
        return Completable.error(convertException(error));
    }

    public static SingleSource toSingle(Throwable error) throws Exception {
        return Single.error(convertException(error));
    }

    public static ObservableSource toObservableSource(Throwable error) throws Exception {
        // A null handler means no typed handling, so the error is signalled directly and retryWhen
        // stops.
        final Publisher errorHandler = getErrorHandler(error);
        if (errorHandler == null) {
            Logger.i(TAG, "publisher is null");
            return observer -> observer.onError(error);
        }
        return Observable.fromPublisher(errorHandler);
    }

    private static Publisher getErrorHandler(Throwable error) {
        Logger.i(TAG, "getErrorHandler()");
        // Only BaseException subclasses carry a handler. Generic Exceptions from convertException,
        // including wrapped non-HTTP failures, get null.
        if (error instanceof BaseException) {
            BaseException exception = (BaseException) error;
            return exception.createHandler();
        }
        Logger.i(TAG, "not defined exception");
        return null;
    }

    /**
     * Fresh prototype instances with empty code and message, checked in this order; the first
     * whose isMatch accepts the code wins.
     */
    private static List<BaseException> getExceptions() {
        return Arrays.asList(
                new DeleteBixbyException(),
                new TokenInvalidException(),
                new UnlinkDeviceException());
    }

    public static Exception convertException(Throwable error) {
        Logger.i(TAG, "convertException() : " + error.toString());
        if (error instanceof HttpException) {
            String errorBody = "";
            // The error body stream is read once here, and a read failure keeps the empty default.
            ResponseBody body = ((HttpException) error).response().errorBody();
            if (body != null) {
                try {
                    errorBody = body.string();
                } catch (IOException e) {
                    Logger.i(TAG, "exception : " + e.toString());
                }
            }
            String errorCode = NetUtils.getErrorCode(errorBody);
            Logger.i(TAG, "convertException() - " + errorCode + ", " + errorBody);

            for (BaseException exception : getExceptions()) {
                if (exception.isMatch(errorCode, errorBody)) {
                    return exception.create(errorCode, errorBody);
                }
            }
            // An unmatched HTTP error keeps the body as its message and the HttpException as its
            // cause. Since it is not a BaseException, retryWhen ends the call with it on the first
            // attempt.
            return new Exception(errorBody, error);
        }
        // Any other failure, such as a network IOException, is wrapped in a plain Exception and
        // likewise gets no retry.
        return new Exception(error);
    }
}
