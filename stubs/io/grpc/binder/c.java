/*
 * Stand-in for gRPC's binder transport (grpc-binder, not served): builds a channel to a service
 * bound by intent. The binder transport itself is not here, so the channel it builds answers
 * every call with UNAVAILABLE.
 */
package io.grpc.binder;

import android.content.Context;

import io.grpc.CallOptions;
import io.grpc.ClientCall;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

import java.util.concurrent.TimeUnit;

/**
 * Builds a channel that fails every call as soon as it starts, with UNAVAILABLE and the bound
 * component as its authority, unlike the grpc-binder builder, which binds the service and carries
 * calls to it; the target uri, the options and the peer policy and bind flags in the settings
 * field are never used.
 */
public final class c {
    private final AndroidComponentAddress address;
    private final Context context;
    /** The transport's settings, filled in before H() builds the channel. */
    public final io.grpc.binder.internal.a_2 d_3 = new io.grpc.binder.internal.a_2();

    public c(AndroidComponentAddress address, Object targetUri, Context context,
            com.samsung.android.sdk.smp.push.a_2 options) {
        this.address = address;
        this.context = context;
    }

    public ManagedChannel H() {
        return new UnavailableChannel(address.getComponent().flattenToString());
    }

    private static final class UnavailableChannel extends ManagedChannel {
        private final String authority;
        private boolean shutdown;

        UnavailableChannel(String authority) {
            this.authority = authority;
        }

        @Override
        public <ReqT, RespT> ClientCall<ReqT, RespT> newCall(MethodDescriptor<ReqT, RespT> method, CallOptions options) {
            return new ClientCall<ReqT, RespT>() {
                @Override
                public void start(Listener<RespT> listener, Metadata headers) {
                    listener.onClose(Status.UNAVAILABLE.withDescription("no binder transport to " + authority), new Metadata());
                }

                @Override
                public void request(int numMessages) {
                }

                @Override
                public void cancel(String message, Throwable cause) {
                }

                @Override
                public void halfClose() {
                }

                @Override
                public void sendMessage(ReqT message) {
                }
            };
        }

        @Override
        public String authority() {
            return authority;
        }

        @Override
        public ManagedChannel shutdown() {
            shutdown = true;
            return this;
        }

        @Override
        public boolean isShutdown() {
            return shutdown;
        }

        @Override
        public boolean isTerminated() {
            return shutdown;
        }

        @Override
        public ManagedChannel shutdownNow() {
            return shutdown();
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return shutdown;
        }
    }
}
