package io.grpc.internal;

/**
 * Minified helper: a task that a deferred runnable starts through e().
 */
public final class N0 {
    private final Runnable task;

    public N0(Runnable task) {
        this.task = task;
    }

    public void e() {
        task.run();
    }
}
