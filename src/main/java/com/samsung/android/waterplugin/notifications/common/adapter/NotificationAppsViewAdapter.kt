/*
 * Backs a searchable RecyclerView list of AppDetail entries whose holders come from
 * NotificationManageViewHolderFactory. It keeps two lists: originalItemsForSearch is the
 * unfiltered source and items is what is shown. Both are lateinit, so a caller must assign
 * originalItemsForSearch and call setData before the list is laid out or filtered. The Filter
 * matches names against the keyword in performFiltering. publishResults then copies the matches
 * into items through setData, saves the keyword and redraws every row. setData reports each new
 * count to the AppsViewAdapterInterface, and setLastSearchKeyword replays the saved keyword after
 * fresh data arrives.
 */
package com.samsung.android.waterplugin.notifications.common.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.waterplugin.notifications.common.factory.NotificationManageViewHolderFactory
import com.samsung.android.waterplugin.notifications.common.listeners.AppsViewAdapterInterface
import com.samsung.android.waterplugin.notifications.common.viewholder.BaseViewHolder
import com.samsung.android.waterplugin.notifications.enum_.NotificationManageViewHolderType
import com.samsung.android.waterplugin.notifications.utils.emptyIfNull

import java.util.Locale

class NotificationAppsViewAdapter<T : Any>(
    val context: Context,
    private val adapterInterface: AppsViewAdapterInterface?,
    private val onAppItemClickListener:T,
    val isKidsMode: Boolean
) : RecyclerView.Adapter<BaseViewHolder<in AppDetail>>(), Filterable{
    private val notificationManageViewHolderFactory: NotificationManageViewHolderFactory = NotificationManageViewHolderFactory()
    lateinit var items: ArrayList<AppDetail>
    lateinit var originalItemsForSearch: ArrayList<AppDetail>
    /**
     * Holds the last keyword published by the filter. Holders receive it in bind, and
     * setLastSearchKeyword reapplies it when it is non-empty.
     */
    private var searchKeyword = ""
    var currentFilter = 0

    init {
        // Ids come from getItemId, which hashes packageName. Two entries with the same package
        // name would therefore share an id, which is why the binding adapter drops duplicates
        // before calling setData.
        setHasStableIds(true)
    }
    override fun onBindViewHolder(holder: BaseViewHolder<in AppDetail>, position: Int) {
        items[position].let {
            holder.bind(it, position, searchKeyword)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<in AppDetail> {
        return notificationManageViewHolderFactory.createViewHolder(context, parent, viewType, onAppItemClickListener)
    }

    private fun notifyUpdate() {
        // Sends the size of items as it is now, so it must run after items has been replaced.
        adapterInterface?.onUpdateItems(itemCount)
    }

    fun getAppDetailByPosition(position: Int): AppDetail? {
        // A position at or past the end returns null. A negative position still reaches the list
        // and throws.
        if (position < items.size) {
            return items[position]
        } else {
            return null
        }
    }

    fun getData(): ArrayList<AppDetail> {
        // Returns the live list, not a copy, so any change a caller makes to it changes what the
        // adapter shows.
        return items
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): Filter.FilterResults {
                var filteredList = arrayListOf<AppDetail>()
                // Each name goes through emptyIfNull and is compared by case-insensitive
                // substring, using the default locale. For example, the keyword "CL" matches both
                // "Clock" and "Uncle".
                if (charSequence != null && charSequence.isNotEmpty()) {
                    originalItemsForSearch.forEach {
                        if (it.name.emptyIfNull().lowercase(Locale.getDefault())
                                .contains(charSequence.toString().lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(it)
                        }
                    }
                } else {
                    // This passes back the source list itself rather than a copy. It is safe to
                    // show because setData copies it before using it.
                    filteredList = originalItemsForSearch // when user deletes keys from search box
                }
                val filterResults = Filter.FilterResults()
                filterResults.values = filteredList
                filterResults.count = filteredList.size
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: Filter.FilterResults?) {
                val appDetails = arrayListOf<AppDetail>()
                // If values holds anything other than an ArrayList, the list that gets published
                // is empty.
                if (filterResults?.values is ArrayList<*>) {
                    appDetails.addAll(filterResults.values as ArrayList<AppDetail>)
                }
                // The keyword is saved before setData, so the rows rebound by the following
                // notifyDataSetChanged receive it.
                searchKeyword = charSequence.toString()
                setData(appDetails)
                // A full redraw is used because filtering can change which entry sits at every
                // position.
                notifyDataSetChanged()
            }
        }
    }

    override
    fun getItemCount(): Int {
        return items.size
    }

    override
    fun getItemId(position: Int): Long {
        // Both the ids and the row types come from the current items, so they follow the filtered
        // list rather than the source list.
        return  items[position].packageName.hashCode().toLong()
    }

    override
    fun getItemViewType(position: Int): Int {
        // Every row gets the same view type, chosen by isKidsMode, which is fixed when the adapter
        // is built.
        return if (isKidsMode) {
            NotificationManageViewHolderType.KIDS_MODE.type
        } else {
            NotificationManageViewHolderType.PARENT_MODE.type
        }
    }

    fun modifyItem(position: Int, app: AppDetail) {
        // Nothing is notified here, so the caller must refresh that position itself.
        items[position] = app
    }

    fun setFilterPosition(filter: Int) {
        currentFilter = filter
    }

    fun setData(appDetails:ArrayList<AppDetail>) {
        // Building a new list means items never aliases the list passed in, including
        // originalItemsForSearch from the empty-keyword path.
        items= arrayListOf()
        items.addAll(appDetails)
        notifyUpdate()
    }

    fun setLastSearchKeyword():Boolean {
        return if (searchKeyword.isNotEmpty()) {
            // Filtering finishes later on the filter's own schedule, so items is not yet updated
            // when this returns. Returning true tells the caller that publishResults will do the
            // redraw.
            filter.filter(searchKeyword)
            true
        } else
            false
    }
}
