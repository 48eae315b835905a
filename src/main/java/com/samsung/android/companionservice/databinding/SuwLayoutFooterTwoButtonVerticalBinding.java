/*
 * Keeps typed references to two ProgressButton views, a top one and a bottom one, inside a
 * ConstraintLayout root. Both inflate methods end in bind, which finds the bottom button first,
 * then the top one. If either is missing, bind throws and names the first one absent.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.ui.ProgressButton;

public final class SuwLayoutFooterTwoButtonVerticalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressButton buttonBottom;

    @NonNull
    public final ProgressButton buttonTop;

    @NonNull
    public static SuwLayoutFooterTwoButtonVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the inflated view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuwLayoutFooterTwoButtonVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the addView below, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.suw_layout_footer_two_button_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private SuwLayoutFooterTwoButtonVerticalBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressButton buttonBottom, @NonNull ProgressButton buttonTop) {
        this.rootView = rootView;
        this.buttonBottom = buttonBottom;
        this.buttonTop = buttonTop;
    }

    @NonNull
    public static SuwLayoutFooterTwoButtonVerticalBinding bind(@NonNull View rootView) {
        // Lookup order is bottom, then top. If both buttons are absent, only button_bottom is
        // named in the exception.
        int id = R.id.button_bottom;
        ProgressButton buttonBottom = (ProgressButton) ViewBindings.findChildViewById(rootView,
                id);
        if (buttonBottom != null) {
            id = R.id.button_top;
            ProgressButton buttonTop = (ProgressButton) ViewBindings.findChildViewById(rootView,
                    id);
            if (buttonTop != null) {
                // Both found views are cast to ProgressButton and the root to ConstraintLayout. A
                // view of another class fails with ClassCastException instead of producing the
                // missing-view message.
                return new SuwLayoutFooterTwoButtonVerticalBinding((ConstraintLayout) rootView,
                        buttonBottom, buttonTop);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
