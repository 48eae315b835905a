package com.samsung.android.waterplugin.maininfo.views.inlinecue.view

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView

/**
 * Holds the home screen's one card: one item while the card is shown, none while it is
 * collapsed, so the list above the settings opens and closes around it.
 */
class InlineCueCardAdapter(private val cardView: InlineCueView) : RecyclerView.Adapter<InlineCueCardAdapter.Holder>() {
    private var visible = false

    class Holder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    override fun getItemCount(): Int = if (visible) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (cardView.parent as? ViewGroup)?.removeView(cardView)
        holder.container.removeAllViews()
        holder.container.addView(cardView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setVisibility(show: Boolean) {
        if (visible != show) {
            visible = show
            notifyDataSetChanged()
        }
    }

    companion object {
        /** A card change posted to the main loop. */
        @JvmStatic
        @SuppressLint("NotifyDataSetChanged")
        fun runPostedCardUpdate(adapter: InlineCueCardAdapter) {
            adapter.notifyDataSetChanged()
        }
    }
}
