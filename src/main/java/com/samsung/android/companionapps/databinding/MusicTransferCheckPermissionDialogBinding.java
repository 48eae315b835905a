/*
 * Wraps the music_transfer_check_permission_dialog layout, which exposes only its
 * OneUiLinearLayout root, so bind looks up no children. inflate creates the view and returns it
 * bound.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiLinearLayout;

public final class MusicTransferCheckPermissionDialogBinding implements ViewBinding {
    @NonNull
    private final OneUiLinearLayout rootView;

    @NonNull
    public static MusicTransferCheckPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MusicTransferCheckPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the dialog root rather than the parent. Attaching is done by
        // hand and requires a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.music_transfer_check_permission_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public OneUiLinearLayout getRoot() {
        return rootView;
    }

    private MusicTransferCheckPermissionDialogBinding(@NonNull OneUiLinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static MusicTransferCheckPermissionDialogBinding bind(@NonNull View itemView) {
        // With no children to check, the only validation is that a view was passed. A null view
        // throws a NullPointerException with the message rootView, and a view that is not a
        // OneUiLinearLayout fails the cast.
        if (itemView != null) {
            return new MusicTransferCheckPermissionDialogBinding((OneUiLinearLayout) itemView);
        }
        throw new NullPointerException("rootView");
    }
}
