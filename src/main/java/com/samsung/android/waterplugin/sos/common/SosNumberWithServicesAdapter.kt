package com.samsung.android.waterplugin.sos.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices
import com.samsung.android.waterplugin.databinding.SosLayoutDoubleTextEcallItemWithRadioBtnBinding
import com.samsung.android.waterplugin.databinding.SosLayoutSingleTextEcallItemWithRadioBtnBinding

/**
 * The country's emergency numbers (SOS version 4), one radio row each: a number with the services
 * it reaches shows them under it. The row of [selectedNumber] is checked. A tap hands the number
 * to [numberListener] first (which may clear the earlier choice) and then checks the tapped row.
 */
class SosNumberWithServicesAdapter(
    val items: List<SOSNumberWithServices>,
    private val numberListener: SOSCallNumberListener,
    private var selectedNumber: String?,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Where the rows' click listeners hand the tapped number. */
    @JvmField
    val listener: SOSCallNumberListener = SOSCallNumberListener { number ->
        numberListener.callNumber(number)
        selectedNumber = number
        notifyDataSetChanged()
    }

    /** Unchecks the row chosen before. */
    fun clearPreviouslyClicked() {
        selectedNumber = null
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int =
        if (items[position].serviceList.isEmpty()) SINGLE else DOUBLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == SINGLE) {
            SingleTextEcallViewHolder(this, SosLayoutSingleTextEcallItemWithRadioBtnBinding.inflate(inflater, parent, false))
        } else {
            DoubleTextEcallViewHolder(this, SosLayoutDoubleTextEcallItemWithRadioBtnBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val checked = item.number == selectedNumber
        when (holder) {
            is SingleTextEcallViewHolder -> holder.binding.sosEcallItem.apply {
                setOptionTitle(item.number)
                setItemSelected(checked)
                setClickListener(SOSCallNumberClickListener(this@SosNumberWithServicesAdapter, item, 0))
            }
            is DoubleTextEcallViewHolder -> holder.binding.sosEcallItem.apply {
                setOptionTitle(item.number)
                setOptionSubTitle(item.serviceList.joinToString(", "))
                setItemSelected(checked)
                setClickListener(SOSCallNumberClickListener(this@SosNumberWithServicesAdapter, item, 1))
            }
        }
    }

    override fun getItemCount(): Int = items.size

    private companion object {
        const val SINGLE = 0
        const val DOUBLE = 1
    }
}
