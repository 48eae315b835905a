package com.sec.android.app.samsungapps.updateCheck.aidl;

import android.os.IInterface;

/** The store's update check service (AIDL IUpdateCheck), reached through the proxy a_2. */
public interface c extends IInterface {
}
