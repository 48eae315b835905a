// Stand-in for the vendor IMS capability discovery client (com.samsung.android.ims.options), which
// no registry serves. Only the members the message companion calls. This phone has no vendor IMS
// service: the manager never connects, so it knows no contact's capabilities (every query gives
// null or an empty array) and no listener is ever called.
package com.samsung.android.ims.options;

import android.content.Context;
import android.net.Uri;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SemCapabilityManager {
    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }

    private final Set<SemCapabilityListener> mListeners = new CopyOnWriteArraySet<>();
    private final int mPhoneId;

    public SemCapabilityManager(Context context, ConnectionListener listener, int phoneId) {
        mPhoneId = phoneId;
    }

    public boolean isConnected() {
        return false;
    }

    public void disconnect() {
        mListeners.clear();
    }

    public SemCapabilities getCapabilities(Uri uri, int refreshType) {
        return null;
    }

    public SemCapabilities[] getCapabilitiesByContactId(String contactId, int refreshType) {
        return new SemCapabilities[0];
    }

    public SemCapabilities getCapabilitiesByNumber(String number, int refreshType, boolean delay) {
        return null;
    }

    public void registerListener(SemCapabilityListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(SemCapabilityListener listener) {
        mListeners.remove(listener);
    }
}
