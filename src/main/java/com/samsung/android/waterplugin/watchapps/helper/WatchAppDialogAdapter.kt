package com.samsung.android.waterplugin.watchapps.helper

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.databinding.ItemLayoutAppNameBinding
import com.samsung.android.waterplugin.watchface.common.util.WFLog

/**
 * Row i pairs iconBitmaps[i] with appNames[i]. The count follows iconBitmaps alone, so a shorter
 * appNames makes get throw. A null appNames sets null text.
 */
class WatchAppDialogAdapter(
    private val iconBitmaps: ArrayList<Bitmap>?,
    private val appNames: ArrayList<String>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val logTag = "WatchAppDialogRecyclerAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context

        val binding = ItemLayoutAppNameBinding.inflate(LayoutInflater.from(context), parent, false)
        return AppNameViewHolder(binding);
    }

    override fun getItemCount(): Int {
        return iconBitmaps?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates AppNameViewHolder, so this cast holds for every
        // row.
        holder as AppNameViewHolder
        WFLog.d(logTag, "onBindViewHolder  $position")

        if (position >= 0) {
            iconBitmaps?.let { bitmapList ->
                if (bitmapList.isNotEmpty()) {
                    val bitmap = bitmapList[position]
                    val appName = appNames?.get(position)
                    WALog.d(
                        logTag,
                        "onBindViewHolder appName = $appName, bitmap = [$bitmap]"
                    )
                    holder.appNameText.text = appName
                    holder.iconImage.setImageBitmap(bitmap)
                } else {
                    WALog.d(logTag, "onBindViewHolder - iconImageBitmapList is empty!")
                }
            } ?: WALog.d(logTag, "onBindViewHolder - iconImageBitmapList is null!")
        }
    }
}
