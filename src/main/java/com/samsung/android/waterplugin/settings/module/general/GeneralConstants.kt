/*
 * Shared keys, codes and helpers for the general settings screens. The language helpers count
 * LanguageInfo entries, some by looking up each id in a map of downloaded languages. The automatic
 * language update check keeps its state in one private preferences file. showUpdateCheckDialog
 * persists the chosen option there, and markPopupAppeared sets IS_POPUP_APPEARED through
 * setUpdatePreferences, after which updateCheckPopupCanShow returns false.
 * resizeListViewHeightAutomatically sets a ListView's height to the measured total of its rows.
 */
package com.samsung.android.waterplugin.settings.module.general

import android.content.Context
import android.content.DialogInterface
import android.content.Context.MODE_PRIVATE
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup

import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.companionservice.constant.SettingsConstant.GeneralMenuType
import com.samsung.android.heartplugin.R
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.settings.module.general.Adapter.AvailableAndKeyboardLanguageAdapter
import com.samsung.android.waterplugin.settings.module.general.Adapter.ButtonMainSubTextAdapter
import com.samsung.android.waterplugin.settings.module.general.Adapter.SwitchUpdateButtonAdapter
import com.samsung.android.waterplugin.settings.module.general.Adapter.TTSDownloadableAdapter
import com.samsung.android.waterplugin.settings.module.general.Adapter.UpdateButtonAdapter
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.waterplugin.utils.HostManagerUtils

object GeneralConstants {
    val TAG: String = GeneralConstants::class.java.simpleName

    //Automatic language update
    const val IS_UPDATED_BEFORE = "is_updated_before"
    /**
     * Name of the preferences file holding the update check state: the boolean flags
     * IS_UPDATED_BEFORE and IS_POPUP_APPEARED, and the int SELECTED_UPDATE_OPTION.
     */
    const val UPDATE_CHECK_PREF = "update_check_preference"
    const val IS_POPUP_APPEARED = "is_popup_appeared"
    const val SELECTED_UPDATE_OPTION = "selected_update_option"
    const val UPDATE_REQUEST: String = "true"

    /**
     * These are the type selectors accepted by getLanguageCounts; any other string makes it return
     * 0.
     */
    const val USING_LANGUAGE_COUNT = "using_language_count"
    const val DELETABLE_LANGUAGE_COUNT = "deletable_language_count"

    enum class ListType {
        DOWNLOADED,
        AVAILABLE,
        DOWNLOAD_COMPLETE,
        REORDER_AFTER_USING_LANGUAGE_MODIFIED
    }

    //TTS
    const val TTS_UPDATE_KEY = "Det"

    //Language
    const val MANAGE_LANGUAGE_MAXIMUM_SELECT_COUNT = 2
    const val MANAGE_LANGUAGE_MINIMUM_SELECT_COUNT = 1
    const val MANAGE_LANGUAGE_DOWNLOADED_AREA_RESIZE = "manage_language_downloaded_area_resize"
    const val MANAGE_LANGUAGE_AVAILABLE_AREA_RESIZE = "manage_language_available_area_resize"
    const val IS_USED = 1
    const val IS_NOT_USED = 0

    const val KEEP_MOBILE_PLANS = 1
    const val RESET_ALL_MOBILE_PLANS = 0

    //Orientation
    const val ORIENTATION_WRIST = "wrist"
    const val ORIENTATION_SIDE = "side"

    /**
     * Counts entries of list whose languageId is found in map and whose map entry is downloaded,
     * not preloaded and not in use. The flags come from the map entry, not the list entry. Ids
     * missing from map are skipped, and a repeated id in list counts once per occurrence, so ids
     * [1, 1, 2] that all qualify give 3.
     */
    fun getDeletableLanguageCount(
        list: List<LanguageInfo>,
        map: Map<Int, LanguageInfo>
    ): Int {
        var index = 0
        list.forEach { deletable ->
            val findListFromDownloaded = map[deletable.languageId]
            if (findListFromDownloaded != null && !findListFromDownloaded.isPreloaded && findListFromDownloaded.isDownloaded && !findListFromDownloaded.isUsed) {
                index++
            }
        }

        return index
    }

    /**
     * Uses the same lookup as getDeletableLanguageCount but counts map entries that are in use.
     * Ids absent from map add nothing, and an empty list gives 0.
     */
    fun getEnabledLanguageCount(
        list: List<LanguageInfo>,
        map: Map<Int, LanguageInfo>
    ): Int {
        var index = 0
        list.forEach { enabled ->
            val findListFromDownloaded = map[enabled.languageId]
            if (findListFromDownloaded != null && findListFromDownloaded.isUsed) {
                index++
            }
        }

        return index
    }

