/*
 * Client side of delivering send results over Binder. registerTransaction stores a client id and a
 * listener under a transaction id in a static map shared with RcsSendListenerStub.
 * registerRemoteListener hand-marshals the stub to the remote service. When a result arrives, the
 * stub looks up the matching entry and removes it. The service field must be set before
 * registerRemoteListener is called, otherwise the call returns 4 without contacting anything.
 */
package com.samsung.android.messaging.externalservice.rcs.proxy;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.messaging.externalservice.rcs.IRcsExternalService;
import com.samsung.android.messaging.externalservice.rcs.RcsExternalServiceProxy;
import com.samsung.android.messaging.externalservice.rcs.listener.RcsSendListener;

import java.util.HashMap;

public final class RcsSendListenerProxy implements RcsProxy {
    public IRcsExternalService service = null;
    public RcsSendListenerStub remoteBinder;
    /**
     * Keys are boxed transaction ids and values are Pair(clientId, listener). Each overridden
     * method is synchronized, so a single call is atomic. A containsKey followed by get, as the
     * stub does, is not atomic as a pair.
     */
    public static final HashMap pendingListeners = new HashMap() {
        @Override
        public synchronized Object put(Object key, Object value) {
            return super.put(key, value);
        }

        @Override
        public synchronized Object get(Object key) {
            return super.get(key);
        }

        @Override
        public synchronized Object remove(Object key) {
            return super.remove(key);
        }

        @Override
        public synchronized boolean containsKey(Object key) {
            return super.containsKey(key);
        }

        @Override
        public synchronized String toString() {
            return super.toString();
        }
    };

    @Override
    public final void registerTransaction(long transactionId, String clientId, RcsSendListener listener) {
        // A null listener throws NullPointerException before anything is stored. Registering the
        // same transaction id again replaces the earlier pair.
        java.util.Objects.requireNonNull(listener);
        pendingListeners.put(transactionId, Pair.create(clientId, listener));
        Log.d("CS/ProxyRcsSendListener", "transactionId = " + transactionId + " sRcsSendListener = " + pendingListeners);
    }

    @Override
    public final int registerRemoteListener() {
        // 4 is returned while the service is not connected
        int result = 4;
        // Without a service, nothing is sent and 4 is returned, the same code
        // UnexpectedDataException labels as a disconnected service.
        if (this.service != null) {
            try {
                RcsSendListenerStub stub = this.remoteBinder;
                // The cast to the concrete proxy exposes its raw IBinder, so the call can be
                // marshalled by hand here.
                RcsExternalServiceProxy serviceProxy = (RcsExternalServiceProxy) this.service;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The interface token is written before the stub. After transact,
                    // readException rethrows any exception the remote side reported before the int
                    // result is read.
                    data.writeInterfaceToken("com.samsung.android.messaging.externalservice.rcs.IRcsExternalService");
                    data.writeStrongInterface(stub);
                    serviceProxy.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException e) {
                // A RemoteException is only printed, and the result stays at its initial 4 because
                // it was never reassigned.
                e.printStackTrace();
            }
        }

        androidx.constraintlayout.widget.a_2.v(result, "registerRemoteListener result : ", "CS/ProxyRcsSendListener");
        return result;
    }
}
