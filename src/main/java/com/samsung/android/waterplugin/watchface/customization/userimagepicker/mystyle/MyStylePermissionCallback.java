/*
 * Bundles a fragment, an index and a permission array with a kind, so that one Function1 can
 * report either outcome of a permission request to the my style fragment's PermissionHelper. Kind
 * 0 calls the allowed handler and any other kind calls the denied handler. Both receive the same
 * captured values, followed by the argument cast to Long.
 */
package com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle;

import kotlin.jvm.functions.Function1;

public final class MyStylePermissionCallback implements Function1 {
    public final WatchFaceUserImagePickerMyStyleFragment fragment;
    public final int index;
    public final int kind;
    /**
     * The array reference is stored as given, so the handler sees any later change made to that
     * array.
     */
    public final String[] permissions;

    public MyStylePermissionCallback(WatchFaceUserImagePickerMyStyleFragment watchFaceUserImagePickerMyStyleFragment, int index, String[] permissions, int kind) {
        this.kind = kind;
        this.fragment = watchFaceUserImagePickerMyStyleFragment;
        this.index = index;
        this.permissions = permissions;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return WatchFaceUserImagePickerMyStyleFragment.PermissionHelper.onPermissionAllowed(this.fragment, this.index, this.permissions, (Long) obj);
            default:
                return WatchFaceUserImagePickerMyStyleFragment.PermissionHelper.onPermissionDenied(this.fragment, this.index, this.permissions, (Long) obj);
        }
    }
}
