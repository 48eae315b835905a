/*
 * Binds one watch app row in the notification app list and sends its taps to an
 * OnAppClickListener. bind derives a number-sync flag from the app detail that disables the
 * container and switch and is passed to the subtext builder. The icon comes from AdapterUtils'
 * watch icon map when it has one, and from bindAppIconForAppsView otherwise. Row and switch taps
 * go through companion handlers that take the holder explicitly. A row with a second page opens
 * it; otherwise the tap toggles the switch, and every toggle calls onMainSwitch, sends a usage log
 * and refreshes accessibility text.
 */
package com.samsung.android.waterplugin.notifications.common.viewholder

import androidx.recyclerview.widget.seslSetViewHolderRecoilEffectEnabled
import android.content.Context
import android.view.View
import android.widget.CompoundButton

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.plugin.sharedlib.consant.notifications.NumberSyncStatus
import com.samsung.android.waterplugin.databinding.NotificationAppItemWatch7Binding
import com.samsung.android.waterplugin.notifications.common.listeners.OnAppClickListener
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import com.samsung.android.waterplugin.notifications.utils.AppDescriptionUtils
import com.samsung.android.waterplugin.notifications.utils.ManageNotificationByApps
import com.samsung.android.waterplugin.notifications.utils.bindAppIconForAppsView
import com.samsung.android.waterplugin.notifications.utils.emptyIfNull
import com.samsung.android.waterplugin.notifications.utils.addCommaFromStringArray
import com.samsung.android.waterplugin.notifications.utils.makeSpannableString

/**
 * onClickListener may be null; taps then still flip the switch and send logs, but no listener is
 * told.
 */
