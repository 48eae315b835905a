/*
 * Exposes StorageListFragment.compareItemInfos as a Kotlin two-argument function over ItemInfo
 * values, returning its result unchanged and throwing ClassCastException for any other non-null
 * argument type.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

import com.samsung.android.companionservice.aidl.watchstatus.storage.models.ItemInfo;

import kotlin.jvm.functions.Function2;

public final class StorageItemComparator implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        return StorageListFragment.compareItemInfos((ItemInfo) first, (ItemInfo) second);
    }
}
