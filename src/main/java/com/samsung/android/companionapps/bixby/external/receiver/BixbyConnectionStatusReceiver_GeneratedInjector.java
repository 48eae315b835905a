/*
 * Declares the hook through which the generated component fills a BixbyConnectionStatusReceiver.
 */
package com.samsung.android.companionapps.bixby.external.receiver;

public interface BixbyConnectionStatusReceiver_GeneratedInjector {
    void injectBixbyConnectionStatusReceiver(BixbyConnectionStatusReceiver bixbyConnectionStatusReceiver);
}
