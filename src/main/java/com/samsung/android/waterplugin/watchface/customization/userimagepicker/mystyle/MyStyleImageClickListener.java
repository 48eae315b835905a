/*
 * Routes clicks in the my style adapter to one of two static view holder handlers, passing the
 * adapter, the holder this listener was built for, and the clicked view. Kind 0 selects the image
 * handler and any other value selects the action handler. The constructor's third argument sets
 * kind.
 */
package com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle;

import android.view.View;

public final class MyStyleImageClickListener implements View.OnClickListener {
    public final WatchFaceUserImagePickerMyStyleAdapter adapter;
    public final WatchFaceUserImagePickerMyStyleAdapter.UserImagePickerImageViewHolder holder;
    public final int kind;

    public MyStyleImageClickListener(WatchFaceUserImagePickerMyStyleAdapter watchFaceUserImagePickerMyStyleAdapter, WatchFaceUserImagePickerMyStyleAdapter.UserImagePickerImageViewHolder userImagePickerImageViewHolder, int i) {
        this.kind = i;
        this.adapter = watchFaceUserImagePickerMyStyleAdapter;
        this.holder = userImagePickerImageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WatchFaceUserImagePickerMyStyleAdapter.UserImagePickerImageViewHolder.onImageClick(this.adapter, this.holder, view);
                return;
            default:
                WatchFaceUserImagePickerMyStyleAdapter.UserImagePickerImageViewHolder.onImageActionClick(this.adapter, this.holder, view);
                return;
        }
    }
}
