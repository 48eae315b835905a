package com.samsung.android.spay.swalletsdk.service;

/**
 * Told once when a wallet service task is done (SWalletSdkServiceTask.doComplete), so the one who
 * ran it can let the service go.
 */
public interface TaskCompleteListener {
    void onTaskComplete();
}
