/*
 * Binds one row of the per-app notification list from the app's number-sync status and the phone's
 * notification setting. bind works out both flags once, hands them to the container, silent icon
 * and switch setters, and builds the accessibility description last, since it reads the views
 * those steps set. A container tap either reports a blocked app or reports the intended new state,
 * flipping the switch itself only for apps without a second page. A switch press is reported to
 * the listener and logged; state set in code is filtered out by the isPressed check.
 */
package com.samsung.android.waterplugin.notifications.common.viewholder

import android.content.Context
import android.view.View
import android.widget.CompoundButton

import androidx.core.view.isVisible

import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.consant.notifications.NumberSyncStatus
import com.samsung.android.waterplugin.databinding.NotificationsItemAppBinding
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.notifications.common.listeners.OnAppItemClickListener
import com.samsung.android.waterplugin.notifications.common.manager.NotificationAppDescriptionManager
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.ManageNotificationByApps
import com.samsung.android.waterplugin.notifications.utils.addCommaFromStringArray
import com.samsung.android.waterplugin.notifications.utils.bindAppIconForAppsView
import com.samsung.android.waterplugin.notifications.utils.bindAppItemDescription
import com.samsung.android.waterplugin.notifications.utils.emptyIfNull
import com.samsung.android.waterplugin.notifications.utils.getConnectedWatchMacAddress
import com.samsung.android.waterplugin.notifications.utils.isNotificationEnabledFromSettings
import com.samsung.android.waterplugin.notifications.utils.makeSpannableString

import java.util.ArrayList

