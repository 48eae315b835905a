/*
 * Forwards a view click to one of two static handlers on view holder classes nested in
 * WatchFaceUserImagePickerCommonAdapter, handing over the adapter captured at construction.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.adapter;

import android.view.View;

public final class UserImagePickerAddableClickListener implements View.OnClickListener {
    // Selects which view holder handler the click is dispatched to.
    public final int kind;
    public final WatchFaceUserImagePickerCommonAdapter adapter;

    public UserImagePickerAddableClickListener(WatchFaceUserImagePickerCommonAdapter commonAdapter, int kind) {
        this.kind = kind;
        this.adapter = commonAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches the addable icon handler; every other value, not just 1, is treated as a
        // thumbnail click.
        switch (this.kind) {
            case 0:
                WatchFaceUserImagePickerCommonAdapter.UserImagePickerAddableIconViewHolder.onAddableIconClick(this.adapter, view);
                return;
            default:
                WatchFaceUserImagePickerCommonAdapter.UserImagePickerThumbnailViewHolder.onThumbnailClick(this.adapter, view);
                return;
        }
    }
}
