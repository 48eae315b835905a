/*
 * Converts between plain quick-message strings and QuickMessageItem objects, using two fixed lists
 * of predefined message identifiers (DIDs). A string found in AVAILABLE_PREDEFINED_QUICK_MESSAGE
 * becomes an item holding it as stringDID; any other string becomes an item with stringValue and
 * isAltered set. getStringListFromQuickMessageItemList does the reverse, so a list sent through
 * configureTextTemplateSyncItems and back comes out with the same strings in the same order. The
 * class keeps no state besides the two constant lists.
 */
package com.samsung.android.companionservice.watchapps.utils

import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsTextTemplateSyncData
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog

class WatchAppsQuickMessageItemProvider {

    private val TAG = "WatchAppsQuickMessageItemProvider"

    /**
     * Recognised DIDs, 18 entries: all 16 of DEFAULT_PREDEFINED_QUICK_MESSAGE plus
     * WS_NO_THANKS_NPBODY_ABB and WDS_IME_NPBODY_MUCH_APPRECIATED_ABB, so those two are matched as
     * predefined but never offered as defaults.
     */
    private val AVAILABLE_PREDEFINED_QUICK_MESSAGE = listOf(
        "WDS_IME_MBODY_YES_M_TEMPLATE_ABB",
        "WDS_IME_NPBODY_YES_PLEASE",

        "WDS_IME_MBODY_OK_M_TEMPLATE_ABB",

        "WDS_IME_MBODY_NO_M_TEMPLATE_ABB",
        "WDS_IME_NPBODY_NO_THANKS",
        "WS_NO_THANKS_NPBODY_ABB",
        "WDS_IME_MBODY_NOPE_M_TEMPLATE_ABB",

        "WDS_IME_MBODY_THANKS_M_TEMPLATE_ABB",

        "WDS_IME_TMBODY_MUCH_APPRECIATED",
        "WDS_IME_NPBODY_MUCH_APPRECIATED_ABB",

        "WDS_WMGR_MBODY_ON_MY_WAY_M_TEXT_TEMPLATE_ABB",
        "WDS_WMGR_MBODY_WHATS_UP_Q_M_TEXT_TEMPLATE_ABB",
        "WDS_IME_NPBODY_LATER",

        "WDS_WMGR_MBODY_NICE_M_TEXT_TEMPLATE_ABB",
        "WDS_WMGR_MBODY_I_AGREE_M_TEXT_TEMPLATE_ABB",

        "WDS_WMGR_MBODY_GREAT_E_M_TEXT_TEMPLATE_ABB",
        "WDS_WMGR_MBODY_WHAT_Q_M_TEXT_TEMPLATE_ABB",
        "WDS_WMGR_MBODY_OMG_E_M_TEXT_TEMPLATE_ABB"
    )

    /**
     * Default set of 16 DIDs, in the order the default item list is built.
     */
    private val DEFAULT_PREDEFINED_QUICK_MESSAGE = listOf(
        "WDS_IME_MBODY_YES_M_TEMPLATE_ABB",
        "WDS_IME_NPBODY_YES_PLEASE",

        "WDS_IME_MBODY_OK_M_TEMPLATE_ABB",

        "WDS_IME_MBODY_NO_M_TEMPLATE_ABB",
        "WDS_IME_NPBODY_NO_THANKS",
        "WDS_IME_MBODY_NOPE_M_TEMPLATE_ABB",

        "WDS_IME_MBODY_THANKS_M_TEMPLATE_ABB",

        "WDS_IME_TMBODY_MUCH_APPRECIATED",

        "WDS_WMGR_MBODY_ON_MY_WAY_M_TEXT_TEMPLATE_ABB",
        "WDS_WMGR_MBODY_WHATS_UP_Q_M_TEXT_TEMPLATE_ABB",
        "WDS_IME_NPBODY_LATER",

        "WDS_WMGR_MBODY_NICE_M_TEXT_TEMPLATE_ABB",
        "WDS_WMGR_MBODY_I_AGREE_M_TEXT_TEMPLATE_ABB",

        "WDS_WMGR_MBODY_GREAT_E_M_TEXT_TEMPLATE_ABB",
        "WDS_WMGR_MBODY_WHAT_Q_M_TEXT_TEMPLATE_ABB",
        "WDS_WMGR_MBODY_OMG_E_M_TEXT_TEMPLATE_ABB"
    )


