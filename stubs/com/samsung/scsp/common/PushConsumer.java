/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.common;

/** Takes the push messages of one service. */
public interface PushConsumer {
    void accept(PushVo pushVo);

    /** Hands the push on to the consumer; a missing consumer takes nothing. */
    static void a(PushConsumer consumer, PushVo pushVo) {
        if (consumer != null) {
            consumer.accept(pushVo);
        }
    }
}
