/*
 * Holds process-wide state for the blocked-number feature: the application context and whether an
 * observer on the platform blocked-numbers table is registered. init returns early on devices that
 * AccessoryConfig does not mark as Samsung. Otherwise it stores the application context and then,
 * under INIT_LOCK and only once per init/destroy cycle, updates the write-SMS permission and
 * registers the observer. Each change the observer reports starts a BlockedNumberSyncBatch run for
 * the currently connected devices. destroy unregisters the observer and clears the flag under the
 * same lock.
 */
package com.samsung.android.companionapps.blockednumber;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.provider.BlockedNumberContract;

import androidx.annotation.RequiresApi;

public class BlockedNumberCompanion {
    private static final String TAG = "BlockedNumberCompanion";
    private static Context sApplicationContext;
    private static boolean sIsCompanionInitialized;
    private static final Object INIT_LOCK = new Object();
    /**
     * A null Handler means onChange is called directly on the thread that delivers the
     * notification rather than being posted to a looper.
     */
    private static final ContentObserver blockedNumberContentObserver = new ContentObserver(null) {
        @Override // android.database.ContentObserver
        @RequiresApi(api = Build.VERSION_CODES.N)
        public void onChange(boolean selfChange) {
            Log.i(BlockedNumberCompanion.TAG, "blockedNumberContentObserver :: onChange = " + selfChange);
            // The sync batch reads preferences through this context, so a change is dropped until
            // init or setAppContext has stored one.
            if (BlockedNumberCompanion.getAppContext() != null) {
                BlockedNumberSyncBatch.run(ConnectionManager.getInstance().getConnectedDeviceIdSet());
            } else {
                Log.e(BlockedNumberCompanion.TAG, "context is NULL, so we did not launch service for block and unblock.");
            }
            super.onChange(selfChange);
        }
    };

    public static void destroy() {
        synchronized (INIT_LOCK) {
            unregisterContentObserver();
            sIsCompanionInitialized = false;
        }
    }

    public static Context getAppContext() {
        return sApplicationContext;
    }

    public static void init(Context context) {
        AccessoryConfig.init();
        if (!AccessoryConfig.isSecDevice()) {
            Log.i(TAG, "init: Blocked Number Provide Not supported for non Samsung devices, Return!!!");
            return;
        }
        Log.i(TAG, "init");
        // Assigned outside the lock, so every init call overwrites it, even when the observer is
        // already registered.
        sApplicationContext = context.getApplicationContext();
        synchronized (INIT_LOCK) {
            // This check and the assignment below share INIT_LOCK with destroy, so concurrent init
            // calls register the observer once.
            if (!sIsCompanionInitialized) {
                TpOrBnpPermission.Companion.getInstance(context).checkAndUpdateWriteSmsPermission();
                registerBlockedNumberContentObserver(context);
                sIsCompanionInitialized = true;
            } else {
                Log.i(TAG, "already initialized");
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private static void registerBlockedNumberContentObserver(Context context) {
        Log.i(TAG, "registerBlockedNumberContentObserver");
        if (context != null) {
            // Passing true also delivers changes made to URIs under CONTENT_URI, not just the
            // table URI itself.
            context.getContentResolver().registerContentObserver(BlockedNumberContract.BlockedNumbers.CONTENT_URI, true, blockedNumberContentObserver);
        }
    }

    /**
     * Stores a context without registering the observer or touching the initialized flag.
     */
    public static void setAppContext(Context context) {
        sApplicationContext = context.getApplicationContext();
    }

    /**
     * With no stored context this throws NullPointerException, and the catch only logs it. destroy
     * clears sIsCompanionInitialized, so a later init registers the observer
     * again.
     */
    private static void unregisterContentObserver() {
        try {
            getAppContext().getContentResolver().unregisterContentObserver(blockedNumberContentObserver);
            Log.i(TAG, "unregisterContentObserver Unregistered.");
        } catch (Exception e) {
            Log.e(TAG, "unregisterContentObserver Exception: " + e.getMessage());
        }
    }
}
