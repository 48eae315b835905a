/*
 * Lists operator items in a RecyclerView, each row with a title, a legal description and a
 * checkbox. Binding copies the item's text and checked state into the row and enables the checkbox
 * only for optional items. It then attaches a listener that writes each change straight into the
 * item. Because of this, the list passed in holds the user's choices; the collection screen passes
 * the shared ChinaDeltaOperatorModel list.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.ChinaDeltaOperatorModel.OperatorItem

class ChinaDeltaOperatorListAdapter(
    private val mValues: MutableList<OperatorItem>

) : RecyclerView.Adapter<ChinaDeltaOperatorListAdapter.ItemViewHolder>() {
    private val TAG = "OOB:" + ChinaDeltaOperatorListAdapter::class.simpleName

    class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val mHolder: View? = v
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        HMLog.i(TAG, "onBindViewHolder() starts...")
        if (mValues[position] != null) {
            val item = mValues[position]
            if (holder.mHolder != null) {
                val chkBox = holder.mHolder?.findViewById(R.id.item_checkbox) as CheckBox?
                val title = holder.mHolder?.findViewById(R.id.operator_title_text) as TextView?
                val desc = holder.mHolder?.findViewById(R.id.operator_legal_description) as TextView?
                title?.text = item.mTitle
                desc?.text = item.mDesc
                // Items that are not optional get a disabled checkbox, so the user cannot change
                // them, while it still shows the model's checked state.
                chkBox?.isEnabled = item.isOptional
                // The state is set before this bind's listener is attached, so setting it here
                // does not call onCheckChanged for this item.
                chkBox?.isChecked = item.mIsChecked
                // The !! throws if the row layout has no item_checkbox view.
                chkBox!!.setOnCheckedChangeListener { buttonView, isChecked ->
                    onCheckChanged(this, position, item, buttonView, isChecked)
                }
            }
        }
    }

    companion object {
        /**
         * A row's checkbox changed (ChinaDeltaCheckedChangeListener mode 0 calls this too).
         * position is used only for logging, and buttonView is unused.
         */
        @JvmStatic
        fun onCheckChanged(
            adapter: ChinaDeltaOperatorListAdapter,
            position: Int,
            item: OperatorItem,
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            HMLog.i(adapter.TAG, "checkbox status changed ... position: " + position + " isChecked : " + isChecked)
            // Writes into the item object itself, which is the same object held in the list given
            // to the adapter.
            item.mIsChecked = isChecked
        }
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        HMLog.i(TAG, "onCreateViewHolder() starts...")
        val layoutInflater = LayoutInflater.from(parent.context)
        val holderView = layoutInflater?.inflate(R.layout.china_delta_operator_item_layout, parent, false) as View
        return ItemViewHolder(holderView)
    }

}
