/*
 * Binds a search row for a watch setting switched in place. Each bind gets a controller from
 * ActionControllerFactory by the menu's click id, stores it on the item and reads the switch state
 * from it. A switch change, from the switch itself or from a tap on the row, goes to the
 * controller's doAction with the row's position.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.ActionControllerFactory
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.android.waterplugin.searchable.utils.SearchUIUtil

/**
 * A watch setting found by the search that can be switched in place: the switch shows the
 * setting's state as its controller reads it, and a change is handed to the controller.
 */
class SettingsSwitchViewHolder(itemView: View) : SearchResultViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.search_result_item_title)
    private val pathView: TextView = itemView.findViewById(R.id.search_result_item_path)
    private val switchView: SwitchCompat = itemView.findViewById(R.id.search_result_item_switch)

    @Suppress("UNCHECKED_CAST")
    override fun <T> bindView(viewModel: SearchResultViewModel?, item: T, resultItem: SearchResultItem) {
        listenToTouches(viewModel, 9)
        val settingsItem = item as SearchSettingsItem
        // Null when the factory has no controller for the click id; the switch then shows off, and
        // its changes do nothing.
        val controller = ActionControllerFactory.create(context, settingsItem.menuItem.clickId) as IActionController<Any>?
        settingsItem.actionController = controller
        titleView.text = SearchUIUtil.highlightText(context, viewModel?.userRawQuery.orEmpty(), settingsItem.menuItem.title ?: "")
        pathView.text = settingsItem.menuItem.path
        // The listener is cleared first so that setting isChecked for this item does not fire the
        // previous item's controller when the holder is recycled.
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = controller?.getData(false) as Boolean? ?: false
        // The position is read at bind time, so a row that moves later without a rebind reports
        // its old position.
        val position = absoluteAdapterPosition
        switchView.setOnCheckedChangeListener { _, isChecked -> controller?.doAction(isChecked, position) }
        itemView.setOnClickListener { switchView.toggle() }
    }

    companion object {
        /** Scrolling of the result list follows the touches on this row. */
        @JvmStatic
        fun setSwitchEnabled(viewModel: SearchResultViewModel?, value: Boolean?): Any {
            viewModel?.setRecyclerViewEnabledState(value == true)
            return Unit
        }
    }
}
