/*
 * Shows the watch apps of one device in a RecyclerView, with a search filter and highlighting of
 * the search words in each label. Two lists are kept. The full list comes from the constructor or
 * updateWatchAppList, and the displayed list is what the filter publishes and what all binding,
 * ids and counts read. The filter also stores the query text, which onBindViewHolder splits into
 * words and marks in every label it binds. Icons and storage text come from the shared repository,
 * which is created here if none exists yet.
 */
package com.samsung.android.waterplugin.watchapps.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.utils.getPrefixCharForSpan
import com.samsung.android.waterplugin.notifications.view.settings.SettingsActionRunnable
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchapps.common.listener.WatchAppsCallback
import com.samsung.android.waterplugin.watchapps.fragment.WatchAppsFragment
import com.samsung.android.waterplugin.watchapps.repository.WatchAppsUIDataRepository
import java.util.Locale
import java.util.StringTokenizer

class AppInfoAdapter(context: Context,
                     private val mDeviceId: String,
                     private var mWatchAppList: List<WatchAppModel>,
                     opener: WatchAppsFragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() , Filterable, WatchAppsCallback {

    override fun getFilter(): Filter {
        return ItemFilter()
    }

    private val mRepository: WatchAppsUIDataRepository?
    init {
        // Repository singleton
        if (WatchAppsUIDataRepository.instance == null) {
            WatchAppsUIDataRepository.instance = WatchAppsUIDataRepository(context)
        }
        mRepository = WatchAppsUIDataRepository.instance
        val resources: Resources? = context.resources
        resources?.getString(R.string.bytes)
        // Stable ids let RecyclerView keep item identity across the filter's notifyDataSetChanged
        // calls; getItemId supplies them.
        setHasStableIds(true)
    }

    /**
     * Starts equal to the full list, so every app is shown before any filtering.
     */
    private var mDup: List<WatchAppModel> = mWatchAppList
    private val TAG = "AppInfoAdapter"
    private var mSearchValue: String = ""
    val listener: WatchAppsFragment = opener

    /** The names the shared search filter (companionui ItemFilter) reads and sets. */
    val logTag: String
        get() = TAG
    val watchAppList: List<WatchAppModel>
        get() = mWatchAppList
    var displayedList: List<WatchAppModel>
        get() = mDup
        set(value) {
            mDup = value
        }
    var searchText: String
        get() = mSearchValue
        set(value) {
            mSearchValue = value
        }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the UI thread, so
     * only publishResults swaps the displayed list and notifies the view.
     */
    inner class ItemFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val results = FilterResults()
            var filterList: MutableList<WatchAppModel> = emptyList<WatchAppModel>().toMutableList()

            // The query is stored before matching so that the next binds highlight it. A null
            // query stores an empty string, which yields no highlight tokens.
            mSearchValue = charSequence?.toString() ?: ""

            when {
                charSequence.isNullOrEmpty() -> {
                    filterList = mWatchAppList.toMutableList()
                }
                // A single character matches only the first character of a label, ignoring case.
                // With query "m", "Maps" matches but "Gmail" does not.
                charSequence.length <= 1 -> {
                    for (checkItem in mWatchAppList) {
                        val firstChar = checkItem.packageLabel?.firstOrNull()
                        if (firstChar != null && charSequence[0].equals(firstChar, true)) {
                            filterList.add(checkItem)
                        }
                    }
                }
                else -> {
                    // Longer queries use only the text before the first space, as a
                    // case-insensitive substring, so "cal tools" keeps every label containing
                    // "cal". Apps with a null label never match a non-empty query.
                    val value = charSequence.split(" ")
                    val filter = value.get(0)
                    for (checkItem in mWatchAppList) {
                        if (checkItem.packageLabel?.lowercase()?.contains(filter.lowercase()) == true) {
                            filterList.add(checkItem)
                        }
                    }
                }
            }

            results.count = filterList.size
            results.values = filterList

            return results
        }

        override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {

            if (filterResults == null) {
                WALog.d(TAG, "filter result is null")
            } else {
                // The values are the list built in performFiltering, and they replace the
                // displayed list wholesale.
                mDup = filterResults.values as List<WatchAppModel>
                WALog.d(TAG, "filter count : ${filterResults.count}")
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the hash of the package name; a null package name gives 0.
        return mDup[position].packageName?.hashCode()?.toLong() ?: 0L
    }

    override fun getItemCount(): Int {
        return mDup.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.appinfo_item, parent, false)
        val context = parent.context

        return AppInfoViewHolder(this, mDeviceId, view, context)
    }

    /**
     * Only the full list is replaced here; the displayed list keeps its current contents. The
     * runnable is posted to the main looper, so whatever it does with this adapter runs on the UI
     * thread.
     */
    fun updateWatchAppList(watchAppList: List<WatchAppModel>) {
        mWatchAppList = watchAppList
        val uiHandler = Handler(Looper.getMainLooper())
        uiHandler.post(SettingsActionRunnable(this, 15))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)  {
        val item = holder as AppInfoViewHolder
        val watchappModel: WatchAppModel = mDup.get(position)
        val drawable = mRepository?.getAppPackageIconDrawable(mDeviceId, watchappModel)
        val storageInfo = mRepository?.getStorageForPackage(mDeviceId, watchappModel.packageName)
        // Subtitle 1
        val subtitle = holder.subtitleView
        // Rows without storage info hide the subtitle. Because holders are reused, the other
        // branch must make it visible again.
        if(storageInfo==null){
            subtitle?.visibility = View.GONE
        }else{
            subtitle?.visibility = View.VISIBLE
            subtitle?.text = storageInfo
        }
        holder.iconView.setImageDrawable(drawable)

        var packageLabel: String = watchappModel.packageLabel ?: ""
        var text: SpannableString = SpannableString(packageLabel)
        var textToHighlight = mSearchValue
        var spannableString: SpannableStringBuilder? = null
        // Each space-separated word of the stored query is highlighted on its own. An empty query
        // gives no tokens, which leaves spannableString null so the plain label is shown.
        val tokenizer = StringTokenizer(textToHighlight, " ")

        run {
            text.getSpans(0, text.length, ForegroundColorSpan::class.java).forEach {
                text.removeSpan(it)
            }
        }

        val textField: TextView = holder.titleView
        while (tokenizer.hasMoreTokens()) {
            var searchWord = UIUtils.emptyIfNull(tokenizer.nextToken())
            var searchedString = packageLabel
            // Offset of the remaining searched text within the full label
            var prevIndex = 0
            do {
                // getPrefixCharForSpan may return characters that replace the search word for this
                // pass and later ones. If it throws, the exception is logged and the word is kept
                // as it was.
                try {
                    getPrefixCharForSpan(textField.paint, searchedString,
                        searchWord.toCharArray())?.run {
                        searchWord = String(this)
                    }
                } catch (e: Exception) {
                    WALog.e(holder.adapter.TAG, "[makeSpannableString] exception occurred: " +
                            "[" + e.message + "]")
                }

                // Matching ignores case only when lower-casing keeps the label's length, so that
                // indexes in the lowered text still line up with the original. Otherwise the
                // exact-case search is used.
                val foundIndex = if (searchedString.length == searchedString.lowercase(
                        Locale.getDefault()).length) {
                    searchedString.lowercase(Locale.getDefault())
                        .indexOf(searchWord.lowercase(Locale.getDefault()), startIndex = 0)
                } else {
                    searchedString.indexOf(searchWord, startIndex = 0)
                }
                val matchEnd = searchWord.length + foundIndex

                // A word that is not found in the remaining text ends the search for that word.
                if (foundIndex < 0) break
                val fSpan = ForegroundColorSpan(
                    holder.context.resources.getColor(R.color.notifications_spinner_item_tint, null)
                )
                // foundIndex is relative to the remaining text, so prevIndex, the length already
                // consumed, is added to it. Example: for label "abcabc" and word "bc", the first
                // pass marks 1..3 and keeps "abc"; the second pass finds index 1 again and marks
                // 4..6.
                val spanStart = foundIndex + prevIndex
                prevIndex += matchEnd
                text.setSpan(fSpan,
                    spanStart,
                    prevIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The builder is made anew from text on each match. It therefore carries every
                // colour span placed so far, plus a bold span for the current match only.
                spannableString = SpannableStringBuilder(text).apply {
                    setSpan(StyleSpan(Typeface.BOLD),
                        spanStart,
                        prevIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
                // The loop repeats while the rest of the label still contains the word, ignoring
                // case, and stops once 200 characters have been consumed.
                searchedString = searchedString.substring(matchEnd)
            } while (searchedString.lowercase(Locale.getDefault())
                    .contains(searchWord.lowercase(Locale.getDefault())) && prevIndex < 200)
        }
        textField.text = spannableString ?: packageLabel

        holder.itemView.setOnClickListener(ActionClickListener(this,watchappModel, 13))

        // The divider is hidden only under the last displayed row and shown on every other row,
        // because recycled rows may carry either state.
        if(position == mDup.lastIndex){
            holder.dividerView.visibility= View.GONE
        }else{
            holder.dividerView.visibility= View.VISIBLE
        }
    }
}
