package com.samsung.android.companionservice.searchable.util

import android.content.Context
import android.text.TextUtils
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems

/**
 * Utility class for Database related methods
 */
object SearchDBUtil {

    private const val TAG = "SearchDBUtil"

    fun getParentNameForItem(context: Context, menuItem: SearchSettingsAndTipsItems): String {
        SearchLog.d(TAG, "getParentNameForItem() menuItem: $menuItem")
        // Tips items show their own stored path as the parent. Every other asset uses its header
        // string from the map.
        return if (menuItem.asset == "tips_and_user_manual") {
            menuItem.path
        } else {
            // An asset missing from the map gives identifier 0, and getString then throws
            // Resources.NotFoundException.
            context.getString(SearchDBUtil.getStringIdentifier(
                context, SearchCommonUtil.searchableAssetHeaderResourceIdMap.get(menuItem.asset)))
        }
    }

    // Method to process supportValue
    fun isMenuItemAvailable(supportValue: Int): Boolean {
        // A value of 7 counts as available on every flavor without checking bits.
        if (supportValue == 7) {
            return true
        }

        // Check if the corresponding bit is set to the respective build flavor
        val isBitSet = checkIfBitIsSet(supportValue, getWatchDatabaseFlavor())
        SearchLog.iw(TAG, "isMenuItemAvailable() isBitSet: $isBitSet")
        return isBitSet
    }

    // Function to check if a bit is set
    private fun checkIfBitIsSet(number: Int, position: Int): Boolean {
        // Positions are 1-based. For supportValue 10 (binary 1010), "heart" (2) and "watch7" (4)
        // pass, and "water" (1) and "watch6" (3) fail.
        return (number shr (position - 1)) and 1 == 1
    }

    // Maps the build flavor to its bit position in the database support value
    fun getWatchDatabaseFlavor(): Int {
        val buildFlavor = Util.getBuildFlavor()

        return when (buildFlavor) {
            "water" -> 1
            "heart" -> 2
            "watch6" -> 3
            "watch7" -> 4
            else -> 0
        }
    }

    /**
     * getIdentifier returns 0 when the name is null or not found.
     */
    fun getStringIdentifier(context: Context, name: String?): Int {
        return context.resources.getIdentifier(name, "string", context.packageName)
    }

    fun getPluralStringIdentifier(context: Context, name: String?): Int {
        return context.resources.getIdentifier(name, "plurals", context.packageName)
    }

    /***
     * Method used to manually update certain menu items titles and/or subtitles. This has been added
     * for special cases on certain assets due to menuItems having different alternatives based on
     * the menuId
     */
    fun updateMenuItemDependingOnMenuIdForAlternativeValues(context: Context, menuItem: SearchSettingsAndTipsItems) {
        when (menuItem.asset) {
            "watch_software_update" ->
                if (menuItem.menuId == 2) {
                    menuItem.subtitle = context.getString(R.string.STR_COMPANION_SETTING_AUTO_UPDATE_SUMMARY)
                }
            "accounts_and_backup" -> {
                if (menuItem.menuId == 3 || menuItem.menuId == 4) {
                    // Appends a region label each time it runs, so calling this twice on one item
                    // adds it twice. The US check takes precedence over the Japan check.
                    menuItem.title = menuItem.title + " (" + (if (BackupUtils.isUSModel) {
                        context.getString(getStringIdentifier(context, "bnr_sub_header_vzw"))
                    } else if (BackupUtils.isJapaneseModel(context)) {
                        context.getString(getStringIdentifier(context, "bnr_sub_header_jpn"))
                    } else {
                        context.getString(getStringIdentifier(context, "bnr_sub_header_common"))
                    }) + ")"
                }
            }
            "tips_and_user_manual" -> {
                if(menuItem.menuId == 110 || menuItem.menuId == 411) {
                    val pattern = context.getString(getStringIdentifier(context, "tips_and_user_manual_use_samsung_wallet_title"))
                    // Replaces every "%s", ignoring case, with the fixed brand name.
                    menuItem.title = pattern.replace("%s", "Samsung Wallet", true)
                }

            }

        }
    }

