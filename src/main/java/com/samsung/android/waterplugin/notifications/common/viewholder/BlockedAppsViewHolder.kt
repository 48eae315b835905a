/*
 * Binds one app row with an icon, a label, an optional blocked-state description and an allow
 * switch, and keeps the row's accessibility description in step. bindItemView fills the views in a
 * fixed order and finishes with setContentDescription, which reads back what was just set. Row
 * taps go to DeviceDashboardOnClickListener. onContainerClick sends a blocked app to onItemClick;
 * otherwise it flips the switch, writes the new value to app.isAllowed and reports it through
 * onSwitchClick.
 */
package com.samsung.android.waterplugin.notifications.common.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardOnClickListener
import com.samsung.android.waterplugin.databinding.NotificationsItemSimpleAppBinding
import com.samsung.android.waterplugin.notifications.common.listeners.OnBlockedAppClickListener
import com.samsung.android.waterplugin.notifications.data.SimpleAppData
import com.samsung.android.waterplugin.notifications.utils.AppDescriptionUtils
import com.samsung.android.waterplugin.notifications.utils.addCommaFromStringArray
import com.samsung.android.waterplugin.notifications.utils.bindImageFromRes

class BlockedAppsViewHolder(
    val context: Context,
    val binding: NotificationsItemSimpleAppBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private fun setContainer(app : SimpleAppData, position: Int, listener: OnBlockedAppClickListener) {
        // The holder and its adapter position are captured here, so the listener is rebuilt on
        // every bind to match the current row.
        binding.appItemContainer.setOnClickListener(DeviceDashboardOnClickListener(app, listener, position, this, 1))
    }

    /**
     * Rebuilds the spoken description from the views' current state, not from the model, so it
     * must run after the label, subtext and switch are set. For example, a blocked app labelled
     * "Maps" with a subtext and a hidden switch gives two entries. An allowed app with an empty
     * subtext gives the label, the on or off word and the switch word.
     */
    private fun setContentDescription() {
        val appInfoList : ArrayList<String> = arrayListOf()

        binding.appLabel.text.also { if (it.isNotEmpty()) appInfoList.add(it.toString()) }
        binding.subText.text.also { if (it.isNotEmpty()) appInfoList.add(it.toString()) }
        if (binding.appSwitch.visibility == View.VISIBLE) {
            appInfoList.add(if (binding.appSwitch.isChecked) context.getString(
                R.string.on_text
            ) else context.getString(R.string.off_text))
            // The leading space is kept inside the entry passed to addCommaFromStringArray.
            appInfoList.add(" ${context.getString(R.string.screen_reader_switch)}")
        }
        binding.appItemContainer.contentDescription =
        appInfoList.addCommaFromStringArray()
    }

    private fun setDescription(app: SimpleAppData) {
        // Only blocked apps get the subtext; an allowed app hides it with GONE, so a reused row
        // keeps no old text visible.
        if (app.isBlocked) {
            binding.subText.setText(AppDescriptionUtils.getDescriptionForBlockedApp(context, app.userId, app.packageName))
            binding.subText.visibility = View.VISIBLE
        } else {
            binding.subText.visibility = View.GONE
        }
    }

    private fun setIcon(app : SimpleAppData) {
        binding.appIcon.bindImageFromRes(app.userId, app.packageName)
    }

    /**
     * Blocked apps show no switch; for other apps the checked state is set before the new listener
     * is attached.
     */
    private fun setSwitch(app: SimpleAppData) {
        if (app.isBlocked) {
            binding.appSwitch.visibility = View.GONE
        } else {
            binding.appSwitch.visibility = View.VISIBLE

            binding.appSwitch.isChecked = app.isAllowed
            // This listener only refreshes the content description; app.isAllowed changes only in
            // onContainerClick.
            binding.appSwitch.setOnCheckedChangeListener { view, isChecked ->
                setContentDescription()
            }
        }
    }

    fun bindItemView(app: SimpleAppData, position: Int, onBlockedAppClickListener: OnBlockedAppClickListener) {
        binding.appLabel.text = app.name

        setIcon(app)
        setContainer(app, position, onBlockedAppClickListener)
        setDescription(app)
        setSwitch(app)

        // Runs last because it reads the label, subtext and switch that the calls above have just
        // set.
        setContentDescription()
    }

    companion object {
        /** A tap on the row (DeviceDashboardOnClickListener kind 1). */
        @JvmStatic
        fun onContainerClick(app: SimpleAppData, listener: OnBlockedAppClickListener, position: Int, holder: BlockedAppsViewHolder, view: View?) {
            if (app.isBlocked) {
                listener.onItemClick(app, position)
            } else {
                // Setting isChecked also fires the switch listener from setSwitch. The model is
                // then updated before onSwitchClick, so the listener sees the new value.
                val newState = !holder.binding.appSwitch.isChecked
                holder.binding.appSwitch.isChecked = newState
                app.isAllowed = newState
                listener.onSwitchClick(app)
                holder.setContentDescription()
            }
        }
    }
}
