/*
 * Adapts a capability manager so that callers never see which IMS framework backs it. The
 * constructor picks a SEM-based implementation or the other one once, and every later call goes to
 * that choice through ICapabilityManager. Results come back as ICapabilities and are wrapped in
 * CapabilitiesWrapper, and a null result is returned as null. ConnectionListener puts the two
 * framework listener types behind one pair of abstract callbacks, and its getInstance result is
 * what the manager receives. The wrapper and each listener read the SEM flag separately, so the
 * listener type matches the manager only while both see the same value.
 */
package com.samsung.android.companionapps.message.common.capability;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;

import com.samsung.android.companionapps.message.common.util.DummyFramework;
import com.samsung.android.ims.options.SemCapabilityManager;
import com.sec.ims.options.c;

import java.util.ArrayList;

public class CapabilityManagerWrapper {
    private ICapabilityManager mCapabilityManager;

    /**
     * Uses the SEM implementation only when the SEM API is present and the listener's instance
     * really is a SEM listener. Otherwise the listener is not passed on here, and
     * setConnectionListener is how one can be handed over later.
     */
    public CapabilityManagerWrapper(Context context, ConnectionListener connectionListener,
            int slotId) {
        if (DummyFramework.isSamsungSemApi() && connectionListener
                .getInstance() instanceof SemCapabilityManager.ConnectionListener) {
            mCapabilityManager = new SemCapabilityManagerImpl(context,
                    (SemCapabilityManager.ConnectionListener) connectionListener.getInstance(),
                    slotId);
        } else {
            mCapabilityManager = new CapabilityManagerImpl(context, slotId);
        }
    }

    public void disconnect() {
        mCapabilityManager.disconnect();
    }

    public CapabilitiesWrapper getCapabilities(Uri uri, int mask) throws RemoteException {
        ICapabilities iCapabilities = mCapabilityManager.getCapabilities(uri, mask);
        return iCapabilities != null ? new CapabilitiesWrapper(iCapabilities) : null;
    }

    /**
     * Wraps each element in order, so an empty array yields an empty array, while a null array
     * yields null rather than an empty one.
     */
    public CapabilitiesWrapper[] getCapabilitiesByContactId(String contactId, int mask)
            throws RemoteException {
        ICapabilities[] iCapabilities = mCapabilityManager.getCapabilitiesByContactId(contactId,
                mask);
        if (iCapabilities == null) {
            return null;
        }
        ArrayList<CapabilitiesWrapper> result = new ArrayList<>();
        for (ICapabilities capabilities : iCapabilities) {
            result.add(new CapabilitiesWrapper(capabilities));
        }
        return result.toArray(new CapabilitiesWrapper[0]);
    }

    public CapabilitiesWrapper getCapabilitiesByNumber(String number, int capabilityType,
            boolean isSimMobility) throws RemoteException {
        ICapabilities iCapabilities = mCapabilityManager.getCapabilitiesByNumber(number,
                capabilityType, isSimMobility);
        return iCapabilities != null ? new CapabilitiesWrapper(iCapabilities) : null;
    }

    public boolean isConnected() {
        return mCapabilityManager.isConnected();
    }

    /**
     * Passes the framework listener object held by the wrapper, not the wrapper itself, so the
     * same wrapper yields the same object when given to unregisterListener.
     */
    public void registerListener(CapabilityListenerWrapper listener) throws RemoteException {
        mCapabilityManager.registerListener(listener.getInstance());
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        mCapabilityManager.setConnectionListener(connectionListener.getInstance());
    }

    public void unregisterListener(CapabilityListenerWrapper listener) throws RemoteException {
        mCapabilityManager.unregisterListener(listener.getInstance());
    }

    /**
     * Only one of the two fields is set, chosen by the SEM flag when the listener is built. The
     * callbacks of either framework go to the abstract methods below.
     */
    public static abstract class ConnectionListener {

        c connectionListener;
        SemCapabilityManager.ConnectionListener semConnectionListener;

        public ConnectionListener() {
            if (DummyFramework.isSamsungSemApi()) {
                this.semConnectionListener = new SemCapabilityManager.ConnectionListener() {
                    @Override
                    public void onConnected() {
                        onConnectedWrapper();
                    }

                    @Override
                    public void onDisconnected() {
                        onDisconnectedWrapper();
                    }
                };
            } else {
                this.connectionListener = new c() {
                    @Override
                    public void onConnected() {
                        onConnectedWrapper();
                    }

                    @Override
                    public void onDisconnected() {
                        onDisconnectedWrapper();
                    }
                };
            }
        }

        public abstract void onConnectedWrapper();

        public abstract void onDisconnectedWrapper();

        /**
         * Checks the flag again, so it returns the field the constructor filled in only as long as
         * the flag has not changed since then.
         */
        public Object getInstance() {
            return DummyFramework.isSamsungSemApi() ? semConnectionListener : connectionListener;
        }
    }

}
