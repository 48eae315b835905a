package io.grpc.internal;

/**
 * Minified helper: a step run on a queue's serial runner, picked by kind. Kind 1 runs every task
 * pending in the queue, in order.
 */
public final class j1 implements Runnable {
    private final q1 parent;
    private final int kind;

    public j1(q1 parent, int kind) {
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalStateException("no step of kind " + kind);
        }
        while (true) {
            Runnable task;
            synchronized (parent.b) {
                task = parent.b.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }
}
