/*
 * Routes a click from many screens to one handler, chosen by an integer index fixed at
 * construction together with the target object. onClick casts the target to the type tied to that
 * index before calling the handler, so the pair must match or the cast throws ClassCastException.
 * Most indices delegate to a static handler on the target's class. A few run their logic inline,
 * such as the watch reset flow, which checks network and account state before launching a sign-in
 * or password screen.
 */
package com.samsung.android.companionservice.routine

import android.accounts.AccountManager
import android.content.Intent
import android.view.View
import com.samsung.android.companionapps.samsungaccount.view.webview.SaWebViewRelayActivity
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.AboutGalaxyWearableBaseFragment
import com.samsung.android.waterplugin.activity.connectivity.DiagnosisAdapter
import com.samsung.android.waterplugin.backuprestore.fragment.BackupDetailsInfoFragment
import com.samsung.android.waterplugin.backuprestore.fragment.GoogleAccountTransferFragment
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SaveBackupToSamsungCloudFragment
import com.samsung.android.waterplugin.commonui.RenameDialogFragment
import com.samsung.android.waterplugin.dashboard.devicebar.DeviceBar
import com.samsung.android.waterplugin.fmw.lockwatch.FMWLockWatchFragment
import com.samsung.android.waterplugin.fmw.resetwatch.FMWResetWatchFragment
import com.samsung.android.waterplugin.maininfo.views.MainHeaderView
import com.samsung.android.waterplugin.maininfo.views.adapter.WatchViewHolder
import com.samsung.android.waterplugin.notifications.common.search.NotificationAppsSearchManager
import com.samsung.android.waterplugin.notifications.common.view.NotificationMainSwitch
import com.samsung.android.waterplugin.notifications.common.view.NotificationSettingsLayout
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationBlockedOnPhoneMenuViewHolder
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.view.manage.NotificationManageFragment
import com.samsung.android.waterplugin.notifications.view.manage.NotificationManageFragmentWatch7
import com.samsung.android.waterplugin.notifications.view.settings.NotificationAdvancedSettingsFragment
import com.samsung.android.waterplugin.nowbar.view.NowBarFragment
import com.samsung.android.waterplugin.quickresponses.emojiresponses.ui.EmojiResponseView
import com.samsung.android.waterplugin.quickresponses.viewholder.QuickResponseViewHolder
import com.samsung.android.waterplugin.searchable.ui.WMSearchActivity
import com.samsung.android.waterplugin.searchable.ui.customview.WMSearchView
import com.samsung.android.waterplugin.searchable.ui.inappassist.InAppAssistHomeFragment
import com.samsung.android.waterplugin.searchable.ui.searchhome.SearchHomeFragment
import com.samsung.android.waterplugin.searchable.ui.searchhome.adapter.viewholder.SearchHomeFooterViewHolder
import com.samsung.android.waterplugin.searchable.ui.searchsettings.SearchSettingsFragment
import com.samsung.android.waterplugin.ui.UIUtils
import com.samsung.android.waterplugin.utils.SALogUtil

/**
 * Shared click listener that dispatches a click to the handler selected by [index], passing [target] to it.
 */
