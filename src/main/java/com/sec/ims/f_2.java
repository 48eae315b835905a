package com.sec.ims;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.google.firebase.iid.h;

/**
 * Minified helper: the legacy vendor IMS manager of one phone (l), which binds the vendor IMS
 * service (com.sec.imsservice). The bound service (a()) is one for the process. b(service)
 * connects: with a service held the listener hears onConnected at once, else the service is bound
 * and the listener hears onConnected when it comes, or onDisconnected when it can't be bound or
 * goes away. k is the receiver of the IMS restart broadcast (h type 12), which calls restart().
 */
public final class f_2 {
    private static volatile c sService;

    public final Context a;
    public h k;
    public final int l;
    private final e_2 mListener;
    private ServiceConnection mConnection;

    public f_2(Context context, e_2 listener, int phoneId) {
        this.a = context;
        this.mListener = listener;
        this.l = phoneId;
    }

    public f_2(Context context, e_2 listener) {
        this(context, listener, 0);
    }

    public static c a() {
        return sService;
    }

    public void b(c service) {
        if (service != null) {
            if (mListener != null) {
                mListener.onConnected();
            }
            return;
        }
        if (mConnection != null) {
            return;
        }
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                sService = new a_2(binder);
                if (mListener != null) {
                    mListener.onConnected();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                sService = null;
                if (mListener != null) {
                    mListener.onDisconnected();
                }
            }
        };
        Intent intent = new Intent();
        intent.setClassName("com.sec.imsservice", "com.sec.internal.ims.imsservice.ImsService");
        boolean bound;
        try {
            bound = a.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            Log.d("legacyImsManager[" + l + "]", "no IMS service to bind");
            try {
                a.unbindService(mConnection);
            } catch (IllegalArgumentException e) {
                // nothing was bound
            }
            mConnection = null;
            if (mListener != null) {
                mListener.onDisconnected();
            }
        }
    }

    /** The IMS service restarted: the old binding is dropped and made again. */
    public void restart() {
        if (mConnection != null) {
            try {
                a.unbindService(mConnection);
            } catch (IllegalArgumentException e) {
                Log.d("legacyImsManager[" + l + "]", "restart: " + e);
            }
            mConnection = null;
        }
        sService = null;
        b(null);
    }
}
