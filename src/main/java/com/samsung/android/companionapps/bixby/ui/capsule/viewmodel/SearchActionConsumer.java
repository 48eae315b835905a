/*
 * One callback shared by the capsule detail, marketplace, quick command and search handlers. It
 * stores three untyped slots and a type code, and at accept time casts the slots and the argument
 * to what the chosen static handler needs. The three constructors fill the slots in different
 * orders, so where a value lands depends on which constructor builds it.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companion.discovery.CapsuleSummary;
import com.samsung.android.bixby.companion.marketplace.main.Category;
import com.samsung.android.bixby.companion.marketplace.search.AutoCompleteCapsule;
import com.samsung.android.bixby.companion.marketplace.search.AutoCompleteHint;
import com.samsung.android.bixby.companion.marketplace.search.SearchModel;
import com.samsung.android.bixby.companion.quickcommand.QuickCommand;
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback;
import com.samsung.android.bixby.companionui.widget.base.StateDataItem;
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyMarketPlaceViewModel;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandMyCommandViewModel;
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.SearchViewModelHelper;

public final class SearchActionConsumer implements ConsumerCallback {
    public final int type;
    public final Object primary;
    public final Object target;
    public final Object secondary;

    /**
     * Always sets type 0, storing the detail view model as target and the two strings as primary
     * and secondary for bindManageInfoActions.
     */
    public SearchActionConsumer(BixbyCapsuleDetailViewModel viewModel, String first, String second) {
        this.type = 0;
        this.primary = first;
        this.target = viewModel;
        this.secondary = second;
    }

    /**
     * General form: the caller must place each object in the slot its code casts it from. For
     * example, code 1 needs a Category as primary, a CapsuleSummary as secondary and the
     * marketplace view model as target.
     */
    public SearchActionConsumer(Object primary, int type, Object secondary, Object target) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.target = target;
    }

    /**
     * Puts the string in primary and the SearchModel in target, the slots codes 3 and 4 read.
     * Secondary then holds the clicked auto-complete item.
     */
    public SearchActionConsumer(Object secondary, String primary, SearchModel searchModel, int type) {
        this.type = type;
        this.secondary = secondary;
        this.primary = primary;
        this.target = searchModel;
    }

    @Override
    public final void accept(Object value) {
        // Code 0 treats the argument as a ViewDataBinding and all other codes treat it as a
        // Context. Any code above 3 falls through to the auto-complete hint handler.
        switch (this.type) {
            case 0:
                BixbyCapsuleDetailViewModel.bindManageInfoActions((String) primary, (BixbyCapsuleDetailViewModel) target, (String) secondary, (ViewDataBinding) value);
                return;
            case 1:
                BixbyMarketPlaceViewModel.onCapsuleClick((Category) primary, (CapsuleSummary) secondary, (BixbyMarketPlaceViewModel) target, (Context) value);
                return;
            case 2:
                // Here primary holds the view model and target a StateDataItem, unlike codes 0 and
                // 1, which keep the view model in target.
                QuickCommandMyCommandViewModel.onItemClick((QuickCommandMyCommandViewModel) primary, (QuickCommand) secondary, (StateDataItem) target, (Context) value);
                return;
            case 3:
                SearchViewModelHelper.onAutoCompleteCapsuleClick((AutoCompleteCapsule) secondary, (String) primary, (SearchModel) target, (Context) value);
                return;
            default:
                SearchViewModelHelper.onAutoCompleteHintClick((AutoCompleteHint) secondary, (String) primary, (SearchModel) target, (Context) value);
                return;
        }
    }
}
