package com.samsung.android.waterplugin.watchface.manage.presentation.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.watchface.manage.presentation.fragment.WatchFaceShareFragment

/**
 * The favourite watch faces of the share screen, each with its preview and a check box with its
 * name. A tap on the row (b) or on the check box (c) checks or unchecks the face.
 */
class WatchFaceShareRecyclerAdapter(val fragment: WatchFaceShareFragment) :
    RecyclerView.Adapter<WatchFaceShareRecyclerAdapter.ShareViewHolder>() {

    class ShareViewHolder(val layout: LinearLayout, val preview: ImageView, val checkBox: CheckBox) :
        RecyclerView.ViewHolder(layout)

    private var watchFaces: ArrayList<ExWatchFace> = ArrayList()
    private val checked = HashSet<Int>()

    /** The list is replaced; the faces named in [wanted] (package, class) start checked. */
    fun setWatchFaces(list: ArrayList<ExWatchFace>, wanted: Set<Pair<String, String>>) {
        watchFaces = list
        checked.clear()
        check(wanted)
        notifyDataSetChanged()
    }

    /** Checks the faces named in [wanted] (package, class) that are in the list. */
    fun check(wanted: Set<Pair<String, String>>) {
        watchFaces.forEachIndexed { index, face ->
            if ((face.packageName to face.className) in wanted && checked.add(index)) {
                notifyItemChanged(index)
            }
        }
    }

    fun checkedWatchFaces(): List<ExWatchFace> = watchFaces.filterIndexed { index, _ -> index in checked }

    override fun getItemCount(): Int = watchFaces.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        val context = parent.context
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val size = (96 * context.resources.displayMetrics.density).toInt()
        val preview = ImageView(context)
        layout.addView(preview, LinearLayout.LayoutParams(size, size))
        val checkBox = CheckBox(context)
        layout.addView(checkBox)
        return ShareViewHolder(layout, preview, checkBox)
    }

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        val face = watchFaces[position]
        holder.preview.setImageBitmap(face.previewImageBitmap)
        holder.checkBox.text = face.displayName
        holder.checkBox.isChecked = position in checked
        holder.layout.setOnClickListener(WatchFaceShareClickListener(this, position, 0))
        holder.checkBox.setOnClickListener(WatchFaceShareClickListener(this, position, 1))
    }

    private fun setChecked(position: Int, isChecked: Boolean) {
        if (position !in watchFaces.indices) return
        if (isChecked) checked.add(position) else checked.remove(position)
        notifyItemChanged(position)
        fragment.updateShareButton()
    }

    companion object {
        /** A tap on the row flips its check. */
        @JvmStatic
        fun b(adapter: WatchFaceShareRecyclerAdapter, position: Int, view: View?) {
            adapter.setChecked(position, position !in adapter.checked)
        }

        /** The check box was tapped: the face follows its new state. */
        @JvmStatic
        fun c(adapter: WatchFaceShareRecyclerAdapter, position: Int, view: View?) {
            adapter.setChecked(position, (view as? CheckBox)?.isChecked ?: (position !in adapter.checked))
        }
    }
}
