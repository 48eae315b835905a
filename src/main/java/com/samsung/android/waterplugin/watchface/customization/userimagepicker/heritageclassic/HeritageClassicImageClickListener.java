/*
 * Routes clicks from one view holder in the heritage classic adapter to one of two static
 * handlers, passing the adapter, the holder and the clicked view. The kind chosen at construction
 * decides which handler runs: 0 goes to the image handler, and any other value goes to the action
 * handler.
 */
package com.samsung.android.waterplugin.watchface.customization.userimagepicker.heritageclassic;

import android.view.View;

public final class HeritageClassicImageClickListener implements View.OnClickListener {
    public final WatchFaceUserImagePickerHeritageClassicAdapter adapter;
    public final WatchFaceUserImagePickerHeritageClassicAdapter.UserImagePickerImageViewHolder holder;
    /**
     * Fixed per instance, so one listener object only ever reaches one of the two handlers.
     */
    public final int kind;

    public HeritageClassicImageClickListener(WatchFaceUserImagePickerHeritageClassicAdapter watchFaceUserImagePickerHeritageClassicAdapter, WatchFaceUserImagePickerHeritageClassicAdapter.UserImagePickerImageViewHolder userImagePickerImageViewHolder, int i) {
        this.kind = i;
        this.adapter = watchFaceUserImagePickerHeritageClassicAdapter;
        this.holder = userImagePickerImageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WatchFaceUserImagePickerHeritageClassicAdapter.UserImagePickerImageViewHolder.onImageClick(this.adapter, this.holder, view);
                return;
            default:
                WatchFaceUserImagePickerHeritageClassicAdapter.UserImagePickerImageViewHolder.onImageActionClick(this.adapter, this.holder, view);
                return;
        }
    }
}
