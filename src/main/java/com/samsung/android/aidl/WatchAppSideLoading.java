/*
 * Remote service contract whose four calls list wearable device entries, look up an app version
 * string, start an install that reports through a CheckAppInstallStateCallback, and open an app
 * detail page.
 */
package com.samsung.android.aidl;

import android.os.IInterface;

import java.util.List;

public interface WatchAppSideLoading extends IInterface {
    String getWatchAppVersion(String str, String str2);

    List getWearableInfo();

    void installApp(String str, String str2, CheckAppInstallStateCallback checkAppInstallStateCallback);

    void openWatchGalaxyStoreAppDetailPage(String str, String str2);
}
