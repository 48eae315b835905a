/*
 * Click handler bound to one recent search term of a RecentView. Type 0 runs the view's
 * searchAction with that term, and any other type runs its removeAction. The clicked view's
 * Context is passed along with the term. The callbacks are read from the RecentView on each click,
 * so callbacks set after construction are still used, and a null callback makes the click do
 * nothing.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.search;

import android.view.View;

import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback;

public final class RecentViewClickListener implements View.OnClickListener {
    public final int type;
    public final RecentView view;
    /**
     * The term is captured at construction, so each listener instance serves one term.
     */
    public final String text;

    public RecentViewClickListener(RecentView recentView, String str, int i) {
        this.type = i;
        this.view = recentView;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        RecentView recentView = this.view;
        String str = this.text;
        switch (this.type) {
            case 0:
                BiConsumerCallback biConsumerCallback = recentView.searchAction;
                if (biConsumerCallback != null) {
                    biConsumerCallback.accept(view.getContext(), str);
                    return;
                }
                return;
            default:
                BiConsumerCallback biConsumerCallback2 = recentView.removeAction;
                if (biConsumerCallback2 != null) {
                    biConsumerCallback2.accept(view.getContext(), str);
                    return;
                }
                return;
        }
    }
}
