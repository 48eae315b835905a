/*
 * Implements ICapabilityManager for one SIM slot by calling an external IMS capability service
 * through raw Binder transactions. The constructor fills a d instance, registers a receiver for
 * the IMS restart action, and binds to CapabilityService through bindServiceAsUser, looked up by
 * reflection. Each query needs field c to be non-null, the same condition isConnected reports;
 * otherwise it returns null without contacting the service. A query writes the interface token,
 * its arguments and the slot into a Parcel, calls transact with a fixed code, rethrows any
 * exception written into the reply, and wraps each unparcelled Capabilities in CapabilitiesImpl.
 * disconnect removes the receiver and the binding.
 */
package com.samsung.android.companionapps.message.common.capability;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;

import com.google.firebase.iid.h;
import com.sec.ims.extensions.b;
import com.sec.ims.extensions.c;
import com.sec.ims.options.Capabilities;
import com.sec.ims.options.d;
import com.sec.ims.options.e_2;
import com.sec.ims.options.f_2;
import com.sec.ims.util.ImsUri;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import shared.core.base.service.tasks.ActivityTaskRunnable;
import unnamed.StringFormatter;

public class CapabilityManagerImpl implements ICapabilityManager {

    private d mCapabilityManager;

    public CapabilityManagerImpl(Context context, int simSlot) {
        d capabilityManager = new d();
        // Defaults are set first; the slot-specific values below then overwrite a and b.
        capabilityManager.a = 0;
        capabilityManager.b = "CapabilityManager";
        capabilityManager.c = null;
        capabilityManager.d = new HashSet<>();
        capabilityManager.f = null;
        capabilityManager.g = null;
        capabilityManager.h = null;
        capabilityManager.i = false;
        capabilityManager.e = context;
        capabilityManager.a = simSlot;
        // b becomes the log tag for every message from this manager; slot 1, for example, gives a
        // tag starting with CapabilityManager[1].
        capabilityManager.b = "CapabilityManager[" + simSlot + "] this: " + capabilityManager;
        capabilityManager.f = new h(capabilityManager, 13);
        // The receiver is registered before binding; disconnect unregisters it and nulls f, so a
        // second disconnect skips the unregister step.
        context.registerReceiver(capabilityManager.f,
                StringFormatter.newIntentFilter("com.sec.ims.imsmanager.RESTART"));
        // Construction on the main thread only logs an error and then carries on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e(capabilityManager.b, "Not recommended in main thread.");
        }
        if (capabilityManager.c != null) {
            Log.d(capabilityManager.b, "Already connected.");
        } else {
            Log.d(capabilityManager.b, "Connecting to CapabilityDiscoveryService...");
            // h is the ServiceConnection used both to bind here and to unbind in disconnect.
            capabilityManager.h = new ActivityTaskRunnable(capabilityManager, 4);
            Intent serviceIntent = new Intent();
            serviceIntent.setClassName("com.sec.imsservice",
                    "com.sec.internal.ims.imsservice.CapabilityService");
            ServiceConnection serviceConnection = capabilityManager.h;
            UserHandle userHandle = b.a;
            try {
                Class[] parameterTypes = new Class[4];
                parameterTypes[0] = Intent.class;
                parameterTypes[1] = ServiceConnection.class;
                parameterTypes[2] = Integer.TYPE;
                parameterTypes[3] = UserHandle.class;
                // The method is looked up on the runtime Context class; if it is missing, the
                // NoSuchMethodException is printed and construction finishes without a binding.
                Method bindServiceAsUserMethod = context.getClass()
                        .getMethod("bindServiceAsUser", parameterTypes);
                Object[] args = new Object[4];
                args[0] = serviceIntent;
                args[1] = serviceConnection;
                // Flag 1 is Context.BIND_AUTO_CREATE.
                args[2] = 1;
                args[3] = userHandle;
                c.p(bindServiceAsUserMethod, context, args);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Stored only after setup; every other method reads its fields, with a as the slot, b as
        // the log tag and e as the context.
        mCapabilityManager = capabilityManager;
    }

    @Override
    public void disconnect() {
        try {
            h receiver = mCapabilityManager.f;
            Context context = mCapabilityManager.e;
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                mCapabilityManager.f = null;
            }
            // When a service connection exists, unbinding ends the method, so g's onDisconnected
            // is called directly only when h is null.
            ActivityTaskRunnable serviceConnection = mCapabilityManager.h;
            if (serviceConnection != null) {
                context.unbindService(serviceConnection);
                return;
            }
            com.sec.ims.options.c connectionListener = mCapabilityManager.g;
            if (connectionListener != null) {
                connectionListener.onDisconnected();
            }
        } catch (IllegalArgumentException e) {
            Log.d(mCapabilityManager.b, "disconnect: IllegalArgumentException: " + e);
        }
    }

