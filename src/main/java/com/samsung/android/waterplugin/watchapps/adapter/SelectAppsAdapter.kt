/*
 * Feeds a RecyclerView with the watch apps the user can pick. Each row shows the app's icon,
 * checkbox, background and name, and the parts of the name that match the space-separated words in
 * searchText are coloured. Tapping a row's container flips the isSelected flag on that element of
 * items, recounts the selected apps to set the host activity's title, and calls
 * notifyDataSetChanged so every row is rebound from the flags. Icons come from the shared
 * WatchAppsUIDataRepository instance, which the constructor creates if none exists yet. Filtering
 * is handed to an ItemFilter built around this adapter.
 */
package com.samsung.android.waterplugin.watchapps.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.base.ItemFilter
import com.samsung.android.companionapps.samsungaccount.view.ActionClickListener
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.utils.getPrefixCharForSpan
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchapps.activity.SelectAppsActivity
import com.samsung.android.waterplugin.watchapps.common.model.WatchAppItem
import com.samsung.android.waterplugin.watchapps.repository.WatchAppsUIDataRepository
import java.util.Locale
import java.util.StringTokenizer

/**
 * activity supplies colours, strings and the repository's context, while selectAppsActivity is the
 * one whose title the click handler changes.
 */
class SelectAppsAdapter(
    @JvmField val activity: SelectAppsActivity,
    val searchKey: String?,
    val mWatchAppList: List<WatchAppItem>,
    @JvmField val selectAppsActivity: SelectAppsActivity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    val logTag = "SelectAppsInfoAdapter"

    /**
     * Starts as the very list passed in as mWatchAppList, so flipping isSelected on its elements
     * changes those shared elements too; it is a public var, so whatever reassigns it decides what
     * the rows show.
     */
    @JvmField
    var items = mWatchAppList
    val iconRepository: WatchAppsUIDataRepository?
    var searchText: String = ""

    init {
        // Shared repository instance, created on first use
        if (WatchAppsUIDataRepository.instance == null) {
            WatchAppsUIDataRepository.instance = WatchAppsUIDataRepository(activity)
        }
        iconRepository = WatchAppsUIDataRepository.instance
        // IDs come from getItemId, so a row keeps its ID across notifyDataSetChanged as long as
        // package names are distinct.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Use package name as stable ID
        val packageName = items[position].app.packageName
        // Two items with the same package name, or whose names hash alike, get the same ID; a null
        // package name maps to 0.
        return packageName?.hashCode()?.toLong() ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as SelectAppViewHolder
        val item = items[position].app
        // With a null searchKey no icon is looked up and the view gets null, which also clears an
        // icon left from a recycled row.
        val iconDrawable: Drawable? =
            searchKey?.let { iconRepository?.getAppIconDrawable(it, item) }

        vh.iconImage.setImageDrawable(iconDrawable)

        val isSelected = items[position].isSelected
        vh.checkBox.isChecked = isSelected

        isSelected.let {
            if (it) {
                vh.itemView.setBackgroundColor(
                    activity.getColor(R.color.quick_message_selection_background_color)
                )
            } else {
                vh.itemView.setBackgroundColor(Color.TRANSPARENT)
            }

        }

        (item.appName ?: "").let {
            val contentName: String = it
            val titleText = SpannableString(it)

            // searchText defaults to empty, which yields no tokens, so the name is shown plain;
            // each token searches from the start of the full name, so matches of different tokens
            // may overlap.
            val searchTokens = StringTokenizer(searchText, " ")
            val spans = titleText.getSpans(0, titleText.length, ForegroundColorSpan::class.java)
            for (span in spans) {
                titleText.removeSpan(span)
            }

            while (searchTokens.hasMoreTokens()) {
                var token = UIUtils.emptyIfNull(searchTokens.nextToken())
                var searchStr = contentName

                var spanned = 0
                do {
                    try {
                        // getPrefixCharForSpan may hand back characters that replace the token for
                        // matching; if it throws, the error is logged and the current token is
                        // kept.
                        val prefixChars = getPrefixCharForSpan(
                            vh.titleText.paint,
                            searchStr,
                            token.toCharArray()
                        )
                        if (prefixChars != null) {
                            token = String(prefixChars)
                        }
                    } catch (e: Exception) {
                        WALog.e(
                            logTag,
                            "[makeSpannableString] exception occurred: [" + e.message + "]"
                        )
                    }
                    // A case-insensitive match is used only when lowercasing keeps the name's
                    // length, because only then do indices in the lowercased text line up with the
                    // original; otherwise the token must match exactly.
                    val index =
                        if (searchStr.length == searchStr.lowercase(Locale.getDefault()).length) {
                            searchStr.lowercase(Locale.getDefault())
                                .indexOf(token.lowercase(Locale.getDefault()), 0)
                        } else {
                            searchStr.indexOf(token)
                        }

                    val tokenSize = token.length
                    if (index < 0) {
                        break
                    }
                    // spanned is how far the searched remainder starts from the beginning of the
                    // name, so adding it turns a position in searchStr back into one in titleText.
                    titleText.setSpan(
                        ForegroundColorSpan(
                            vh.context.resources.getColor(
                                R.color.apps_screen_select_apps_matched_item_text,
                                null
                            )
                        ),
                        index + spanned,
                        index + tokenSize + spanned,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanned += index + tokenSize
                    // Example: name "aaaa", token "aa": the first pass colours 0 to 2 and spanned
                    // becomes 2; the remainder "aa" still starts with the token, so the second
                    // pass colours 2 to 4, and the empty remainder ends the loop. For "Water
                    // Water" and "wat" the remainder "er Water" does not start with the token, so
                    // only the first word is coloured.
                    searchStr = searchStr.substring(index + tokenSize)
                    val tokenLowerStr: String = token.lowercase(Locale.getDefault())
                    val lowerString = searchStr.lowercase(Locale.getDefault())
                    val startWithStr = lowerString.startsWith(tokenLowerStr, false)
                    // keep highlighting directly following matches, up to 200 characters
                } while (startWithStr && spanned < 200)
            }
            vh.titleText.text = titleText
        }

        // Reads the checkbox state set above, so the spoken label matches what is shown.
        vh.checkBox.isChecked.let {
            if (it) {
                vh.container?.contentDescription = activity.getString(
                    R.string.screen_reader_checked
                ) + "," + item.appName
            } else {
                vh.container?.contentDescription = activity.getString(
                    R.string.screen_reader_not_checked
                ) + "," + item.appName
            }

        }
        // position is the one captured at bind time; it stays in step because notifyDataSetChanged
        // rebinds every row after each tap.
        vh.container?.setOnClickListener {
            val selectedAppsList =
                items.filterIndexed { i, app -> i != position && app.isSelected }.toMutableList()
            val selectAppsActivity = this@SelectAppsAdapter.selectAppsActivity
            val isSelected = items[position].isSelected
            items[position].isSelected = isSelected.not()

            // isSelected still holds the state before the flip, so true here means the tap
            // deselects.
            val selectedItem = WatchAppItem(item, isSelected)
            var selectAppsTitle: String? = ""
            if (isSelected) {
                selectedAppsList.remove(selectedItem)
            } else {
                selectedAppsList.add(selectedItem)
            }

            if (selectedAppsList.size == 0) {
                selectAppsTitle = selectAppsActivity.getString(R.string.title_select_message_apps)
            } else if (selectedAppsList.size == 1) {
                selectAppsTitle = selectAppsActivity.getString(R.string.title_item_selected)
            } else if (selectedAppsList.size >= 2) {
                selectAppsTitle =
                    selectedAppsList.size.let { selectedAppsCount ->
                        selectAppsActivity.getString(R.string.title_items_selected_new)
                            .replace("%d", selectedAppsCount.toString())
                    }
            }
            selectAppsActivity.setTitle("$selectAppsTitle")
            // Rebinds all rows, since checkboxes, backgrounds and spoken labels all derive from
            // the flags in items.
            notifyDataSetChanged()
        }
        // The whole row gets a listener from ActionClickListener; the selection toggle is wired
        // only to container.
        vh.itemView.setOnClickListener(ActionClickListener(7))
        val lastItemIndex = items.lastIndex
        // The last row hides its divider and every other row shows it; both branches are needed
        // because row views are recycled.
        if (position == lastItemIndex) {
            vh.dividerView.visibility = View.GONE
        } else {
            vh.dividerView.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the returned view itself; the parent is
        // still passed so the layout's parameters resolve against it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.apps_selectapps_appinfo_item_layout, parent, false)
        return SelectAppViewHolder(this, view, parent.context)
    }

    override fun getFilter(): Filter {

        return ItemFilter(2, this)
    }
}
