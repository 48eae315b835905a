/*
 * Implements IImsManager by forwarding each call straight to a SemImsManager built for one phone
 * id, with no null checks or error handling of its own.
 */
package com.samsung.android.companionapps.message.common.imsmanager;

import android.content.Context;

import com.samsung.android.ims.SemImsManager;

public class SemImsManagerImpl implements IImsManager {

    private SemImsManager mSemImsManager;

    /**
     * Create a new SemImsManagerImpl object with requested phoneID.
     */
    public SemImsManagerImpl(final Context context, final SemImsManager.ImsServiceConnectionListener connectionListener, final int phoneId) {
        // ImsManagerWrapper picks this class only when the Sem API is present and the listener is
        // a SemImsManager listener.
        mSemImsManager = new SemImsManager(context, connectionListener, phoneId);
    }

    @Override
    public void connectService() {
        mSemImsManager.connectService();
    }

    @Override
    public String getRcsProfileType() {
        return mSemImsManager.getRcsProfileType();
    }

    @Override
    public boolean isServiceAvailable(final String serviceType) {
        return mSemImsManager.isServiceAvailable(serviceType);
    }

}
