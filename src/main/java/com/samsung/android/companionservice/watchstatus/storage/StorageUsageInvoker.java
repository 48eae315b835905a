/*
 * Captures a flag, a count and a payload at construction. For each StorageFileListReceivedListener
 * passed to invoke, it forwards all three, plus that listener, to a StorageUsage notify helper.
 * Variant 0 treats the payload as one ItemInfo, and any other variant treats it as a List.
 */
package com.samsung.android.companionservice.watchstatus.storage;

import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageFileListReceivedListener;
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.ItemInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StorageUsageInvoker
implements Function1 {
    // Selects whether the payload is a single item or a list of items.
    public final int variant;
    public final boolean flag;
    public final int count;
    public final Object payload;

    /**
     * The payload must be an ItemInfo when the variant is 0 and a List otherwise, or invoke throws
     * ClassCastException.
     */
    public StorageUsageInvoker(boolean bl, Object object, int n, int variant) {
        this.variant = variant;
        this.flag = bl;
        this.count = n;
        this.payload = object;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.variant) {
            case 0: {
                return StorageUsage.notifyThumbnailItemListener(this.flag, this.count, (ItemInfo)this.payload, (StorageFileListReceivedListener)object);
            }
            default: {
                return StorageUsage.notifyThumbnailListListener(this.flag, this.count, (List)this.payload, (StorageFileListReceivedListener)object);
            }
        }
    }
}
