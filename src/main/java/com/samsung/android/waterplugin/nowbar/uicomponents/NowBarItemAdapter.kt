/*
 * Feeds a list of AppItem rows to a RecyclerView. Each row is inflated from the now_bar_item
 * layout through data binding and filled by NowBarItemViewHolder, which gets the item, its
 * position, the total count and the click listener. The isSamsungApp flag is handed unchanged to
 * every holder, so the listener receives it on each click.
 */
package com.samsung.android.waterplugin.nowbar.uicomponents

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NowBarItemBinding
import com.samsung.android.waterplugin.nowbar.data.AppItem

import java.util.ArrayList

class NowBarItemAdapter(val context: Context,private val listener: OnAppItemClickListener,private val isSamsungApp: Boolean = true) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    private var items = ArrayList<AppItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NowBarItemViewHolder {
        val binding = DataBindingUtil.inflate<NowBarItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.now_bar_item, parent, false
        )
        return NowBarItemViewHolder(context, binding, isSamsungApp)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as NowBarItemViewHolder).bindItemView(item, position, itemCount, listener)
    }

    /**
     * Copies the caller's list into a new one, so later edits to the caller's list do not reach
     * the adapter until setData runs again, then rebinds every row.
     */
    fun setData(items: ArrayList<AppItem>) {
        this.items = ArrayList()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * The position must lie in 0 until itemCount or the list set throws; only that one row is
     * rebound.
     */
    fun updateItem(app: AppItem,position: Int) {
        items[position] = app
        notifyItemChanged(position)
    }


}
