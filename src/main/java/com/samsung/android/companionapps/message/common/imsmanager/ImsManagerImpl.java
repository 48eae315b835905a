/*
 * Implements IImsManager on top of an f_2 instance built in the constructor. connectService
 * registers a restart receiver at most once and then calls b with the result of f_2.a(). Both
 * queries fetch f_2.a() again on each call and cast it to a_2. When that result is null or the
 * remote call throws RemoteException, they return an empty string or false instead.
 */
package com.samsung.android.companionapps.message.common.imsmanager;

import android.content.Context;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.util.Log;

import com.google.firebase.iid.h;
import com.sec.ims.a_2;
import com.sec.ims.c;
import com.sec.ims.e_2;
import com.sec.ims.f_2;

import unnamed.StringFormatter;

/**
 * A class that work as ImsManager object which does not use Samsung-extended Framework API.
 * It is backed by the legacy com.sec.ims manager.
 */
public class ImsManagerImpl implements IImsManager {

    private f_2 mImsManager;

    /**
     * Create a new ImsManagerImpl object with requested phoneID.
     */
    public ImsManagerImpl(final Context context, final e_2 connectionListener, final int phoneId) {
        // ImsManagerWrapper passes the SIM slot from ImsManagerFactory here, so each slot gets its
        // own f_2.
        mImsManager = new f_2(context, connectionListener, phoneId);
    }

    public ImsManagerImpl(final Context context, final e_2 connectionListener) {
        mImsManager = new f_2(context, connectionListener);
    }

    @Override
    public void connectService() {
        final f_2 manager = mImsManager;
        // Register a receiver once so the service can be rebound when IMS restarts
        if (manager.k == null) {
            Log.d("legacyImsManager[" + manager.l + "]", "Register Receiver for Restart");
            // Storing the receiver in k before registering it makes later connectService calls
            // skip this block, so the receiver is not registered twice.
            manager.k = new h(manager, 12);
            IntentFilter filter = StringFormatter.newIntentFilter("com.sec.ims.imsmanager.RESTART");
            h receiver = manager.k;
            manager.a.registerReceiver(receiver, filter);
        }
        // Runs on every call, whether or not the receiver block above executed.
        manager.b(f_2.a());
    }

    @Override
    public String getRcsProfileType() {
        int phoneId = mImsManager.l;
        Log.d("legacyImsManager[" + phoneId + "]", "getRcsProfileType");
        c imsService = f_2.a();
        // The empty string is returned both when the service is missing and when the call fails,
        // so callers cannot tell these cases from an empty profile.
        String profileType = "";
        if (imsService == null) {
            Log.e("legacyImsManager[" + phoneId + "]", "Not initialized.");
        } else {
            try {
                profileType = ((a_2) imsService).s0(phoneId);
            } catch (RemoteException e) {
                Log.e("legacyImsManager[" + phoneId + "]", "fail to get profile");
            }
        }
        return profileType;
    }

    @Override
    public boolean isServiceAvailable(final String serviceType) {
        final f_2 manager = mImsManager;
        StringBuilder builder = new StringBuilder("legacyImsManager[");
        int phoneId = manager.l;
        Log.d(StringFormatter.buildString(builder, "]", phoneId), "isServiceAvailable: " + serviceType);
        c imsService = f_2.a();
        // Defaults to false, so a missing service and a RemoteException both report the type as
        // unavailable.
        boolean available = false;
        if (imsService == null) {
            Log.d("legacyImsManager[" + phoneId + "]", "isServiceAvailable: not connected.");
        } else {
            try {
                available = ((a_2) imsService).t0(phoneId, serviceType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return available;
    }

}
