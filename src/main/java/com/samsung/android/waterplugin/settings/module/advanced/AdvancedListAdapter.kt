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
 * Radio list of one advanced setting's choices (the status indicator's): the row of the choice
 * the watch holds is checked, and a tap on a row (or its radio button) makes it the watch's
 * choice.
 */
class AdvancedListAdapter(
    private val menu: SettingsConstant.ListTypeMenu,
    private val context: Context,
    private val deviceId: String,
    private val screenId: String,
    @LayoutRes private val layoutId: Int,
    private var list: ArrayList<String>,
    private val viewModel: AdvancedViewModel
) : BaseAdapter() {

    fun setList(newList: ArrayList<String>) {
        list = newList
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): String = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    private fun selectedItem(): String? = when (menu) {
        SettingsConstant.ListTypeMenu.STATUS_INDICATOR -> viewModel.selectedStatusIndicator.value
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
        return view
    }

    /** The choice becomes the watch's: shown at once, then written to the watch. */
    private fun select(position: Int) {
        val item = list.getOrNull(position) ?: return
        when (menu) {
            SettingsConstant.ListTypeMenu.STATUS_INDICATOR -> {
                viewModel.selectedStatusIndicator.value = item
                SettingsDataManager.putDataItem(deviceId, Advanced.SELECTED_STATUS_INDICATOR, item)
            }
            else -> return
        }
        notifyDataSetChanged()
    }

    companion object {
        /** A tap on the row. */
        @JvmStatic
        fun onPrimaryItemClick(adapter: AdvancedListAdapter, position: Int, view: View?) {
            adapter.select(position)
        }

        /** A tap on the row's radio button. */
        @JvmStatic
        fun onSecondaryItemClick(adapter: AdvancedListAdapter, position: Int, view: View?) {
            adapter.select(position)
        }
    }
}
