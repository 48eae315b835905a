/*
 * Backs the list with its own list field instead of ArrayAdapter's stored copy, so setList
 * replaces what getCount, getItem and getView see. Each row's check is read on every getView from
 * the view model field that menuType picks. select therefore only writes that field, sends the
 * data item and calls notifyDataSetChanged, and the check moves. Taps on the row, its main text
 * and its sub text reach select through the companion's static handlers, either by position or by
 * the position kept in the text views' tags. onDialogKey handles back for the dialog that shows
 * the list.
 */
package com.samsung.android.waterplugin.settings.module.general.Adapter

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.constant.SettingsConstant.GeneralMenuType
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardOnClickListener
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.viewmodel.GeneralViewModel

/**
 * A single-choice list of the general settings (the text-to-speech engine, the text-to-speech
 * language, the side the watch is worn on): one radio row per entry, the watch's current choice
 * checked. A tap selects the row's entry: the view model takes it at once and the watch gets it
 * as the matching data item.
 */
class ButtonMainSubTextAdapter(
    context: Context,
    private val deviceId: String?,
    @LayoutRes private val layoutId: Int,
    private var list: ArrayList<String>,
    private val viewModel: GeneralViewModel,
    private val menuType: GeneralMenuType,
    private val fragment: Fragment
) : ArrayAdapter<String>(context, layoutId, list) {

    /**
     * Views of one inflated row, found once and kept as that row's tag, so a recycled row skips
     * findViewById.
     */
    class ViewHolder(
        val layout: LinearLayout,
        val button: RadioButton,
        val text: TextView,
        val subText: TextView,
        val divider: View
    )

    /** The position the watch has chosen, or null while it is not known. */
    private val selectedPosition: Int?
        get() = when (menuType) {
            GeneralMenuType.PREFERRED_ENGINE -> viewModel.selectedPreferredEngine.value
            GeneralMenuType.TTS_AVAILABLE_LANGUAGE_LIST -> viewModel.ttsSelectedLanguage.value
            /**
             * Any other menu type gives null, and null equals no position, so no row is checked.
             */
            GeneralMenuType.ORIENTATION_SIDE -> viewModel.selectedWrist.value
            else -> null
        }

    /**
     * Sizes from this.list, which setList replaces; ArrayAdapter's own list stays the one passed
     * to the constructor.
     */
    override fun getCount(): Int = list.size

    override fun getItem(position: Int): String = list[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutId, parent, false).also {
            it.tag = ViewHolder(
                it.findViewById(R.id.layout_radiobutton),
                it.findViewById(R.id.setting_radiobutton),
                it.findViewById(R.id.text_setting),
                it.findViewById(R.id.sub_text),
                it.findViewById(R.id.setting_divider)
            )
        }
        // Assumes every recycled view came from this adapter and carries a ViewHolder tag.
        val holder = view.tag as ViewHolder
        holder.text.text = list[position]
        // Both text views carry the position, which onMainTextClicked and onSubTextClicked read
        // back.
        holder.text.tag = position
        holder.subText.tag = position
        holder.button.isChecked = selectedPosition == position
        // The divider is hidden only under the last row: with three entries, positions 0 and 1
        // show it.
        holder.divider.visibility = if (position == list.size - 1) View.GONE else View.VISIBLE
        holder.layout.setOnClickListener(DeviceDashboardOnClickListener(this, position, holder, menuType, 6))
        holder.text.setOnClickListener(ButtonSubTextClickListener(this, 1))
        holder.subText.setOnClickListener(ButtonSubTextClickListener(this, 0))
        return view
    }

    private fun select(position: Int) {
        // A position outside the list, for example 3 in a list of three, changes nothing.
        if (position !in list.indices) {
            return
        }
        // Only these three menu types have a field and a data item; any other returns without
        // notifying.
        when (menuType) {
            GeneralMenuType.PREFERRED_ENGINE -> {
                viewModel.selectedPreferredEngine.value = position
                SettingsDataManager.putDataItem(deviceId, GeneralSettings.TTS_SELECTED_PREFERRED_ENGINE, position)
            }
            GeneralMenuType.TTS_AVAILABLE_LANGUAGE_LIST -> {
                viewModel.ttsSelectedLanguage.value = position
                SettingsDataManager.putDataItem(deviceId, GeneralSettings.TTS_SELECTED_LANGUAGE, position)
            }
            GeneralMenuType.ORIENTATION_SIDE -> {
                viewModel.selectedWrist.value = position
                SettingsDataManager.putDataItem(deviceId, GeneralSettings.SELECTED_WRIST, position)
            }
            else -> return
        }
        // Redraws the rows, whose getView reads the field just written, so the check moves to this
        // position.
        notifyDataSetChanged()
    }

    fun setList(list: ArrayList<String>) {
        this.list = list
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun onMenuItemClick(adapter: ButtonMainSubTextAdapter, position: Int, holder: ViewHolder, menuType: GeneralMenuType, view: View) {
            adapter.select(position)
        }

        @JvmStatic
        fun onMainTextClicked(adapter: ButtonMainSubTextAdapter, view: View) {
            (view.tag as? Int)?.let { adapter.select(it) }
        }

        @JvmStatic
        fun onSubTextClicked(adapter: ButtonMainSubTextAdapter, view: View) {
            (view.tag as? Int)?.let { adapter.select(it) }
        }

        /** Back closes the dialog that shows the list; other keys go on as usual. */
        @JvmStatic
        fun onDialogKey(adapter: ButtonMainSubTextAdapter, dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            // Only the release of back closes the dialog and is taken. Its press and every other
            // key return false, so the dialog handles them as usual.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialog.dismiss()
                return true
            }
            return false
        }
    }
}