class NotificationAppsViewHolder(
        val context: Context,
        val itemView: View,
        val binding: NotificationsItemAppBinding,
        private val onAppItemClickListener: OnAppItemClickListener?,
        private val descriptionManager: NotificationAppDescriptionManager,
) : BaseViewHolder<AppDetail>(itemView) {

    override fun bind(appViewItem: AppDetail, position: Int, searchKeyword: String, lastItemPosition: Int) {
        binding.appLabel.text = makeSpannableString(context, appViewItem.name.emptyIfNull(), searchKeyword, binding.appLabel)
        // Any status above NumberSyncStatus.None counts as number sync being on.
        val isPhoneNumberSyncEnabled: Boolean = appViewItem.numberSyncStatus > NumberSyncStatus.None.ordinal
        // Apps that have only a watch app or companion app are never treated as blocked; any other
        // app is blocked when its notifications are off in the phone's settings.
        val isPhoneNumberBlocked: Boolean = !appViewItem.hasOnlyWatchAppOrCompanionApp() && !context.isNotificationEnabledFromSettings(appViewItem)

        // setContainer receives the negation of the sync flag, so the container is enabled only
        // when number sync is off.
        setContainer(numberSyncEnabled = !isPhoneNumberSyncEnabled, blocked = isPhoneNumberBlocked, app = appViewItem, position = position)
        setAppIcon(appViewItem)
        setDescription(appViewItem)
        setSilentIconVisibility(isPhoneNumberBlocked, appViewItem)
        setSwitch(blocked = isPhoneNumberBlocked, isNumberSyncEnabled = isPhoneNumberSyncEnabled, app = appViewItem, position = position)

        setContentsDescription()
    }

    private fun setAppIcon(app: AppDetail) {
        binding.appIcon.bindAppIconForAppsView(app)
    }

    private fun setContainer(numberSyncEnabled: Boolean, blocked: Boolean, app: AppDetail, position: Int) {
        binding.appItemContainer.isEnabled = numberSyncEnabled

        binding.appItemContainer.setOnClickListener {
            if (blocked) {
                NULog.i("NotificationAppsViewHolder", "setContainer.onClickedLister",
                        "package: ${app.packageName} isBlocked: $blocked")
                onAppItemClickListener?.onBlockedApp(context, app.packageName, position)
            } else {
                // The listener gets the value the switch would take, read before any flip below.
                onAppItemClickListener?.onAppItemContainerClicked(app, position, !binding.appSwitch.isChecked)
                // For apps with a second page the switch stays as it is on a container tap, so
                // only onAppItemContainerClicked fires.
                if (!app.hasSecondPage()) {
                    binding.appSwitch.run {
                        this.isChecked = !this.isChecked
                        onAppItemClickListener?.onAppItem(app, position, this.isChecked)
                    }
                    // The description is rebuilt because, when the switch has no divider, it
                    // includes the on or off state.
                    setContentsDescription()
                }
            }
        }
    }

    /**
     * Builds the row's spoken description from the non-empty label and sub text, joined by
     * addCommaFromStringArray. When the divider is visible, the switch becomes its own
     * accessibility element labelled with the app name. Otherwise the switch is hidden from
     * accessibility, and its on or off text and the switch role string are appended to the
     * container's description. Example: a visible, checked switch without a divider gives the
     * label, the sub text if any, the on text and the role text.
     */
    private fun setContentsDescription() {
        val descriptionArray = ArrayList<String>()
        binding.appLabel.text.let {
            if (it.isNotEmpty()) descriptionArray.add(it.toString())
        }

        binding.subText.text.let {
            if (it.isNotEmpty()) descriptionArray.add(it.toString())
        }
        val switchVisible = binding.switchDivider.isVisible
        binding.appSwitch.importantForAccessibility = if (switchVisible) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        if (binding.appSwitch.isVisible) {
            if (switchVisible) {
                binding.appLabel.text.let {
                    if (it.isNotEmpty()) binding.appSwitch.contentDescription = it.toString()
                }
            } else {
                descriptionArray.add(if (binding.appSwitch.isChecked) context.getString(R.string.on_text) else context.getString(R.string.off_text))
                descriptionArray.add(context.getString(R.string.screen_reader_switch))
            }
        }
        binding.appItemContainer.contentDescription = descriptionArray.addCommaFromStringArray()
    }

    private fun setDescription(app: AppDetail) {
        binding.subText.bindAppItemDescription(descriptionManager.makeAppItemDescription(app))
    }

    private fun setSilentIconVisibility(blocked: Boolean, app: AppDetail) {
        // The silent icon shows only for an unblocked app that has a second page, an allowed main
        // switch and a custom alert style marked silent; a null alertStyle fails the == true
        // checks, and every other case sets GONE.
        if (!blocked && app.hasSecondPage() && app.mainSwitchAllowed && app.alertStyle?.isCustomEnabled == true) {
            if (app.alertStyle?.isSilent == true) {
                binding.iconSilent.visibility = View.VISIBLE
            } else {
                binding.iconSilent.visibility = View.GONE
            }
        } else {
            binding.iconSilent.visibility = View.GONE
        }
    }

    private fun setSwitch(blocked: Boolean, isNumberSyncEnabled: Boolean, app: AppDetail, position: Int) {
        // Example: blocked with sync off gives a disabled switch kept INVISIBLE so it still holds
        // its space; sync on gives a visible but disabled switch whether blocked or not; only
        // unblocked with sync off enables it.
        val switchEnabled = !blocked && !isNumberSyncEnabled
        // The divider appears only when the switch is usable and the row also opens a second page.
        binding.switchDivider.visibility = if (app.hasSecondPage() && switchEnabled) View.VISIBLE else View.GONE
        binding.appSwitch.visibility = if (blocked && !isNumberSyncEnabled) View.INVISIBLE else View.VISIBLE

        val wearable = getConnectedWatchMacAddress(context)
        val connectionStatus = CompanionServiceClient.instance.getConnectionStatus(wearable)

        // This is false when no watch address is found or the companion service is null, since the
        // == true check treats a null result as false.
        val isCmcStatusEnabled = wearable != null && CompanionServiceClient.instance.companionService?.isCmcStatusEnabled(Device(wearable, true)) == true

        // For the call app over a cloud connection, the switch mirrors the CMC status and is
        // disabled; the return inside run leaves setSwitch before the usual state and listener are
        // applied.
        if (app.packageName == "call" && connectionStatus.connectionType == ConnectionType.CLOUD) {
            binding.appSwitch.run {
                this.isChecked = isCmcStatusEnabled
                this.isEnabled = false
                return
            }
        }
        // A switch that is not visible is left without any update to its enabled state, checked
        // state or listener.
        if (binding.appSwitch.visibility != View.VISIBLE) return

        binding.appSwitch.run {
            this.isEnabled = switchEnabled
            this.isChecked = app.mainSwitchAllowed
            this.setOnCheckedChangeListener { buttonView, isChecked -> onSwitchCheck(app, position, buttonView, isChecked) }
        }
    }

    private fun onSwitchCheck(app: AppDetail, position: Int, button: CompoundButton, isChecked: Boolean) {
        // Only a press by the user gets through; the assignment in setSwitch and the flip from a
        // container tap are not reported here again.
        if (button.isPressed) {
            onAppItemClickListener?.onSwitchStatusChanged(app, position, isChecked)
            onAppItemClickListener?.onAppItem(app, position, isChecked)
            ManageNotificationByApps.sendAppNotificationSwitchLog("NOTIP104", app.packageName, isChecked)
            setContentsDescription()
        }
    }

    companion object {
        /** The switch listener's form that ChinaDeltaCheckedChangeListener calls. */
        @JvmStatic
        fun onSwitchCheck(holder: NotificationAppsViewHolder, app: AppDetail, position: Int, button: CompoundButton, isChecked: Boolean) {
            holder.onSwitchCheck(app, position, button, isChecked)
        }
    }
}
