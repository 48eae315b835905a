package io.grpc.internal;

import java.util.ArrayDeque;

/**
 * Minified helper: a queue of pending tasks (b) drained on a serial runner (d), which runs the
 * tasks handed to it one after another, in order, never two at once.
 */
public final class q1 {
    public final ArrayDeque<Runnable> b = new ArrayDeque<>();
    public final Serial d = new Serial();

    /** Runs the queued tasks in order, each on the calling thread. */
    public static final class Serial {
        private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
        private boolean draining;

        public void a(Runnable task) {
            synchronized (this) {
                queue.add(task);
                if (draining) {
                    return;
                }
                draining = true;
            }
            while (true) {
                Runnable next;
                synchronized (this) {
                    next = queue.poll();
                    if (next == null) {
                        draining = false;
                        return;
                    }
                }
                next.run();
            }
        }
    }
}
