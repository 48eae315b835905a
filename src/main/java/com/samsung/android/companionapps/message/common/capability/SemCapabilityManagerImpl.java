/*
 * Adapts SemCapabilityManager to ICapabilityManager. It creates one manager for the given context,
 * connection listener and SIM slot, and forwards calls to it. Returned SemCapabilities are wrapped
 * in SemCapabilitiesImpl and a null result stays null. Listeners arrive as Object and are cast to
 * SemCapabilityListener, so any other type throws ClassCastException.
 */
package com.samsung.android.companionapps.message.common.capability;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.ims.options.SemCapabilities;
import com.samsung.android.ims.options.SemCapabilityListener;
import com.samsung.android.ims.options.SemCapabilityManager;

import java.util.ArrayList;

public class SemCapabilityManagerImpl implements ICapabilityManager {
    private SemCapabilityManager mSemCapabilityManager;

    /**
     * The connection listener passed here is the one the underlying manager reports connect and
     * disconnect events to.
     */
    public SemCapabilityManagerImpl(Context context, SemCapabilityManager.ConnectionListener connectionListener, int simSlot) {
        this.mSemCapabilityManager = new SemCapabilityManager(context, connectionListener, simSlot);
    }

    @Override
    public void disconnect() {
        this.mSemCapabilityManager.disconnect();
    }

    @Override
    public ICapabilities getCapabilities(Uri uri, int refreshType) throws RemoteException {
        SemCapabilities capabilities = this.mSemCapabilityManager.getCapabilities(uri, refreshType);
        if (capabilities != null) {
            return new SemCapabilitiesImpl(capabilities);
        }
        return null;
    }

    @Override
    public ICapabilities[] getCapabilitiesByContactId(String contactId, int refreshType) throws RemoteException {
        // Every returned element is wrapped in order, so the output array has the same length and
        // order as the input.
        SemCapabilities[] capabilitiesByContactId = this.mSemCapabilityManager.getCapabilitiesByContactId(contactId, refreshType);
        ArrayList<ICapabilities> arrayList = new ArrayList<>();
        for (SemCapabilities capabilities : capabilitiesByContactId) {
            arrayList.add(new SemCapabilitiesImpl(capabilities));
        }
        return arrayList.toArray(new ICapabilities[0]);
    }

    @Override
    public ICapabilities getCapabilitiesByNumber(String number, int refreshType, boolean delay) throws RemoteException {
        SemCapabilities capabilitiesByNumber = this.mSemCapabilityManager.getCapabilitiesByNumber(number, refreshType, delay);
        if (capabilitiesByNumber != null) {
            return new SemCapabilitiesImpl(capabilitiesByNumber);
        }
        return null;
    }

    @Override
    public boolean isConnected() {
        return this.mSemCapabilityManager.isConnected();
    }

    @Override
    public void registerListener(Object listener) throws RemoteException {
        this.mSemCapabilityManager.registerListener((SemCapabilityListener) listener);
    }

    /**
     * Only logs; the listener set through the constructor remains the one in effect.
     */
    @Override
    public void setConnectionListener(Object listener) {
        Log.d("WMP/CapabilityManager", "The method deleted from Sem api.");
    }

    @Override
    public void unregisterListener(Object listener) throws RemoteException {
        this.mSemCapabilityManager.unregisterListener((SemCapabilityListener) listener);
    }
}
