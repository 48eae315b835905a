/*
 * Declares the start and cancel entry points a flow uses to drive one execution handler.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe;

public interface IExecutionHandler {
    void execute();
    void cancel();
}