    @Override
    public ICapabilities getCapabilities(Uri uri, int checkTime) throws RemoteException {
        d dataSource = mCapabilityManager;
        Capabilities capabilities = null;
        // A null uri, or a null c, gives a null result without any transaction.
        if (uri != null && dataSource.c != null) {
            ImsUri imsUri = ImsUri.d(uri.toString());
            int slotId = dataSource.a;
            e_2 iCapabilityService = (e_2) dataSource.c;
            Parcel request = Parcel.obtain();
            Parcel response = Parcel.obtain();
            try {
                request.writeInterfaceToken("com.sec.ims.options.ICapabilityService");
                // A 1 marker followed by the parcelled uri is written when the converted ImsUri is
                // non-null; otherwise a 0 marker is written alone.
                if (imsUri != null) {
                    request.writeInt(1);
                    imsUri.writeToParcel(request, 0);
                } else {
                    request.writeInt(0);
                }
                // The argument order must match the service's reading order exactly: token, uri
                // marker and uri, checkTime, then slot.
                request.writeInt(checkTime);
                request.writeInt(slotId);
                // Transaction code 2 is used for this lookup by URI; the other queries use codes 4
                // and 8.
                if (!iCapabilityService.a.transact(2, request, response, 0)) {
                    int stubDefault = f_2.a;
                }
                // Rethrows an exception written by the service before any payload is read.
                response.readException();
                // A leading 0 in the reply means no capabilities were returned, giving a null
                // result.
                if (response.readInt() != 0) {
                    capabilities = Capabilities.CREATOR.createFromParcel(response);
                }
            } finally {
                // Both parcels are recycled in finally, so they go back to the pool even when
                // transact or readException throws.
                response.recycle();
                request.recycle();
            }

        }
        return capabilities != null ? new CapabilitiesImpl(capabilities) : null;
    }

    @Override
    public ICapabilities[] getCapabilitiesByContactId(String rawContactId, int checkTime) throws RemoteException {
        Capabilities[] capabilities;
        d mc = this.mCapabilityManager;
        if (mc.c != null) {
            int slotId = mc.a;
            e_2 iCapabilityService = (e_2) mc.c;
            Parcel request = Parcel.obtain();
            Parcel response = Parcel.obtain();
            try {
                request.writeInterfaceToken("com.sec.ims.options.ICapabilityService");
                // The contact id goes in as a plain string with no presence marker, followed by
                // checkTime and the slot.
                request.writeString(rawContactId);
                request.writeInt(checkTime);
                request.writeInt(slotId);
                if (!iCapabilityService.a.transact(8, request, response, 0)) {
                    int stubDefault = f_2.a;
                }
                response.readException();
                // createTypedArray reads a length and then the elements; a length of -1 yields
                // null, which becomes a null return, while zero gives an empty array.
                capabilities = response.createTypedArray(Capabilities.CREATOR);
            } finally {
                response.recycle();
                request.recycle();
            }
        } else {
            capabilities = null;
        }
        if (capabilities == null) {
            return null;
        }
        List<CapabilitiesImpl> list = new ArrayList<CapabilitiesImpl>();
        for (Capabilities capability : capabilities) {
            list.add(new CapabilitiesImpl(capability));
        }
        return list.toArray(new ICapabilities[0]);
    }

    @Override
    public ICapabilities getCapabilitiesByNumber(String phoneNumber, int checkTime, boolean allowCacheOnly) throws RemoteException {
        d mc = this.mCapabilityManager;
        Capabilities capabilities = null;

        if (mc.c != null) {
            int slotId = mc.a;
            e_2 iCapabilityService = (e_2) mc.c;
            Parcel request = Parcel.obtain();
            Parcel response = Parcel.obtain();
            try {
                request.writeInterfaceToken("com.sec.ims.options.ICapabilityService");
                // Same layout as the contact-id query, sent with transaction code 4, and the reply
                // is read like the URI query: a marker, then an optional Capabilities.
                request.writeString(phoneNumber);
                request.writeInt(checkTime);
                request.writeInt(slotId);
                if (!iCapabilityService.a.transact(4, request, response, 0)) {
                    int stubDefault = f_2.a;
                }
                response.readException();
                if (response.readInt() != 0) {
                    capabilities = Capabilities.CREATOR.createFromParcel(response);
                }
            } finally {
                response.recycle();
                request.recycle();
            }
        }
        return capabilities != null ? new CapabilitiesImpl(capabilities) : null;
    }

    @Override
    public boolean isConnected() {
        return mCapabilityManager.c != null;
    }

    @Override
    public void registerListener(Object listener) throws RemoteException {
        // The listener must be a com.sec.ims.options.b, such as getInstance() from
        // CapabilityListenerWrapper on the non-SEM path; any other type throws ClassCastException.
        mCapabilityManager.a((com.sec.ims.options.b) listener);
    }

    @Override
    public void setConnectionListener(Object connectionListener) {
        // Must be a com.sec.ims.options.c, or a ClassCastException is thrown; it replaces any
        // earlier listener.
        mCapabilityManager.g = (com.sec.ims.options.c) connectionListener;
    }

    @Override
    public void unregisterListener(Object listener) throws RemoteException {
        // Takes the same listener type as registerListener, with the same cast rule.
        mCapabilityManager.b((com.sec.ims.options.b) listener);
    }
}
