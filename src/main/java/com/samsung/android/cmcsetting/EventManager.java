package com.samsung.android.cmcsetting;

/** The CMC settings a client can observe; the ordinals are the observer numbers 0 to 8. */
public final class EventManager {
    private EventManager() {
    }

    public enum OBSERVER_TYPE {
        mainActivation,
        messageActivation,
        callActivation,
        watchActivation,
        networkMode,
        lineInfo,
        deviceInfo,
        saInfo,
        sameWifiNetworkStatus,
        all
    }
}
