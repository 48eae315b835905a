/*
 * Binds the softwareupdate_checkbox_for_agreement_dialog layout, a LinearLayout root holding one
 * AppCompatCheckBox. inflate creates the tree and passes it to bind, which requires only the
 * checkbox to be found by ID. The root itself is stored both as rootView and as parentPanel, and a
 * missing checkbox ends in a NullPointerException naming its ID.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class SoftwareupdateCheckboxForAgreementDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkboxForAgreement;

    @NonNull
    public final LinearLayout parentPanel;

    private SoftwareupdateCheckboxForAgreementDialogBinding(@NonNull LinearLayout linearLayout,
            @NonNull AppCompatCheckBox appCompatCheckBox,
            @NonNull LinearLayout linearLayout2) {
        rootView = linearLayout;        checkboxForAgreement=appCompatCheckBox;
        parentPanel =linearLayout2;
    }
    @NonNull
    public static SoftwareupdateCheckboxForAgreementDialogBinding inflate(@NonNull LayoutInflater layoutInflater){
        return inflate(layoutInflater, null, false);
    }
    @NonNull
    public static SoftwareupdateCheckboxForAgreementDialogBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,boolean attachToParent) {
        // The layout is inflated unattached so the layout's own root reaches bind; addView
        // attaches it when asked, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.softwareupdate_checkbox_for_agreement_dialog, viewGroup, false);
        if(attachToParent){
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoftwareupdateCheckboxForAgreementDialogBinding bind(@NonNull View view) {
        // The checkbox is the only lookup; parentPanel is not looked up by ID but is the root
        // itself.
        int resId = R.id.checkbox_for_agreement;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, resId);
        if(appCompatCheckBox != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            // The same root object is passed as both rootView and parentPanel.
            return new SoftwareupdateCheckboxForAgreementDialogBinding(linearLayout,appCompatCheckBox,linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }
}
