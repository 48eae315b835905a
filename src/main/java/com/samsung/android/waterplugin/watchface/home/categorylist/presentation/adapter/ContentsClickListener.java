/*
 * Click listener for WatchFaceCategoryContentsRecycleAdapter that binds a view holder and its
 * adapter, then forwards each click with the clicked view to one of two static methods on the
 * holder class. The holder and adapter are captured once and reused for every click on the view
 * this listener is set on.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter;

import android.view.View;

public final class ContentsClickListener implements View.OnClickListener {
    public final int branch;
    public final WatchFaceCategoryContentsRecycleAdapter adapter;
    public final WatchFaceCategoryContentsRecycleAdapter.WfCategoryContentsViewHolder holder;

    /**
     * The argument order here is holder, then adapter, then branch. A stored branch of 0 selects
     * onContentsClick and any other value selects onContentsItemClick.
     */
    public ContentsClickListener(WatchFaceCategoryContentsRecycleAdapter.WfCategoryContentsViewHolder wfCategoryContentsViewHolder, WatchFaceCategoryContentsRecycleAdapter watchFaceCategoryContentsRecycleAdapter, int i) {
        this.branch = i;
        this.holder = wfCategoryContentsViewHolder;
        this.adapter = watchFaceCategoryContentsRecycleAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.branch;
        WatchFaceCategoryContentsRecycleAdapter watchFaceCategoryContentsRecycleAdapter = this.adapter;
        WatchFaceCategoryContentsRecycleAdapter.WfCategoryContentsViewHolder wfCategoryContentsViewHolder = this.holder;
        // Exactly one handler runs per click, and both receive their arguments in the order
        // holder, adapter, view.
        switch (i) {
            case 0:
                WatchFaceCategoryContentsRecycleAdapter.WfCategoryContentsViewHolder.onContentsClick(wfCategoryContentsViewHolder, watchFaceCategoryContentsRecycleAdapter, view);
                return;
            default:
                WatchFaceCategoryContentsRecycleAdapter.WfCategoryContentsViewHolder.onContentsItemClick(wfCategoryContentsViewHolder, watchFaceCategoryContentsRecycleAdapter, view);
                return;
        }
    }
}
