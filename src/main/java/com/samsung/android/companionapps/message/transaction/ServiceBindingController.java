/*
 * Process-wide singleton that binds two remote services: a background sender that accepts messages
 * and a callback service that reports results. bindService stores a listener per ServiceType and
 * starts both bindings. When the sender connects, the controller sends it transaction 1 and
 * notifies the binding listeners. When the callback service connects, mSnsCallback is registered
 * with it. sendMessage stores a response listener and forwards the request, and mSnsCallback
 * passes each result to every stored response listener. unbindService drops both bindings and
 * clears all listeners.
 */
package com.samsung.android.companionapps.message.transaction;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.android.mms.transaction.IMessageBackgroundSender;
import com.android.mms.transaction.ISnsRemoteService;
import com.android.mms.transaction.ISnsRemoteServiceCallback;
import com.android.mms.transaction.MessageBackgroundSenderProxy;
import com.android.mms.transaction.SnsRemoteServiceCallbackStub;
import com.android.mms.transaction.SnsRemoteServiceProxy;

class ServiceBindingController {
    private static final String TAG = "WMP/ServiceBindingController";
    private static ServiceBindingController sInstance;

    /**
     * "Bound" means bindService was called; "connected" means onServiceConnected ran.
     * unbindService acts when either is set, so a binding that never connected is still released.
     */
    private IMessageBackgroundSender mServiceBinder = null;
    private boolean mIsServiceConnected = false;
    private boolean mIsServiceBound = false;

    private ISnsRemoteService mCallbackBinder = null;
    private boolean mIsCallbackConnected = false;
    private boolean mIsCallbackBound = false;

    /**
     * Both arrays are indexed by ServiceType.ordinal(), one slot per type, so a new listener for
     * the same type replaces the previous one.
     */
    private RemoteResponseInterface[] mRemoteResponseInterfaces;
    private ServiceBindingInterface[] mServiceBindingInterfaces;

    private ServiceBindingController() {
        mRemoteResponseInterfaces = new RemoteResponseInterface[ServiceType.values().length];
        mServiceBindingInterfaces = new ServiceBindingInterface[ServiceType.values().length];
    }

    public static synchronized ServiceBindingController getInstance() {
        if (sInstance == null) {
            sInstance = new ServiceBindingController();
        }
        return sInstance;
    }

    /**
     * Each binding is started only while its connection is down, so a repeat call while connected
     * just swaps the listener. Binding listeners are called only from onServiceConnected, so one
     * stored while the sender is already connected is not called until the next connection. Each
     * attempt has its own try, so a failure in one does not skip the other.
     */
    public void bindService(final Context context,
                            final ServiceType type,
                            final ServiceBindingInterface serviceBindingInterface) {
        mServiceBindingInterfaces[type.ordinal()] = serviceBindingInterface;

        try {
            if (!mIsServiceConnected) {
                final Intent serviceIntent = ServiceBindingUtil.getExplicitIntentMsgSender(context);
                context.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
                mIsServiceBound = true;
            }
        } catch (Exception ex) {
            Log.e(TAG, "Sender bind fail : " + ex);
        }

        try {
            if (!mIsCallbackConnected) {
                final Intent callbackIntent = ServiceBindingUtil.getExplicitIntentCallBack(context);
                context.bindService(callbackIntent, mCallbackConn, Context.BIND_AUTO_CREATE);
                mIsCallbackBound = true;
            }
        } catch (Exception ex) {
            Log.e(TAG, "Callback bind fail : " + ex);
        }
    }

    /**
     * Both connections must be up: the sender to submit messages, the callback service to receive
     * their results.
     */
    public boolean isConnected() {
        return mIsServiceConnected && mIsCallbackConnected;
    }

    /**
     * Returns false when the sender is not connected or the remote call throws RemoteException.
     * The listener is stored before sending so a fast response still finds it, but a response
     * arrives only if the callback connection registered mSnsCallback.
     */
    public boolean sendMessage(final int serviceCode,
                               final int accessorID, final Intent intent,
                               final ServiceType type,
                               final RemoteResponseInterface interceptor) {
        if (mIsServiceConnected) {
            try {
                mRemoteResponseInterfaces[type.ordinal()] = interceptor;
                ((MessageBackgroundSenderProxy) mServiceBinder).send(serviceCode, accessorID, intent);
                return true;
            } catch (RemoteException ex) {
                Log.e(TAG, "sendMessage error : " + ex.getMessage());
            }
        }
        return false;
    }

