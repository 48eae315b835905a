/*
 * Turns the checked radio button of the filter/sort dialog into a number and stores it in a shared
 * Ref cell, which FilterSortOkListener reads when OK is tapped. Mode 0 handles the filter group,
 * where all, enabled and disabled give 0, 1 and 2. Any other mode handles the sort group, where
 * name and size give 0 and 1.
 */
package com.samsung.android.waterplugin.watchapps.helper

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchapps.viewmodel.WatchAppsViewModel

import kotlin.jvm.internal.Ref

class FilterSortCheckListener(
    val rootView: View,
    val presenter: AppsMainViewHelper,
    val result: Ref.ObjectRef<Int?>,
    val viewModel: WatchAppsViewModel?,
    val mode: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Only 0 selects the filter mapping, so every other mode value takes the sort branch.
        when(mode){
            0 -> {
                val view = rootView.findViewById<RadioButton>(checkedId)
                WALog.i("AppsMainViewHelper","[showFilterAndSortByDialog] filterByRadioGroup checkedId: ${view.text}")
                // The cell becomes null when the view model or its primaryAdapter is null, and the
                // OK listener then leaves the filter as it was. An unknown button id falls back to
                // 0, the same as all.
                result.element = viewModel?.let {
                    if (it.primaryAdapter != null) {
                        when (view.id) {
                            R.id.all_radio_button -> 0
                            R.id.enabled_radio_button -> 1
                            R.id.disabled_radio_button -> 2
                            else -> 0
                        }
                    } else null
                }
            }
            else -> {
                val view = rootView.findViewById<RadioButton>(checkedId)
                WALog.i("AppsMainViewHelper","[showFilterAndSortByDialog] sortByRadioGroup checkedId: ${view.text}")
                // Same rule for the sort group: it is null without a view model or
                // secondaryAdapter, and unknown ids fall back to 0, the same as name.
                result.element = viewModel?.let {
                    if (it.secondaryAdapter != null) {
                        when (view.id) {
                            R.id.name_radio_button -> 0
                            R.id.size_radio_button -> 1
                            else -> 0
                        }
                    } else null
                }
            }
        }
    }

}
