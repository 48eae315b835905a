package com.samsung.android.companionapps.message.common.imsmanager;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.StringFormatter;

/**
 * Factory to create ImsManager instance for SIM-Slots.
 * ImsManager is a wrapper class to create instance with SemImsManager or the legacy ImsManager depending on
 * the available framework.
 * This factory class hides knowledge for framework class from the callers.
 */
public class ImsManagerFactory {

    private static final String TAG = "WMP/ImsMgrFactory";

    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded, so every caller shares one factory and one
         * slot map.
         */
        private static ImsManagerFactory INSTANCE = new ImsManagerFactory();

        private SingletonHolder() {}

        public static ImsManagerFactory getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Keyed by SIM slot and holds at most one wrapper per slot. Entries are never removed, so a
     * wrapper lives as long as the factory.
     */
    private final Map<Integer, ImsManagerWrapper> mImsManagerSet = new ConcurrentHashMap<>();

    /**
     * When you use this method, the ImsManager instance is created with phoneId=0
     */
    public void create(final Context context) {
        // Slot 0 is used. This does nothing if slot 0 already has a wrapper.
        create(context, 0);
    }

    /**
     * When you use this method, the ImsManager instance is created with requested phoneId
     */
    private synchronized void create(final Context context, final int simSlot) {

        // Only the first call for a slot builds and connects a wrapper. Later calls leave the
        // existing one untouched.
        if (mImsManagerSet.get(simSlot) == null) {
            ImsManagerWrapper imsManager = new ImsManagerWrapper(context, createConnectionListener(simSlot), simSlot);
            mImsManagerSet.put(simSlot, imsManager);
            // The wrapper is already stored before connecting, so it stays in the map even if the
            // connection does not complete.
            imsManager.connectService();
        }
    }

    @NonNull
    private ImsManagerWrapper.ConnectionListener createConnectionListener(final int simSlot) {
        // Each slot gets its own listener that carries the slot number, so connect and disconnect
        // logs name the slot.
        return new ImsServiceConnectionListenerAdapter(simSlot);
    }

    /**
     * Get instance of this factory, which created under singleton pattern.
     */
    public static ImsManagerFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Get ImsManager created with requested simSlot. If factory hasn't have instance for the requested
     * simSlot, the factory creates new instance and return.
     *
     * @param context    Context. This context is used to register Broadcast Receiver
     * @param simSlot sim slot of this Context to get ImsManager
     * @return ImsManager wrapped instance for using Samsung framework
     */
    public ImsManagerWrapper getImsManager(final Context context, final int simSlot) {
        StringFormatter.logWithValue(new StringBuilder("simSlot : "), TAG, simSlot);

        // If there is no instance for the SIM slot yet, create one.
        if (mImsManagerSet.get(simSlot) == null) {
            // After this, the slot always has an entry, so getImsManager does not return null.
            create(context, simSlot);
        }

        return mImsManagerSet.get(simSlot); // return ImsManagerWrapper for the SIM slot.
    }

    /**
     * Only logs connection changes. No state in the factory depends on them.
     */
    private static class ImsServiceConnectionListenerAdapter extends ImsManagerWrapper.ConnectionListener {
        final int mSimSlot;

        ImsServiceConnectionListenerAdapter(final int simSlot) {
            this.mSimSlot = simSlot;
        }

        @Override
        public void onConnectedWrapper() {
            Log.d(TAG, "getImsManager onConnected() for slot : " + mSimSlot);
        }

        @Override
        public void onDisconnectedWrapper() {
            Log.d(TAG, "getImsManager onDisconnected() for slot : " + mSimSlot);
        }
    }

}
