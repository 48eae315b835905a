/*
 * Shows a list of terms items as checkable rows and reports whether all items, or all essential
 * items, are checked. During binding, each checkbox's change listener is routed to
 * onItemCheckedChanged in the companion object. That handler writes the new state into the item
 * and runs the item's own callback. It then refreshes the row's background and screen-reader text
 * and pushes both totals to the two registered listeners. Registering a listener calls it at once
 * with the current total. setCheckedToAll only changes the items, and the rows catch up when they
 * are bound again.
 */
package com.samsung.android.companionservice.oobe.steps.tnc

import android.widget.CompoundButton
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class TncCheckBoxItemAdapter(
    val context: Context,
    val items: List<TncCheckBoxItem>,
) :
    RecyclerView.Adapter<TncCheckBoxItemAdapter.ItemViewHolder>() {
    /**
     * Holds at most one listener of each kind; registering again replaces the earlier one.
     */
    private var checkAllListener: ((Boolean) -> Unit)? = null
    private var checkAllEssentialListener: ((Boolean) -> Unit)? = null


    /**
     * Looks up the row's views once from layout_tnc_item, so later binds of a recycled row reuse
     * them.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkbox: CheckBox = view.findViewById(R.id.checkbox_tnc_item)
        val rootLayout: ConstraintLayout = view.findViewById(R.id.root_layout)
        val title: TextView = view.findViewById(R.id.text_tnc_item_title)
        val subText: TextView = view.findViewById(R.id.text_tnc_item_sub_text)
        val details: ImageView = view.findViewById(R.id.details_arrow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_tnc_item, parent, false)
        return ItemViewHolder(view)
    }


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]


        // Every change recomputes both aggregate states and pushes them to the registered
        // listeners. This keeps "agree to all" style controls in step with individual rows.
        // Set before the state below, so a recycled row's toggle reaches this item, not the last.
        holder.checkbox.setOnCheckedChangeListener { view, isChecked ->
            onItemCheckedChanged(item, this, holder, view, isChecked)
        }
        // When the recycled checkbox differs from the item, toggling it fires the listener set
        // above, which writes the same value back and updates both totals.
        updateCheckBox(holder.checkbox, item.isChecked, holder.rootLayout)
        holder.title.text = item.title

        holder.subText.text = item.subText
        // Only null hides the sub text; an empty string keeps the line visible.
        holder.subText.visibility = if (item.subText != null) View.VISIBLE else View.GONE

        // Right-to-left layouts get the mirrored arrow so it points in the reading direction.
        if (SharedCommonUtils.isRTL(this.context)) {
            holder.details.setImageResource(R.drawable.suw_ic_details_rtl)
        } else {
            holder.details.setImageResource(R.drawable.suw_ic_details)
        }
        holder.details.setOnClickListener(item.onClickDetails)
        holder.details.visibility = if (item.hasDetails()) View.VISIBLE else View.GONE

        // Must run after the title is set, because the description is read from the title view.
        initAccessibility(holder, item.isChecked)

        holder.rootLayout.setOnClickListener {
            // performClick goes through the checkbox's normal click handling, so the change
            // listener runs just as for a direct tap.
            holder.checkbox.performClick()
            updatedBackground(holder.checkbox.isChecked, holder.rootLayout)
        }
    }

    /**
     * Builds a description such as the title, a line break, and then the checked or not-checked
     * string.
     */
    private fun initAccessibility(holder: ItemViewHolder, isChecked: Boolean) {
        val checkedString = context.resources.getString(R.string.screen_reader_checked)
        val uncheckedString = context.resources.getString(R.string.screen_reader_not_checked)
        holder.itemView.contentDescription =
            "${holder.title.text}\n${if (isChecked) checkedString else uncheckedString}"
    }

    /**
     * Toggles only on a real difference, so binding a row that already matches fires no listener
     * and leaves its background as it is.
     */
    private fun updateCheckBox(checkBox: CheckBox, checked: Boolean, view: ConstraintLayout) {
        if (checkBox.isChecked != checked) {
            checkBox.toggle()
            updatedBackground(checked, view)
        }
    }

    private fun updatedBackground(isChecked: Boolean, view: ConstraintLayout) {
        if (isChecked) {
            view.setBackgroundResource(R.drawable.oobe_tnc_item_selected_border)
        } else {
            view.setBackgroundResource(R.drawable.oobe_tnc_item_background)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Stops at the first OPTIONAL item; an empty list gives false.
     */
    fun hasOptionalItem(): Boolean {
        for (item in items) {
            if (item.type == TncCheckBoxItem.Type.OPTIONAL) {
                return true
            }
        }
        return false
    }

    /**
     * Only ESSENTIAL items count, so an empty list, or one with no essential items, gives true.
     */
    fun isAllEssentialItemChecked(): Boolean {
        for (item in items) {
            if (item.type == TncCheckBoxItem.Type.ESSENTIAL && !item.isChecked) {
                return false
            }
        }
        return true
    }

    fun isAllItemChecked(): Boolean {
        for (item in items) {
            if (!item.isChecked) {
                return false
            }
        }
        return true
    }

    /**
     * The immediate call lets a select-all control start in the right state before any row
     * changes.
     */
    fun registerAllCheckListener(listener: (Boolean) -> Unit) {
        this.checkAllListener = listener
        listener.invoke(isAllItemChecked())
    }

    fun registerCheckAllEssentialListener(listener: (Boolean) -> Unit) {
        this.checkAllEssentialListener = listener
        listener.invoke(isAllEssentialItemChecked())
    }

    /**
     * No listener is called here; the totals update only as bound rows toggle during the rebind.
     */
    fun setCheckedToAll(isChecked: Boolean) {
        for (item in items) {
            item.isChecked = isChecked
        }
        notifyDataSetChanged()
    }

    companion object {
        val TAG = "OOB:${TncCheckBoxItemAdapter::class.java.simpleName}"

        /** A row's checkbox changed (also PermissionCheckChangeListener's last kind). */
        @JvmStatic
        fun onItemCheckedChanged(item: TncCheckBoxItem, adapter: TncCheckBoxItemAdapter, holder: ItemViewHolder, view: CompoundButton, isChecked: Boolean) {
            // Logs the item's value before the change, because the assignment comes after.
            HMLog.i(
                TAG,
                "checkbox changed id : ${item.isChecked}"
            )
            item.isChecked = isChecked
            item.onCheckedChange?.onCheckedChange(isChecked)
            // Reads the checkbox itself, which already holds the new state when this listener
            // runs.
            adapter.updatedBackground(holder.checkbox.isChecked, holder.rootLayout)
            adapter.initAccessibility(holder, isChecked)
            adapter.checkAllListener?.invoke(adapter.isAllItemChecked())
            adapter.checkAllEssentialListener?.invoke(adapter.isAllEssentialItemChecked())
        }
    }
}
