package io.grpc.internal;

import io.grpc.Status;
import io.grpc.h0;

import java.util.concurrent.Executor;

/**
 * Minified helper: a call in flight as its stream listener sees it — the executor its callbacks
 * run on (e), its method (c), its deadline (k_2) and the status it closes with when the deadline
 * has passed (i).
 */
public final class o_2 {
    public final Executor e;
    public final Method c;
    public final DeadlineHolder k_2;
    public final DeadlineStatus i;

    public o_2(Executor executor, boolean clientSendsOneMessage, Deadline deadline) {
        this.e = executor;
        this.c = new Method(new MethodType(clientSendsOneMessage));
        this.k_2 = new DeadlineHolder(deadline);
        this.i = new DeadlineStatus();
    }

    public static final class MethodType {
        private final boolean clientSendsOneMessage;

        MethodType(boolean clientSendsOneMessage) {
            this.clientSendsOneMessage = clientSendsOneMessage;
        }

        public boolean clientSendsOneMessage() {
            return clientSendsOneMessage;
        }
    }

    public static final class Method {
        public final MethodType a;

        Method(MethodType type) {
            this.a = type;
        }
    }

    /** A deadline: when it falls (b, System.nanoTime based) and whether it is known to be past (c). */
    public static final class Deadline {
        public final long b;
        public boolean c;

        public Deadline(long deadlineNanos) {
            this.b = deadlineNanos;
        }
    }

    public static final class DeadlineHolder {
        public final Deadline a;

        DeadlineHolder(Deadline deadline) {
            this.a = deadline;
        }
    }

    public static final class DeadlineStatus {
        /** The status a call that ran past its deadline is closed with. */
        public h0 a() {
            return new h0(Status.Code.DEADLINE_EXCEEDED, "deadline exceeded");
        }
    }
}
