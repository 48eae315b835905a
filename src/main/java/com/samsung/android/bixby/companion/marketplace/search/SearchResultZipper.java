package com.samsung.android.bixby.companion.marketplace.search;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.SearchResult;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel;
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.SearchDispatchFunction;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.functions.Function2;

/**
 * The owner type depends on kind. Kind 0 needs a SearchModel and takes a Device then a
 * SearchResult, in that order. Kind 1 needs a Function2 and other kinds a
 * SearchDispatchFunction.
 */
public final class SearchResultZipper implements BiFunction {
    public final int kind;
    public final Object owner;

    public SearchResultZipper(Object owner, int i) {
        kind = i;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o, Object o1) {
        switch (kind) {
            case 0:
            {
                return SearchModel.storeDeviceAndResult((SearchModel) owner, (Device) o, (SearchResult) o1);
            }
            case 1:
            {
                // The search's result and keywords go to the function it was made with.
                return ((Function2) owner).invoke(o, o1);
            }
            default:
            {
                return BixbySearchViewModel.applyZipLoad((SearchDispatchFunction) owner, o, o1);
            }
        }
    }
}
