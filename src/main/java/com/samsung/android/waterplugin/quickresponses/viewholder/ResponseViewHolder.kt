package com.samsung.android.waterplugin.quickresponses.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

/** One row of the quick responses edit list: its check box, text and drag handle. */
class ResponseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val selectView: CheckBox? = itemView.findViewById(R.id.quick_response_item_checkbox)
    val messageView: TextView? = itemView.findViewById(R.id.quick_response_item_text)
    val reorderHandle: View? = itemView.findViewById(R.id.quick_response_reorder_handle)
}
