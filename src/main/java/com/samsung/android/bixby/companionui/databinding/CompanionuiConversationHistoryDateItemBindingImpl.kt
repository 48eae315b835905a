/*
 * Shows a date header for a conversation history entry: today, yesterday or a short month-day
 * date, taken from the first of its timestamps. setItem stores a StateDataItem and sets bit 0x1,
 * and invalidateAll sets 0x2. executeBindings clears both under the lock, then on either bit reads
 * the timestamp and writes the label. Dates are compared by calendar year and day of year in the
 * default time zone.
 */
package com.samsung.android.bixby.companionui.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.samsung.android.bixby.companion.conversationhistory.ConversationHistory
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.util.CommonUtil2
import com.samsung.android.bixby.companionui.util.DateTimeUtil
import com.samsung.android.bixby.companionui.widget.base.StateDataItem

import java.util.Calendar

public class CompanionuiConversationHistoryDateItemBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : CompanionuiConversationHistoryDateItemBinding(component, view, 0, bindings[0] as TextView) {

    /**
     * This starts with every bit set, and invalidateAll in init then replaces that with 0x2.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * Maps a one-slot array whose only view, the date TextView, goes to the superclass.
     */
    public constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds)
    )

    init {
        assistanthomeConversationHistoryDate.tag = null;
        setRootTag(view)
        invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // The timestamp stays 0 when there is no item, no history or no timestamps list.
        var timestamp: Long = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0.toLong()
        }
        val item: StateDataItem? = mItem
        val dirtyFlagsForItem = dirtyFlags and 3.toLong()
        if (dirtyFlagsForItem != 0L) {
            var conversationHistory: ConversationHistory? = null
            if (item !== null) {
                conversationHistory = item.data as ConversationHistory?
            }
            var timestamps: List<Long>? = null
            if (conversationHistory !== null) {
                timestamps = conversationHistory.timestamps
            }
            // getFromList returns null for an out-of-range index such as 0 on an empty list, and
            // safeUnbox turns null into 0. A missing timestamp therefore becomes the epoch and is
            // shown as a plain date.
            timestamp = ViewDataBinding.safeUnbox(
                if (timestamps != null) ViewDataBinding.getFromList(timestamps, 0) else null
            )
        }
        if (dirtyFlagsForItem != 0L) {
            val view = assistanthomeConversationHistoryDate;
            val context = view.context;
            // Calendar.getInstance uses the current time in the default time zone and locale, so
            // the label depends on when the pass runs.
            val date = Calendar.getInstance();
            date.timeInMillis = timestamp;
            val today = Calendar.getInstance();
            val yesterday = Calendar.getInstance();
            // Subtracting a day rolls the year back when needed, so on a year's first day an entry
            // from the previous year's last day still reads as yesterday.
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            view.text = if (today.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)
            ) {
                context.getString(CompanionUiStringIds.companionui_today)
            } else if (yesterday.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)
            ) {
                context.getString(CompanionUiStringIds.companionui_yesterday)
            } else {
                // Any other day, including a future one, falls through to the MMM_D format.
                CommonUtil2.formatDate(context, date.timeInMillis, DateTimeUtil.Type.MMM_D)
            }
        }
    }

    /**
     * Returns true while any dirty bit is set, until executeBindings clears them.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0.toLong()) {
                return true
            }
        }
        return false
    }

    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2.toLong()
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The item is stored before bit 0x1 is set, so the pending pass reads the new value.
     */
    override fun setItem(item: StateDataItem?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Only BR.item is handled, and a non-null value that is not a StateDataItem makes the cast
     * throw.
     */
    public override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(value as StateDataItem?);
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
