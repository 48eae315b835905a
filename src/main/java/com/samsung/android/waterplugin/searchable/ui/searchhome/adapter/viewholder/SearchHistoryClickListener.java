/*
 * Routes a click on a search history row to one of two static handlers on the row's view holder,
 * picked by the kind fixed at construction, with the bound query and the clicked view.
 */
package com.samsung.android.waterplugin.searchable.ui.searchhome.adapter.viewholder;

import android.view.View;

public final class SearchHistoryClickListener implements View.OnClickListener {
    public final SearchHistoryViewHolder holder;
    public final String query;
    public final int kind;
    
    public SearchHistoryClickListener(SearchHistoryViewHolder holder, String query, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.query = query;
    }
    
    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 goes to the delete handler; any other value, not only 1, falls through to the
            // item handler.
            case 0: SearchHistoryViewHolder.onDeleteClick(holder, query, view);
            break;
            default: SearchHistoryViewHolder.onItemClick(holder, query, view);
        }
    }
}
