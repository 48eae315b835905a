package com.samsung.android.waterplugin.settings.module.advanced

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.samsung.android.companionservice.constant.SettingsConstant
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.viewmodel.AdvancedViewModel

/**
 * Radio list of one advanced setting's choices (the status indicator's, or with no menu the action
 * button's features): the row of the choice the watch holds is checked, and a tap on a row (or its
 * radio button) makes it the watch's choice, or goes to [onItemAction] when the screen gives one.
 */
class AdvancedListAdapter(
    private val menu: SettingsConstant.ListTypeMenu?,
    private val context: Context,
    private val deviceId: String,
    private val screenId: String,
    @LayoutRes private val layoutId: Int,
    private var list: ArrayList<String>,
    private val viewModel: AdvancedViewModel,
    private val onItemAction: ((AdvancedListAdapter, Int) -> Any?)? = null,
    private val onItemHelp: ((AdvancedListAdapter, Int) -> Any?)? = null
) : BaseAdapter() {

    fun setList(newList: ArrayList<String>) {
        list = newList
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): String = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    private fun selectedItem(): String? = when (menu) {
        SettingsConstant.ListTypeMenu.STATUS_INDICATOR -> viewModel.selectedStatusIndicator.value
        null -> viewModel.selectedActionButtonFeature.value
        else -> null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutId, parent, false)
        val item = list[position]
        view.findViewById<TextView>(R.id.text_setting)?.text = item
        view.findViewById<TextView>(R.id.sub_text)?.visibility = View.GONE
        view.findViewById<RadioButton>(R.id.setting_radiobutton)?.apply {
            isChecked = item == selectedItem()
            setOnClickListener(AdvancedListAdapterClickListener(this@AdvancedListAdapter, position, 1))
        }
        view.findViewById<View>(R.id.setting_divider)?.visibility =
            if (position == list.lastIndex) View.GONE else View.VISIBLE
        view.setOnClickListener(AdvancedListAdapterClickListener(this, position, 0))
        onItemHelp?.let { help -> view.setOnLongClickListener { help(this, position); true } }
        return view
    }

    /** The choice becomes the watch's: shown at once, then written to the watch. */
    fun select(position: Int) {
        val item = list.getOrNull(position) ?: return
        when (menu) {
            SettingsConstant.ListTypeMenu.STATUS_INDICATOR -> {
                viewModel.selectedStatusIndicator.value = item
                SettingsDataManager.putDataItem(deviceId, Advanced.SELECTED_STATUS_INDICATOR, item)
            }
            null -> {
                viewModel.selectedActionButtonFeature.value = item
                SettingsDataManager.putDataItem(deviceId, Advanced.SELECTED_ACTION_BUTTON_FEATURES, item)
            }
            else -> return
        }
        notifyDataSetChanged()
    }

    companion object {
        /** A tap on the row. */
        @JvmStatic
        fun onPrimaryItemClick(adapter: AdvancedListAdapter, position: Int, view: View?) {
            val action = adapter.onItemAction
            if (action != null) action(adapter, position) else adapter.select(position)
        }

        /** A tap on the row's radio button. */
        @JvmStatic
        fun onSecondaryItemClick(adapter: AdvancedListAdapter, position: Int, view: View?) {
            onPrimaryItemClick(adapter, position, view)
        }
    }
}
