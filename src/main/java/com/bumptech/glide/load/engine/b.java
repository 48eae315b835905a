package com.bumptech.glide.load.engine;

import java.util.concurrent.ThreadFactory;

/**
 * Minified helper: the thread factory of a single-thread executor, by kind (1: the watch apps
 * event handler's). Its threads are named after the kind and run at background priority.
 */
public final class b implements ThreadFactory {
    private final int kind;

    public b(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(() -> {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "executor-" + kind);
        return thread;
    }
}
