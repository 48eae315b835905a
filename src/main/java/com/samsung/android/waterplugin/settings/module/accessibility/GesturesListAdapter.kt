/*
 * Shows the gesture actions as a flat list in which category items become text headers and the
 * rest become radio rows, with selectedPosition naming the checked row. Binding checks only that
 * row and gives it a spoken "checked" prefix. A tap handled by onGestureItemClick moves the check,
 * rebinds the previously checked row and reports the new position.
 */
package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardOnClickListener
import com.samsung.android.waterplugin.settings.module.accessibility.data.GestureActionItem

/**
 * The actions a gesture can run (GestureActionArray), one radio row each under its category's
 * header; the checked row is the gesture's action. A tap on a row checks it and hands its position
 * to onSelected.
 */
class GesturesListAdapter(
    private val items: Array<GestureActionItem>,
    var selectedPosition: Int,
    private val onSelected: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class HeaderHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private class RadioHolder(val radio: RadioButton) : RecyclerView.ViewHolder(radio)

    override fun getItemCount(): Int = items.size

    /**
     * The view type follows each item's type, so headers and actions get matching holders in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].type == GestureActionItem.Type.CATEGORY) TYPE_HEADER else TYPE_ACTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_HEADER) HeaderHolder(TextView(parent.context)) else RadioHolder(RadioButton(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderHolder -> holder.text.text = item.text
            is RadioHolder -> {
                holder.radio.text = item.text
                holder.radio.isChecked = position == selectedPosition
                // The checked row is announced as the checked string, a comma and its text. Other
                // rows get null, so their own text is read.
                holder.radio.contentDescription = if (position == selectedPosition) holder.radio.context.getString(R.string.screen_reader_checked) + "," + item.text else null
                // The listener gets this adapter, the bound position and the radio; the position
                // is fixed at bind time.
                holder.radio.setOnClickListener(DeviceDashboardOnClickListener(this, position, holder.radio, holder.radio.context, 4))
            }
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ACTION = 1

        /** A row was tapped: it becomes the checked one (the one checked before is unchecked). */
        @JvmStatic
        fun onGestureItemClick(adapter: GesturesListAdapter, position: Int, radio: RadioButton, context: Context, view: View?) {
            val previous = adapter.selectedPosition
            adapter.selectedPosition = position
            radio.isChecked = true
            radio.contentDescription = context.getString(R.string.screen_reader_checked) + "," + adapter.items[position].text
            // Example: with row 3 checked and row 5 tapped, selectedPosition becomes 5, row 3 is
            // rebound so its radio clears, and onSelected gets 5. Tapping row 5 again changes
            // nothing further.
            if (previous != position) {
                // A previous value outside the items, such as -1, has no row to redraw and is
                // skipped.
                if (previous in adapter.items.indices) adapter.notifyItemChanged(previous)
                adapter.onSelected(position)
            }
        }
    }
}
