// Stand-in for the vendor platform's Knox container state (not served by any registry). This
// device has no Knox containers, so registered listeners hear nothing until a container reports a
// lock change through onLockChanged.
package com.samsung.android.knox;

import android.content.Context;

public class SemContainerState {
    public interface StateListener {
    }

    public interface EventListener {
    }

    /** Hears a container's lock and licence changes, with the container's user id. */
    public interface LockListener {
        void onAdminLocked(Context context, int userId);

        void onAdminUnlocked(Context context, int userId);

        void onLicenseActivated(Context context, int userId);

        void onLicenseExpired(Context context, int userId);

        void onUserLocked(Context context, int userId);

        void onUserUnlocked(Context context, int userId);
    }

    private Context context;
    private LockListener lockListener;

    public void register(Context context, StateListener stateListener, LockListener lockListener,
            EventListener eventListener) {
        this.context = context;
        this.lockListener = lockListener;
    }

    public void unregister(Context context) {
        this.lockListener = null;
    }

    /** A container's user lock changing, told to the registered lock listener. */
    public void onLockChanged(int userId, boolean locked) {
        LockListener listener = lockListener;
        if (listener == null) {
            return;
        }
        if (locked) {
            listener.onUserLocked(context, userId);
        } else {
            listener.onUserUnlocked(context, userId);
        }
    }
}
