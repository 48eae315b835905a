package com.samsung.android.sdk.bixby2.state;

import app.core.task.runner.DelayedRevealTask;

import com.sec.android.diagmonagent.common.util.executor.ExecutorTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one background queue the analytics tasks run on, in order; getInstance makes it.
 */
public final class TaskQueue {
    private static TaskQueue instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TaskQueue() {
    }

    public static synchronized TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    /** Runs the task and then its onFinish on the queue. */
    public static void execute(ExecutorTask task) {
        getInstance().executor.execute(new DelayedRevealTask(task, 21));
    }
}
