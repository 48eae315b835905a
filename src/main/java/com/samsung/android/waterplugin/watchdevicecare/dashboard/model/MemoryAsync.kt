/*
 * Builds the memory dashboard card on the Default dispatcher and returns its Deferred. The main
 * text is the formatted available memory, and the sub texts come from values derived through c and
 * f_2. The progress is the used share of roundedTotalMem.
 */
package com.samsung.android.waterplugin.watchdevicecare.dashboard.model

import android.content.Context
import com.bumptech.glide.c
import android.text.format.Formatter
import com.bumptech.glide.f_2
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models.MemoryInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchdevicecare.dashboard.data.DashBoardItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

fun CoroutineScope.getMemoryAsync(context: Context, memoryInfo: MemoryInfo) = async(Dispatchers.Default) {
    val totalRAM = c.r(memoryInfo.totalMem)
    val availableRAMTextSize = c.v(memoryInfo.availableMem, memoryInfo.totalMem)
    val usedRAMContentDescription = f_2.B(context) + Formatter.formatFileSize(context, totalRAM)
    // Used memory as a percentage of the rounded total
    val totalMem = memoryInfo.totalMem
    val availableMem = memoryInfo.availableMem
    val roundedTotalMem = c.r(totalMem)
    // A zero rounded total yields 0. Otherwise, total 3000, available 1000 and rounded total 4000
    // give 2000 × 100 / 4000 = 50, truncated to Int.
    val usedPercentage =
        (if (roundedTotalMem == 0L) 0f else (totalMem - availableMem) * 100f / roundedTotalMem).toInt()
    // Card type 2 with charging always false; the spoken sub-info string uses the same two sizes
    // that the text shows.
    DashBoardItemData(
        2,
        Formatter.formatFileSize(context, memoryInfo.availableMem),
        Formatter.formatFileSize(context, memoryInfo.availableMem),
        context.getString(R.string.dashboard_available),
        context.getString(
            R.string.dashboard_category_item_used_in_total_tts,
            Formatter.formatFileSize(context, availableRAMTextSize),
            Formatter.formatFileSize(context, totalRAM)
        ),
        Formatter.formatFileSize(context, availableRAMTextSize),
        usedRAMContentDescription,
        usedPercentage,
        context.resources.getColor(R.color.round_corner_progress_bar_memory_color_theme),
        false
    )
}
