package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Minified helper: the executor the task listeners run on (j_2.a), which is the main thread's
 * executor, TaskExecutors.MAIN_THREAD.
 */
public final class j_2 {
    public static final Executor a = TaskExecutors.MAIN_THREAD;

    private j_2() {
    }
}
