/*
 * Local Binder object that the remote service calls when a send completes. It answers interface
 * queries. For the first call code, it reads a transaction id, a message id and a sent time. It
 * then finds the pair that RcsSendListenerProxy.registerTransaction stored, notifies that listener
 * with the client id and drops the entry.
 */
package com.samsung.android.messaging.externalservice.rcs.proxy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.messaging.externalservice.rcs.listener.RcsSendListener;

import java.util.HashMap;

public final class RcsSendListenerStub extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Every code in the call range must carry the IRcsSendListener token; enforceInterface
        // throws when it does not match.
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.samsung.android.messaging.externalservice.rcs.IRcsSendListener");
        }
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString("com.samsung.android.messaging.externalservice.rcs.IRcsSendListener");
            return true;
        }
        // Codes other than the first call and the interface query go to Binder's default handling.
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Arguments are read in a fixed order, long, string, long, so the sender must write them
        // in that same order.
        long transactionId = data.readLong();
        String messageId = data.readString();
        long sentTime = data.readLong();
        HashMap sRcsSendListener = RcsSendListenerProxy.pendingListeners;
        Log.d("CS/ProxyRcsSendListener", "sRcsSendListener value = " + sRcsSendListener);
        // An unknown id, or a second callback for an id already removed, is only logged and still
        // answered as success.
        if (!sRcsSendListener.containsKey(transactionId)) {
            Log.d("CS/ProxyRcsSendListener", "transactionId does not exist. transactionId = " + transactionId);
        } else {
            String clientId = (String) ((Pair) sRcsSendListener.get(transactionId)).first;
            RcsSendListener rcsSendListener = (RcsSendListener) ((Pair) sRcsSendListener.get(transactionId)).second;
            if (rcsSendListener != null) {
                rcsSendListener.onRcsSendResponse(messageId, sentTime, clientId);
            }
            // The entry is removed only after the listener returns; if onRcsSendResponse throws,
            // the entry stays in the map.
            sRcsSendListener.remove(Long.valueOf(transactionId));
        }
        reply.writeNoException();
        return true;
    }
}
