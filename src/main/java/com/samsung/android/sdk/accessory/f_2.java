/*
 * Receives Binder callbacks from the accessory framework and turns each incoming transaction into
 * a Message posted to the owning SAAgent's field a. One instance serves exactly one callback kind,
 * fixed at construction. The kind chooses both the interface descriptor attached to the Binder and
 * the branch of onTransact that parses the call. Each branch checks the descriptor token, reads an
 * optional Bundle, checks its keys, and then either posts a Message with a fixed what code or logs
 * and drops the call. No result data is written back beyond the no-exception marker.
 */
package com.samsung.android.sdk.accessory;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public final class f_2 extends Binder implements IInterface {
    // Callback kind: 0 = peer agent, 1 = peer agent authentication, 2 = network connection
    public final int a;
    /**
     * Agent whose field a receives every forwarded result; it is read once per transaction in
     * onTransact.
     */
    public final SAAgent b;

    /**
     * Any type other than 1 or 2, including 0, attaches the peer-agent descriptor, so the
     * descriptor must match the callback name the remote caller writes.
     */
    public f_2(SAAgent agent, int type) {
        this.a = type;
        this.b = agent;
        switch(type) {
        case 1:
            this.attachInterface(this, "com.samsung.accessory.api.ISAPeerAgentAuthCallback");
            break;
        case 2:
            this.attachInterface(this, "com.samsung.accessory.api.ISANetworkConnectionCallback");
            break;
        default:
            this.attachInterface(this, "com.samsung.accessory.api.ISAPeerAgentCallback");
        }
    }

    /**
     * Dispatches on the callback kind first and on the transaction code second, so code 1 means
     * something different for each kind; it returns false only when super.onTransact rejects an
     * unknown code.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Bundle bundle = null;
        boolean success = true;
        final SAAgent agent = this.b;
        switch(this.a) {
        case 0:
            switch(code) {
            case 1:
                data.enforceInterface("com.samsung.accessory.api.ISAPeerAgentCallback");
                // A nonzero int is the presence flag for a nullable Parcelable written by the
                // caller; zero leaves bundle null.
                if(data.readInt() != 0) {
                    bundle = (Bundle)Bundle.CREATOR.createFromParcel(data);
                }

                Log.v("[SA_SDK]SAAgent", "FindPeer response received.");
                // The Bundle unparcels lazily, so it needs a class loader that can find
                // SAPeerAgent before getParcelableArrayList is called, or the peer list cannot be
                // rebuilt.
                bundle.setClassLoader(SAPeerAgent.class.getClassLoader());
                // A failure and a success both post what 3; arg1 tells them apart, holding the
                // framework error code on failure and 0 on success.
                if(bundle.containsKey("errorcode")) {
                    int errorcode = bundle.getInt("errorcode");
                    Log.e("[SA_SDK]SAAgent", "Peer Not Found(" + errorcode + ") for: " + this.getClass().getName());
                    if(agent.a != null) {
                        Message message = agent.a.obtainMessage();
                        message.what = 3;
                        message.arg1 = errorcode;
                        agent.a.sendMessage(message);
                    } else {
                        Log.w("[SA_SDK]SAAgent", "onPeersAgentsFound: mBackgroundWorker is null!");
                    }
                } else {
                    List peers = bundle.getParcelableArrayList("peerAgents");
                    if(peers == null) {
                        Log.e("[SA_SDK]SAAgent", "Find Peer - invalid response from Accessory Framework");
                    } else {
                        Log.i("[SA_SDK]SAAgent", peers.size() + " Peer agent(s) found for:" + this.getClass().getName());
                        Iterator iterator = peers.iterator();

                        while(iterator.hasNext()) {
                            SAPeerAgent peer = (SAPeerAgent)iterator.next();
                            StringBuilder sb = new StringBuilder();
                            sb.append("Peer ID:").append(peer.a).append("Container Id:").append(peer.b).append(" Accessory").append(k.d(peer.e.k_2, peer.e.b)).append(" Transport:").append(peer.e.d);
                            Log.i("[SA_SDK]SAAgent", sb.toString());
                        }

                        if(agent.a != null) {
                            Message message = agent.a.obtainMessage();
                            message.what = 3;
                            message.arg1 = 0;
                            // The array is sized to the list, so toArray fills it exactly and the
                            // receiver gets one element per peer.
                            message.obj = peers.toArray(new SAPeerAgent[peers.size()]);
                            agent.a.sendMessage(message);
                        } else {
                            Log.w("[SA_SDK]SAAgent", "onPeerAgentsFound: mBackgroundWorker is null!");
                        }
                    }
                }

                // Marks the reply as successful so the caller's exception check passes; it runs
                // even when the call was only logged and dropped.
                reply.writeNoException();
                break;
            case 2:
                data.enforceInterface("com.samsung.accessory.api.ISAPeerAgentCallback");
                if(data.readInt() != 0) {
                    bundle = (Bundle)Bundle.CREATOR.createFromParcel(data);
                }

                Log.v("[SA_SDK]SAAgent", "Received peer agent update");
                bundle.setClassLoader(SAPeerAgent.class.getClassLoader());
                // Only statuses 105 and 106 are forwarded; any other status, or a missing list, is
                // logged and no Message is sent.
                if(bundle.containsKey("peerAgents")) {
                    List peers = bundle.getParcelableArrayList("peerAgents");
                    int status = bundle.getInt("peerAgentStatus");
                    if(peers == null) {
                        Log.e("[SA_SDK]SAAgent", "Peer Update - invalid peer agent list from Accessory Framework");
                    } else if(status != 105 && status != 106) {
                        androidx.media3.session.legacy.a_2.u(status, "Peer Update - invalid peer status from Accessory Framework:", "[SA_SDK]SAAgent");
                    } else {
                        Log.i("[SA_SDK]SAAgent", peers.size() + " Peer agent(s) updated for:" + this.getClass().getName());
                        Iterator iterator = peers.iterator();

                        while(iterator.hasNext()) {
                            SAPeerAgent peer = (SAPeerAgent)iterator.next();
                            StringBuilder sbPeerItem = new StringBuilder();
                            sbPeerItem.append("Peer ID:").append(peer.a).append("Container Id:").append(peer.b).append(" Accessory").append(k.d(peer.e.k_2, peer.e.b));
                            Log.i("[SA_SDK]SAAgent", sbPeerItem.toString());
                        }

                        if(agent.a != null) {
                            Message message = agent.a.obtainMessage();
                            message.what = 4;
                            // Maps the framework status to arg1: for example 105 gives arg1 1 and
                            // 106 gives arg1 2, with the peers in obj and what 4.
                            if(status == 105) {
                                message.arg1 = 1;
                            } else {
                                message.arg1 = 2;
                            }

                            message.obj = peers.toArray(new SAPeerAgent[peers.size()]);
                            agent.a.sendMessage(message);
                        } else {
                            Log.w("[SA_SDK]SAAgent", "onPeerAgentUpdated: mBackgroundWorker is null!");
                        }
                    }
                } else {
                    Log.e("[SA_SDK]SAAgent", "No peer agents in PeerAgent update callback!");
                }

                reply.writeNoException();
                break;
            // 1598968902 is IBinder.INTERFACE_TRANSACTION; answering with the descriptor lets the
            // framework confirm which callback interface this Binder implements.
            case 1598968902:
                reply.writeString("com.samsung.accessory.api.ISAPeerAgentCallback");
                break;
            default:
                // Other codes go to Binder's own handling, which covers the standard system
                // transactions and returns false for unknown ones.
                success = super.onTransact(code, data, reply, flags);
            }
            break;
        case 1:
            switch(code) {
            case 1:
                data.enforceInterface("com.samsung.accessory.api.ISAPeerAgentAuthCallback");
                if(data.readInt() != 0) {
                    bundle = (Bundle)Bundle.CREATOR.createFromParcel(data);
                }

                Log.v("[SA_SDK]SAAgent", "Received Authentication response");
                if(agent.a != null) {
                    // The whole authentication Bundle is forwarded as the Message data under what
                    // 10, without checking any keys.
                    Message message = agent.a.obtainMessage(10);
                    message.setData(bundle);
                    agent.a.sendMessage(message);
                } else {
                    Log.w("[SA_SDK]SAAgent", "onPeerAgentAuthenticated: mBackgroundWorker is null!");
                }

                reply.writeNoException();
                break;
            case 1598968902:
                reply.writeString("com.samsung.accessory.api.ISAPeerAgentAuthCallback");
                break;
            default:
                success = super.onTransact(code, data, reply, flags);
            }
            break;
        default:
            switch(code) {
            case 1:
                data.enforceInterface("com.samsung.accessory.api.ISANetworkConnectionCallback");
                if(data.readInt() != 0) {
                    bundle = (Bundle)Bundle.CREATOR.createFromParcel(data);
                }

                Log.v("[SA_SDK]SAAgent", "Received NetworkConnection response");
                if(agent.a != null) {
                    // The Message is obtained before validation but sent only when both
                    // networkType and errorcode are present; networkType goes into arg1 and
                    // errorcode into arg2 under what 16.
                    Message message = agent.a.obtainMessage(16);
                    if(bundle != null) {
                        if(bundle.containsKey("networkType") && bundle.containsKey("errorcode")) {
                            message.arg1 = bundle.getInt("networkType");
                            message.arg2 = bundle.getInt("errorcode");
                            agent.a.sendMessage(message);
                        } else {
                            Log.w("[SA_SDK]SAAgent", "onNetworkConnectionResponse : Resonse is not correct.");
                        }
                    } else {
                        Log.w("[SA_SDK]SAAgent", "onNetworkConnectionResponse: mBackgroundWorker is null!");
                    }
                }

                reply.writeNoException();
                break;
            case 1598968902:
                reply.writeString("com.samsung.accessory.api.ISANetworkConnectionCallback");
                break;
            default:
                success = super.onTransact(code, data, reply, flags);
            }
        }

        return success;
    }

    /**
     * A local Binder is its own interface object, so asBinder returns this.
     */
    @Override
    public final IBinder asBinder() {
        return this;
    }
}