    /**
     * Counts straight from the list's own flags, with no map lookup. The return type allows null,
     * but every branch returns a number.
     */
    fun getLanguageCounts(list: List<LanguageInfo>, type: String): Int? {
        return when (type) {
            USING_LANGUAGE_COUNT -> list.count { it.isUsed }
            // Here "deletable" means preloaded and not used. That rule differs from
            // getDeletableLanguageCount, which requires an entry that is not preloaded and is
            // downloaded.
            DELETABLE_LANGUAGE_COUNT -> list.count { it.isPreloaded && !it.isUsed }
            else -> 0
        }
    }

    /**
     * SA Logging for switches
     * @param isOn Boolean
     * @return "On" when the switch is on, "Off" otherwise
     */
    fun getSwitchOnOffStatusForSALogging(isOn: Boolean): String {
        return if (isOn) {
            "On"
        } else {
            "Off"
        }
    }

    /**
     * Splits on every "@", so "a@b" gives [a, b] and "a@" gives [a, ""]. An empty string, or one
     * with no "@", gives a new empty list rather than a one-element list holding the whole string.
     */
    fun getSplitArray(targetString: String): ArrayList<String> {
        val splitArray = ArrayList<String>()

        return if (targetString.isNotEmpty() && targetString.contains("@")) {
            targetString.split("@") as ArrayList<String>
        } else {
            splitArray
        }
    }


    /**
     * Writes true under the key named by type, and apply() commits it asynchronously. Nothing in
     * this object writes false back, so each flag stays set once written.
     */
    fun setUpdatePreferences(context: Context, type: String) {
        val preferences = context.getSharedPreferences(UPDATE_CHECK_PREF, MODE_PRIVATE)
        preferences.edit().putBoolean(type, true).apply()
    }

    /**
     * Builds the update check dialog with one radio button for each entry of the
     * general_language_update_check string array, and wires the chosen option to the preferences.
     */
    fun showUpdateCheckDialog(
        context: Context,
        inflater: LayoutInflater
    ) {
        val preferences = context.getSharedPreferences(UPDATE_CHECK_PREF, MODE_PRIVATE)
        val options: Array<String> =
            context.resources.getStringArray(R.array.general_language_update_check)
        val dialog = LogUtils.createCommonDialog(
            context,
            1,
            15,
            2
        )
        dialog.setTitle(context.getString(R.string.auto_update_language_data_title))
        dialog.setMessage(context.getString(R.string.general_update_check_dialog_description))
        dialog.setMsgVisibility(View.VISIBLE)
        for (i in options.indices) {
            val radioButton = inflater.inflate(
                R.layout.custom_radiobutton,
                null
            ) as RadioButton
            // Each button's id is its option's index, so the id stored under
            // SELECTED_UPDATE_OPTION is also an index into options.
            radioButton.id = i
            radioButton.text = options[i]
            val param = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            // Outer buttons get 16dp at the outer edge and 8dp toward neighbours, so adjacent
            // buttons sit 16dp apart. With three options the margins are 16 top and 8 bottom for
            // the first, 8 and 8 for the middle, and 8 and 16 for the last; a single option gets
            // 16 on both sides.
            param.setMargins(
                HostManagerUtils.convertDpToPx(context, 24),
                HostManagerUtils.convertDpToPx(context, if (i == 0) 16 else 8),
                HostManagerUtils.convertDpToPx(context, 24),
                HostManagerUtils.convertDpToPx(context, if (i == options.size - 1) 16 else 8)
            )
            radioButton.layoutParams = param
            dialog.addRadioBtn(radioButton)
        }
        dialog.setUnderRadioButtonVisibility(View.GONE)
        // When nothing is stored yet, id 1 is checked, which is the second option.
        dialog.radioGroup.check(preferences.getInt(SELECTED_UPDATE_OPTION, 1))
        Log.d(TAG, "checked button : ${(preferences.getInt(SELECTED_UPDATE_OPTION, 1))}")
        // Each change is stored at once, so the choice is kept even if the dialog is then
        // cancelled.
        dialog.radioGroup.setOnCheckedChangeListener { _, checkId ->
            preferences.edit().putInt(SELECTED_UPDATE_OPTION, checkId).apply()
            Log.d(
                TAG,
                "get : ${(preferences.getInt(SELECTED_UPDATE_OPTION, 0))}, check : $checkId"
            )
        }
        dialog.setOnDismissListener(GeneralDismissListener(context, 0))
        dialog.setCancelBtnListener(GeneralDialogClickListener(dialog, 0))
    }

    /** The update check dialog was dismissed: the popup is recorded as having appeared. */
    @JvmStatic
    fun markPopupAppeared(context: Context, dialogInterface: DialogInterface?) {
        setUpdatePreferences(context, IS_POPUP_APPEARED)
    }

    /** The update check dialog's cancel button closes it. */
    @JvmStatic
    fun dismissUpdateDialog(dialog: CommonDialog, view: View?) {
        dialog.dismiss()
    }

