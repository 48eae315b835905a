/*
 * Dispatches clicks from a RejectMsgListFragment list row to the ItemViewHolder's static handlers
 * by kind: 0 calls onEditClicked, and any other value calls onDeleteClicked. Each handler receives
 * the same holder, the recycler view event listener and the clicked view. Both references are
 * fixed at construction.
 */
package com.samsung.android.companionapps.rejectmsg.fragment;

import android.view.View;

public final class ItemViewHolderClickListener implements View.OnClickListener {
    /**
     * Only 0 selects edit; every other value selects delete.
     */
    public final int kind;
    public final RejectMsgListFragment.RejectMsgListAdapter.ItemViewHolder holder;
    public final RejectMsgListFragment.RejectMsgRecyclerViewEventListener listener;

    public ItemViewHolderClickListener(RejectMsgListFragment.RejectMsgListAdapter.ItemViewHolder itemViewHolder, RejectMsgListFragment.RejectMsgRecyclerViewEventListener rejectMsgRecyclerViewEventListener, int i) {
        this.kind = i;
        this.holder = itemViewHolder;
        this.listener = rejectMsgRecyclerViewEventListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RejectMsgListFragment.RejectMsgListAdapter.ItemViewHolder.onEditClicked(this.holder, this.listener, view);
                return;
            default:
                RejectMsgListFragment.RejectMsgListAdapter.ItemViewHolder.onDeleteClicked(this.holder, this.listener, view);
                return;
        }
    }
}