    /***
     * Builds the string depending on the xmlValue.
     */
        fun buildPathStringFromXmlValue(context: Context, value: String): String {
            // Segments are joined with " > ". A segment starting with "*" is built by
            // buildStringUsingStarDelimiter; any other segment is looked up as a string name.
            return if (value.startsWith("#")) {
                val nestedStringBuilder = StringBuilder()
                val path = value.removePrefix("#").split("#").toTypedArray()
                SearchLog.d(TAG, "buildPathStringFromXmlValue() $path")
                path.forEachIndexed { index, _path ->
                    if (index != 0) {
                        nestedStringBuilder.append(" > ")
                    }
                    if (_path.startsWith("*")) {
                        nestedStringBuilder.append(buildStringUsingStarDelimiter(context, _path))
                    } else {
                        nestedStringBuilder.append(context.getString(getStringIdentifier(context, _path)))
                    }
                }
                nestedStringBuilder.toString()
            }else if (value.startsWith("*")) {
                buildStringUsingStarDelimiter(context, value)
            } else {
                context.getString(getStringIdentifier(context, value))
            }
        }


    /***
     * Builds the string depending on the xmlstring value required to build
     * ex: xmlValue = "*fidget_spinner*accelerometers_turn_off_reset"
     *  context.getString(path[0]) is "Fidget Spinner"
     *  context.getString(path[1]) is "Turns off Watch screen when raised to your face or pressed against table"
     *  String.format( context.getString(path[0]), context.getString(path[1])) = "Fidget Spinner (Turn off Watch screen when reased to your face or pressed against table)
     */
    fun buildStringUsingStarDelimiter(context: Context, value: String): String {
            // path[0] names the format pattern and path[1] its argument. Later segments are
            // ignored, and a value with no "*" throws on path[1].
            val path = value.removePrefix("*").split("*").toTypedArray()
            return String.format(context.getString(getStringIdentifier(context, path[0])),
                context.getString(getStringIdentifier(context, path[1]))
            )
    }

    /***
     * Builds the string depending on the xmlstring value required to build
     * ex: xmlValue = "auto_sync_update_list_text$battery_and_device_care" which gives the description portion
     * for the menu item
     *  context.getString(path[0]) is "Updates the data list on Galaxy Wearable"
     *  context.getString(path[1]) is "Battery and device care"
     *  context.getString(path[0]) + " (" + context.getString(path[1]) + ")" = Updates the data list on Galaxy Wearable (Battery and device care)
     */
    fun buildStringUsingDollarDelimiter(context: Context, value: String): String {
        // Only the first two segments are used, giving "A (B)". A value with no "$" throws on
        // path[1].
        val path = value.split("$").toTypedArray()
        return "${context.getString(getStringIdentifier(context, path[0]))} " +
                "(${context.getString(getStringIdentifier(context, path[1]))})"
    }

    /***
     * Builds the string depending on the xmlValue that contains the plus delimiter
     */
    fun buildStringUsingPlusDelimiter(context: Context, value: String): String {
        val path = value.split("+").toTypedArray()
        val retVal = mutableListOf<String>()
        path.forEach { item ->

            SearchLog.d(TAG, "buildStringUsingPlusDelimiter() item: $item");
            retVal.add(context.getString(getStringIdentifier(context, item)))
        }
        // Each resolved string is separated from the next by a blank line.
        return retVal.joinToString("\n\n")
    }

    fun buildStringUsingHashDelimiter(context: Context, value: String): String {
        val commaReference = context.getString(getStringIdentifier(context, "comma"))
        val path = value.split("#").toTypedArray()
        val retVal = path.map {
            // A segment whose text equals the "comma" resource gets a trailing space. Other
            // segments are joined with no separator, so "x#comma#y" gives X, then the comma, a
            // space, then Y.
            if (TextUtils.equals(commaReference, context.getString(getStringIdentifier(context, it)))) {
                context.getString(getStringIdentifier(context, it)) + " "
            } else {
                context.getString(getStringIdentifier(context, it))
            }
        }.toMutableList()
        SearchLog.i(TAG, "buildStringUsingHashDelimiter() retVal: $retVal")
        return retVal.joinToString("")
    }

    /**
     * Returns 0 for any string name not listed.
     */
    fun getQuantityValue(xmlStringValue: String): Int {
        SearchLog.dw(TAG, "getQuantityValue() xmlStringValue: $xmlStringValue")
        return when(xmlStringValue) {
            "sos_main_send_sos_switch_text" -> 3
            "auto_sync_no_music_help_text_watch" -> 6
            else -> 0
        }
    }
}
