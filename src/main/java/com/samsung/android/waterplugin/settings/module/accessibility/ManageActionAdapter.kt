package com.samsung.android.waterplugin.settings.module.accessibility

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The watch's actions for the favourite actions menu: the chosen ones first, in their order, each
 * without a check box (a long press picks it up to move it; unchecking is done from its row tap),
 * then the others with a check box that adds them. Every change hands the chosen indexes, in order,
 * to [onSelectionChanged].
 */
class ManageActionAdapter(
    private var actions: List<String>,
    selected: List<Int>,
    private val onSelectionChanged: (ArrayList<Int>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val chosen = selected.filter { it in actions.indices }.toMutableList()

    /** Moves the chosen rows; attached to the list by the screen. */
    val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun isLongPressDragEnabled(): Boolean = false

        override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            val fromPosition = from.bindingAdapterPosition
            val toPosition = to.bindingAdapterPosition
            if (fromPosition !in chosen.indices || toPosition !in chosen.indices) return false
            chosen.add(toPosition, chosen.removeAt(fromPosition))
            notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            onSelectionChanged(ArrayList(chosen))
        }
    })

    fun setActions(newActions: List<String>, newSelected: List<Int>) {
        actions = newActions
        chosen.clear()
        chosen.addAll(newSelected.filter { it in newActions.indices })
        notifyDataSetChanged()
    }

    private fun unselected(): List<Int> = actions.indices.filter { it !in chosen }

    override fun getItemCount(): Int = actions.size

    override fun getItemViewType(position: Int): Int = if (position < chosen.size) TYPE_CHOSEN else TYPE_OTHER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_CHOSEN) NoneCheckBoxViewHolder(TextView(parent.context)) else CheckBoxViewHolder(CheckBox(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NoneCheckBoxViewHolder -> {
                val index = chosen[position]
                holder.name.text = actions[index]
                holder.name.setOnLongClickListener(MultiAdapterLongClickListener(holder, this, 0))
                holder.name.setOnClickListener {
                    chosen.remove(index)
                    notifyDataSetChanged()
                    onSelectionChanged(ArrayList(chosen))
                }
            }
            is CheckBoxViewHolder -> {
                val index = unselected()[position - chosen.size]
                holder.checkBox.text = actions[index]
                holder.checkBox.setOnCheckedChangeListener(null)
                holder.checkBox.isChecked = false
                holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        chosen.add(index)
                        notifyDataSetChanged()
                        onSelectionChanged(ArrayList(chosen))
                    }
                }
            }
        }
    }

    class CheckBoxViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    class NoneCheckBoxViewHolder(val name: TextView) : RecyclerView.ViewHolder(name) {
        companion object {
            /** A chosen action was long pressed: it is picked up to be moved; the press is taken. */
            @JvmStatic
            fun onItemLongClick(holder: NoneCheckBoxViewHolder, adapter: ManageActionAdapter, view: View): Boolean {
                adapter.itemTouchHelper.startDrag(holder)
                return true
            }
        }
    }

    companion object {
        private const val TYPE_CHOSEN = 0
        private const val TYPE_OTHER = 1
    }
}
