/*
 * Picks and runs one of 30 branches from the index fixed at construction: indexes 0 to 28 have
 * their own branch, and any other value falls to the last one. Most branches cast the argument to
 * one expected type and hand it to a single helper, returning whatever that helper returns. Branch
 * 21 compares a watch face's package and class names inline, and branch 27 reads every row of the
 * smpdata table into SMPData objects. No state is shared between calls, so one instance can be
 * reused for every call with its index.
 */
package com.samsung.android.companionservice.sos.helpers

import android.content.SharedPreferences
import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.android.gms.wearable.DataItem
import com.google.android.libraries.wear.companion.watchlicenses.LicenseKey
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.tiles.message.TilesTxManager
import com.samsung.android.companionservice.watchapps.tx.WatchAppsMessageSender
import com.samsung.android.companionservice.watchface.database.DbManager
import com.samsung.android.companionservice.watchface.database.isRemovablePreloadPackage
import com.samsung.android.companionservice.watchface.filetransfer.channel.WatchFaceChannelReceiver
import com.samsung.android.companionservice.watchface.message.RequestType
import com.samsung.android.companionservice.watchface.message.ResponseWaitRetryHandler
import com.samsung.android.companionservice.watchstatus.WatchLicensesModule
import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.settings.lib.android.coroutine.easycoroutine.smoothui.UiBlock
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.handler.CoroutineHandler
import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import com.samsung.android.plugin.sharedlib.settings.util.markRunOnlyOnce
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.waterplugin.cmc.data.CmcSimInfo
import com.samsung.android.waterplugin.cmc.repository.CmcPluginRepository
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardModel
import com.samsung.android.waterplugin.maininfo.manager.MainAccountManager
import com.samsung.android.waterplugin.notifications.view.help.detail.adapter.NotiHelpTipsAdapter
import com.samsung.android.waterplugin.notifications.view.help.detail.model.NotiHelpAppIcon
import com.samsung.android.waterplugin.samsungaccount.utils.NameUriPair
import com.samsung.android.waterplugin.settings.module.accessibility.installedapps.util.configureJsonDecoder
import com.samsung.android.waterplugin.smp.database.SMPData
import com.samsung.android.waterplugin.watchface.customization.model.CustomizeTabItemInfo
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationPagerAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationArEmojiActivatingFragment
import io.reactivex.disposables.Disposable
import kotlinx.serialization.json.JsonBuilder

