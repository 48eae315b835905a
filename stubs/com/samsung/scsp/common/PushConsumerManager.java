/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.common;

import android.os.Bundle;

import java.util.function.Supplier;

/** Hands the cloud's push messages to the consumer registered for them. */
public final class PushConsumerManager {
    private PushConsumerManager() {
    }

    /**
     * Gives one push to the consumer the supplier yields (none takes nothing); the service ids and
     * the result bundle are the SDK's bookkeeping and stay as they are here.
     */
    public static void consumePush(Supplier<?> consumer, String[] serviceIds, Bundle result, PushVo pushVo) {
        Object target = consumer != null ? consumer.get() : null;
        if (target instanceof PushConsumer) {
            PushConsumer.a((PushConsumer) target, pushVo);
        }
    }
}
