/*
 * Spinner adapter whose drop-down rows are CheckedTextViews, with the row at the stored selected
 * position shown highlighted, checked and in a bolder text style. The owner must call
 * setSelectedPosition when the choice changes, because getDropDownView compares each row against
 * that stored index.
 */
package com.samsung.android.waterplugin.watchface.manage.presentation.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.util.WFLog

/**
 * [WatchFaceOrderSpinnerAdapter] : A custom spinner adapter for the watch face order.
 */
class WatchFaceOrderSpinnerAdapter(context: Context, resource: Int, spinnerList: Array<out String>) :
    ArrayAdapter<String>(
        context, resource, spinnerList
    ) {
    companion object {
        private const val TAG = "WatchFaceOrderSpinnerAdapter"
    }

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called; the value
     * is not range-checked.
     */
    private var currentSelectedPosition: Int = 0

    init {
        setDropDownViewResource(R.layout.watchface_order_spinner_item)
    }

    private fun isSupportDropDownItemStyle(): Boolean {
        return true
    }

    /**
     * The cast requires the drop-down layout's root to be a CheckedTextView. Both branches set
     * colour and checked state because recycled views keep whatever the previous row set.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val dropDownView = super.getDropDownView(position, convertView, parent) as CheckedTextView
        WFLog.i(TAG, "getDropDownView - position : $position, currentselectedPosition : $currentSelectedPosition")

        if (currentSelectedPosition == position) {
            /** Highlight the currently selected item. */
            dropDownView.setTextColor(context.resources.getColor(R.color.wf_order_spinner_text_tint, null))
            // isSupportDropDownItemStyle always returns true, so these checked-state calls always
            // run.
            if (isSupportDropDownItemStyle()) {
                dropDownView.setTextAppearance(R.style.Font_Sec_600)
                dropDownView.setChecked(true)
            }
        } else {
            dropDownView.setTextColor(context.resources.getColor(R.color.wf_order_spinner_text_color, null))
            dropDownView.setTextAppearance(R.style.Font_Sec_400)
            if (isSupportDropDownItemStyle()) {
                dropDownView.setChecked(false)
            }
        }

        return dropDownView
    }

    /**
     * Only stores the index; rows already built keep their look until the drop-down views are
     * fetched again.
     */
    fun setSelectedPosition(position: Int) {
        DashboardUtils2.infoWithInt(position, "setSelectedPosition - ", TAG)
        currentSelectedPosition = position
    }
}
