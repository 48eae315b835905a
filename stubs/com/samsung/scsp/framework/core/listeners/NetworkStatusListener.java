/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core.listeners;

/** Told when a call starts and ends, by the call's hash (the key Network.close(int) takes). */
public interface NetworkStatusListener {
    void onStarted(int hash);

    void onClosed(int hash);
}
