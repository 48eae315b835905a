/*
 * Routes a view click to one of several actions chosen by an integer index fixed at construction.
 * Each action gets an untyped target and argument and casts them to the types it expects. Both
 * constructors fill the same three fields, and onClick reads them on every click. Indices 0 to 28
 * each pick their own branch, and any other value takes the final branch. Most branches forward to
 * a static handler on the owning screen or adapter. A few run inline: they start settings
 * activities or a service, open an app detail page, clear a contact field or change popup state.
 */
package com.samsung.android.waterplugin.settings.module.general

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import com.samsung.android.companionapps.bixby.BixbyLauncher
import com.samsung.android.companionapps.calendar.common.account.CalendarSettingActivity
import com.samsung.android.companionapps.rejectmsg.PhoneCallSettingsActivity
import com.samsung.android.companionapps.voicerecorder.ui.VoiceRecorderSettingActivity
import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.service.pay.service.WatchPayPluginService
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.GalaxyAppsLaunchHelper
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.module.general.Input.ReorderFragment
import com.samsung.android.waterplugin.settings.module.soundsettings.SoundSettingsFragment
import com.samsung.android.waterplugin.settings.module.syncphonesettings.SyncPhoneSettingsFragment
import com.samsung.android.waterplugin.sos.common.features.soskidseditcontact.SOSKidsEditContactFragment
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.common.utils.OnOkButtonListener
import com.samsung.android.waterplugin.tiles.adapter.TileAdapter
import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.ActiveMultiInfoTile
import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.ActiveTileViewHolder
import com.samsung.android.waterplugin.tiles.multiInfoTile.viewmodel.MultiInfoTileViewModel
import com.samsung.android.waterplugin.tiles.repository.TileInfo
import com.samsung.android.waterplugin.tiles.util.TileElementType
import com.samsung.android.waterplugin.tipsandusermanual.utils.TipsCategoryRow
import com.samsung.android.waterplugin.tipsandusermanual.utils.TipsRowViewHolder
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.crop.WatchFaceCropBaseActivity
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationItemData
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceArEmojiDeactivateCharacterTabAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationBigIconTabAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationColorIconWithNameTabAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationColorTabAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationColorWithCategoryTabAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationComplicationTabAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationComplicationsUserStyleAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationFlavorUserStyleTabAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationListUserStyleTabAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationPhotoStickerAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationPhotoUserStyleTabAdapter
import com.samsung.android.waterplugin.watchapps.adapter.AppInfoAdapter
import com.samsung.android.waterplugin.watchapps.adapter.WatchAppSettingsViewHolder
import com.samsung.android.waterplugin.watchapps.fragment.AppDetailFragment
import com.samsung.android.waterplugin.watchapps.fragment.WatchAppModelIntentHandler
import com.samsung.android.waterplugin.watchapps.quickoptionpopup.QuickOptionPopup2
import kotlin.jvm.internal.Ref

/**
 * Generic click listener that runs one of several actions, chosen by an index,
 * with a target object and an argument object.
 *
 * typical usage:
 * val onClickListener = ActionClickListener(
 *     target = ...,
 *     argument = ...,
 *     actionIndex = ...
 * )
 */
class ActionClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick. The index and the types of target and argument must match,
     * because each branch casts both, and a mismatch throws ClassCastException only when the view
     * is clicked.
     */
    val action: Int
    /**
     * Second input to the chosen branch, often the fragment, adapter, dialog or model the action
     * works on. Which role it plays depends on the index.
     */
    val argument: Any?
    val target: Any?

    constructor(action: Int, target: String?, argument: Any?) {
        // This overload takes the index first and allows only a String or null as the target. It
        // stores the same fields as the other constructor.
        this.action = action
        // Stored as given with no check, so a wrong type shows up only at click time.
        this.argument = argument
        // The same fields are set in a different order from the other constructor, which has no
        // effect because the three assignments are independent.
        this.target = target
    }

    /**
     * Same result as the first constructor, but the index comes last and the target may be any
     * type.
     */
    constructor(target: Any?, argument: Any?, actionIndex: Int) {
        // actionIndex becomes the action field that onClick switches on.
        this.action = actionIndex
        this.target = target
        this.argument = argument
    }

    /**
     * Reads the three stored fields on every click, so one listener instance can be clicked many
     * times with the same inputs. The clicked view is passed on only to the branches that delegate
     * to a static handler.
     */
    override fun onClick(view: View) {
        when(action) {
            // Indices 0 to 5 hand the cast values and the clicked view to a static handler on the
            // owning screen; the order of the target and argument parameters differs from handler
            // to handler.
            0 -> GeneralSettings.onUpButtonClicked(target as String, argument as GeneralSettings, view)
            1 -> ReorderFragment.onUpButtonClick(argument as ReorderFragment, target as String, view)
            // The target is a mutable boolean holder rather than a plain Boolean, so the handler
            // reads the holder's value at click time, not the value it had when the listener was
            // built.
            2 -> TouchBezelFragment.onBezelClick(target as Ref.BooleanRef, argument as TouchBezelFragment, view)
            // Here the target is the fragment and the argument is the dialog, the reverse of the
            // roles used at index 0.
            3 -> TransferWatchToNewPhoneFragment.onConfirmClick(target as TransferWatchToNewPhoneFragment, argument as CommonDialog, view)
            4 -> SoundSettingsFragment.onUpButtonClick(target as String, argument as SoundSettingsFragment, view)
            5 -> SyncPhoneSettingsFragment.onUpButtonClick(target as String, argument as SyncPhoneSettingsFragment, view)
            // Casting argument once as a statement smart-casts it, so the next lines use it as the
            // fragment without casting again.
            6 -> {
                (argument as SOSKidsEditContactFragment)
                // The !! throws NullPointerException if the fragment's binding is null at click
                // time, for example before its view is set up.
                val contactNumber = argument.binding!!.sosKidsEditContactNumber
                // The visible field is cleared first, then the fragment is told that the entry for
                // the target key is now empty.
                contactNumber.setText("")
                // The String target is the key the fragment passes with the cleared number.
                argument.setContactNumber(target as String, "")
            }
            // The OK callback runs before the dialog is dismissed, so the callback still sees the
            // dialog open.
            7 -> {
                (target as OnOkButtonListener).onOkButtonPressed()
                (argument as CommonDialog).dismiss()
            }
            // Passes the clicked tile to the adapter's fragment, and does nothing if that fragment
            // is null.
            8 -> {
                // The cast statement smart-casts target for the next line.
                target as TileAdapter
                // Nothing happens if tilesFragment is null, but the argument cast to TileInfo
                // still runs and throws if the argument has the wrong type.
                target.tilesFragment?.onTileClicked(argument as TileInfo)
            }
            // The holder's current adapter position indexes target.pages, so the page that is
            // updated is the one now at that row, not necessarily the row the listener was built
            // for.
            9 -> {
                // The target's callback is cast to MultiInfoTileViewModel, so this branch works
                // only when the tile's callback is that view model.
                target as ActiveMultiInfoTile
                argument as ActiveTileViewHolder
                (target.callback as MultiInfoTileViewModel).updateTile(
                    TileElementType.DOWNLOADED_TILES,
                    target.pages[argument.bindingAdapterPosition].pageId,
                    0
                )
            }
            // The target is used only for its log tag, while the argument is the dialog to close.
            10 -> {
                target as ActiveMultiInfoTile
                // Logs the cancel tap under the tile's own tag before the dialog is dismissed.
                TLSLog.i(
                    target.logTag,
                    "tap on cancel button"
                )
                (argument as AlertDialog).dismiss()
            }
            // The cast checks only that argument is a function with no parameters; what it returns
            // is not checked.
            11 -> {
                TipsCategoryRow.forwardClick(target as TipsCategoryRow, argument as () -> Unit, view)
            }
            // The function takes Any?, so any value the row passes to it is accepted.
            12 -> {
                TipsRowViewHolder.dispatchClick(target as TipsRowViewHolder, argument as (Any?) -> Unit, view)
            }
            // Opens the detail screen for the clicked watch app and records the analytics event
            // whether or not navigation happened.
            13 -> {
                target as AppInfoAdapter
                argument as WatchAppModel
                // The activity comes from the adapter's listener, which may no longer be attached.
                val listener = target.listener
                val activity = listener.activity
                // A null activity skips navigation and only logs the case, so the click has no
                // visible effect.
                if (activity != null) {
                    // Passes the model wrapped in an intent handler so the detail fragment
                    // receives the clicked app.
                    Navigator.startSecondLvlFragment(
                        activity,
                        AppDetailFragment::class.java,
                        WatchAppModelIntentHandler(argument)
                    )
                } else {
                    // Logged at debug level only, under the listener's tag.
                    WALog.d(listener.logTag, "[onClickAppInfoItem] context is null")
                }
                // Runs after both the navigation and the null-activity paths, so the event is
                // recorded even when nothing opened.
                SALogUtil.insertSALog(
                    "APP001",
                    "APP023",
                    "Check app info"
                )
            }
            // Opens the settings of the clicked app for a fixed set of package names; any other
            // name or a null name opens nothing, and the analytics event below is still sent.
            14 -> {
                target as WatchAppSettingsViewHolder
                argument as WatchAppModel
                // The holder's fragment supplies the context, activity, device id and log tag for
                // every case below.
                val fragment = target.fragment
                val packageName = argument.packageName
                // A null package name skips the whole when block.
                if (null != packageName) {
                    // Each case matches one exact package string; a name not listed falls through
                    // without action.
                    when (packageName) {
                        "com.samsung.android.calendar" -> {
                            // Each case logs which settings screen was tapped before starting it.
                            WALog.d(
                                fragment.logTag,
                                "[onClickAppInfoItem] Tapped on Calendar settings"
                            )
                            // Built from fragment.context but started through fragment.activity,
                            // so a detached fragment leads to no start.
                            Intent(fragment.context, CalendarSettingActivity::class.java).apply {
                                // NEW_TASK lets the activity start even from a context that is not
                                // an activity.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }.also {
                                // The safe call makes this a no-op when the fragment has no
                                // activity.
                                fragment.activity?.startActivity(it)
                            }
                        }
                        "com.samsung.android.bixby.agent" -> {
                            // The assistant launch runs only for an enabled app; a disabled one is
                            // logged nowhere and opens nothing.
                            if (argument.isEnabled) {
                                // The log is written only on the enabled path.
                                WALog.d(
                                    fragment.logTag,
                                    "[onClickAppInfoItem] Tapped on bixby settings"
                                )
                                // Needs a live activity together with the fragment's device id to
                                // build the launcher.
                                fragment.activity?.let {
                                    // startBixby is called at once on a new launcher, which is not
                                    // kept.
                                    BixbyLauncher(
                                        it,
                                        fragment.deviceId
                                    ).startBixby()
                                }
                            }
                        }
                        "com.samsung.android.dialer" -> {
                            // Logs the tap before building the intent for the phone call settings
                            // screen.
                            WALog.d(
                                fragment.logTag,
                                "[onClickAppInfoItem] Tapped on Phone settings"
                            )
                            // Unlike the calendar case, the intent is built from the activity,
                            // which may be null here.
                            Intent(
                                fragment.activity,
                                PhoneCallSettingsActivity::class.java
                            ).apply {
                                // Same NEW_TASK flag as the other settings screens.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }.also {
                                // Starts only if the fragment still has an activity.
                                fragment.activity?.startActivity(it)
                            }
                        }
                        "com.samsung.android.wear.voicerecorder" -> {
                            // Logs the tap before building the intent for the voice recorder
                            // settings screen.
                            WALog.d(
                                fragment.logTag,
                                "[onClickAppInfoItem] Tapped on Voice recording settings"
                            )
                            // The intent is built from the activity, which may be null.
                            Intent(
                                fragment.activity,
                                VoiceRecorderSettingActivity::class.java
                            ).apply {
                                // Same NEW_TASK flag as the calendar and phone cases.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }.also {
                                // Starts only if the fragment still has an activity.
                                fragment.activity?.startActivity(it)
                            }
                        }
                        "com.samsung.android.samsungpay.gear" -> {
                            // This case starts a service rather than an activity.
                            WALog.d(
                                fragment.logTag,
                                "[onClickAppInfoItem] Tapped on Samsung NFC Card settings"
                            )
                            // The explicit component names the pay plugin service, and the action
                            // string tells it which request this is.
                            Intent(fragment.activity, WatchPayPluginService::class.java).apply {
                                // Inside apply the receiver is the Intent, so this sets the
                                // intent's action, not the listener's read-only action field.
                                action = "ACTION_GEARPAY_CLICK"
                                // FLAG_INCLUDE_STOPPED_PACKAGES lets the intent reach packages
                                // that are in the stopped state.
                                addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                            }.also {
                                // The service starts through its companion helper, and only if the
                                // fragment still has an activity.
                                it.let { it1 ->
                                    fragment.activity?.let { it2 ->
                                        WatchPayPluginService.Companion.startService(it2, it1)
                                    }
                                }
                            }
                        }
                    }
                }
                // Sent for every click on this holder, including unmatched or null package names.
                SALogUtil.insertSALog(
                    "APP003",
                    "APP0030",
                    "Open app settings", java.util.HashMap<String, String>().apply {
                        // packageName.toString() yields the text "null" when the name is null, so
                        // the event is still sent with that value.
                        put(
                            "App",
                            packageName.toString()
                        )
                    })
            }
            // Opens a promoted app's page in one of two ways: a deep link when it comes from the
            // store, otherwise an app detail page for this phone and watch pair.
            15 -> {
                target as AppInfoPromotion
                // Only the store path needs no device id; the other path requires one.
                if (target.isFromPlayStore) {
                    // The cast statement smart-casts argument for the context lookup below.
                    argument as FallDetectionUseCase
                    WALog.i("AppsMainPageFeaturedCardHelper", "app from playstore, use deeplink uri")
                    // A plain VIEW intent with the promotion's deep link; the context decides
                    // which app opens it.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(target.deepLink))
                    (argument.context as Context).startActivity(intent)
                } else {
                    // Both the context and the device id come from the use case and are
                    // force-cast, so a null value throws here.
                    val context = (argument as FallDetectionUseCase).context as Context
                    val appId = target.mwAppId
                    // A null deviceId throws when it is cast to String.
                    val deviceId = argument.deviceId as String
                    // Joins the phone model and the watch model number with an underscore, for
                    // example "AB12" and "W5" give "AB12_W5".
                    val fakeModelName = SharedCommonUtils.getModelName() + "_" +
                            CompanionServiceClient.getWatchModelNumber(deviceId)
                    // Logs the joined name before the detail page is launched.
                    WALog.d(
                        "WatchAppUtils",
                        "[launchAppDetailsPage] fakeModelName: [$fakeModelName]"
                    )
                    // Uses the promotion's app id together with the joined model name and the
                    // device id to open the detail page.
                    GalaxyAppsLaunchHelper.linkToAppDetailPage(
                        context,
                        fakeModelName,
                        deviceId,
                        appId
                    )
                }
            }
            // Switches the quick option popup into a folder-removal state.
            16 -> {
                // The cast statement smart-casts target for the lines below.
                target as QuickOptionPopup2
                // The options menu closes first, so only the confirmation remains visible.
                target.popupWindow?.dismiss()
                // Sets the folder before the mode and the update, so the refreshed popup shows
                // this folder.
                target.popup?.folder = argument as WatchAppFolderUIModel
                // Logged under a fixed tag rather than the popup's own tag.
                WALog.d("QuickOptionPopup", "[startRemovingFolder]")
                // The mode and folder are both set before update() reads them; if the popup is
                // null these steps do nothing.
                target.popup?.mode = 2
                // The screen's actions are disabled while the confirmation is up.
                target.watchAppsHandler.appsState.actionEnabled = false
                // Runs last so it sees the new folder and mode together.
                target.popup?.update()
            }
            // Indices 17 to 28 forward to static click handlers in the watch face crop screen and
            // customization adapters.
            17 -> WatchFaceCropBaseActivity.onDoneButtonClick(target as WatchFaceCropBaseActivity, argument as ViewDataBinding, view)
            // Here target is the adapter and argument is the holder, the reverse of most of the
            // adapter branches below.
            18 -> WatchFaceArEmojiDeactivateCharacterTabAdapter.ItemViewHolder.handleItemClick(target as WatchFaceArEmojiDeactivateCharacterTabAdapter, argument as WatchFaceArEmojiDeactivateCharacterTabAdapter.ItemViewHolder, view)
            // Holder as target, adapter as argument; the same order holds for indices 20 to 22.
            19 -> WatchFaceCustomizationBigIconTabAdapter.ViewHolder.handleItemClick(target as WatchFaceCustomizationBigIconTabAdapter.ViewHolder, argument as WatchFaceCustomizationBigIconTabAdapter, view)
            20 -> WatchFaceCustomizationColorIconWithNameTabAdapter.ViewHolder.handleItemClick(target as WatchFaceCustomizationColorIconWithNameTabAdapter.ViewHolder, argument as WatchFaceCustomizationColorIconWithNameTabAdapter, view)
            21 -> WatchFaceCustomizationColorTabAdapter.ViewHolder.handleItemClick(target as WatchFaceCustomizationColorTabAdapter.ViewHolder, argument as WatchFaceCustomizationColorTabAdapter, view)
            22 -> WatchFaceCustomizationColorWithCategoryTabAdapter.ColorViewHolder.handleItemClick(target as WatchFaceCustomizationColorWithCategoryTabAdapter.ColorViewHolder, argument as WatchFaceCustomizationColorWithCategoryTabAdapter, view)
            // The target is the complication's data object, not a view holder.
            23 -> WatchFaceCustomizationComplicationTabAdapter.handleItemClick(target as ComplicationItemData, argument as WatchFaceCustomizationComplicationTabAdapter, view)
            // The holder-level click for the same adapter as index 23.
            24 -> WatchFaceCustomizationComplicationTabAdapter.ComplicationViewHolder.handleItemClick(target as WatchFaceCustomizationComplicationTabAdapter.ComplicationViewHolder, argument as WatchFaceCustomizationComplicationTabAdapter, view)
            // Like index 18, the adapter is the target and the holder is the argument.
            25 -> WatchFaceCustomizationComplicationsUserStyleAdapter.ViewHolder.handleItemClick(target as WatchFaceCustomizationComplicationsUserStyleAdapter, argument as WatchFaceCustomizationComplicationsUserStyleAdapter.ViewHolder, view)
            // Holder as target, adapter as argument, as for indices 27 and 28.
            26 -> WatchFaceCustomizationFlavorUserStyleTabAdapter.ViewHolder.handleItemClick(target as WatchFaceCustomizationFlavorUserStyleTabAdapter.ViewHolder, argument as WatchFaceCustomizationFlavorUserStyleTabAdapter, view)
            27 -> WatchFaceCustomizationListUserStyleTabAdapter.ViewHolder.handleItemClick(target as WatchFaceCustomizationListUserStyleTabAdapter.ViewHolder, argument as WatchFaceCustomizationListUserStyleTabAdapter, view)
            // Any index not matched above, whether 29, negative or larger, reaches the next
            // branch, which expects an adapter argument and a String target.
            28 -> WatchFaceCustomizationPhotoStickerAdapter.ViewHolder.handleItemClick(target as WatchFaceCustomizationPhotoStickerAdapter.ViewHolder, argument as WatchFaceCustomizationPhotoStickerAdapter, view)
            else -> WatchFaceCustomizationPhotoUserStyleTabAdapter.handleItemClick(argument as WatchFaceCustomizationPhotoUserStyleTabAdapter, target as String, view)
        }
    }
}
