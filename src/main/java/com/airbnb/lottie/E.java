package com.airbnb.lottie;

/**
 * Minified helper: a lottie composition task; b adds a listener for its result (LottieTask.addListener).
 */
public final class E {
    public final LottieTask<LottieComposition> task;

    public E(LottieTask<LottieComposition> task) {
        this.task = task;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public E b(LottieListener listener) {
        task.addListener(listener);
        return this;
    }
}
