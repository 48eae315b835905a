/*
 * Binds one app row in a family-setup notification list, where tapping the whole row toggles the
 * app's main notification switch. bind passes the label and search keyword to makeSpannableString,
 * then sets up the container, icon and switch in that order. A tap lands on the container, which
 * flips the switch in code and reports the new value through onAppItem. The switch's own listener
 * reports a change only while the button is pressed, so flips made in code are not reported a
 * second time.
 */
package com.samsung.android.waterplugin.notifications.common.viewholder

import android.content.Context
import android.view.View
import android.widget.CompoundButton

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.waterplugin.databinding.NotificationsItemAppBinding
import com.samsung.android.waterplugin.notifications.common.listeners.OnFamilySetupAppClickListener
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.bindAppIconForAppsView
import com.samsung.android.waterplugin.notifications.utils.emptyIfNull
import com.samsung.android.waterplugin.notifications.utils.makeSpannableString

class FamilySetupNotificationAppsViewHolder(
        val context: Context,
        val itemView: View,
        val binding: NotificationsItemAppBinding,
        private val onAppItemClickListener: OnFamilySetupAppClickListener?
) : BaseViewHolder<AppDetail>(itemView) {

    /**
     * Tag used for this holder's NULog calls.
     */
    private val TAG = "FamilySetupNotificationAppsViewHolder"

    override fun bind(itemModel: AppDetail, position: Int, searchKeyword: String, lastItemPosition: Int) {
        NULog.i(TAG, "bind : name ${itemModel.name}")
        binding.appLabel.text = makeSpannableString(context, itemModel.name.emptyIfNull(), searchKeyword, binding.appLabel)
        setContainer(itemModel, position)
        setAppIcon(itemModel)
        setSwitch(itemModel, position)
    }

    private fun setAppIcon(app: AppDetail) {
        binding.appIcon.bindAppIconForAppsView(app)
    }

    private fun setContainer(app: AppDetail, position: Int) {
        // The sub text line is always hidden for these rows, and the container is always enabled.
        binding.subText.visibility = View.GONE
        binding.appItemContainer.isEnabled = true
        binding.appItemContainer.setOnClickListener { onContainerClick(app, position, it) }
    }

    private fun onContainerClick(app: AppDetail, position: Int, v: View) {
        binding.appSwitch.run {
            // The switch is flipped before the callback, so onAppItem receives the new state; for
            // example, a row shown as off reports true.
            this.isChecked = !this.isChecked
            onAppItemClickListener?.onAppItem(app, position, this.isChecked)
        }
    }

    private fun setSwitch(app: AppDetail, position: Int) {
        binding.appSwitch.run {
            this.isClickable = false // clicks are handled by the item container
            this.isEnabled = true
            // The checked state comes from mainSwitchAllowed on every bind and overwrites whatever
            // state the switch had before.
            this.isChecked = app.mainSwitchAllowed
            this.setOnCheckedChangeListener { buttonView, isChecked -> onSwitchCheck(app, position, buttonView, isChecked) }
        }
    }

    private fun onSwitchCheck(app: AppDetail, position: Int, button: CompoundButton, isChecked: Boolean) {
        // The isPressed check skips changes made in code, such as the assignment in setSwitch or
        // the flip in onContainerClick, so only a direct press reaches the listener.
        if (button.isPressed) {
            onAppItemClickListener?.onAppItem(app, position, isChecked)
        }
    }

    companion object {
        /** The switch listener's form that ChinaDeltaCheckedChangeListener calls. */
        @JvmStatic
        fun onSwitchCheck(holder: FamilySetupNotificationAppsViewHolder, app: AppDetail, position: Int, button: CompoundButton, isChecked: Boolean) {
            holder.onSwitchCheck(app, position, button, isChecked)
        }
    }
}
