/*
 * Shows a row of photo filter thumbnails and reports which one the user taps. Each row's tint and
 * border come from its own FilterData's isActivated flag, not from its position. A tap on a row
 * that is not activated publishes that row's position through onSelectFilterFromList; the owner is
 * expected to call updateFilterDataList with the new list, which redraws every row.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.WfItemClockMyPhotoFilterBinding
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.presentation.helper.FilterData

private const val TAG = "WatchFacePhotoFilterSelectionAdapter"

class WatchFacePhotoFilterSelectionAdapter(
    private val context: Context,
    private var filterDataList: ArrayList<FilterData>
) : RecyclerView.Adapter<WatchFacePhotoFilterSelectionAdapter.ViewHolder>() {
    private var selectedPhotoIndex = 0
    /**
     * Holds the last tapped position; as LiveData it keeps that value, so an observer that
     * subscribes later still receives the most recent tap.
     */
    private var _onSelectItem: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val onSelectFilterFromList: LiveData<Int?>
        get() = _onSelectItem

    inner class ViewHolder(val viewBinding: WfItemClockMyPhotoFilterBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            // The listener is set once per holder and reads the position only at click time,
            // because a recycled holder can show a different row than when it was created.
            viewBinding.root.setOnClickListener { view ->
                onItemClick(this, this@WatchFacePhotoFilterSelectionAdapter, view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        WFLog.d(TAG, "onCreateViewHolder() viewType: $viewType")
        val viewBinding =
            WfItemClockMyPhotoFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        DashboardUtils2.logD(position, selectedPhotoIndex, "onBindViewHolder() -> pos: ", " selected ", TAG)
        // An empty list leaves the holder untouched rather than indexing into nothing.
        if (position < 0) return
        if (filterDataList.isEmpty()) return
        val filterData = filterDataList[position]
        val viewBinding = holder.viewBinding
        viewBinding.filterImageBG.setImageDrawable(filterData.resource)

        // Example: with three filters where only the second has isActivated true, the second row
        // gets the selected tint and border and the other two get the nonselected ones.
        if (!filterData.isActivated) {
            viewBinding.filterImageBG.setColorFilter(
                context.resources.getColor(
                    R.color.crop_view_resource_color_filter_nonselected, null
                )
            )
            viewBinding.filterImageAreaBGBlack.setBackground(context.getDrawable(R.drawable.myphoto_filter_border_notselected))
        } else {
            viewBinding.filterImageBG.setColorFilter(
                context.resources.getColor(
                    R.color.crop_view_resource_color_filter_selected, null
                )
            )
            viewBinding.filterImageAreaBGBlack.setBackground(context.getDrawable(R.drawable.myphoto_filter_border_selected))
        }
    }

    override fun getItemCount(): Int {
        return filterDataList.size
    }

    fun updateFilterDataList(selectedPhotoIndex: Int, filterDataList: ArrayList<FilterData>) {
        WFLog.w(TAG, "updateFilterDataList() $selectedPhotoIndex, $filterDataList")
        this.selectedPhotoIndex = selectedPhotoIndex
        this.filterDataList = filterDataList
        // Every row is rebound because the new list can differ from the old one in size and in any
        // entry.
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so the item at index 3 has id 3 whichever filter it holds.
        return position.toLong()
    }

    companion object {
        @JvmStatic
        fun onItemClick(holder: ViewHolder, adapter: WatchFacePhotoFilterSelectionAdapter, view: View?) {
            val adapterPosition = holder.bindingAdapterPosition
            // The holder may not be bound to a position while the list is being refreshed
            if (adapterPosition < 0) return
            // The list is read at click time, so a list swapped in by updateFilterDataList is what
            // the tap checks.
            val isActivated: Boolean = adapter.filterDataList[adapterPosition].isActivated
            WFLog.w(
                TAG,
                "onClick id: " + adapterPosition + " filter:" + adapter.filterDataList[adapterPosition].name
            )
            // A tap on the already activated filter is only logged and emits nothing, so observers
            // see changes only.
            if (isActivated) {
                WFLog.d(TAG, "already activated!!")
            } else {
                adapter._onSelectItem.value = adapterPosition
            }
        }
    }
}
