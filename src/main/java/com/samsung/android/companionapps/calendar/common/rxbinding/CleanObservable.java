/*
 * Wraps a callback-style source so callers can subscribe with one, two or three lambdas and get
 * back a Disposable that cuts the tie to that source. Each subscribe overload adapts its consumers
 * into a CleanObserver, hands it to the stored ObservableOnSubscribe, and returns a
 * SubscriptionDisposable tagged with a kind code. Disposing goes through the static release
 * methods to a private clear method that nulls the shared source field. After that, every later
 * subscribe skips the source.
 */
package com.samsung.android.companionapps.calendar.common.rxbinding;

/**
 *  Lightweight observable whose returned Disposable drops the reference to its source
 *  when disposed.
 */
public class CleanObservable<T> {
    /**
     * Null once any disposable of this instance is disposed; from then on every subscribe overload
     * still returns a disposable but never reaches a source.
     */
    private ObservableOnSubscribe<T> mObservableOnSubscribe;

    private CleanObservable(ObservableOnSubscribe<T> observableOnSubscribe) {
        mObservableOnSubscribe = observableOnSubscribe;
    }

    public static <T> CleanObservable<T> create(
            ObservableOnSubscribe<T> observableOnSubscribe) {
        return new CleanObservable<>(observableOnSubscribe);
    }

    /**
     * Signals only: the no-argument onNext and onComplete both run the consumer, so a source that
     * emits both fires it twice, while values and errors are dropped. Disposing uses kind 1.
     */
    public Disposable subscribe(VoidConsumer onNext) {
        // Read once into a local so the null check and the call use the same reference.
        ObservableOnSubscribe<T> observableOnSubscribe = mObservableOnSubscribe;
        if (observableOnSubscribe != null) {
            observableOnSubscribe.subscribe(new CleanObserver<T>() {
                @Override
                public void onNext() {
                    onNext.accept();
                }

                @Override
                public void onNext(T value) {
                    // Do nothing
                }

                @Override
                public void onError(Throwable e) {
                    // Do nothing
                }

                @Override
                public void onComplete() {
                    onNext.accept();
                }
            });
        }
        // Returned even when the source was already cleared; disposing it then just sets the field
        // to null again.
        return new SubscriptionDisposable(this, 1);
    }

    /**
     * Values only; completion, errors and bare signals are ignored. Kind 3 falls to the default
     * branch of SubscriptionDisposable.dispose.
     */
    public Disposable subscribe(Consumer<T> onNext) {
        ObservableOnSubscribe<T> observableOnSubscribe = mObservableOnSubscribe;
        if (observableOnSubscribe != null) {
            observableOnSubscribe.subscribe(new CleanObserver<T>() {
                @Override
                public void onNext() {
                    // Do nothing
                }

                @Override
                public void onNext(T value) {
                    onNext.accept(value);
                }

                @Override
                public void onError(Throwable e) {
                    // Do nothing
                }

                @Override
                public void onComplete() {
                    // Do nothing
                }
            });
        }
        return new SubscriptionDisposable(this, 3);
    }

    /**
     * Forwards values and errors and ignores completion and bare signals; kind 2.
     */
    public Disposable subscribe(Consumer<T> onNext, Consumer<Throwable> onError) {
        ObservableOnSubscribe<T> observableOnSubscribe = mObservableOnSubscribe;
        if (observableOnSubscribe != null) {
            observableOnSubscribe.subscribe(new CleanObserver<T>() {
                @Override
                public void onNext() {
                    // Do nothing
                }

                @Override
                public void onNext(T value) {
                    onNext.accept(value);
                }

                @Override
                public void onError(Throwable e) {
                    onError.accept(e);
                }

                @Override
                public void onComplete() {
                    // Do nothing
                }
            });
        }
        return new SubscriptionDisposable(this, 2);
    }

    /**
     * Forwards values, errors and completion and ignores the bare no-argument signal; kind 0.
     */
    public Disposable subscribe(Consumer<T> onNext, Consumer<Throwable> onError,
            VoidConsumer onComplete) {
        ObservableOnSubscribe<T> observableOnSubscribe = mObservableOnSubscribe;
        if (observableOnSubscribe != null) {
            observableOnSubscribe.subscribe(new CleanObserver<T>() {
                @Override
                public void onNext() {
                    // Do nothing
                }

                @Override
                public void onNext(T value) {
                    onNext.accept(value);
                }

                @Override
                public void onError(Throwable e) {
                    onError.accept(e);
                }

                @Override
                public void onComplete() {
                    onComplete.accept();
                }
            });
        }
        return new SubscriptionDisposable(this, 0);
    }

    /**
     * Each clear method nulls the source; SubscriptionDisposable picks one by its kind code.
     */
    private void clearAfterVoid() {
        mObservableOnSubscribe = null;
    }

    private void clearAfterValue() {
        mObservableOnSubscribe = null;
    }

    private void clearAfterError() {
        mObservableOnSubscribe = null;
    }

    private void clearAfterComplete() {
        mObservableOnSubscribe = null;
    }

    /**
     * These static bridges let SubscriptionDisposable reach the private clear methods; a null
     * argument throws NullPointerException.
     */
    public static void releaseWithVoid(CleanObservable onType) {
        onType.clearAfterVoid();
    }

    public static void releaseWithValue(CleanObservable onType) {
        onType.clearAfterValue();
    }

    public static void releaseWithError(CleanObservable onType) {
        onType.clearAfterError();
    }

    public static void releaseWithComplete(CleanObservable onType) {
        onType.clearAfterComplete();
    }

    /**
     * The source receives the observer inside subscribe, so it may call back before the Disposable
     * is returned, and on whatever thread it uses.
     */
    public interface ObservableOnSubscribe<T> {
        void subscribe(CleanObserver<T> observer);
    }

    public interface Consumer<T> {
        void accept(T value);
    }

    public interface VoidConsumer {
        void accept();
    }
}
