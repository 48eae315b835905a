/*
 * Holds one process-wide instance that looks up Android system services with a retry and keeps at
 * most one partial wake lock and one high-performance Wi-Fi lock at a time. Each acquire method
 * gets its manager through getServiceManager, creates a non-reference-counted lock and stores it
 * in a field. The matching release method frees the lock and clears the field, so acquire and
 * release are meant to be paired, and a second acquire while a lock is held does nothing.
 */
package com.samsung.android.companionapps.softwareupdate.download;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public enum NetworkUtils {
    INSTANCE;

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }


    /**
     * Tries getSystemService once, then up to ten more times one second apart, so a caller may
     * block for about ten seconds; it returns null if every try fails or an exception is thrown.
     */
    public Object getServiceManager(Context mContext, String szServiceItem) {
        Object mServiceInstance = null;
        try {
            mServiceInstance = mContext.getSystemService(szServiceItem);

            if (mServiceInstance == null) {
                for (int i = 0; i < 10; i++) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception ignored) {
                        Log.E(ignored.toString());
                    }
                    Log.I(szServiceItem + " is null, retry...");
                    mServiceInstance = mContext.getSystemService(szServiceItem);
                    if (mServiceInstance != null) {
                        return mServiceInstance;
                    }
                }
            }
        } catch (Exception e) {
            Log.E(e.toString());
        }

        return mServiceInstance;
    }


    /**
     * Non-null only between a successful acquire and the next release, and shared by all callers
     * through the single instance.
     */
    private PowerManager.WakeLock m_WakeLock = null;

    public void xdmWakeLockAcquire(Context context, String szWakeLockTag) {
        Log.I("");
        try {
            if (m_WakeLock == null) {
                Log.I("m_WakeLock is acquire!!");
                PowerManager power = (PowerManager) getServiceManager(context, Context.POWER_SERVICE);

                if (power == null) {
                    Log.E("PowerManager is null!!");
                    return;
                }
                m_WakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, szWakeLockTag);

                // Without reference counting, one release frees the lock however many times
                // acquire was called on it.
                m_WakeLock.setReferenceCounted(false);

                m_WakeLock.acquire();
            }
        } catch (Exception e) {
            Log.E(e.toString());
        }
    }

    public void xdmWakeLockRelease() {
        Log.I("");
        try {
            if (m_WakeLock != null) {
                Log.I("m_WakeLock is release!!");
                m_WakeLock.release();
                // Clearing the field lets the next acquire build a fresh lock.
                m_WakeLock = null;
            }
        } catch (Exception e) {
            Log.E(e.toString());
        }
    }


    private WifiManager.WifiLock m_WifiLock = null;

    /**
     * Unlike the wake-lock path, this has no try block, so an exception from the manager or the
     * lock reaches the caller.
     */
    public void xdmWifiLockAcquire(Context context, String szWifiLockTag) {
        Log.I("");
        if (m_WifiLock == null) {
            Log.I("m_WifiLock is acquire!!");
            WifiManager wifiManager = (WifiManager) getServiceManager(context, Context.WIFI_SERVICE);

            if (wifiManager == null) {
                Log.E("WifiManager is null!!");
                return;
            }
            m_WifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, szWifiLockTag);

            m_WifiLock.setReferenceCounted(false);

            m_WifiLock.acquire();
        }
    }

    public void xdmWifiLockRelease() {
        Log.I("");
        try {
            if (m_WifiLock != null) {
                Log.I("m_WifiLock is release!!");
                m_WifiLock.release();
                m_WifiLock = null;
            }
        } catch (Exception e) {
            Log.E(e.toString());
        }
    }
}
