/*
 * Gives typed access to an inflated layout whose ConstraintLayout root holds a checkbox, an image,
 * three linear rows, a recycler view and three text views. inflate builds the tree and forwards it
 * to bind, which resolves nine child views by id in a fixed order and fails on the first absent
 * one. The root is not looked up. It fills both rootView and tncBodyLayout. Each field is assigned
 * once in the private constructor, so the binding reflects the tree as it stood when bind ran.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardTncBasicBinding implements ViewBinding {
    @NonNull
    public final CheckBox checkboxAgreeAll;
    @NonNull
    public final ImageView iconPrivacyNotice;
    @NonNull
    public final LinearLayout layoutAgreeAll;
    @NonNull
    public final LinearLayout layoutAgreeCheckbox;
    @NonNull
    public final LinearLayout layoutPrivacyNotice;
    @NonNull
    public final RecyclerView recyclerviewTncCheckboxItem;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textAgreeAll;
    @NonNull
    public final TextView textPermission;
    @NonNull
    public final TextView textPrivacyNotice;
    @NonNull
    public final ConstraintLayout tncBodyLayout;

    @NonNull
    public static LayoutSetupwizardTncBasicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent or attachment, so the returned root has no container layout
        // parameters until the caller adds it.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutSetupwizardTncBasicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is never delegated to the inflater. The parent only shapes layout parameters,
        // and a true attachToParent adds the view manually, which needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.layout_setupwizard_tnc_basic, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private LayoutSetupwizardTncBasicBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkboxAgreeAll, @NonNull ImageView iconPrivacyNotice, @NonNull LinearLayout layoutAgreeAll, @NonNull LinearLayout layoutAgreeCheckbox, @NonNull LinearLayout layoutPrivacyNotice, @NonNull RecyclerView recyclerviewTncCheckboxItem, @NonNull TextView textAgreeAll, @NonNull TextView textPermission, @NonNull TextView textPrivacyNotice, @NonNull ConstraintLayout tncBodyLayout) {
        this.rootView = rootView;
        this.checkboxAgreeAll = checkboxAgreeAll;
        this.iconPrivacyNotice = iconPrivacyNotice;
        this.layoutAgreeAll = layoutAgreeAll;
        this.layoutAgreeCheckbox = layoutAgreeCheckbox;
        this.layoutPrivacyNotice = layoutPrivacyNotice;
        this.recyclerviewTncCheckboxItem = recyclerviewTncCheckboxItem;
        this.textAgreeAll = textAgreeAll;
        this.textPermission = textPermission;
        this.textPrivacyNotice = textPrivacyNotice;
        this.tncBodyLayout = tncBodyLayout;
    }

    @NonNull
    public static LayoutSetupwizardTncBasicBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception below can name the first missing view
        // rather than a generic failure.
        int id = R.id.checkbox_agree_all;
        // Each result is cast to its declared widget type. A view that has the right id but the
        // wrong class throws a ClassCastException here instead of the missing-view error.
        CheckBox checkboxAgreeAll = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.checkbox_agree_all);
        if (checkboxAgreeAll != null) {
            id = R.id.icon_privacy_notice;
            ImageView iconPrivacyNotice = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_privacy_notice);
            if (iconPrivacyNotice != null) {
                id = R.id.layout_agree_all;
                LinearLayout layoutAgreeAll = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_agree_all);
                if (layoutAgreeAll != null) {
                    id = R.id.layout_agree_checkbox;
                    LinearLayout layoutAgreeCheckbox = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_agree_checkbox);
                    if (layoutAgreeCheckbox != null) {
                        id = R.id.layout_privacy_notice;
                        LinearLayout layoutPrivacyNotice = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_privacy_notice);
                        if (layoutPrivacyNotice != null) {
                            id = R.id.recyclerview_tnc_checkbox_item;
                            RecyclerView recyclerviewTncCheckboxItem = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerview_tnc_checkbox_item);
                            if (recyclerviewTncCheckboxItem != null) {
                                id = R.id.text_agree_all;
                                TextView textAgreeAll = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_agree_all);
                                if (textAgreeAll != null) {
                                    id = R.id.text_permission;
                                    TextView textPermission = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_permission);
                                    if (textPermission != null) {
                                        id = R.id.text_privacy_notice;
                                        TextView textPrivacyNotice = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_privacy_notice);
                                        if (textPrivacyNotice != null) {
                                            // Unlike the child lookups, the root is cast only
                                            // here, after all nine children are found. A root that
                                            // is not a ConstraintLayout therefore passes every
                                            // lookup and only then fails with a
                                            // ClassCastException.
                                            ConstraintLayout tncBodyLayout = (ConstraintLayout) rootView;
                                            return new LayoutSetupwizardTncBasicBinding((ConstraintLayout) rootView, checkboxAgreeAll, iconPrivacyNotice, layoutAgreeAll, layoutAgreeCheckbox, layoutPrivacyNotice, recyclerviewTncCheckboxItem, textAgreeAll, textPermission, textPrivacyNotice, tncBodyLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. For example, if every view through
        // layout_privacy_notice exists but recyclerview_tnc_checkbox_item does not, id was last
        // set to that id and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
