/*
 * Fills the home settings entries that sit in the repository's items map, keyed by category id.
 * updateItemFeature refreshes the watch settings, find-my-watch and tips entries only when they
 * are already present in the map. It then writes the store slot, which may be inserted, and
 * reports 1002 through onCompletion. getFmwJumpingInfo recomputes the find-my-watch destination,
 * reports the same code and returns the destination. checkNalAcceptForChina returns 1001 or 1003
 * without touching the map. The kids-mode flag is read once, at construction.
 */
package com.samsung.android.waterplugin.maininfo.domain

import android.content.Context
import android.util.Log
import com.samsung.android.companionservice.settings.dataitem.Info
import com.samsung.android.companionservice.aidl.settings.RequestItem
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.DashboardHelper
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.constant.SupportedWalletApp
import com.samsung.android.waterplugin.maininfo.data.model.FmwJumpingDestination
import com.samsung.android.waterplugin.maininfo.data.model.HomeSettingItemInfo
import com.samsung.android.waterplugin.maininfo.data.repository.SettingItemRepository
import com.samsung.android.waterplugin.maininfo.data.repository.WatchFotaStatusRepository
import com.samsung.android.waterplugin.maininfo.util.FmwJumpUtil
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.utils.getSupportedWalletType
import com.samsung.android.waterplugin.watchstatus.utils.TipsBadgeManager