class ClickRouter(val target: Any, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Indices 0 through 28 each name one handler. Any other value, negatives included, falls
        // to the else branch and is treated as a SearchSettingsFragment. For example, a router
        // built with index 7 dismisses a RenameDialogFragment and ignores the clicked view.
        when (index) {
            0 -> CustomConfigActivity.onCancelClick(target as CustomConfigActivity, view)
            1 -> AboutGalaxyWearableBaseFragment.onNavigationClick(target as AboutGalaxyWearableBaseFragment, view)
            2 -> DiagnosisAdapter.restartButtonClicked(target as DiagnosisAdapter, view)
            3 -> BackupDetailsInfoFragment.onDetailsClick(target as BackupDetailsInfoFragment, view)
            4 -> GoogleAccountTransferFragment.onTransferClick(target as GoogleAccountTransferFragment, view)
            5 -> GoogleAccountTransferFragment.GoogleAccountListAdapter.ViewHolder.onAccountItemClick(target as GoogleAccountTransferFragment.GoogleAccountListAdapter.ViewHolder, view)
            6 -> SaveBackupToSamsungCloudFragment.onSaveBackupClick(target as SaveBackupToSamsungCloudFragment, view)
            7 -> (target as RenameDialogFragment).dismiss()
            8 -> DeviceBar.onDeviceBarClick(target as DeviceBar, view)
            // Moves focus to the contact info field and shows its cursor. binding must be non-null
            // at click time, because the !! operator throws NullPointerException otherwise.
            9 -> { val f = target as FMWLockWatchFragment
                f.binding!!.editContactInfo.requestFocus()
                f.binding!!.editContactInfo.setCursorVisible(true) }
            10 -> { val f = target as FMWResetWatchFragment
                // The analytics event is logged before any checks, so it is recorded even when the
                // flow stops early for no context, no network or an exception.
                SALogUtil.insertSALog("FMW004", "FMW0006", "Reset")
                try {
                    val context = f.context
                    // A fragment without a context skips the rest, and no screen is launched.
                    if (context != null) {
                        val samsungDevice = SharedCommonUtils.isSamsungDevice()
                        // Without a data network the user only sees a toast, and the reset flow
                        // ends here.
                        if (!SharedCommonUtils.isDataNetworkAvailable(context)) {
                            val err = context.resources.getString(R.string.cloud_nowifi_error_restore)
                            UIUtils.showToast(context, err)
                        } else {
                            // logined ends up true exactly when at least one account of the given
                            // type exists. With zero accounts it is set to true and then flipped
                            // by xor to false. With two accounts it stays false and the xor turns
                            // it true. If the lookup throws, it stays false.
                            var logined = false
                            try {
                                val accounts = AccountManager.get(context).getAccountsByType("com.osp.app.signin")
                                if (accounts.size == 0) {
                                    logined = true
                                }
                                logined = logined xor true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            f.logInfo("handleResetButtonPressed: isSam=$samsungDevice, login=$logined")
                            // Picks one of three intents. Where isSamsungDevice is true, it picks
                            // a password confirmation popup when signed in or a sign-in popup when
                            // not, both carrying client_id and client_secret extras. On any other
                            // device it picks an explicit intent to SaWebViewRelayActivity with no
                            // action or extras.
                            val i = if (samsungDevice && logined) {
                                Intent("com.msc.action.samsungaccount.CONFIRM_PASSWORD_POPUP").putExtra("client_id", Config.WM_CLIENT_ID).putExtra("client_secret", "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456")
                            } else if (samsungDevice && !logined) {
                                Intent("com.msc.action.samsungaccount.SIGNIN_POPUP").putExtra("client_id", Config.WM_CLIENT_ID).putExtra("client_secret", "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456")
                            } else {
                                Intent().apply { setClass(context, SaWebViewRelayActivity::class.java) }
                            }
                            // This is only reached with a non-null context and an available
                            // network, and the chosen intent goes to the fragment's resetLauncher.
                            f.resetLauncher.launch(i)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the checks or the launch is caught and logged through the
                    // fragment, so the click handler does not rethrow it.
                    f.logError("handleResetButtonPressed: error occurs $e")
                    e.printStackTrace()
                }
                }
            11 -> MainHeaderView.onSearchClicked(target as MainHeaderView, view)
            12 -> WatchViewHolder.onWatchfaceClick(target as WatchViewHolder, view)
            13 -> NotificationAppsSearchManager.onVoiceIconClick(target as NotificationAppsSearchManager, view)
            14 -> NotificationMainSwitch.onMainSwitchClick(target as NotificationMainSwitch, view)
            15 -> NotificationSettingsLayout.onSettingsLayoutClick(target as NotificationSettingsLayout, view)
            16 -> NotificationBlockedOnPhoneMenuViewHolder.onMenuClick(target as NotificationBlockedOnPhoneMenuViewHolder, view)
            17 -> NotificationBaseFragment.onNotificationViewClick(target as NotificationBaseFragment, view)
            18 -> NotificationManageFragment.onManageClick(target as NotificationManageFragment, view)
            19 -> NotificationManageFragmentWatch7.onWatch7ManageClick(target as NotificationManageFragmentWatch7, view)
            20 -> NotificationAdvancedSettingsFragment.onAdvancedSettingsClick(target as NotificationAdvancedSettingsFragment, view)
            21 -> NowBarFragment.onNowBarClick(target as NowBarFragment, view)
            // This only acts when the view has a quick responses fragment with emoji enabled;
            // otherwise the tap is just logged. When it acts, the add icon is hidden and the input
            // field is shown empty and focused.
            22 -> { val ev = target as EmojiResponseView
                QRLog.d(ev.logTag, "[bind] tapped on emoji add icon")
                val qrf = ev.quickResponsesFragment
                if (qrf != null && qrf.isEmojiEnabled) {
                    ev.emojiAddIcon?.setVisibility(View.GONE)
                    ev.inputEditText?.apply {
                        visibility = View.VISIBLE
                        text = ""
                        // These IME options ask the keyboard for expression emoticons only, with
                        // image, sticker and GIF input turned off.
                        privateImeOptions = "disableImage=true;disableSticker=true;disableGifKeyboard=true;onlySupportExpressionEmoticon=true"
                        requestFocus()
                        pendingFocusRequest = true
                        showKeyboardWhenFocused()
                    }
                } }
            // Both branches call prepare on the fragment, then edit only when it is not locked and
            // the custom response switch is absent or checked.
            23 -> { val qh = target as QuickResponseViewHolder
                val adapter = qh.adapter
                // A visible container marks this holder as the add-response row, so an analytics
                // event is logged and editing starts at the fragment's addPosition.
                if (qh.container?.getVisibility() == View.VISIBLE) {
                    val frag = adapter.fragment
                    frag.prepare()
                    if (!frag.isLocked) {
                        val sw = frag.customResponseSwitch
                        if (sw == null || sw.isChecked()) {
                            SALogUtil.insertSALog("INPP109", "INPE1043", "Add custom\nresponse")
                            frag.editResponse(frag.addPosition)
                        }
                    }
                } else {
                    // Otherwise the holder's layout position selects an existing response, and
                    // positions at or beyond the list size are ignored. With three responses,
                    // position 1 edits response 1, while position 3 does nothing.
                    val pos = qh.layoutPosition
                    if (pos < adapter.responses.size) {
                        val frag = adapter.fragment
                        frag.prepare()
                        if (!frag.isLocked) {
                            val sw = frag.customResponseSwitch
                            if (sw == null || sw.isChecked()) {
                                frag.editResponse(pos)
                            }
                        }
                    }
                } }
            24 -> WMSearchActivity.onSearchActivityClick(target as WMSearchActivity, view)
            25 -> WMSearchView.onCloseButtonClicked(target as WMSearchView, view)
            26 -> InAppAssistHomeFragment.onInAppAssistClick(target as InAppAssistHomeFragment, view)
            27 -> SearchHomeFragment.onClearAllClicked(target as SearchHomeFragment, view)
            28 -> SearchHomeFooterViewHolder.onFooterClick(target as SearchHomeFooterViewHolder, view)
            else -> SearchSettingsFragment.onToggleRecentSearchesClicked(target as SearchSettingsFragment, view)
        }
    }
}
