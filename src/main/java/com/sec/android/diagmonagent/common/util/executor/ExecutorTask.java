package com.sec.android.diagmonagent.common.util.executor;

/**
 * A task of the diagnostics agent's single-thread executor: run does the work, onFinish reports
 * its result code afterwards.
 */
public interface ExecutorTask {
    void run();

    int onFinish();
}
