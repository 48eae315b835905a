/*
 * Wraps the medical info editor screen's LinearLayout root, with its bottom navigation bar and
 * toolbar, as typed non-null fields. The inflate overloads create the layout and pass it to bind.
 * bind looks up both children by ID and either returns the holder or throws a NullPointerException
 * naming the first one it could not find.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.companionapps.R;

public final class MedicalInfoEditorActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The constructor is private, so instances come only from bind after both lookups have
     * succeeded.
     */
    private MedicalInfoEditorActivityBinding(@NonNull LinearLayout rootView,
            @NonNull BottomNavigationView bottomNavigation, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MedicalInfoEditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MedicalInfoEditorActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that the inflater returns the new root, not the parent.
        // Attaching happens below only when asked, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.medical_info_editor_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MedicalInfoEditorActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run bottom_navigation first, then toolbar. If both are absent, only
        // bottom_navigation is reported, since id holds the last ID tried when the block is left.
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new MedicalInfoEditorActivityBinding((LinearLayout) rootView, bottomNavigation, toolbar);
        }
        // getResourceName turns the failing int ID into a readable name such as package:id/toolbar
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
