/*
 * Routes view clicks to one of three static BaseViewHolder handlers chosen by the selector,
 * passing both the holder and the clicked view. One class thus serves the clickable view, more and
 * thumbnail handlers.
 */
package com.samsung.android.companionapps.musictransfer.basics.list;

import android.view.View;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final int id;
    public final BaseViewHolder holder;

    public ViewHolderClickListener(BaseViewHolder holder, int id) {
        this.id = id;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                BaseViewHolder.onClickableViewClick(this.holder, view);
                return;
            case 1:
                BaseViewHolder.onMoreClick(this.holder, view);
                return;
            default:
                BaseViewHolder.onThumbnailClick(this.holder, view);
                return;
        }
    }
}
