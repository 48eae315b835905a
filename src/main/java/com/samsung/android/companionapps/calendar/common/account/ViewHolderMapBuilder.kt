/*
 * Turns a non-empty list of calendar groups into ordered adapter rows: each group row, then its
 * child rows, then one empty row. Before adding a group whose account type is syncable, it fetches
 * the device accounts once and attaches the first one the filter accepts. The companion holds the
 * helpers that the account filters are built on.
 */
package com.samsung.android.companionapps.calendar.common.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.provider.CalendarContract
import android.text.TextUtils
import com.samsung.android.companionapps.bixby.ui.settings.view.ResultDispatcher
import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher
import com.samsung.android.companionapps.calendar.common.FilterPredicate
import com.samsung.android.companionapps.calendar.common.account.item.CalendarChildItem
import com.samsung.android.companionapps.calendar.common.account.item.CalendarEmptyItem
import com.samsung.android.companionapps.calendar.common.account.item.CalendarGroupItem
import com.samsung.android.companionapps.calendar.common.account.item.ManageCalendarItem
import com.samsung.android.companionapps.calendar.common.utils.ManageCalendarUtils
import java.util.Arrays
import java.util.stream.Collectors

/**
 * Utility class to build [ManageCalendarItem] for [ManageCalendarAdapter]
 */
class ViewHolderMapBuilder(private val mCalendarGroupList: List<CalendarGroup> /*Not null*/) {
    /**
     * Rows accumulate across build calls, so building twice on one instance repeats every group.
     */
    private val mCalendarItem: MutableList<ManageCalendarItem> =
            ArrayList<ManageCalendarItem>()

    /**
     * Only call after [build]
     *
     * @return ordered item list
     */
    val itemList: List<ManageCalendarItem>
        get() {
            return mCalendarItem
        }

    fun build(context: Context) {
        // An empty group list is rejected with AssertionError rather than producing no rows.
        if (mCalendarGroupList.isEmpty()) throw AssertionError()

        // Accounts are read once per build, not once per group.
        val accounts: Collection<Account?> = getSyncableAccounts(context)
        val size: Int = mCalendarGroupList.size
        var i = 0
        while (i < size) {
            val cg: CalendarGroup = mCalendarGroupList[i]

            // When no accounts qualify the lookup is skipped; otherwise cg.account becomes the
            // first match or null.
            if (!accounts.isEmpty() && ManageCalendarUtils.isSyncableAccount(cg.accountType)) {
                cg.account =
                    accounts.stream()
                        .filter(FilterPredicate(ResultDispatcher(cg, 4), 1))
                        .findFirst()
                        .orElse(null)
            }

            mCalendarItem.add(CalendarGroupItem(cg))

            for (cc: CalendarChild in cg.children) mCalendarItem.add(CalendarChildItem(cc))

            // Closes each group; for example, a group with two children adds four rows.
            mCalendarItem.add(CalendarEmptyItem())
            i++
        }
    }

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun filterWithDispatcher(function: Function1<Any?, Any?>, value: Any?): Boolean = function.invoke(value) as Boolean

        /** The syncable account that is this group's own (ResultDispatcher 4). */
        @JvmStatic
        fun matchesGroupAccount(cg: CalendarGroup, account: Account): Boolean =
            TextUtils.equals(account.type, cg.accountType) && TextUtils.equals(account.name, cg.groupName)

        private fun getSyncableAccounts(context: Context): List<Account?> {
            // Reads every account known to AccountManager and keeps those the filter accepts.
            return Arrays.stream(AccountManager.get(context).getAccounts())
                .filter(FilterPredicate(BixbyCallDispatcher(1), 2))
                .collect(Collectors.toList())
        }

        /** The account filter of getSyncableAccounts (BixbyCallDispatcher 1). */
        fun isSyncableAccount(account: Account): Boolean {
            // getIsSyncable reports a positive value for syncable, 0 for not syncable and a
            // negative value for unknown; only positive values pass.
            return ContentResolver.getIsSyncable(account, CalendarContract.AUTHORITY) > 0
        }
    }
}