    /**
     * The result depends only on the two stored flags, never on type. It is true until either flag
     * has been set.
     */
    fun updateCheckPopupCanShow(context: Context, type: String): Boolean {
        val preferences = context.getSharedPreferences(UPDATE_CHECK_PREF, MODE_PRIVATE)
        val isUpdated = preferences.getBoolean(IS_UPDATED_BEFORE, false)
        val isPopupAppeared = preferences.getBoolean(IS_POPUP_APPEARED, false)
        Log.d(TAG, "isUpdated : $isUpdated, isPopupAppeared : $isPopupAppeared")
        return !(isUpdated or isPopupAppeared)
    }

    /**
     * Only the menu types listed below get an adapter. For any other menu, or for an adapter of a
     * different class, as? yields null, and the list is left untouched apart from the log line.
     */
    fun resizeListViewHeightAutomatically(listview: ListView, mMenu: GeneralMenuType, adapter: Any?) {
        val debugString = StringBuilder()
        debugString.appendLine("resizeListViewHeightAutomatically")
        val mAdapter = when (mMenu) {
            GeneralMenuType.MANAGE_LANGUAGE_DOWNLOADED -> {
                debugString.appendLine("Downloaded Languages")
                adapter as? SwitchUpdateButtonAdapter
            }
            GeneralMenuType.MANAGE_LANGUAGE_AVAILABLE,
            GeneralMenuType.INPUT_LANGUAGE_AFTER_REOREDER -> {
                debugString.appendLine("Keyboard languages")
                adapter as? AvailableAndKeyboardLanguageAdapter
            }
            GeneralMenuType.TTS_INSTALLED_LANGUAGE_LIST -> adapter as? UpdateButtonAdapter
            GeneralMenuType.ORIENTATION_SIDE -> adapter as? ButtonMainSubTextAdapter
            GeneralMenuType.TTS_DOWNLOADABLE_LANGUAGE_LIST -> adapter as? TTSDownloadableAdapter
            else -> null
        }

        if (mAdapter != null) {
            debugString.append("mAdapter is not null. Resizing.")
            val layoutHeight: Int = listview.dividerHeight
            var totalHeight = 0
            val desiredWidth: Int =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            for (i in 0 until mAdapter.count) {
                // Each row is inflated fresh with no convertView, so the cost grows with the item
                // count.
                val listItem: View = mAdapter.getView(i, null, listview)
                listItem.measure(desiredWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                totalHeight += listItem.measuredHeight
            }
            val params: ViewGroup.LayoutParams = listview.layoutParams
            // The height is the rows plus one divider between each pair: three rows of 60px with a
            // 2px divider give 180 + 2 × 2 = 184. maxOf keeps an empty adapter at 0 instead of
            // subtracting a divider.
            params.height = totalHeight + layoutHeight * maxOf(mAdapter.count - 1, 0)
            listview.layoutParams = params
            listview.requestLayout()
        }

        Log.i(TAG, debugString.toString())
    }


    const val SPEECH_RATE_MIN_VALUE = 10
    const val SPEECH_RATE_MAX_VALUE = 600
    const val FALSE = 0
    const val TRUE = 1

    const val DEFAULT_HORIZONTAL_MARGIN = 24
    const val SUBTEXT_NON_EXIST_VERTICAL_MARGIN = 16
    const val SUBTEXT_EXIST_VERTICAL_MARGIN = 14
    const val AVAILABLE_LIST_START_MARGIN = 20
    const val AVAILABLE_LIST_END_MARGIN = 24
    const val AVAILABLE_LIST_BOTTOM_MARGIN = 24
    const val AVAILABLE_LIST_TOP_MARGIN = 30
    const val LEFT = 0
    const val RIGHT = 1
    const val IS_SWITCH_ON = 1
    /**
     * These string codes don't follow the Int constants with similar names. "Keep" is 1 as an Int
     * but "2" here, and "reset" is 0 as an Int but "1" here.
     */
    const val KEEP_MOBILE_PLANS_SELECTED_VALUE = "2"
    const val RESET_ALL_MOBILE_PLANS_SELECTED_VALUE = "1"
    const val SWITCH_TURNED_OFF = "0"
    const val SWITCH_TURNED_ON = "1"
    /**
     * ON and OFF are "1" and "2", while SWITCH_TURNED_ON and SWITCH_TURNED_OFF are "1" and "0", so
     * the two pairs are not interchangeable.
     */
    const val ON = "1"
    const val OFF = "2"
    const val TYPE = "Type"
    const val SWITCH = "Switch"
    const val KEYBOARD = "Keyboard"
    const val LANG = "Lang"
    const val TAPPED = "tapped"

    const val SAMSUNG_KEYBOARD_PACKAGE_NAME = "com.samsung.android.honeyboard"

    const val DOWNLOAD_START = "start"
    const val DOWNLOAD_CANCEL = "cancel"

    const val UPDATE = "Update"
    const val DOWNLOAD = "Download"
    const val DELETE = "Deleted"

    const val LANGUAGE_INSTALLING = 1
    const val LANGUAGE_INSTALLED = 2

}
