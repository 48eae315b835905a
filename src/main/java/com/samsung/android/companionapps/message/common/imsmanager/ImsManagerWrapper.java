package com.samsung.android.companionapps.message.common.imsmanager;

import android.content.Context;

import com.samsung.android.companionapps.message.common.util.DummyFramework;
import com.samsung.android.ims.SemImsManager;
import com.sec.ims.e_2;

/**
 * Wrapper class for Samsung ImsManager & SemImsManager.
 */
public class ImsManagerWrapper {

    /**
     * The list of supported features(services)
     */
    public final static String SERVICE_SLM = "slm";
    /**
     * These values are passed as the service name to isServiceAvailable.
     */
    public final static String SERVICE_IM = "im";

    /**
     * Chosen once in the constructor and never reassigned. All public methods forward to it.
     */
    private IImsManager mImsManager;

    /**
     * Create a new ImsManagerWrapper object with requested simSlot, phoneID.
     * Please use {@link ImsManagerFactory}.
     */
    public ImsManagerWrapper(final Context context, final ConnectionListener connectionListener, final int phoneId) {

        // sInstance is private and set only in ConnectionListener's constructor, from the same Sem
        // API flag. So a listener normally holds the matching listener type for the branch taken
        // here.
        if (DummyFramework.isSamsungSemApi() && ConnectionListener.unwrapInstance(connectionListener) instanceof SemImsManager.ImsServiceConnectionListener) {
            mImsManager = new SemImsManagerImpl(context, (SemImsManager.ImsServiceConnectionListener)ConnectionListener.unwrapInstance(connectionListener), phoneId);
        } else {
            mImsManager = new ImsManagerImpl(context, (e_2) ConnectionListener.unwrapInstance(connectionListener), phoneId);
        }
    }

    /**
     * The factory calls this right after construction.
     */
    public void connectService() {
        mImsManager.connectService();
    }

    public String getRcsProfileType() {
        return mImsManager.getRcsProfileType();
    }

    public boolean isServiceAvailable(final String serviceType) {
        return mImsManager.isServiceAvailable(serviceType);
    }

    /**
     * This ConnectionListener class is a wrapper for SemImsManager and ImsManager's
     * connection listeners, and it is designed to abstract which SDK is used depending on the target
     * device, so consumers of this class does not have to care about relative knowledge of Framework.
     */
    public abstract static class ConnectionListener {

        /**
         * Holds either a SemImsManager listener or an e_2 listener. It is set once in the
         * constructor.
         */
        private Object sInstance;

        /**
         * Default constructor
         */
        public ConnectionListener() {

            // If the Sem API is available, proceed with SemApi
            if (DummyFramework.isSamsungSemApi()) {
                // Both anonymous listeners forward to the abstract callbacks, so subclasses
                // implement onConnectedWrapper and onDisconnectedWrapper whichever framework is
                // present.
                sInstance = new SemImsManager.ImsServiceConnectionListener() {

                    public void onConnected() {
                        onConnectedWrapper();
                    }

                    public void onDisconnected() {
                        onDisconnectedWrapper();
                    }
                };
            } else { // or, run in other devices
                sInstance = new e_2() {

                    @Override
                    public void onConnected() {
                        onConnectedWrapper();
                    }

                    public void onDisconnected() {
                        onDisconnectedWrapper();
                    }
                };
            }
        }

        /**
         * This method for unwrapping actual object hidden by ConnectionLister
         */
        public static Object unwrapInstance(final ConnectionListener connectionListener) {
            // A null listener throws NullPointerException here.
            return connectionListener.getInstance();
        }

        /**
         * getter method for actual object hiden
         */
        private Object getInstance() {
            return sInstance;
        }

        /**
         * Called when the ImsManager is connected
         */
        public abstract void onConnectedWrapper();

        /**
         * Called when the ImsManager is disconnected
         */
        public abstract void onDisconnectedWrapper();
    }
}
