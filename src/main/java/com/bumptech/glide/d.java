package com.bumptech.glide;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Minified helper: blocking waits on a Play services task.
 */
public final class d {
    private d() {
    }

    /** Waits for the task and gives its result (Tasks.await). */
    public static <T> T d(Task<T> task) throws ExecutionException, InterruptedException {
        return Tasks.await(task);
    }

    /** Waits at most the given time for the task and gives its result (timed Tasks.await). */
    public static <T> T e(Task<T> task, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        return Tasks.await(task, timeout, unit);
    }
}
