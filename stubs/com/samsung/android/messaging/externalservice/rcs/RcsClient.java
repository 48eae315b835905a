/* Stand-in for the messaging app's RCS client SDK (not served by any registry; the app and its RCS service are not here). */
package com.samsung.android.messaging.externalservice.rcs;

import android.content.Context;
import android.os.IBinder;

import com.samsung.android.messaging.externalservice.rcs.listener.RcsServiceListener;

import shared.lib.rcs.client.binding.ClientServiceConnection;

/** A client of the messaging app's RCS service: what it binds with and whom it tells. */
public class RcsClient {
    public Context context;
    public RcsServiceListener serviceListener;
    public ClientServiceConnection serviceConnection;
    public RcsMapHolder mapHolder;
    /** The service's binder while bound, else null. */
    public IBinder binder;
}
