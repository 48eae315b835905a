/*
 * Binds the views of the permission_popup_view layout: inflate builds the layout, optionally
 * attaches it to a parent, and passes the root to bind, which finds the message text and the
 * permission item RecyclerView by id and wraps them with the root LinearLayout.
 */
package com.samsung.android.companionservice.sharedlib.databinding;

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

import com.samsung.android.companionservice.sharedlib.R;

public final class PermissionPopupViewBinding implements ViewBinding {
    @NonNull
    public final TextView messageText;
    @NonNull
    public final RecyclerView permissionItemRecyclerview;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static PermissionPopupViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PermissionPopupViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attach false returns the new root for bind; when z is true the given
        // viewGroup must be non-null since addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.permission_popup_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private PermissionPopupViewBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.messageText = textView;
        this.permissionItemRecyclerview = recyclerView;
    }

    @NonNull
    public static PermissionPopupViewBinding bind(@NonNull View view) {
        // holds the id of the last looked-up view, reported if it is missing
        int id = R.id.message_text;
        // The message text is checked first, so if both views are missing the exception names
        // message_text, not the RecyclerView.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.permission_item_recyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // Casting the root to LinearLayout throws ClassCastException if the layout root is
                // of another type.
                return new PermissionPopupViewBinding((LinearLayout) view, textView, recyclerView);
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
