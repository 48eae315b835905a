/*
 * Common start and stop contract for the call-event sources built by
 * CallServiceCallProcessorFactory.
 */
package com.samsung.android.companionapps.callservice.call;

public interface CallServiceCallProcessor {
    void register();
    void unregister();
}
