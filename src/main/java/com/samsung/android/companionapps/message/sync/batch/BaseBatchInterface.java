/*
 * Single entry point that every sync batch implements to run its work.
 */
package com.samsung.android.companionapps.message.sync.batch;

public interface BaseBatchInterface {
    void runBatch();
}
