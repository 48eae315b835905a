package io.grpc.internal;

import android.util.Log;

/**
 * Minified helper: runs a task and logs what it throws before passing it on, so a failure on an
 * executor thread is not lost.
 */
public final class c0 implements Runnable {
    private final Runnable task;

    public c0(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable t) {
            Log.e("LogExceptionRunnable", "Exception while executing runnable " + task, t);
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw new RuntimeException(t);
        }
    }
}
