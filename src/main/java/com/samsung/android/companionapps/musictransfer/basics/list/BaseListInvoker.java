/*
 * Captures a BaseListFragment and a selector in one no-argument Kotlin function. invoke hands the
 * fragment to one of nine static helpers, which build the list's image loader, adapter, action
 * mode listener or pending update, read one of four index scroll dimensions, or create a
 * preference repository.
 */
package com.samsung.android.companionapps.musictransfer.basics.list;

import com.samsung.android.companionapps.musictransfer.basics.sesl.IndexScrollManager;

import kotlin.jvm.functions.Function0;

public final class BaseListInvoker implements Function0 {
    public final int id;
    public final BaseListFragment fragment;

    public BaseListInvoker(BaseListFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return BaseAdapter.createImageLoader(this.fragment);
            case 1:
                return BaseListFragment.createAdapter(this.fragment);
            case 2:
                return BaseListFragment.createActionModeListener(this.fragment);
            case 3:
                return BaseListFragment.createPendingUpdate(this.fragment);
            // Ids 4 to 7 all go to IndexScrollManager readers, each given the same fragment.
            case 4:
                return IndexScrollManager.readIndexMarginTop(this.fragment);
            case 5:
                return IndexScrollManager.readIndexPaddingTop(this.fragment);
            case 6:
                return IndexScrollManager.readIndexBarWidth(this.fragment);
            case 7:
                return IndexScrollManager.readAdditionalTouchBoundary(this.fragment);
            // Ids above 7 or below 0 end here.
            default:
                return IndexScrollManager.createPreferenceRepository(this.fragment);
        }
    }
}
