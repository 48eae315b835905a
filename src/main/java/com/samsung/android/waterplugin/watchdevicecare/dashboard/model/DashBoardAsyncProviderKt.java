/*
 * Exposes three entry points that fetch battery, memory and storage results for a given info
 * object away from the caller's thread. Each one passes the caller's continuation into withContext
 * on the default dispatcher. Inside that scope it starts the matching Kotlin async helper and
 * awaits its Deferred, so the value reaches the caller once the helper finishes.
 */
package com.samsung.android.waterplugin.watchdevicecare.dashboard.model;

import android.content.Context;

import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models.BatteryInfo;
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models.MemoryInfo;
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models.StorageInfo;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public abstract class DashBoardAsyncProviderKt {
    public static Object getBatteryAsync(Context context, BatteryInfo info, Continuation continuation) {
        // Each wrapper runs the card's building (the Kotlin getXAsync) on the default dispatcher and
        // waits for it; the caller's continuation is handed on with the block.
        Function2<CoroutineScope, Continuation<Object>, Object> block =
                (scope, cont) -> BatteryAsyncKt.getBatteryAsync(scope, context, info).await(cont);
        // The returned Object is either the awaited value or the coroutine-suspended marker,
        // following Kotlin's continuation-passing convention, so callers must treat it as a
        // suspend call.
        return BuildersKt.withContext(Dispatchers.getDefault(), block, continuation);
    }

    public static Object getMemoryAsync(Context context, MemoryInfo info, Continuation continuation) {
        Function2<CoroutineScope, Continuation<Object>, Object> block =
                (scope, cont) -> MemoryAsyncKt.getMemoryAsync(scope, context, info).await(cont);
        return BuildersKt.withContext(Dispatchers.getDefault(), block, continuation);
    }

    public static Object getStorageAsync(Context context, StorageInfo info, Continuation continuation) {
        Function2<CoroutineScope, Continuation<Object>, Object> block =
                (scope, cont) -> StorageAsyncKt.getStorageAsync(scope, context, info).await(cont);
        return BuildersKt.withContext(Dispatchers.getDefault(), block, continuation);
    }
}
