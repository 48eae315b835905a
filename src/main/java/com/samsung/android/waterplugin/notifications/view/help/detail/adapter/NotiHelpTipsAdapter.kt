/*
 * Shows help tips in a RecyclerView, one row per tip group, with a title, a description, a manage
 * button that hands the group to onManageClick, and an app icon strip for active tips. updateItems
 * refills items and then either rebinds every row or applies a DiffUtil pass built from
 * NotiHelpTipsDiffCallback. Rows are recycled, so binding resets the button and divider, and the
 * icon strip is rebuilt for active tips.
 */
package com.samsung.android.waterplugin.notifications.view.help.detail.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.databinding.NotificationHelpTipsSingleIconItemBinding
import com.samsung.android.waterplugin.databinding.NotificationHelpTipsSingleItemLayoutBinding
import com.samsung.android.waterplugin.notifications.constants.NotiHelpPendingReason
import com.samsung.android.waterplugin.notifications.constants.NotiHelpTipType
import com.samsung.android.waterplugin.notifications.view.help.detail.model.NotiHelpAppIcon
import com.samsung.android.waterplugin.notifications.view.help.detail.model.NotificationHelpTipsGroup

class NotiHelpTipsAdapter(
    private val onManageClick: (group: NotificationHelpTipsGroup) -> Unit
) : RecyclerView.Adapter<NotiHelpTipsAdapter.ViewHolder>() {

    /**
     * The list the adapter shows and the old list the diff compares; updateItems clears and
     * refills this same list rather than replacing it.
     */
    val items: MutableList<NotificationHelpTipsGroup> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = NotificationHelpTipsSingleItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notiTips = items[position]

        holder.binding.title.text = notiTips.title

        if (notiTips.tipType == NotiHelpTipType.ACTIVE && notiTips.appIcons.isNotEmpty()) {
            showImagesForActiveTip(
                holder = holder,
                notiTips = notiTips
            )
        }

        holder.binding.description.text = notiTips.description

        // Tips pending for NOTI_MUTED_BY_DND get no button; for all others the listener is set on
        // each bind so it refers to the tip now in the row.
        if (notiTips.pendingReason != NotiHelpPendingReason.NOTI_MUTED_BY_DND) {
            holder.binding.button.visibility = View.VISIBLE
            holder.binding.button.text = notiTips.buttonText

            holder.binding.button.setOnClickListener {
                onManageClick(notiTips)
            }
        } else {
            holder.binding.button.visibility = View.GONE
        }

        // For last item hide the divider
        if (position == items.size - 1) {
            holder.binding.divider.visibility = View.GONE
        } else {
            // A recycled holder may come from a former last row with its divider gone, so it is
            // shown again; with three items only position 2 hides it.
            if (holder.binding.divider.visibility == View.GONE)
                holder.binding.divider.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(val binding: NotificationHelpTipsSingleItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun addNewItems(newItems: List<NotificationHelpTipsGroup>) {
        /**
         * newItems must be a different list object from items, otherwise clear would empty it
         * before it is copied.
         */
        items.clear()
        items.addAll(newItems)
    }

    private fun refreshOnlyChangedItems(newItems: List<NotificationHelpTipsGroup>) {
        // Computed before addNewItems because the callback holds items itself; computed afterward
        // it would compare the new list with itself.
        val diffCallback = NotiHelpTipsDiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        addNewItems(newItems)

        diffResult.dispatchUpdatesTo(this)
    }

    private fun refreshWholeUI(newItems: List<NotificationHelpTipsGroup>) {
        addNewItems(newItems)

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(
        newItems: List<NotificationHelpTipsGroup>,
        isForced: Boolean
    ) {
        // isForced rebinds every row; otherwise only rows the diff finds inserted, removed, moved
        // or changed are updated.
        if (isForced) {
            refreshWholeUI(newItems)
        } else {
            refreshOnlyChangedItems(newItems)
        }
    }

    private fun showImagesForActiveTip(holder: ViewHolder, notiTips: NotificationHelpTipsGroup) {
        holder.binding.iconRoot.visibility = View.VISIBLE

        val iconsList: List<NotiHelpAppIcon> = notiTips.appIcons

        val iconContainer = holder.binding.iconContainer
        // Drops icons left by the previous bind of this recycled holder.
        iconContainer.removeAllViews()

        iconsList.forEachIndexed { i, icon ->
            val subBinding = NotificationHelpTipsSingleIconItemBinding.inflate(
                LayoutInflater.from(iconContainer.context),
                iconContainer,
                false
            )

            subBinding.icon.setImageDrawable(icon.appIcon)
            subBinding.icon.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO

            // For the last icon remove the end margin
            if (i == iconsList.size - 1) {
                val params = subBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = 0
                subBinding.root.layoutParams = params
            }

            iconContainer.addView(subBinding.root)
        }

        // joinToString uses its default separator, so apps named A and B give the description "A,
        // B".
        iconContainer.contentDescription = iconsList.joinToString { toAppNameText(it) }
    }

    companion object {
        /** How an app of the tip is read out in the icons' description. */
        fun toAppNameText(icon: NotiHelpAppIcon): CharSequence = icon.appName
    }
}
