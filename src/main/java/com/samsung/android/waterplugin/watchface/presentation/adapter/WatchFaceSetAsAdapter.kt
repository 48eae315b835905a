/*
 * Adapts a list of strings to list rows built from a view binding, showing each string and hiding
 * the divider below the last row.
 */
package com.samsung.android.waterplugin.watchface.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.databinding.WatchfaceSetAsListviewItemBinding
import com.samsung.android.waterplugin.watchface.common.util.WFLog

class WatchFaceSetAsAdapter(context: Context,  data: List<String>)
    : ArrayAdapter<String>(context, 0, data) {

    private val TAG: String = "WatchFaceSetAsAdapter"
    /**
     * Reassigned on every getView to the binding of the row being filled, so it only ever refers
     * to the current row.
     */
    private lateinit var viewBinding: WatchfaceSetAsListviewItemBinding
    private val listData: List<String>
    init {
        listData = data
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        WFLog.d(TAG, "getView()")
        val view: View
        // New rows store their binding in the view tag, so recycled rows recover it without
        // inflating again.
        if (null == convertView) {
            viewBinding = WatchfaceSetAsListviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view = viewBinding.root
            view.tag = viewBinding
        } else view = convertView.apply {
            viewBinding = this.tag as WatchfaceSetAsListviewItemBinding
        }
        LogUtils.watchfaceDebugInt(listData.size, "listData size : ", TAG)
        viewBinding.listItemTextView.text = listData[position]
        // Only the final row hides its divider; recycled rows must set VISIBLE again, or a former
        // last row would keep the divider hidden.
        if (position == listData.size - 1) viewBinding.setAsDivider.container.visibility = View.GONE else viewBinding.setAsDivider.container.visibility = View.VISIBLE
        return view
    }
}
