/*
 * Keeps typed references to the views of one permission group layout: a title text and an item
 * list, under a LinearLayout root. Both inflate methods lead to bind, which looks up the two
 * children and throws if either is absent. The group layout field is the root view itself rather
 * than a looked-up child.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardWatchAppPermissionGroupLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout permissionsGroupLayout;

    @NonNull
    public final TextView permissionsGroupTitle;

    @NonNull
    public final RecyclerView permissionsItemList;

    @NonNull
    public static SetupwizardWatchAppPermissionGroupLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardWatchAppPermissionGroupLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. When attachToParent is true, the explicit addView
        // below does it, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.setupwizard_watch_app_permission_group_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private SetupwizardWatchAppPermissionGroupLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout permissionsGroupLayout,
            @NonNull TextView permissionsGroupTitle,
            @NonNull RecyclerView permissionsItemList) {
        this.rootView = rootView;
        this.permissionsGroupLayout = permissionsGroupLayout;
        this.permissionsGroupTitle = permissionsGroupTitle;
        this.permissionsItemList = permissionsItemList;
    }

    @NonNull
    public static SetupwizardWatchAppPermissionGroupLayoutBinding bind(@NonNull View rootView) {
        // No lookup is made for this field; the root is cast and used directly. As a result,
        // rootView and permissionsGroupLayout always refer to the same object. A root that is not
        // a LinearLayout fails here with ClassCastException before any child is checked.
        LinearLayout permissionsGroupLayout = (LinearLayout) rootView;
        // id tracks the lookup in progress so the throw below names the first missing child. If
        // the title is found but the item list is not, the message names permissions_item_list.
        int id = R.id.permissions_group_title;
        TextView permissionsGroupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (permissionsGroupTitle != null) {
            id = R.id.permissions_item_list;
            RecyclerView permissionsItemList = (RecyclerView) ViewBindings.findChildViewById(
                    rootView, id);
            if (permissionsItemList != null) {
                return new SetupwizardWatchAppPermissionGroupLayoutBinding(
                        (LinearLayout) rootView, permissionsGroupLayout, permissionsGroupTitle,
                        permissionsItemList
                );
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
