/* Stand-in for the messaging app's RCS client SDK (not served by any registry; the app and its RCS service are not here). */
package com.samsung.android.messaging.externalservice.rcs;

import android.os.IBinder;

/** The binder proxy of the RCS external service; callers transact on mRemote themselves. */
public final class RcsExternalServiceProxy implements IRcsExternalService {
    public final IBinder mRemote;

    public RcsExternalServiceProxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }
}