class SettingItemUseCase(
    private val context: Context,
    private val btAddress: String,
    repo: SettingItemRepository,
    private val onCompletion: (Int) -> Unit
) {
    /**
     * Entries are read and written by category id, and the setters below skip any category that
     * has no entry.
     */
    private val items = repo.items

    /**
     * Read only at construction, so a later change of the watch's kids mode is not seen by this
     * instance.
     */
    private var isKidsMode =
        CompanionServiceClient.instance.isSetupWizardKidsMode(btAddress) == true

    companion object {
        private const val TAG = "SettingItemUseCase"
    }

    @Suppress("CyclomaticComplexMethod")
    private fun getStoreItem() {
        val isChinaPhone = SharedCommonUtils.isChinaModel(context)
        // On a China-model phone that is not a Samsung device, with the unified plugin, nothing is
        // written, so any existing store entry is left as it is.
        if (isChinaPhone && !SharedCommonUtils.isSamsungDevice() && WatchFaceSharedUtil.isUnifiedPlugin()) {
            HomeLog.i(
                TAG,
                "Galaxy store not support for non samsung device in china Watch 8"
            )
            return
        }
        // In kids mode the store slot always holds the Family Link entry, and no store package
        // check is made.
        if (isKidsMode) {
            getFamilyLinkItem()
        } else {
            val isSupportPlayStore =
                SharedCommonUtils.isPackageInstalled(
                    context,
                    "com.android.vending"
                )

            CompanionServiceClient.instance.logToHostManager(
                TAG,
                "getStoreItem() isChinaPhone : $isChinaPhone, isSupportPlayStore : $isSupportPlayStore"
            )

            val item = HomeSettingItemInfo(
                R.drawable.home_settings_ic_store,
                context.getString(R.string.store)
            )
            // A China-model phone or the store test mode gets the Galaxy Store texts. Otherwise
            // the generic store entry is written only if the Play Store package is installed. With
            // neither, nothing is written and an earlier entry remains.
            if (isChinaPhone || isMWSTestMode()) {
                item.iconId = R.drawable.home_settings_ic_galaxystore
                item.titleText = context.getString(R.string.galaxy_store_title)
                items[HomeSettingItemInfo.SettingsItemCategory.STORE.id] = item
            } else if (isSupportPlayStore) {
                items[HomeSettingItemInfo.SettingsItemCategory.STORE.id] = item
            }
        }
    }

    private fun getFamilyLinkItem() {
        items[HomeSettingItemInfo.SettingsItemCategory.STORE.id] = HomeSettingItemInfo(
            R.drawable.home_settings_ic_family_link,
            context.getString(R.string.family_link)
        )
    }

    private fun isMWSTestMode(): Boolean {
        val tester = context.getSharedPreferences(
            "webstore_test_pref", Context.MODE_PRIVATE
        )
        // When the key is absent, the flag defaults to false.
        return tester?.getBoolean("isTestMode", false) ?: false
    }

    /**
     * The sub text lists notifications, display and health joined by bullet separators. The wallet
     * part adds its own leading separator or nothing. A null context gives an empty string.
     */
    private fun getWatchSettingsSubText(context: Context?): String {
        val stringBuilder = StringBuilder()
        if (context != null) {
            stringBuilder.apply {
                append(context.getString(R.string.menu_notification))
                append(UIUtils.getBulletSeparator(context))
                append(context.getString(R.string.display_menu_title))
                append(UIUtils.getBulletSeparator(context))
                append(settingSubTextHealth())
                append(settingSubTextWallet())
            }
        }
        return stringBuilder.toString()
    }

    private fun settingSubTextWallet(): String {
        var subText = ""
        val walletUtils = UIUtils
        val walletType = walletUtils.getSupportedWalletType(
            context,
            btAddress
        )
        // The separator is placed before the wallet name, so a watch without a supported wallet
        // type adds nothing and leaves no trailing separator.
        when (walletType) {
            SupportedWalletApp.WALLET -> {
                subText = walletUtils.getBulletSeparator(context) + context.getString(R.string.app_name_wallet)
            }

            SupportedWalletApp.PAY -> {
                subText = walletUtils.getBulletSeparator(context) + context.getString(R.string.app_name_pay)
            }

            else -> {
                subText = ""
            }
        }
        return subText
    }

    private fun settingSubTextHealth(): String {
        var oneUIVersion = CompanionServiceClient.instance
            .getWatchOneUiVersion(btAddress)
        Log.i(TAG, "getWatchSettingsSubText : getWatchOneUIVersion : $oneUIVersion")
        // An empty version is replaced with "0.0" so the float parse below has a number to read.
        if (oneUIVersion.isEmpty()) {
            oneUIVersion = "0.0"
        }
        // The Japanese health name is chosen only for a watch below 5.0 on a Japanese model. For
        // example, "4.5" there gives the Japanese name, while "5.0" or a non-Japanese model gives
        // the generic title.
        val healthStringId =
            if (oneUIVersion.toFloat() < 5.0f && BNRUtil.isJapaneseModel(context)) {
                R.string.app_name_shealth_jp
            } else {
                R.string.settings_title_health
            }
        return context.getString(healthStringId)
    }

    @Suppress("MagicNumber")
    fun checkNalAcceptForChina(): Int {
        val response =
            CompanionServiceClient.instance.getWatchSettingValue(
                btAddress,
                RequestItem(Info.WATCH_SETTING_INFO_NAL)
            )
        // A missing response counts as false.
        val isNalValue = response?.value ?: false

        HomeLog.i(TAG, "isNalNotAcceptForChina() - nal value : $isNalValue")

        // For example, a false value on a China-model phone gives 1001. A true value, or any
        // non-China phone, gives 1003.
        return if (!(isNalValue as Boolean) && SharedCommonUtils.isChinaModel(context)) {
            1001
        } else {
            1003
        }
    }

    /*-------------------------------------------------------------------------
     Find My Watch
    -------------------------------------------------------------------------*/

    @Suppress("MagicNumber")
    private fun updateFmwJumpingInfo() {
        HomeLog.d(TAG, "updateFmwJumpingInfo()")

        // When no find-my-watch entry exists, nothing is computed.
        items[HomeSettingItemInfo.SettingsItemCategory.FIND_MY_WATCH.id]?.apply {
            // Whether the watch is connected is passed as canJump, and FmwJumpUtil turns it into a
            // destination.
            val canJump = DashboardHelper().isDeviceConnected(context, btAddress)
            val jumpingDestination = FmwJumpUtil.calculateJumpingDestination(context, btAddress, canJump)
            HomeLog.d(TAG, "items[FIND_MY_WATCH.id].fmwJumpingDestination >> $jumpingDestination")

            fmwJumpingDestination = jumpingDestination
        }
    }

    fun getFmwJumpingInfo(): FmwJumpingDestination {
        updateFmwJumpingInfo()
        // The completion callback runs before the destination is returned to the caller.
        onCompletion(1002)
        // Falls back to the default destination when the entry is absent or has no destination.
        return items[HomeSettingItemInfo.SettingsItemCategory.FIND_MY_WATCH.id]?.fmwJumpingDestination
            ?: FmwJumpingDestination.ToDefaultFmw
    }

    fun updateItemFeature() {
        items[HomeSettingItemInfo.SettingsItemCategory.WATCH_SETTINGS.id]?.apply {
            titleText = context.getString(R.string.watch_settings)
            subText = getWatchSettingsSubText(context)
            // The FOTA flag is copied at call time and is not refreshed until the next call.
            isUpdatableFota = WatchFotaStatusRepository.isFotaAvailable
        }
        items[HomeSettingItemInfo.SettingsItemCategory.FIND_MY_WATCH.id]?.apply {
            // The entry's kidsName is passed as the argument for the title resource.
            titleText = UIUtils.getResourceString(
                context,
                R.string.find_my_watch,
                kidsName
            )
        }
        items[HomeSettingItemInfo.SettingsItemCategory.TIPS.id]?.apply {
            titleText = context.getString(TipsAndUserManualUtilities.getTipsPageTitleResource())
            isRequiredToShowBadge = TipsBadgeManager.isRequiredToShowBadge(
                context,
                "BADGE_TIPS_WEAR_YOUR_WATCH_RIGHT_WAY"
            )
        }
        // The store slot is written after the other entries, just before the completion code is
        // reported.
        getStoreItem()
        onCompletion(1002)
    }
}
