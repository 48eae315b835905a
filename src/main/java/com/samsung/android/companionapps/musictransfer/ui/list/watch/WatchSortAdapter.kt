/*
 * Feeds the sort spinner with one label per SortOption, listed in enum order. Because of that
 * order, a row's position equals the option's ordinal, which is what WatchBaseListFragment stores.
 * When a spinner is supplied, its currently selected row is drawn in blue in the drop-down, and
 * the other rows get the layout's default text colors back.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.ui.list.watch.entities.SortOption

/**
 * Labels are read from string resources once, at construction.
 */
class WatchSortAdapter(context: Context, spinner: AppCompatSpinner? = null) : ArrayAdapter<String>(
    context,
    R.layout.music_transfer_sort_filter,
    R.id.text1,
    SortOption.values().map { context.getString(it.resId) }
) {

    init {
        setDropDownViewResource(R.layout.music_transfer_spinner_dropdown_item)
    }

    // When this is null, as with the call in initSortOption, drop-down rows keep their layout
    // colors.
    var mSpinner = spinner

    private var mDefaultTextColors: ColorStateList? = null

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView = super.getDropDownView(position, convertView, parent)
        // Default colors are captured only from a newly inflated row, before any recoloring. This
        // lets recycled rows that were painted blue be reset.
        if (convertView == null) mDefaultTextColors = itemView.findViewById<TextView>(R.id.text1)?.textColors
        mSpinner?.let {
            if (position == it.selectedItemPosition) {
                itemView.findViewById<TextView>(R.id.text1)?.apply {
                    setTextColor(this@WatchSortAdapter.context.getColor(R.color.bottom_content_button_blue_background))
                }
            } else {
                // Recycled rows need this reset; otherwise a previously selected row would stay
                // blue.
                mDefaultTextColors?.let { colors -> itemView.findViewById<TextView>(R.id.text1)?.setTextColor(colors) }
            }
        }

        return itemView
    }
}
