/*
 * Receives activity results as a raw Map and forwards them to one of two static permission
 * handlers on the my style fragment, chosen by kind. Kind 0 goes to the permission result handler,
 * and every other value goes to the recheck handler.
 */
package com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class MyStyleActivityResultCallback implements ActivityResultCallback {
    public final WatchFaceUserImagePickerMyStyleFragment fragment;
    public final int kind;

    public MyStyleActivityResultCallback(WatchFaceUserImagePickerMyStyleFragment watchFaceUserImagePickerMyStyleFragment, int kind) {
        this.kind = kind;
        this.fragment = watchFaceUserImagePickerMyStyleFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                // The raw Map cast accepts any Map, but a result that is not a Map throws
                // ClassCastException.
                WatchFaceUserImagePickerMyStyleFragment.onPermissionsResult(this.fragment, (Map) obj);
                return;
            default:
                WatchFaceUserImagePickerMyStyleFragment.onPermissionsRecheckResult(this.fragment, (Map) obj);
                return;
        }
    }
}
