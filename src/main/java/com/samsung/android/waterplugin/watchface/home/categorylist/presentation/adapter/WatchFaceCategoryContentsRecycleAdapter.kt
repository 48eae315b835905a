package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val TAG = "WatchFaceCategoryContentsRecycleAdapter"

/**
 * The watch faces of one category card, side by side. A tap on a face (or on its name) is handed
 * to [onItemClicked], a long press to [onItemLongClicked]; a face being installed shows as waiting
 * until its state comes back.
 */
class WatchFaceCategoryContentsRecycleAdapter(
    private val contents: ArrayList<WatchFaceCategoryItem>,
    private val onItemClicked: (WatchFaceCategoryItem) -> Unit,
    private val onItemLongClicked: (WatchFaceCategoryItem) -> Unit = {}
) : RecyclerView.Adapter<WatchFaceCategoryContentsRecycleAdapter.WfCategoryContentsViewHolder>() {

    private val installing = HashSet<String>()
    var isDimmed = false

    class WfCategoryContentsViewHolder(val name: TextView) : RecyclerView.ViewHolder(name) {

        companion object {
            /** A tap on the face: the face under this holder is handed on. */
            @JvmStatic
            fun onContentsClick(holder: WfCategoryContentsViewHolder, adapter: WatchFaceCategoryContentsRecycleAdapter, view: View?) {
                val position = holder.bindingAdapterPosition
                if (position < 0 || position >= adapter.contents.size) {
                    WFLog.e(TAG, "onContentsClick() Index out of Bound: $position")
                    return
                }
                if (adapter.isDimmed) return
                adapter.onItemClicked(adapter.contents[position])
            }

            /** A tap on the face's name: shown as waiting, then handed on like a tap on the face. */
            @JvmStatic
            fun onContentsItemClick(holder: WfCategoryContentsViewHolder, adapter: WatchFaceCategoryContentsRecycleAdapter, view: View?) {
                val position = holder.bindingAdapterPosition
                if (position < 0 || position >= adapter.contents.size || adapter.isDimmed) return
                val item = adapter.contents[position]
                if (!item.preloadWatchFace) adapter.setInstalling(item.packageName, true)
                adapter.onItemClicked(item)
            }
        }
    }

    /** Marks [packageName] as being installed (or done) and redraws its face. */
    fun setInstalling(packageName: String, isInstalling: Boolean) {
        val changed = if (isInstalling) installing.add(packageName) else installing.remove(packageName)
        if (!changed) return
        contents.forEachIndexed { index, item -> if (item.packageName == packageName) notifyItemChanged(index) }
    }

    override fun getItemCount(): Int = contents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WfCategoryContentsViewHolder {
        val text = TextView(parent.context)
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        val holder = WfCategoryContentsViewHolder(text)
        text.setOnClickListener(ContentsClickListener(holder, this, 0))
        text.setOnLongClickListener {
            contents.getOrNull(holder.bindingAdapterPosition)?.takeIf { !isDimmed }?.let(onItemLongClicked)
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: WfCategoryContentsViewHolder, position: Int) {
        val item = contents[position]
        val name = item.appName.ifEmpty { item.className }
        holder.name.text = if (item.packageName in installing) "$name …" else name
        holder.name.alpha = if (isDimmed) 0.4f else 1.0f
    }

    companion object {
        /** Posted after a change of the holder's face: the face is drawn again. */
        @JvmStatic
        fun runPostedAction(holder: WfCategoryContentsViewHolder) {
            val position = holder.bindingAdapterPosition
            if (position >= 0) holder.bindingAdapter?.notifyItemChanged(position)
        }
    }
}