class NotificationWatchAppsViewHolder(
    val context: Context,
    val deviceId: String,
    val itemView: View,
    val binding: NotificationAppItemWatch7Binding,
    val onClickListener: OnAppClickListener?
) : BaseViewHolder<NotiApp>(itemView) {

    override fun bind(itemModel: NotiApp, position: Int, searchKeyword: String, lastItemPosition: Int) {
        val app = itemModel.appDetail
        // Any numberSyncStatus above None's ordinal counts as syncing. A status one above None,
        // for example, makes the row's container and switch inactive.
        val isNumberSyncEnabled = app.numberSyncStatus > NumberSyncStatus.None.ordinal
        // The background helper gets position and lastItemPosition, so the row's look can depend
        // on its place in the list.
        AdapterUtils.setBackground(
            position, lastItemPosition, context,
            binding.itemBackgroundContainer,
            binding.itemContainer
        )
        setMenuDivider(position, lastItemPosition)
        setContainer(itemModel, position, isNumberSyncEnabled)
        setAppIcon(app)
        setAppNameAndSilentIcon(app, searchKeyword)
        // setSwitch and setContainer read the same flag, so a syncing row accepts neither row taps
        // nor switch toggles.
        setSwitch(isNumberSyncEnabled, itemModel, position)
        setSubtext(app, isNumberSyncEnabled)
        // Enables the holder's recoil touch effect again on every bind.
        seslSetViewHolderRecoilEffectEnabled(true)
    }

    private fun setAppIcon(app: AppDetail) {
        val watch7AppIcon = AdapterUtils.getWatchAppIconFromMap(context, app)
        // A null result means the map holds no drawable for this app, so the generic binder loads
        // the icon into the same view instead.
        if (watch7AppIcon == null) {
            bindAppIconForAppsView(binding.appIcon, app)
        } else {
            binding.appIcon.setImageDrawable(watch7AppIcon)
        }
    }

    private fun setAppNameAndSilentIcon(
        app: AppDetail, searchKeyword: String) {
        // A null name becomes empty, and searchKeyword is passed so the spannable label can
        // reflect the current search.
        binding.appLabel.text = makeSpannableString(context, app.name.emptyIfNull(), searchKeyword, binding.appLabel)

        // Visibility is set in both branches because a recycled holder may still show the previous
        // app's silent icon.
        if(AdapterUtils.shouldShowSilentIcon(app)){
            binding.iconSilent.visibility = View.VISIBLE
        }else{
            binding.iconSilent.visibility = View.GONE
        }
    }

    private fun setContainer(app: NotiApp, position: Int, isNumberSyncEnabled: Boolean) {
        // A disabled container delivers no clicks, so the listener set below has no effect on
        // syncing rows.
        binding.itemContainer.isEnabled = !isNumberSyncEnabled
        // The lambda captures this bind's app and position, replacing whatever listener an earlier
        // bind left.
        binding.itemContainer.setOnClickListener {
                view -> onContainerClicked(app, this, position, view)
        }
    }

    private fun setSubtext(app: AppDetail, isNumberSyncEnabled: Boolean) {
        val subText = AppDescriptionUtils.makeAppItemDescription(context, app, isNumberSyncEnabled)
        // An empty description list hides the subtext. Otherwise the list is shown as one text
        // through addCommaFromStringArray.
        if (subText.isNotEmpty()) {
            binding.subText.visibility = View.VISIBLE
            binding.subText.text = addCommaFromStringArray(subText)
        } else {
            binding.subText.visibility = View.GONE
        }
    }

    private fun setSwitch(isNumberSyncEnabled: Boolean, app: NotiApp, position: Int) {
        val isEnabled = !isNumberSyncEnabled

        if (AdapterUtils.shouldShowSwitchDivider(app.appDetail, isEnabled)) {
            binding.switchDivider.visibility = View.VISIBLE
        } else {
            binding.switchDivider.visibility = View.GONE
        }

        // This holder has no call-app branch, so the switch here always reflects mainSwitchAllowed
        // and always gets a fresh listener.
        binding.appSwitch.isEnabled = isEnabled
        // isChecked is assigned before the new listener is set. Any listener left from an earlier
        // bind that fires here is stopped by the isPressed guard in handleSwitchChanged.
        binding.appSwitch.isChecked = app.appDetail.mainSwitchAllowed

        binding.appSwitch.setOnCheckedChangeListener {
                buttonView, isChecked -> onSwitchChanged(position, app, this, buttonView, isChecked)
        }
    }

    private fun setMenuDivider(position: Int, totalSize: Int) {
        AdapterUtils.setMenuDivider(position, totalSize, binding.menuDivider)
    }

    /**
     * Refreshes accessibility descriptions of the label, subtext, divider, switch and root after
     * each toggle, so the spoken state follows the switch.
     */
    private fun setContentsDescription() {
        AdapterUtils.setContentDescriptionAllViews(
            context,
            binding.appLabel,
            binding.subText,
            binding.switchDivider,
            binding.appSwitch,
            binding.root
        )
    }

    /**
     * Handlers receive the holder explicitly. The public functions only forward to the private
     * ones.
     */
    companion object {
        private fun handleContainerClick(
            app: NotiApp,
            holder: NotificationWatchAppsViewHolder,
            position: Int,
            view: View
        ) {
            // No connection check happens here, so any app with a second page opens it through the
            // listener and sends the details log.
            if (app.appDetail.hasSecondPage()) {
                holder.onClickListener?.openDetailPage(app, position)
                ManageNotificationByApps.sendAppNotificationDetailsLog(
                    "NOTIP104",
                    app.appDetail.packageName
                )
            } else {
                // Setting isChecked fires the switch's change listener, but the switch itself was
                // not pressed, so handleSwitchChanged stops at its guard and onMainSwitch runs
                // once, below.
                holder.binding.appSwitch.isChecked = !holder.binding.appSwitch.isChecked
                NULog.i(
                    "NotificationWatchAppsViewHolder",
                    "setContainer",
                    "onMainSwitch called from position: $position | ${app.appDetail.packageName} | ${app.appDetail.firstUserId}"
                )
                // The value sent is the flipped state read back from the switch: a switch that was
                // on sends false.
                holder.onClickListener?.onMainSwitch(
                    app,
                    position,
                    holder.binding.appSwitch.isChecked
                )
                ManageNotificationByApps.sendAppNotificationSwitchLog(
                    "NOTIP104",
                    app.appDetail.packageName,
                    holder.binding.appSwitch.isChecked
                )
                // Runs last so the descriptions read the switch state after the toggle.
                holder.setContentsDescription()
            }
        }

        private fun handleSwitchChanged(
            position: Int,
            app: NotiApp,
            holder: NotificationWatchAppsViewHolder,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Only react to changes made by the user, not to programmatic setChecked calls
            if (!buttonView.isPressed) return
            // Past the guard, this mirrors the container toggle branch but uses the callback's
            // isChecked instead of reading the switch.
            NULog.i(
                "NotificationWatchAppsViewHolder", "setSwitch",
                "onMainSwitch called from position: $position | ${app.appDetail.packageName} | ${app.appDetail.firstUserId}"
            )
            holder.onClickListener?.onMainSwitch(app, position, isChecked)
            ManageNotificationByApps.sendAppNotificationSwitchLog(
                "NOTIP104",
                app.appDetail.packageName,
                isChecked
            )
            holder.setContentsDescription()
        }

        @JvmStatic
        fun onSwitchChanged(
            position: Int,
            app: NotiApp,
            holder: NotificationWatchAppsViewHolder,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            handleSwitchChanged(position, app, holder, buttonView, isChecked)
        }
        fun onContainerClicked(
            app: NotiApp,
            holder: NotificationWatchAppsViewHolder,
            position: Int,
            view: View
        ) {
            handleContainerClick(app, holder, position, view)
        }
    }
}
