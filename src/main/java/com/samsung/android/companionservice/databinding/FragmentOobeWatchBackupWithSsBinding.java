/*
 * Binds the watch backup screen layout. inflate inflates it detached, optionally adds it to the
 * parent, and hands the root to bind. bind requires two children, a SeslProgressBar and an
 * included content view that it wraps in a nested binding, and throws naming the first one
 * missing. The root RelativeLayout is stored both as the private root and as ssBnrRootView.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class FragmentOobeWatchBackupWithSsBinding implements ViewBinding {
    @NonNull
    public final SeslProgressBar oobeSsLargeProgressCircle;
    /**
     * Same object as the root; bind passes one cast reference for both fields.
     */
    @NonNull
    public final RelativeLayout ssBnrRootView;
    @NonNull
    public final BackupWithSsContentLayoutBinding ssContentLayout;
    @NonNull
    private final RelativeLayout rootView;

    private FragmentOobeWatchBackupWithSsBinding(@NonNull RelativeLayout rootView, @NonNull SeslProgressBar oobeSsLargeProgressCircle, @NonNull RelativeLayout ssBnrRootView, @NonNull BackupWithSsContentLayoutBinding ssContentLayout) {
        this.rootView = rootView;
        this.oobeSsLargeProgressCircle = oobeSsLargeProgressCircle;
        this.ssBnrRootView = ssBnrRootView;
        this.ssContentLayout = ssContentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentOobeWatchBackupWithSsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOobeWatchBackupWithSsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the layout's own root is returned even when a parent is
        // given. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_oobe_watch_backup_with_ss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOobeWatchBackupWithSsBinding bind(@NonNull View rootView) {
        int id = R.id.oobe_ss_large_progress_circle;
        SeslProgressBar oobeSsLargeProgressCircle = (SeslProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (oobeSsLargeProgressCircle != null) {
            // Cast only after the progress circle is found, and reused for both root slots.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            // Here one id variable is reassigned before each lookup, so at the throw it already
            // holds the ID that failed.
            id = R.id.ss_content_layout;
            View ssContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (ssContentLayout != null) {
                FragmentOobeWatchBackupWithSsBinding fragmentOobeWatchBackupWithSsBinding = new FragmentOobeWatchBackupWithSsBinding(relativeLayout, oobeSsLargeProgressCircle, relativeLayout, BackupWithSsContentLayoutBinding.bind(ssContentLayout));
                return fragmentOobeWatchBackupWithSsBinding;
            }
        }
        // Reached when either lookup returned null; the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