    /**
     * Keeps only those recognised DIDs that also appear in wearableMessageList, in this class's
     * order rather than the wearable's; wearable entries outside the recognised list are dropped,
     * and duplicates yield one entry.
     */
    private fun getMutualPredefinedQuickMessageList(wearableMessageList: List<String>): List<String> {
        val foundMutualList: MutableList<String> = ArrayList()

        // Each recognised DID is checked with a linear contains, and each miss is logged.
        AVAILABLE_PREDEFINED_QUICK_MESSAGE.forEach { deviceQuickMessageDID ->
            if(wearableMessageList.contains(deviceQuickMessageDID)) {
                foundMutualList.add(deviceQuickMessageDID)
            } else {
                LogHelper.logString(
                    "[getMutualPredefinedQuickMessageList] could not found DID in wearableMessageList [",
                    deviceQuickMessageDID,
                    "]",
                    WALog,
                    TAG
                )
            }
        }

        WALog.i(TAG, "[getMutualPredefinedQuickMessageList] found mutualItems: $foundMutualList")
        return foundMutualList
    }

    /**
     * Returns an empty list when wearableTextTemplates or its quickResponseMessage is null;
     * otherwise one item per wearable message, keeping order and duplicates.
     */
    fun configureTextTemplateSyncItems(
        deviceId: String,
        deviceTextTemplates: List<QuickMessageItem>,
        wearableTextTemplates: WatchAppsTextTemplateSyncData?,
        syncStatus: Boolean
    ): List<QuickMessageItem> {

        WALog.lli(TAG, "[configureTextTemplateSyncItems] syncStatus: [$syncStatus]")

        val configuredQuickMessageItemList: MutableList<QuickMessageItem> = ArrayList()

        if(wearableTextTemplates != null) {
            wearableTextTemplates.quickResponseMessage?.apply {

                forEach { quickMessage ->
                    // A predefined message is kept as its DID,
                    // any other message is kept as an altered stringValue

                    if (AVAILABLE_PREDEFINED_QUICK_MESSAGE.contains(quickMessage)) {
                        // For example, "WDS_IME_NPBODY_LATER" becomes QuickMessageItem(stringDID =
                        // "WDS_IME_NPBODY_LATER").
                        configuredQuickMessageItemList.add(
                            QuickMessageItem(stringDID = quickMessage)
                        )
                    } else {
                        // Text outside the recognised list, such as "See you soon", is stored
                        // verbatim and flagged as altered.
                        configuredQuickMessageItemList.add(
                            QuickMessageItem(stringValue = quickMessage, isAltered = true)
                        )
                    }
                }

                // Inside apply, size is the wearable list's size, so the two logged counts should
                // be equal.
                val oldSyncedItemsSize = size
                WALog.lli(TAG, "[configureTextTemplateSyncItems] wearableTextTemplates count: [$oldSyncedItemsSize]")
                LogHelper.logIntValue(
                    "[configureTextTemplateSyncItems] configuredQuickMessageItemList finished config with size: [",
                    configuredQuickMessageItemList.size,
                    "]",
                    WALog,
                    TAG
                )
            }
        }

        return configuredQuickMessageItemList
    }

    /**
     * Same filtering as getMutualPredefinedQuickMessageList, with each surviving DID wrapped as a
     * non-altered item.
     */
    fun getMutualPredefinedQuickMessageItemList(wearableMessageList: List<String>): List<QuickMessageItem> {
        val foundMutualList = ArrayList<QuickMessageItem>()

        getMutualPredefinedQuickMessageList(wearableMessageList).forEach { deviceQuickMessageDID ->
            foundMutualList.add(
                QuickMessageItem(stringDID = deviceQuickMessageDID)
            )
        }

        return foundMutualList
    }

    /**
     * Builds 16 items, one per default DID, ignoring any wearable data.
     */
    fun getPredefinedQuickMessageItemList(): List<QuickMessageItem> {
        val foundMutualList: MutableList<QuickMessageItem> = ArrayList()

        DEFAULT_PREDEFINED_QUICK_MESSAGE.forEach { deviceQuickMessageDID ->
            foundMutualList.add(
                QuickMessageItem(stringDID = deviceQuickMessageDID)
            )
        }

        return foundMutualList
    }

    /**
     * Returns the class's own read-only default list directly, not a new list.
     */
    fun getPredefinedQuickMessageList(): List<String> {
        return DEFAULT_PREDEFINED_QUICK_MESSAGE
    }

    /**
     * Output has one string per item, in input order.
     */
    fun getStringListFromQuickMessageItemList(quickMessageList: List<QuickMessageItem>): List<String> {
        val stringList = ArrayList<String>()
        quickMessageList.forEach { quickMessageItem ->
            if (!quickMessageItem.isAltered) {
                // Non-altered items give back their DID, matching what
                // configureTextTemplateSyncItems stored.
                stringList.add(quickMessageItem.stringDID)
            } else {
                // Altered items give back their literal text.
                stringList.add(quickMessageItem.stringValue)
            }
        }

        return stringList
    }
}
