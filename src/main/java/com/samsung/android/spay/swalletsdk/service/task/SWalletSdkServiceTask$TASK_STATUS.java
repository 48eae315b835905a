package com.samsung.android.spay.swalletsdk.service.task;

/**
 * One-way task lifecycle: NOT_STARTED, then STARTED, then DONE.
 */
enum SWalletSdkServiceTask$TASK_STATUS {
    NOT_STARTED,
    STARTED,
    DONE
}
