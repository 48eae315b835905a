/*
 * Forwards a view click to one of two static handlers on UserImagePickerImageViewHolder, supplying
 * the clicked view along with the adapter and the specific holder captured at construction.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.adapter;

import android.view.View;

public final class UserImagePickerImageClickListener implements View.OnClickListener {
    // Selects which view holder handler the click is dispatched to.
    public final int kind;
    public final WatchFaceUserImagePickerCommonAdapter adapter;
    /**
     * Kept per listener because both handlers take the holder as an argument, so each listener
     * stays tied to the holder it was built with.
     */
    public final WatchFaceUserImagePickerCommonAdapter.UserImagePickerImageViewHolder holder;

    public UserImagePickerImageClickListener(WatchFaceUserImagePickerCommonAdapter commonAdapter, WatchFaceUserImagePickerCommonAdapter.UserImagePickerImageViewHolder userImagePickerImageViewHolder, int kind) {
        this.kind = kind;
        this.adapter = commonAdapter;
        this.holder = userImagePickerImageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // 0 selects the first handler; any other value selects the second.
        switch (this.kind) {
            case 0:
                WatchFaceUserImagePickerCommonAdapter.UserImagePickerImageViewHolder.onFirstViewClick(this.adapter, this.holder, view);
                return;
            default:
                WatchFaceUserImagePickerCommonAdapter.UserImagePickerImageViewHolder.onSecondViewClick(this.adapter, this.holder, view);
                return;
        }
    }
}
