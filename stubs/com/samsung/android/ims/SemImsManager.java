// Stand-in for the vendor IMS service client (com.samsung.android.ims), which no registry serves.
// Only the members the walkie-talkie SIM helper and the message IMS wrapper call. This phone has no vendor IMS service, so a
// connect ends at once in onDisconnected and no registration (own number) is ever reported.
package com.samsung.android.ims;

import android.content.Context;

public class SemImsManager {
    public interface ImsServiceConnectionListener {
        void onConnected();

        void onDisconnected();
    }

    private final ImsServiceConnectionListener mListener;

    public SemImsManager(Context context, ImsServiceConnectionListener listener, int phoneId) {
        mListener = listener;
    }

    public void connectService() {
        mListener.onDisconnected();
    }

    public void disconnectService() {
    }

    public void registerImsRegistrationListener(SemImsRegistrationListener listener) {
    }

    /** No IMS service, so no RCS profile. */
    public String getRcsProfileType() {
        return "";
    }

    /** No IMS service, so no service type is available. */
    public boolean isServiceAvailable(String serviceType) {
        return false;
    }
}
