package com.samsung.android.waterplugin.watchdevicecare.dashboard.model;

import android.content.Context;

import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models.BatteryInfo;
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models.MemoryInfo;
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models.StorageInfo;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.D;

public abstract class DashBoardAsyncProviderKt {
    public static Object getBatteryAsync(Context context, BatteryInfo info, Continuation continuation) {
        // Each wrapper builds its block with the context and info and a null continuation; the
        // caller's continuation is handed to D.o together with the block.
        var block = new DashBoardAsyncProvider$getBatteryAsync$2(context, info, null);
        return D.o(block, continuation);
    }

    public static Object getMemoryAsync(Context context, MemoryInfo info, Continuation continuation) {
        var block = new DashBoardAsyncProvider$getMemoryAsync$2(context, info, null);
        return D.o(block, continuation);
    }

    public static Object getStorageAsync(Context context, StorageInfo info, Continuation continuation) {
        var block = new DashBoardAsyncProvider$getStorageAsync$2(context, info, null);
        return D.o(block, continuation);
    }
}
