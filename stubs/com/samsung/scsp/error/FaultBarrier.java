/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.error;

/** Runs code whose failure must not propagate: a thrown Throwable is logged and swallowed. */
public final class FaultBarrier {
    private FaultBarrier() {
    }

    public interface ThrowableRunnable {
        void run() throws Throwable;
    }

    public interface ThrowableSupplier<T> {
        T get() throws Throwable;
    }

    /** The value got, or the default when getting it failed. */
    public static final class Result<T> {
        public final T obj;

        Result(T obj) {
            this.obj = obj;
        }
    }

    public static void run(ThrowableRunnable runnable) {
        run(runnable, false);
    }

    /** quiet leaves the failure unlogged. */
    public static void run(ThrowableRunnable runnable, boolean quiet) {
        try {
            runnable.run();
        } catch (Throwable t) {
            if (!quiet) {
                Logger.get("FaultBarrier").e("ignored: " + t);
            }
        }
    }

    public static <T> Result<T> get(ThrowableSupplier<T> supplier, T defaultValue) {
        try {
            return new Result<>(supplier.get());
        } catch (Throwable t) {
            return new Result<>(defaultValue);
        }
    }
}
