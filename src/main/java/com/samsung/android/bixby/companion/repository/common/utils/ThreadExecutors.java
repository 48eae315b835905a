/*
 * Groups two executors, one for disk work and one for network work, so that callers take them from
 * one shared holder instead of creating threads themselves. The no-argument constructor starts a
 * new thread for every disk task and uses a cached pool for network tasks. The two-argument
 * constructor lets a caller such as the injection factory supply other executors.
 */
package com.samsung.android.bixby.companion.repository.common.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadExecutors {
    private final Executor diskIO;
    private final Executor networkIO;

    public static class WorkerThreadExecutor implements Executor {
        /**
         * Private, so only the enclosing ThreadExecutors can create one.
         */
        private WorkerThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            // Starts a new, unpooled thread for each command, so nothing here limits how many
            // tasks run at once.
            new Thread(command).start();
        }
    }

    public ThreadExecutors(Executor diskIO, Executor networkIO) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
    }

    public ThreadExecutors() {
        // A cached pool reuses idle threads and adds new ones when all are busy.
        this(new WorkerThreadExecutor(), Executors.newCachedThreadPool());
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }
}