// Forwards the single argument to one of several callbacks, chosen by index.
class SosFunctionDispatcher(val index: Int) : Function1<Any?, Any?> {
    /**
     * The return type is inferred as Any? because the branches yield different types. Each branch
     * casts p1 with a plain `as`, so an argument of the wrong type or a null fails the cast and
     * throws instead of returning.
     */
    override fun invoke(p1: Any?) = when (index) {
        // The cast is star-projected, so only the Pair type is checked here and the element types
        // are not.
        0 -> SosListUtils.pairSecondKeyOther(p1 as Pair<*, *>)
        1 -> SosListUtils.pairFirstKey(p1 as Pair<*, *>)
        2 -> SosListUtils.pairSecondKey(p1 as Pair<*, *>)
        3 -> TilesTxManager.onPutDataSuccess(p1 as DataItem)
        4 -> WatchAppsMessageSender.onPutDataItemSuccess(p1 as DataItem)
        5 -> DbManager.readPrimaryNumber(p1 as Cursor)
        6 -> isRemovablePreloadPackage(p1 as String)
        7 -> WatchFaceChannelReceiver.isLetterOrUnderscore(p1 as Char)
        8 -> ResponseWaitRetryHandler.extractRequestId(p1 as RequestType)
        9 -> WatchLicensesModule.getLicenseName(p1 as LicenseKey)
        10 -> SamsungAccountUtils.maskMatch(p1 as MatchResult)
        11 -> UiBlock.logMessage(p1 as String)
        12 -> CoroutineHandler.logMessage(p1 as String)
        13 -> CoroutineHandler.logStartChannel(p1 as String)
        14 -> WSLog.logInfo(p1 as String)
        15 -> WSLog.logError(p1 as String)
        16 -> WSLog.logLongLifeWarning(p1 as String)
        17 -> WSLog.logVerbose(p1 as String)
        18 -> WSLog.logLongLifeInfo(p1 as String)
        19 -> markRunOnlyOnce(p1 as SharedPreferences.Editor)
        20 -> SharedFileUtils.formatHexByte(p1 as Byte)
        // Branch 21 yields true only when both the package name and the class name equal the given
        // strings. Because `&&` short-circuits, the class name is compared only after the package
        // name matches, and a matching package with any other class gives false.
        21 -> { val ewc = p1 as ExWatchFace
            ewc.packageName == "com.samsung.android.watch.watchface.schooltime" &&
            ewc.className == "com.samsung.android.watch.watchface.schooltime.SchoolTimeWatchFaceService"}
        22 -> CmcPluginRepository.isSimEligible(p1 as CmcSimInfo)
        23 -> DeviceDashboardModel.mapDeviceRegistryData(p1 as DeviceRegistryData)
        24 -> MainAccountManager.onSamsungAccountResult(p1 as NameUriPair)
        25 -> NotiHelpTipsAdapter.toAppNameText(p1 as NotiHelpAppIcon)
        26 -> configureJsonDecoder(p1 as JsonBuilder)
        // Branch 27 runs a full-table query on the caller's connection and returns an
        // ArrayList<SMPData> with one entry per row, in the order the statement steps through
        // them. An empty table gives an empty list. Only the statement is closed here; the
        // connection stays with the caller.
        27 -> { val connection = p1 as SQLiteConnection
            // The statement is prepared before the try, so if prepare throws there is no statement
            // yet to close.
            val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM smpdata ")
            val _result = ArrayList<SMPData>()
            try {
                // Column positions are looked up once by name before the loop, so the table's
                // column order does not matter. A missing column throws from
                // getColumnIndexOrThrow, and the finally block still closes the statement.
                val _columnIndexOfTargetPluginName: Int =
                    getColumnIndexOrThrow(_stmt, "targetPluginName")
                val _columnIndexOfNotifyType: Int =
                    getColumnIndexOrThrow(_stmt, "notifyType")
                val _columnIndexOfMinPhoneOs: Int = getColumnIndexOrThrow(_stmt, "minPhoneOs")
                val _columnIndexOfTargetPluginVersion: Int =
                    getColumnIndexOrThrow(_stmt, "targetPluginVersion")
                val _columnIndexOfTitleFullString: Int =
                    getColumnIndexOrThrow(_stmt, "titleFullString")
                val _columnIndexOfContentFullString: Int =
                    getColumnIndexOrThrow(_stmt, "contentFullString")
                val _columnIndexOfStringFormatProperties: Int =
                    getColumnIndexOrThrow(_stmt, "stringFormatProperties")
                val _columnIndexOfButtonData: Int = getColumnIndexOrThrow(_stmt, "buttonData")
                val _columnIndexOfCardType: Int = getColumnIndexOrThrow(_stmt, "cardType")
                val _columnIndexOfCanShow: Int = getColumnIndexOrThrow(_stmt, "canShow")
                // step() moves to the next row and returns false once none remain, which ends the
                // loop.
                while (_stmt.step()) {
                    val _item: SMPData
                    // Each text column is read through an isNull check into a nullable temporary.
                    // Together with the `!!` below, a NULL in any of these columns throws
                    // NullPointerException and aborts the whole read.
                    val _tmpTargetPluginName: String?
                    if (_stmt.isNull(_columnIndexOfTargetPluginName)) {
                        _tmpTargetPluginName = null
                    } else {
                        _tmpTargetPluginName = _stmt.getText(_columnIndexOfTargetPluginName)
                    }
                    val _tmpNotifyType: String?
                    if (_stmt.isNull(_columnIndexOfNotifyType)) {
                        _tmpNotifyType = null
                    } else {
                        _tmpNotifyType = _stmt.getText(_columnIndexOfNotifyType)
                    }
                    val _tmpMinPhoneOs: String?
                    if (_stmt.isNull(_columnIndexOfMinPhoneOs)) {
                        _tmpMinPhoneOs = null
                    } else {
                        _tmpMinPhoneOs = _stmt.getText(_columnIndexOfMinPhoneOs)
                    }
                    val _tmpTargetPluginVersion: String?
                    if (_stmt.isNull(_columnIndexOfTargetPluginVersion)) {
                        _tmpTargetPluginVersion = null
                    } else {
                        _tmpTargetPluginVersion = _stmt.getText(_columnIndexOfTargetPluginVersion)
                    }
                    val _tmpTitleFullString: String?
                    if (_stmt.isNull(_columnIndexOfTitleFullString)) {
                        _tmpTitleFullString = null
                    } else {
                        _tmpTitleFullString = _stmt.getText(_columnIndexOfTitleFullString)
                    }
                    val _tmpContentFullString: String?
                    if (_stmt.isNull(_columnIndexOfContentFullString)) {
                        _tmpContentFullString = null
                    } else {
                        _tmpContentFullString = _stmt.getText(_columnIndexOfContentFullString)
                    }
                    val _tmpStringFormatProperties: String?
                    if (_stmt.isNull(_columnIndexOfStringFormatProperties)) {
                        _tmpStringFormatProperties = null
                    } else {
                        _tmpStringFormatProperties =
                            _stmt.getText(_columnIndexOfStringFormatProperties)
                    }
                    val _tmpButtonData: String?
                    if (_stmt.isNull(_columnIndexOfButtonData)) {
                        _tmpButtonData = null
                    } else {
                        _tmpButtonData = _stmt.getText(_columnIndexOfButtonData)
                    }
                    val _tmpCardType: String?
                    if (_stmt.isNull(_columnIndexOfCardType)) {
                        _tmpCardType = null
                    } else {
                        _tmpCardType = _stmt.getText(_columnIndexOfCardType)
                    }
                    val _tmpCanShow: Boolean
                    // canShow is stored as an integer and any nonzero value means true: a stored 1
                    // gives true and a stored 0 gives false.
                    _tmpCanShow = (_stmt.getLong(_columnIndexOfCanShow).toInt() != 0)
                    // The arguments are positional, so their order must match the SMPData
                    // constructor parameters. The table's text columns are NOT NULL.
                    _item = SMPData(_tmpTargetPluginName!!, _tmpNotifyType!!, _tmpMinPhoneOs!!, _tmpTargetPluginVersion!!, _tmpTitleFullString!!, _tmpContentFullString!!, _tmpStringFormatProperties!!, _tmpButtonData!!, _tmpCardType!!, _tmpCanShow)
                    // A row is added only after all of its columns are read, so a failing row
                    // leaves no partial item in the list.
                    _result.add(_item)
                }
            } finally {
                // This runs on normal completion and on any exception from the column lookups or
                // the row reads, so the statement is always released.
                _stmt.close()
            }
            // The filled list is the branch's result, and invoke returns it.
            _result
        }
        // Any index not listed above, including negative ones, reaches the else branch and is
        // treated as a Disposable.
        28 -> WatchFaceCustomizationPagerAdapter.isComplicationColor(p1 as CustomizeTabItemInfo)
        else -> WatchFaceCustomizationArEmojiActivatingFragment.onSubscribe(p1 as Disposable)
    }
}
