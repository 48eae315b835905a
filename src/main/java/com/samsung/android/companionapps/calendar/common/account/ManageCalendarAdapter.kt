/*
 * Displays calendar groups as one flat RecyclerView list. Each group row is followed by its child
 * rows and then an empty row, and invitation items come ahead of all of them. parse rebuilds the
 * list through ViewHolderMapBuilder and redraws everything. When a child row is bound, its holder
 * gets its divider, background and group data before the shared bind call.
 * setGroupCalendarDataAndNotify replaces the per-group data and redraws only the rows after the
 * position recorded when the account group checked in onBindViewHolder was last bound, so that
 * refresh depends on that group row having been bound first.
 */
package com.samsung.android.companionapps.calendar.common.account

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.calendar.common.account.ManageCalendarConstants.Type
import com.samsung.android.companionapps.calendar.common.account.holder.ChildHolder
import com.samsung.android.companionapps.calendar.common.account.holder.ManageCalendarViewHolder
import com.samsung.android.companionapps.calendar.common.account.holder.ManageCalendarViewHolderFactory
import com.samsung.android.companionapps.calendar.common.account.item.CalendarChildItem
import com.samsung.android.companionapps.calendar.common.account.item.CalendarGroupItem
import com.samsung.android.companionapps.calendar.common.account.item.ManageCalendarItem
import com.samsung.android.companionapps.calendar.common.utils.ManageCalendarUtils

class ManageCalendarAdapter : RecyclerView.Adapter<ManageCalendarViewHolder>() {
    private var mContext: Context? = null
    private val mManageCalendarItem: MutableList<ManageCalendarItem> = ArrayList()
    private val mInvitationList: List<ManageCalendarItem> = ArrayList()
    /**
     * Stays 0 until a group row whose account type passes isSamsungAccount is bound.
     */
    private var mSamsungAccountPosition = 0
    /**
     * Keyed by the groupId of a calendar child; a missing key gives a child no group data.
     */
    private var mGroupCalendarDataMap: HashMap<String, GroupCalendarData>? = null

    init {
        setHasStableIds(false)
        mGroupCalendarDataMap = HashMap()
    }

    override fun onBindViewHolder(
        viewHolder: ManageCalendarViewHolder,
        position: Int
    ) {
        val item: ManageCalendarItem = mManageCalendarItem[position]
        when (item.type) {
            Type.GROUP -> {
                val groupItem: CalendarGroupItem = item as CalendarGroupItem
                if (ManageCalendarUtils.isSamsungAccount(groupItem.calendarGroup.accountType)) {
                    // Records the adapter position of this group so later data updates can refresh
                    // the rows that follow it.
                    mSamsungAccountPosition = viewHolder.getBindingAdapterPosition()
                }
            }

            Type.CHILD -> {
                val childHolder: ChildHolder = viewHolder as ChildHolder
                val child: CalendarChildItem = item as CalendarChildItem
                // Both the divider and the background depend on whether this is the final child
                // under its group.
                childHolder.setDividerVisibility(isLastChild(position))
                childHolder.setBackground(isLastChild(position))

                // A null map or an unknown groupId leaves the holder with null data.
                val groupCalendarData: GroupCalendarData? =
                    if (mGroupCalendarDataMap != null) mGroupCalendarDataMap!![child.calendarChild.groupId]
                    else null

                childHolder.setGroupCalendarData(groupCalendarData)
            }
        }
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ManageCalendarViewHolder {
        // The factory picks the holder class from viewType, which comes from getItemViewType.
        return ManageCalendarViewHolderFactory.create(viewGroup, viewType)
    }

    /**
     * Finds the group that owns the child at position and tests parentPosition + childCount ==
     * position. For example, with a group at 4 owning children at 5, 6 and 7, position 7 gives 4 +
     * 3 = 7 and returns true, while position 6 gives 7 and returns false. Before an owning group
     * is found, -1 + 0 can never equal a non-negative position. It casts the row at position to
     * CalendarChildItem, so it must only be called for child rows.
     */
    private fun isLastChild(position: Int): Boolean {
        var parentPosition = -1
        var childCount = 0
        var i = 0
        while (i < mManageCalendarItem.size && position > i) {
            val item: ManageCalendarItem = mManageCalendarItem[i]
            if (item.type == Type.GROUP) {
                val group: CalendarGroup = (item as CalendarGroupItem).calendarGroup
                if (group.children.contains(
                        (mManageCalendarItem[position] as CalendarChildItem).calendarChild
                    )
                ) {
                    childCount = group.children.size
                    parentPosition = i
                } else {
                    // groups that do not own the child are skipped without checking
                    i++
                    continue
                }
            }
            if (parentPosition + childCount == position) return true
            i++
        }
        return false
    }

    override fun getItemCount(): Int {
        return mManageCalendarItem.size
    }

    override fun getItemId(position: Int): Long {
        // Adds the row position to the item's id; for example, itemId 10 at position 3 gives 13.
        return (mManageCalendarItem[position].itemId + position).toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions report a group row instead of throwing.
        return if (position < 0 || position >= getItemCount()) Type.GROUP
        else mManageCalendarItem[position].type
    }

    fun parse(
        data: List<CalendarGroup>,
        context: Context
    ) {
        // The builder throws AssertionError on an empty list, and build must run before itemList
        // is read.
        val viewHolderMapBuilder: ViewHolderMapBuilder =
            ViewHolderMapBuilder(data)
        viewHolderMapBuilder.build(context)

        mContext = context
        mManageCalendarItem.clear()
        // Invitation items are placed ahead of the built group rows.
        mManageCalendarItem.addAll(mInvitationList)
        mManageCalendarItem.addAll(viewHolderMapBuilder.itemList)

        notifyDataSetChanged()
    }

    fun setGroupCalendarDataAndNotify(groupCalendarMap: HashMap<String, GroupCalendarData>) {
        mGroupCalendarDataMap = groupCalendarMap
        if (groupCalendarMap.isNotEmpty()) {
            // Starts just after the recorded group row and covers size + 1 rows. For example, a
            // group at 5 with a two-entry map refreshes rows 6 to 8. An empty map still replaces
            // the old data but redraws nothing.
            notifyItemRangeChanged(
                mSamsungAccountPosition + 1,
                groupCalendarMap.size + 1
            )
        }
    }

    companion object {
        private const val TAG = "ManageCalendarAdapter"
    }
}
