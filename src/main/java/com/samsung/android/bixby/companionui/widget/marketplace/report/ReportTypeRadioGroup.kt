/*
 * Fills itself at construction with one radio button per ReportType, tagged with that type and
 * labelled from its resId, plus one-pixel dividers between neighbours; getSelectedReportType reads
 * the checked button's tag back.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.report

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.samsung.android.bixby.companionui.R
import com.samsung.android.bixby.companionui.widget.marketplace.report.data.ReportType

class ReportTypeRadioGroup(context: Context, attr: AttributeSet?) : RadioGroup(context, attr) {

    init {
        for (i in ReportType.values().indices) {
            val rb = LayoutInflater.from(context).inflate(R.layout.companionui_report_radio_item, this, false) as RadioButton
            rb.tag = ReportType.values()[i]
            rb.setText(ReportType.values()[i].resId)
            addView(rb)

            // Dividers go only between buttons: with three types, one after the first and one
            // after the second.
            if (i < ReportType.values().size - 1) {
                val divider = View(context)
                divider.setBackgroundResource(R.color.companionui_list_item_divider_color)
                val margin50 = androidx.media3.session.legacy.a_2.a(context, 1, 50).toInt()
                val params = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                params.marginStart = margin50
                addView(divider, params)
            }
        }
    }

    /**
     * Requires a checked button; with none, the id is -1, findViewById finds nothing and !!
     * throws.
     */
    fun getSelectedReportType(): ReportType = findViewById<RadioButton>(this.checkedRadioButtonId)!!.tag as ReportType
}
