/*
 * Retry publisher for UnlinkDeviceException: each subscription records the device reset and
 * completes without emitting.
 */
package com.samsung.android.bixby.companion.repository.common.network.factory.exception;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class UnlinkDevicePublisher implements Publisher {
    @Override
    public final void subscribe(Subscriber subscriber) {
        UnlinkDeviceException.subscribeReset(subscriber);
    }
}
