package com.samsung.android.waterplugin.quickresponses.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.EditTouchListener
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.quickresponses.activity.EditCustomResponsesActivity
import com.samsung.android.waterplugin.quickresponses.viewholder.ResponseViewHolder

/**
 * The rows of the quick responses edit screen, read from the screen's messageInfoList. Ticking a
 * row marks it for deletion and updates the title, the delete button and select-all; pressing the
 * handle starts dragging the row.
 */
class ResponseListAdapter(
    val activity: EditCustomResponsesActivity,
    private val context: Context,
) : RecyclerView.Adapter<ResponseViewHolder>() {

    override fun getItemCount(): Int = activity.messageInfoList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResponseViewHolder =
        ResponseViewHolder(LayoutInflater.from(context).inflate(R.layout.quick_responses_edit_item, parent, false))

    override fun onBindViewHolder(holder: ResponseViewHolder, position: Int) {
        val item = activity.messageInfoList[position]
        holder.messageView?.text = item.messageItem.stringValue
        holder.selectView?.setOnCheckedChangeListener(null)
        holder.selectView?.isChecked = item.selected
        holder.selectView?.setOnCheckedChangeListener { _, isChecked ->
            item.selected = isChecked
            activity.allCheckBoxSelected = activity.isAllSelected()
            activity.allCheckBox?.isChecked = activity.allCheckBoxSelected
            activity.updateTitle()
        }
        holder.reorderHandle?.setOnTouchListener(EditTouchListener(this, holder, 1))
    }
}
