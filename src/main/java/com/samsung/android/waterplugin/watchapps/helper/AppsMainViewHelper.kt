package com.samsung.android.waterplugin.watchapps.helper

import android.content.Context
import android.view.View
import android.widget.RadioButton
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchapps.adapter.AppInfoAdapter
import com.samsung.android.waterplugin.watchapps.common.listener.WatchAppsCallback
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIConstants
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIUtils
import com.samsung.android.waterplugin.watchapps.viewmodel.WatchAppsViewModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel

private const val TAG = "AppsMainViewHelper"

class AppsMainViewHelper {

    /**
     * Gives each sort and filter radio button an accessibility label and a click listener. A
     * button absent from the layout is skipped, because findViewById then returns null.
     */
    fun bindFilterRadioButtons(view: View) {
        val radioAll = view.findViewById<RadioButton>(R.id.all_radio_button)
        val radioEnabled = view.findViewById<RadioButton>(R.id.enabled_radio_button)
        val radioDisabled = view.findViewById<RadioButton>(R.id.disabled_radio_button)

        val radioName = view.findViewById<RadioButton>(R.id.name_radio_button)
        val radioSize = view.findViewById<RadioButton>(R.id.size_radio_button)

        radioName?.let {
            WatchAppsUIUtils.setViewDescription(
                it,
                UIUtils.getString(R.string.apps_manage_sort_by_name)
            )
            // Each sort listener gets the other sort button and its own index, 0 for name and 1
            // for size.
            it.setOnClickListener(SortRadioClickListener(radioSize, this, it, 0))

        }

        radioSize?.let {
            WatchAppsUIUtils.setViewDescription(
                it,
                UIUtils.getString(R.string.apps_manage_sort_by_size)
            )
            it.setOnClickListener(SortRadioClickListener(radioName, this, it, 1))

        }


        radioAll?.let {
            WatchAppsUIUtils.setViewDescription(
                it,
                UIUtils.getString(R.string.filter_by_choice_all)
            )
            // Filter indices are 0 for all, 1 for enabled and 2 for disabled. Each listener gets
            // the two other filter buttons.
            it.setOnClickListener(RadioGroupClickListener(radioEnabled, radioDisabled, this, it, 0))
        }

        radioEnabled?.let {
            WatchAppsUIUtils.setViewDescription(
                it,
                UIUtils.getString(R.string.filter_by_choice_enabled)
            )
            it.setOnClickListener(RadioGroupClickListener(radioAll, radioDisabled, this, it, 1))
        }

        radioDisabled?.let {
            WatchAppsUIUtils.setViewDescription(
                it,
                UIUtils.getString(R.string.filter_by_choice_disabled)
            )
            it.setOnClickListener(RadioGroupClickListener(radioAll, radioEnabled, this, it, 2))
        }
    }

    /**
     * Puts the list for optionIndex into the adapter, stores the index actually shown and logs the
     * filter and sort labels. primaryRecyclerAdapter must be an AppInfoAdapter or null, or the
     * casts below throw.
     */
    fun updateAppsInfo(
        context: Context,
        viewModel: WatchAppsViewModel?,
        primaryRecyclerAdapter: WatchAppsCallback?,
        optionIndex: Int
    ) {
        WALog.d(TAG, "updateAppsInfoWithFilterOption is called with optionIndex: $optionIndex")
        // A local copy lets the disabled branch fall back to 0, so the stored index and the logged
        // label match the list on screen.
        var optionIndex = optionIndex
        if (optionIndex == WatchAppsUIConstants.AppInfoFilterByOptions.ALL.id) {

            viewModel?.let {
                WALog.d("WatchAppsViewModel", "Get all WatchApp list")
                it.watchAppList?.let { appsList ->
                    (primaryRecyclerAdapter as AppInfoAdapter?)?.updateWatchAppList(appsList)
                }
            }

        } else if (optionIndex == WatchAppsUIConstants.AppInfoFilterByOptions.ENABLED.id) {
            viewModel?.let {
                // The enabled list is sorted only when it has items. The sorted result is written
                // back to the view model, and it must be a MutableList for the cast.
                var enabledAppsList: MutableList<WatchAppModel> = it.enabledAppList
                if (!it.enabledAppList.isEmpty()) {
                    enabledAppsList = it.sortBy(it.enabledAppList) as MutableList<WatchAppModel>
                    viewModel.enabledAppList = enabledAppsList
                }
                enabledAppsList.let { appsList -> (primaryRecyclerAdapter as AppInfoAdapter?)?.updateWatchAppList(appsList) }
            }

        } else if (optionIndex == WatchAppsUIConstants.AppInfoFilterByOptions.DISABLED.id) {
            val totalDisabledApps = viewModel?.getDisabledAppList()?.size
            WALog.i(TAG, "total disabled apps count :> $totalDisabledApps")
            // A null view model gives null here, not 0. It then takes the else branch, which loads
            // nothing.
            if (viewModel?.getDisabledAppList()?.size == 0) {
                // No disabled apps: fall back to showing all apps
                WALog.d("WatchAppsViewModel", "Get all WatchApp list")
                val appsList = viewModel.watchAppList
                (primaryRecyclerAdapter as AppInfoAdapter?)?.updateWatchAppList(appsList)
                // The labels below test the literals 0 and 1. They match these branches only while
                // ALL.id is 0 and ENABLED.id is 1.
                optionIndex = 0
            } else {
                viewModel?.getDisabledAppList()?.let { appsList ->
                    (primaryRecyclerAdapter as AppInfoAdapter?)?.updateWatchAppList(appsList)
                }
            }

        }
        (primaryRecyclerAdapter as AppInfoAdapter?)?.notifyDataSetChanged()
        viewModel?.primaryAdapter?.b_3 = optionIndex

        // Any index other than 0 or 1 is logged as disabled.
        val filterText =
            if (optionIndex == 0) context.resources.getString(R.string.filter_by_choice_all) else if (1 == optionIndex) context.resources.getString(
                R.string.filter_by_choice_enabled
            ) else context.resources.getString(R.string.filter_by_choice_disabled)

        // With no view model, the sort label defaults to name (index 0).
        val sortText =
            if ((viewModel?.sortByIndex ?: 0) == 0) context.resources.getString(R.string.apps_manage_sort_by_name) else context.resources.getString(
                R.string.apps_manage_sort_by_size
            )
        WALog.d("WatchAppsSALogUtils", "[sendSALoggingForViewAppsBy]")
        val saLoggingDetailsMap = HashMap<String, String>()
        saLoggingDetailsMap["Filter"] = filterText
        saLoggingDetailsMap["Sort"] = sortText
        // One log event is sent on every call, even when the shown list did not change.
        SALogUtil.insertSALog(
            "APP001",
            "APP006",
            "View apps by",
            saLoggingDetailsMap
        )


    }

    /**
     * Only sets the accessibility labels. Unlike bindFilterRadioButtons, it attaches no click
     * listeners.
     */
    fun setFilterButtonLabels(radioAll: RadioButton, radioEnabled: RadioButton, radioDisabled: RadioButton) {
        WatchAppsUIUtils.setViewDescription(
            radioAll,
            UIUtils.getString(R.string.filter_by_choice_all)
        )
        WatchAppsUIUtils.setViewDescription(
            radioEnabled,
            UIUtils.getString(R.string.filter_by_choice_enabled)
        )
        WatchAppsUIUtils.setViewDescription(
            radioDisabled,
            UIUtils.getString(R.string.filter_by_choice_disabled)
        )
    }

}
