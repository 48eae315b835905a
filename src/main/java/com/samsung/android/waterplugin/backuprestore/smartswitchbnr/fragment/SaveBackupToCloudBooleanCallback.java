/*
 * Wraps a SaveBackupToSamsungCloudFragment as a Kotlin Function1 over a Boolean. It sends the
 * value to the upload-result handler for selector 0 and to the network-state handler otherwise,
 * returning that handler's result.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment;

import kotlin.jvm.functions.Function1;

public final class SaveBackupToCloudBooleanCallback implements Function1 {
    public final int selector;

    public final SaveBackupToSamsungCloudFragment fragment;

    public SaveBackupToCloudBooleanCallback(SaveBackupToSamsungCloudFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null or non-Boolean argument throws here, before either handler runs.
        boolean value = ((Boolean) obj).booleanValue();
        switch (this.selector) {
            case 0:
                return SaveBackupToSamsungCloudFragment.onUploadResult(this.fragment, value);
            default:
                return SaveBackupToSamsungCloudFragment.onNetworkStateChanged(this.fragment, value);
        }
    }
}
