package com.samsung.context.sdk.samsunganalytics.internal.sender.DMA;

/**
 * The sender that hands an app's analytics to the diagnostics agent; registrationSent records that
 * the agent was told of the app's registration.
 */
public final class DmaSender {
    public boolean registrationSent;
}
