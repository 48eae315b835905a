/*
 * Supplies an integer id that MarketingTask adds when building task ids.
 */
package com.samsung.android.sdk.smp.task;

public interface IdentifiableTask {
    int id();
}
