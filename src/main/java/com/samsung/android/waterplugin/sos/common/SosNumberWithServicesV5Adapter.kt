package com.samsung.android.waterplugin.sos.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices
import com.samsung.android.waterplugin.databinding.SosLayoutDoubleTextEcallItemWithRadioBtnV5Binding
import com.samsung.android.waterplugin.databinding.SosLayoutSingleTextEcallItemWithRadioBtnV5Binding

/** The adapter of the country's emergency numbers, as the SOS version 5 call screens name it. */
typealias AdapterType = SosNumberWithServicesV5Adapter

/**
 * The country's emergency numbers (SOS version 5), one radio row each: a number with the services
 * it reaches shows them under it. The row of [selectedNumber] is checked; a tap checks another
 * row and hands its number to [callback].
 */
class SosNumberWithServicesV5Adapter(
    val items: List<SOSNumberWithServices>,
    private val callback: SOSNumberCallback,
    private var selectedNumber: String?,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Where the rows' click listeners hand the tapped number. */
    @JvmField
    val listener: SOSCallNumberListener = SOSCallNumberListener { number ->
        if (number != selectedNumber) {
            selectedNumber = number
            notifyDataSetChanged()
        }
        callback.dialNumber(number)
    }

    override fun getItemViewType(position: Int): Int =
        if (items[position].serviceList.isEmpty()) SINGLE else DOUBLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == SINGLE) {
            SingleTextEcallV5ViewHolder(this, SosLayoutSingleTextEcallItemWithRadioBtnV5Binding.inflate(inflater, parent, false))
        } else {
            DoubleTextEcallV5ViewHolder(this, SosLayoutDoubleTextEcallItemWithRadioBtnV5Binding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val checked = item.number == selectedNumber
        when (holder) {
            is SingleTextEcallV5ViewHolder -> holder.binding.sosEcallItem.apply {
                setOptionTitle(item.number)
                setItemSelected(checked)
                setClickListener(SOSCallNumberV5ClickListener(this@SosNumberWithServicesV5Adapter, item, 0))
            }
            is DoubleTextEcallV5ViewHolder -> holder.binding.sosEcallItem.apply {
                setOptionTitle(item.number)
                setOptionSubTitle(item.serviceList.joinToString(", "))
                setItemSelected(checked)
                setClickListener(SOSCallNumberV5ClickListener(this@SosNumberWithServicesV5Adapter, item, 1))
            }
        }
    }

    override fun getItemCount(): Int = items.size

    private companion object {
        const val SINGLE = 0
        const val DOUBLE = 1
    }
}
