/*
 * Stand-in for the wear companion SDK's carrier eSIM provisioning API (not served): the gRPC
 * client of the carrier app's provisioning service. The request goes out as a unary call on the
 * channel; the binder channel that reaches the carrier app is itself a stand-in here, so the call
 * ends with the channel's status.
 */
package com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

import java.io.InputStream;

public final class WearCarrierEsimProvisioningServiceGrpc {
    public static final String SERVICE_NAME = "WearCarrierEsimProvisioningService";

    private static final MethodDescriptor<ProvisionDeviceRequest, ProvisionDeviceResponse> PROVISION_DEVICE =
            MethodDescriptor.<ProvisionDeviceRequest, ProvisionDeviceResponse>newBuilder()
                    .setType(MethodDescriptor.MethodType.UNARY)
                    .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ProvisionDevice"))
                    .setRequestMarshaller(new Unmarshallable<>())
                    .setResponseMarshaller(new Unmarshallable<>())
                    .build();

    private WearCarrierEsimProvisioningServiceGrpc() {
    }

    public static Stub newStub(Channel channel) {
        return new Stub(channel);
    }

    public static final class Stub {
        private final Channel channel;

        private Stub(Channel channel) {
            this.channel = channel;
        }

        public void provisionDevice(ProvisionDeviceRequest request, StreamObserver<ProvisionDeviceResponse> observer) {
            ClientCalls.asyncUnaryCall(channel.newCall(PROVISION_DEVICE, CallOptions.DEFAULT), request, observer);
        }
    }

    /** The wire form is the carrier app's own; no message crosses a channel here. */
    private static final class Unmarshallable<T> implements MethodDescriptor.Marshaller<T> {
        @Override
        public InputStream stream(T value) {
            throw new UnsupportedOperationException("the carrier app's wire format is not available");
        }

        @Override
        public T parse(InputStream stream) {
            throw new UnsupportedOperationException("the carrier app's wire format is not available");
        }
    }
}
