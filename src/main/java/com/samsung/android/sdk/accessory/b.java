/*
 * Receives a remote service-connection indication over Binder and turns it into a dispatched
 * Intent. Transaction code 1 reads an optional Bundle, rebuilds an SAPeerAgent from its marshalled
 * "peerAgent" bytes and copies the transaction id, agent id and implementation class name into a
 * SERVICE_CONNECTION_REQUESTED Intent. A task carrying that Intent is posted on a Handler held by
 * an instance looked up from the application context. Missing data at any stage is logged and the
 * request is dropped, but the caller still gets a normal reply.
 */
package com.samsung.android.sdk.accessory;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import com.samsung.accessory.api.ISAServiceConnectionIndicationCallback;

public final class b extends Binder implements ISAServiceConnectionIndicationCallback {
    /**
     * Callback given at construction; its field b supplies the Context used to find the
     * dispatching instance.
     */
    public final c a;

    public b(c callback) {
        this.a = callback;
        // Registering under the descriptor lets same-process callers get this object itself from
        // queryLocalInterface instead of a proxy.
        attachInterface(this, "com.samsung.accessory.api.ISAServiceConnectionIndicationCallback");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                // Answers the standard descriptor query so remote callers can check which
                // interface this binder implements.
                reply.writeString("com.samsung.accessory.api.ISAServiceConnectionIndicationCallback");
                return true;
            case 1:
                // Throws SecurityException if the caller did not write this same descriptor first.
                data.enforceInterface("com.samsung.accessory.api.ISAServiceConnectionIndicationCallback");

                Bundle bundle = null;
                // A nonzero int flags that a Bundle follows, the usual AIDL encoding for a
                // nullable parcelable.
                if (0 != data.readInt()) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                byte[] marshalledAccessory = bundle.getByteArray("peerAgent");

                SAPeerAgent accessory = null;
                if (marshalledAccessory != null) {
                    Parcel p = Parcel.obtain();
                    if (p != null) {
                        p.unmarshall(marshalledAccessory, 0, marshalledAccessory.length);
                        // Unmarshalling leaves the position at the end, so it must be rewound
                        // before createFromParcel reads.
                        p.setDataPosition(0);
                        accessory = SAPeerAgent.CREATOR.createFromParcel(p);
                        p.recycle();
                        // Falls back to 0 when the sender omitted the id.
                        long transactionId = bundle.getLong("transactionId", 0);
                        String agentId = bundle.getString("agentId");
                        String agentImplclass = bundle.getString("agentImplclass");
                        // Without an implementation class there is nothing to route the request
                        // to.
                        if (agentImplclass != null) {
                            Intent intent = new Intent("com.samsung.accessory.action.SERVICE_CONNECTION_REQUESTED");
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("agentId", agentId);
                            intent.putExtra("peerAgent", accessory);
                            intent.putExtra("agentImplclass", agentImplclass);
                            n_2 instance = n_2.c(a.b.getApplicationContext());
                            // Dispatch the connection request on the instance's handler
                            com.android.volley.e_2 task = new com.android.volley.e_2(instance, intent, agentImplclass, 13, false);
                            ((Handler) instance.e).post(task);
                        } else {
                            Log.e(c.j, "Implementation class not available in intent. Ignoring request");
                        }
                        // Leaves the switch so the success reply below is still written.
                        break;
                    } else {
                        Log.e(c.j, "Failed to obtain parcel");
                    }
                } else {
                    Log.e(c.j, "marshalled accessory byte[] is null!");
                }
                break;
            default:
                return super.onTransact(code, data, reply, flags);
        }

        // Written on every handled path, including the logged failures, so the remote side sees no
        // error.
        reply.writeNoException();

        return true;
    }
}
