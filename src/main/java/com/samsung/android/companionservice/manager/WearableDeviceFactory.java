/*
 * Holds one process-wide instance, created lazily on the first getInstance call through
 * double-checked locking on a private lock object.
 */
package com.samsung.android.companionservice.manager;

public class WearableDeviceFactory {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built instance.
     */
    private static volatile WearableDeviceFactory mWearableDeviceFactory = null;
    private static Object mMutex = new Object();
    public  static WearableDeviceFactory getInstance() {
        if (mWearableDeviceFactory == null) {
            synchronized (mMutex) {
                // Checked again under the lock so that two threads that both saw null create only
                // one instance.
                if (mWearableDeviceFactory == null) {
                    mWearableDeviceFactory = new WearableDeviceFactory();
                }
            }
        }
        return  mWearableDeviceFactory;
    }
    public String getConnectedDeviceIdByType(String deviceType) {
        return null;
    }
}
