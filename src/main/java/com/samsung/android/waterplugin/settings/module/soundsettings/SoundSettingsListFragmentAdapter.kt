/*
 * Backs a single-choice list of sound options (ringtone, notification sound, or their vibrations)
 * drawn as radio-button rows. The secondary constructor supplies the device id, menu type, view
 * model and optional response suppressor; the primary constructor leaves them null, and getView
 * would then fail on the inflater. A row tap goes to selectItem, which writes the position into
 * the matching view-model value, sends it to the device through SettingsDataManager and logs an
 * analytics event. getView reads the same value back to decide which row is checked, so the
 * position itself is the stored setting.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.samsung.android.companionservice.constant.SettingsConstant
import com.samsung.android.companionservice.settings.analytics.Event
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.util.suppressor.ResponseSuppressor
import com.samsung.android.waterplugin.settings.module.util.suppressor.item.ByPutDataItem
import com.samsung.android.waterplugin.settings.viewmodel.SoundSettingsViewModel
import com.samsung.android.waterplugin.settings.viewmodel.data.ValueFrom
import com.samsung.android.waterplugin.utils.SALogUtil

class SoundSettingsListFragmentAdapter(context: Context, resource: Int, list: ArrayList<String>)
    : ArrayAdapter<String>(context, resource, list){
    private val TAG = "SoundSettingsListFragmentAdapter"

    private var mContext: Context? = null
    private var mList: ArrayList<String>? = null
    private var mDeviceId: String? = null
    private var mInflater: LayoutInflater? = null
    private  var mMenu: SettingsConstant.ListTypeMenu? = null
    private var mScreenId: String? = null
    private var mSoundSettingsViewModel: SoundSettingsViewModel? = null
    private var responseSuppressor: ResponseSuppressor? = null

    /**
     * viewResId is handed to ArrayAdapter only; getView always inflates settings_listview_item
     * itself.
     */
    constructor (
            context: Context,
            deviceId: String,
            viewResId: Int,
            list: ArrayList<String>,
            menu: SettingsConstant.ListTypeMenu?,
            screenId: String,
            viewModel: SoundSettingsViewModel,
            responseSuppressor: ResponseSuppressor? = null,
    ) : this(context, viewResId, list) {
        mContext = context
        mDeviceId = deviceId
        mInflater = LayoutInflater.from(context)
        mList = list
        mMenu = menu
        mScreenId = screenId
        mSoundSettingsViewModel = viewModel
        this.responseSuppressor = responseSuppressor
    }

    /**
     * Holds the row's looked-up child views in the row's tag, so a recycled row skips
     * findViewById.
     */
    class ViewHolder {
        var layout: LinearLayout? = null
        var button: RadioButton? = null
        var text: TextView? = null
        var divider: View? = null
    }

    /**
     * The position is both the value stored and sent, and the index into mList for the logged
     * label. A null or unlisted menu type does nothing.
     */
    private fun selectItem(position: Int) {
        when (mMenu) {
            SettingsConstant.ListTypeMenu.RINGTONE -> {
                mSoundSettingsViewModel?.ringtoneListIndex?.value = position
                SettingsDataManager.putDataItem(mDeviceId, SoundSettings.SELECTED_RINGTONE_ITEM, position)
                SALogUtil.insertSALog(mScreenId, Event.RINGTONE.eventId, Event.RINGTONE.eventName, mList?.get(position))
            }
            SettingsConstant.ListTypeMenu.NOTIFICATION_SOUND -> {
                mSoundSettingsViewModel?.notificationSoundIndex?.value = position
                SettingsDataManager.putDataItem(mDeviceId, SoundSettings.NOTIFICATION_SOUND, position)
                SALogUtil.insertSALog(mScreenId, Event.NOTIFICATION_SOUND.eventId, Event.NOTIFICATION_SOUND.eventName, mList?.get(position))
            }
            SettingsConstant.ListTypeMenu.RINGTONE_VIBRATION -> {
                // Only this menu wraps the index in ValueFrom marked as coming from the UI.
                mSoundSettingsViewModel?.ringtoneVibrationIndex?.value = ValueFrom(position, ValueFrom.From.UI)
                SettingsDataManager.putDataItem(mDeviceId, SoundSettings.RINGTONE_VIBRATION, position)
                // The same put is also recorded with the suppressor, when one was given.
                responseSuppressor?.add(ByPutDataItem(mDeviceId, SoundSettings.RINGTONE_VIBRATION, position))
                // Position 0 logs the sync-with-phone event; any other position, e.g. 2, logs the
                // pattern event.
                val event = if (position==0) Event.RINGTONE_VIBRATION_SYNC_WITH_PHONE else Event.RINGTONE_VIBRATION_PATTERN
                SALogUtil.insertSALog(mScreenId, event.eventId, event.eventName, mList?.get(position))
            }
            SettingsConstant.ListTypeMenu.NOTIFICATION_VIBRATION -> {
                mSoundSettingsViewModel?.notificationVibrationIndex?.value = position
                SettingsDataManager.putDataItem(mDeviceId, SoundSettings.NOTIFICATION_VIBRATION, position)
                SALogUtil.insertSALog(mScreenId, Event.NOTIFICATION_VIBRATION.eventId, Event.NOTIFICATION_VIBRATION.eventName, mList?.get(position))
            }
            else -> {
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var _convertView = convertView
        var holder: ViewHolder

        if(_convertView == null){
            _convertView = mInflater!!.inflate(R.layout.settings_listview_item, null)
            holder = ViewHolder()
            holder.layout = _convertView!!.findViewById(R.id.layout_radiobutton)
            holder.button = _convertView.findViewById(R.id.setting_radiobutton)
            holder.text = _convertView.findViewById(R.id.text_setting)
            holder.divider = _convertView.findViewById(R.id.setting_divider)
            _convertView.tag = holder
        }else{
            holder = _convertView.tag as ViewHolder
        }

        // The listener is set on every bind because a recycled row would otherwise keep the
        // listener for its earlier position.
        holder.layout?.setOnClickListener {
            selectItem(position)
        }

        // Stays 0 only when the menu type matches no branch, which checks row 0; for a known menu
        // whose value is unset it becomes null and no row is checked.
        var menu: Int? = 0
        when(mMenu){
            SettingsConstant.ListTypeMenu.RINGTONE ->
                menu = mSoundSettingsViewModel?.ringtoneListIndex?.value
            SettingsConstant.ListTypeMenu.NOTIFICATION_SOUND -> menu = mSoundSettingsViewModel?.notificationSoundIndex?.value
            SettingsConstant.ListTypeMenu.RINGTONE_VIBRATION -> menu = mSoundSettingsViewModel?.ringtoneVibrationIndex?.value?.value
            SettingsConstant.ListTypeMenu.NOTIFICATION_VIBRATION -> menu = mSoundSettingsViewModel?.notificationVibrationIndex?.value
            else -> {}
        }
        // Both states are set explicitly because a recycled row may still hold an old checked
        // state.
        if(menu != null && position == menu) holder.button!!.isChecked= true else holder.button!!.isChecked = false
        holder.text!!.text = mList!![position]

        // TTS
        StringBuilder().run {
            append(holder.text!!.text).append("\n")
            append(if(holder.button!!.isChecked) mContext!!.getString(R.string.accs_opt_selected_tts) else mContext!!.getString(R.string.accs_opt_not_selected_tts)).append("\n")
            append(mContext!!.getString(R.string.radio_button_tts))
            holder.layout!!.contentDescription = this.toString()
        }

        // Only the last row hides its divider, e.g. position 2 in a three-item list.
        if(position == mList!!.size - 1){
            holder.divider!!.visibility = View.GONE
        }else{
            holder.divider!!.visibility = View.VISIBLE
        }
        return _convertView
    }

    /**
     * Replaces the list used for labels and the last-row check; no redraw is requested here.
     */
    fun setList(list: ArrayList<String>) {
        this.mList = list
    }
}
