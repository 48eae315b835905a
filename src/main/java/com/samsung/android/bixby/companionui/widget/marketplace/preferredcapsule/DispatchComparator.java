/*
 * A single Comparator whose ordering is chosen by an integer type code, with operand holding
 * whatever that type needs. Most types invoke the operand on both elements and use the int value
 * of the returned Number directly. Types 2, 3, 8 to 11, 14 and 15 hand the operand and both
 * elements to static compare helpers. Any type outside 0 to 18 treats operand as an array of key
 * selectors and orders by several keys in turn. If the operand's class does not suit the type, the
 * first call to compare throws ClassCastException.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.preferredcapsule;

import com.samsung.android.bixby.companion.quickcommand.IndexedFunction2;
import com.samsung.android.companionapps.calendar.common.model.ManageCalendarModelImpl;
import com.samsung.android.waterplugin.notifications.utils.UtilsKt;
import com.samsung.android.waterplugin.nowbar.repository.NowBarDataRepository;
import com.samsung.android.waterplugin.quickpanel.view.QuickPanelFragment;
import com.samsung.android.waterplugin.searchable.datasource.SearchAllSuggestionsCreator;
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationCategoryInfo;
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationDataUtil;
import com.samsung.android.waterplugin.watchstatus.fragments.StorageItemComparator;
import com.samsung.android.waterplugin.watchstatus.fragments.StorageListFragment;

import java.util.Comparator;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchComparator implements Comparator {
    public final int type;
    /**
     * Its class depends on type: a Function2 for 0, a HashMap for 14, a StorageItemComparator for
     * 15, a Function1 array for the default branch, and an IndexedFunction2 for every other type.
     */
    public final Object operand;

    public DispatchComparator(Object operand, int type) {
        this.type = type;
        this.operand = operand;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Function2 preferredCapsuleComparator = (Function2) this.operand;
                // A negative, zero or positive result orders obj before, level with, or after
                // obj2. If the function returns null, intValue throws NullPointerException.
                return ((Number) preferredCapsuleComparator.invoke(obj, obj2)).intValue();
            case 1:
                return ((Number) ((IndexedFunction2) this.operand).invoke(obj, obj2)).intValue();
            case 2:
                // The calendar and account types pass the operand into ManageCalendarModelImpl
                // helpers instead of using its result directly.
                return ManageCalendarModelImpl.compareCalendars((IndexedFunction2) this.operand, obj, obj2);
            case 3:
                return ManageCalendarModelImpl.compareAccounts((IndexedFunction2) this.operand, obj, obj2);
            case 4:
                return ((Number) ((IndexedFunction2) this.operand).invoke(obj, obj2)).intValue();
            case 5:
                return ((Number) ((IndexedFunction2) this.operand).invoke(obj, obj2)).intValue();
            case 6:
                return ((Number) ((IndexedFunction2) this.operand).invoke(obj, obj2)).intValue();
            case 7:
                // Types 1, 4 to 7, 12, 13 and 16 to 18 are all handled the same way: the function result is used
                // directly as the comparison value.
                return ((Number) ((IndexedFunction2) this.operand).invoke(obj, obj2)).intValue();
            case 8:
                return UtilsKt.compareNotifications((IndexedFunction2) this.operand, obj, obj2);
            case 9:
                return NowBarDataRepository.compareNowBarItems((IndexedFunction2) this.operand, obj, obj2);
            case 10:
                return QuickPanelFragment.compareQuickPanelItems((IndexedFunction2) this.operand, obj, obj2);
            case 11:
                return SearchAllSuggestionsCreator.compareSuggestions((IndexedFunction2) this.operand, obj, obj2);
            case 12:
                return ((Number) ((IndexedFunction2) this.operand).invoke(obj, obj2)).intValue();
            case 13:
                return ((Number) ((IndexedFunction2) this.operand).invoke(obj, obj2)).intValue();
            case 14:
                // Only type 14 casts the elements themselves, so any element that is not a
                // ComplicationCategoryInfo throws ClassCastException here.
                return ComplicationDataUtil.compareCategories((HashMap) this.operand, (ComplicationCategoryInfo) obj, (ComplicationCategoryInfo) obj2);
            case 15:
                return StorageListFragment.compareStorageItems((StorageItemComparator) this.operand, obj, obj2);
            case 16:
                // Types 16 and 17 are the weather api package's lists; the function's result is the
                // comparison value, as for types 4 and 5.
                return ((Number) ((IndexedFunction2) this.operand).invoke(obj, obj2)).intValue();
            case 17:
                return ((Number) ((IndexedFunction2) this.operand).invoke(obj, obj2)).intValue();
            case 18:
                return ((Number) ((IndexedFunction2) this.operand).invoke(obj, obj2)).intValue();
            default:
                // Compares by each selector in turn; the first non-zero result decides.
                Function1[] selectors = (Function1[]) this.operand;
                int length = selectors.length;
                // Starting at 0 means an empty selector array makes every pair compare equal.
                int result = 0;
                for (int i = 0; i < length; i++) {
                    // compareValues puts a null key before any non-null key. Example: with
                    // selectors {name, age}, elements ("a", 30) and ("a", 25) tie on name (0),
                    // then 30 against 25 gives a positive result, so the first element sorts after
                    // the second.
                    result = kotlin.comparisons.ComparisonsKt.compareValues((Comparable) selectors[i].invoke(obj), (Comparable) selectors[i].invoke(obj2));
                    if (result != 0) {
                        break;
                    }
                }
                return result;
        }
    }
}
