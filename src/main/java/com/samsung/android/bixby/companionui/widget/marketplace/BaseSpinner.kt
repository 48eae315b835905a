/*
 * Base for spinners whose entries come from StateData items. Subclasses turn each item into a
 * label, and setItems refills the drop-down, selects the item marked as chosen and may announce
 * that the filter limit is reached.
 */
package com.samsung.android.bixby.companionui.widget.marketplace

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.IntegerResources
import com.samsung.android.bixby.companionui.widget.base.StateData

abstract class BaseSpinner<T>(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {

    init {
        SpinnerDropDownAdapter(context, this).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            setAdapter(this)
        }
    }

    abstract fun toLabel(item: T): String

    fun setItems(items: List<StateData>?) {
        // This cast requires the adapter installed in init to be an ArrayAdapter of strings.
        val arrayAdapter = adapter as ArrayAdapter<String>
        arrayAdapter.clear()
        // The listener is dropped before refilling so that the rebuild and setSelection fire no
        // selection callbacks; it stays null until a caller sets it again.
        setOnItemSelectedListener(null)
        var selectedIndex = -1
        items?.forEachIndexed { index, data ->
            arrayAdapter.add(toLabel(data.data as T))
            // The state is compared with true, so null counts as unselected; if several items are
            // true, the last one wins.
            if (data.state == true) {
                selectedIndex = index
            }
        }
        if (selectedIndex > -1) {
            setSelection(selectedIndex, false)
            // Posted so that the selected view exists before its text is read.
            post {
                // Announce the selected title when the filter limit is reached
                val titleText = (selectedView as TextView?)?.text
                val maxFiltersCount = resources
                    .getInteger(IntegerResources.companionui_max_review_filters_count)
                // Announces when the selected count less one equals the limit, for example a limit
                // of 3 with four items in state true; a null list yields null and never matches.
                if (items?.count { it.state == true }?.minus(1) == maxFiltersCount) {
                    titleText?.let {
                        announceForAccessibility(
                            String.format(
                                context.getString(
                                    CompanionUiStringIds
                                        .companionui_filter_already_applied
                                ),
                                titleText
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