    /**
     * Flags are cleared before each unbind so a failing unbind still leaves them false.
     * Context.unbindService does not invoke onServiceDisconnected, so the stop and unregister
     * transactions there run only when a connection is lost, not here.
     */
    public void unbindService(final Context context) {
        try {
            if (mIsServiceConnected || mIsServiceBound) {
                mIsServiceConnected = false;
                mIsServiceBound = false;
                context.unbindService(mServiceConn);
                Log.i(TAG, "do unbind mServiceConn");
            }
        } catch (Exception ex) {
            Log.e(TAG, "mServiceConn unbindService fail : " + ex);
        }

        try {
            if (mIsCallbackConnected || mIsCallbackBound) {
                mIsCallbackConnected = false;
                mIsCallbackBound = false;
                context.unbindService(mCallbackConn);
                Log.i(TAG, "do unbind mCallbackConn");
            }
        } catch (Exception ex) {
            Log.e(TAG, "mCallbackConn unbindService fail : " + ex);
        }

        for (ServiceType type : ServiceType.values()) {
            mServiceBindingInterfaces[type.ordinal()] = null;
            mRemoteResponseInterfaces[type.ordinal()] = null;
        }
    }
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "onServiceConnected()");

            // use the local interface if present, otherwise wrap the binder in a proxy
            if (service == null) {
                mServiceBinder = null;
            } else {
                // queryLocalInterface returns the object itself when the service runs in this
                // process; otherwise the raw binder is wrapped in a proxy.
                IInterface localInterface =
                        service.queryLocalInterface("com.android.mms.transaction.IMessageBackgroundSender");
                if (localInterface instanceof IMessageBackgroundSender) {
                    mServiceBinder = (IMessageBackgroundSender) localInterface;
                } else {
                    MessageBackgroundSenderProxy proxy = new MessageBackgroundSenderProxy();
                    proxy.remote = service;
                    mServiceBinder = proxy;
                }
            }
            // The flag is set even when the binder is null, so isConnected can be true without a
            // usable sender.
            mIsServiceConnected = true;

            try {
                if (mServiceBinder != null) {
                    // start listening (transaction 1)
                    MessageBackgroundSenderProxy proxy = (MessageBackgroundSenderProxy) mServiceBinder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // Transaction 1 carries only the interface token. reply.readException
                        // rethrows any exception reported by the remote side, which ends in the
                        // catch below.
                        data.writeInterfaceToken("com.android.mms.transaction.IMessageBackgroundSender");
                        proxy.remote.transact(1, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
            } catch (RemoteException ex) {
                Log.e(TAG, "startListening error : " + ex.getMessage());
            }

            // Every stored binding listener is notified after the start attempt, even if that
            // attempt failed.
            for (ServiceBindingInterface bindingInterface : mServiceBindingInterfaces) {
                if (bindingInterface != null) {
                    bindingInterface.onServiceConnected();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "onServiceDisconnected()");

            // Transaction 2 mirrors the start call. The bound flag is left set, so a later
            // unbindService still releases the binding.
            try {
                // stop listening (transaction 2)
                MessageBackgroundSenderProxy proxy = (MessageBackgroundSenderProxy) mServiceBinder;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.mms.transaction.IMessageBackgroundSender");
                    proxy.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException ex) {
                Log.e(TAG, "stopListening error : " + ex.getMessage());
            }

            mServiceBinder = null;
            mIsServiceConnected = false;
        }
    };

    /**
     * Binder object handed to the callback service. attachInterface in the initializer makes
     * queryLocalInterface with this descriptor return this object.
     */
    private ISnsRemoteServiceCallback mSnsCallback = new SnsRemoteServiceCallbackStub() {
        {
            attachInterface(this, "com.android.mms.transaction.ISnsRemoteServiceCallback");
        }

        @Override
        public void onResponse(final int appID, final int requestID, final int returnCode) {
            // Each response goes to every non-null listener regardless of type, so listeners must
            // filter by appID or requestID themselves.
            for (RemoteResponseInterface interceptor : mRemoteResponseInterfaces) {
                if (interceptor != null) {
                    interceptor.onResponse(appID, requestID, returnCode);
                }
            }
        }
    };

    // callback connection
    public ServiceConnection mCallbackConn = new ServiceConnection() {
        // Registration writes mSnsCallback as a strong binder in transaction 1 so the remote
        // service can call onResponse on it.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "callback onServiceConnected Called !!!!");
            // use the local interface if present, otherwise wrap the binder in a proxy
            if (service == null) {
                mCallbackBinder = null;
            } else {
                IInterface localInterface =
                        service.queryLocalInterface("com.android.mms.transaction.ISnsRemoteService");
                if (localInterface instanceof ISnsRemoteService) {
                    mCallbackBinder = (ISnsRemoteService) localInterface;
                } else {
                    SnsRemoteServiceProxy proxy = new SnsRemoteServiceProxy();
                    proxy.remote = service;
                    mCallbackBinder = proxy;
                }
            }
            // Set before registration, so a failed registration still counts as connected while no
            // responses will arrive.
            mIsCallbackConnected = true;
            try {
                if (mCallbackBinder != null) {
                    // register callback (transaction 1)
                    SnsRemoteServiceProxy proxy = (SnsRemoteServiceProxy) mCallbackBinder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.android.mms.transaction.ISnsRemoteService");
                        data.writeStrongInterface(mSnsCallback);
                        proxy.remote.transact(1, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
            } catch (RemoteException ex) {
                Log.e(TAG, "registerCallback error : " + ex.getMessage());
            }
        }

        // Unregistration passes the same mSnsCallback object in transaction 2 so the remote side
        // can match the earlier registration.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "callback onServiceDisconnected Called !!!!");
            try {
                if (mCallbackBinder != null) {
                    // unregister callback (transaction 2)
                    SnsRemoteServiceProxy proxy = (SnsRemoteServiceProxy) mCallbackBinder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.android.mms.transaction.ISnsRemoteService");
                        data.writeStrongInterface(mSnsCallback);
                        proxy.remote.transact(2, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
            } catch (RemoteException ex) {
                Log.e(TAG, "registerCallback error : " + ex.getMessage());
            }
            mCallbackBinder = null;
            mIsCallbackConnected = false;
        }
    };

    /**
     * Sizing the listener arrays from values().length means a new constant gets its own slot
     * automatically.
     */
    public enum ServiceType {
        SMS,
        MMS
    }
}
