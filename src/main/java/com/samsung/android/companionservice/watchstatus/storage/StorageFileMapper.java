/*
 * Kotlin Function1 with two StorageUsage mappings chosen by variant. Variant 0 passes a
 * StorageFileListReceivedListener to notifyThumbnailsReceived, and any other value passes a String
 * to isNullOrEmptyId. The input's type must fit the variant, or invoke throws ClassCastException.
 */
package com.samsung.android.companionservice.watchstatus.storage;

import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageFileListReceivedListener;

import kotlin.jvm.functions.Function1;

public final class StorageFileMapper
implements Function1 {
    // Selects which mapping this instance performs.
    public final int variant;

    public StorageFileMapper(int n) {
        this.variant = n;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.variant) {
            case 0: {
                return StorageUsage.notifyThumbnailsReceived((StorageFileListReceivedListener)object);
            }
            default: {
                return StorageUsage.isNullOrEmptyId((String)object);
            }
        }
    }
}
