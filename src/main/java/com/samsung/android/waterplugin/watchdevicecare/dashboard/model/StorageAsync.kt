/*
 * Builds the storage dashboard card on the Default dispatcher and returns its Deferred. Available
 * storage is the main text, used storage (total minus available) is the sub-info text, and the
 * used percentage is the progress.
 */
package com.samsung.android.waterplugin.watchdevicecare.dashboard.model

import android.content.Context
import android.text.format.Formatter
import com.bumptech.glide.f_2
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models.StorageInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchdevicecare.dashboard.data.DashBoardItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

fun CoroutineScope.getStorageAsync(context: Context, storageInfo: StorageInfo) = async(Dispatchers.Default) {
    // Percentage of storage still available, or 0 when the total is zero; for example, 16 of 64
    // gives 25.
    val storagePercentage =
        if (storageInfo.totalStorage == 0L) 0f else (storageInfo.availableStorage * 100f).div(storageInfo.totalStorage.toFloat())
    // Card type 3: progress is 100 minus the truncated available percentage, so the example gives
    // 75 and a zero total gives 100.
    DashBoardItemData(
        3,
        Formatter.formatFileSize(context, storageInfo.availableStorage),
        Formatter.formatFileSize(context, storageInfo.availableStorage),
        context.getString(R.string.dashboard_available),
        context.getString(
            R.string.dashboard_category_item_used_in_total_tts,
            Formatter.formatFileSize(
                context,
                (storageInfo.totalStorage - storageInfo.availableStorage)
            ), Formatter.formatFileSize(context, storageInfo.totalStorage)
        ),
        Formatter.formatFileSize(context, (storageInfo.totalStorage - storageInfo.availableStorage)),
        f_2.B(
            context
        ) + Formatter.formatFileSize(context, storageInfo.totalStorage),
        (100 - storagePercentage.toInt()),
        context.resources.getColor(R.color.round_corner_progress_bar_storage_color_theme),
        false
    )
}
