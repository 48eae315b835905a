/*
 * Gives typed access to an inflated layout whose root is a LinearLayout, covering thirteen
 * descendants: a checkbox with its rows, several text views, an icon, a nested ConstraintLayout
 * body and a recycler view. inflate builds the tree and hands it to bind, which resolves each
 * child by id in a fixed order and aborts on the first absent one. Unlike the two
 * ConstraintLayout-rooted bindings above, the body layout here is a separate child found by
 * lookup, not the root. All references are fixed in the private constructor, and getRoot exposes
 * the LinearLayout for placing into a parent.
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

public final class LayoutSetupwizardTncBinding implements ViewBinding {
    @NonNull
    public final ImageView privacyNoticeIcon;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CheckBox tncAgreeToAllCheckbox;
    @NonNull
    public final LinearLayout tncAgreeToAllCheckboxLayout;
    @NonNull
    public final LinearLayout tncAgreeToAllLayout;
    @NonNull
    public final TextView tncAgreeToAllText;
    @NonNull
    public final ConstraintLayout tncBodyLayout;
    @NonNull
    public final TextView tncDescriptionPermissions;
    @NonNull
    public final TextView tncDescriptionPhrase1;
    @NonNull
    public final LinearLayout tncDescriptionPhrase1Layout;
    @NonNull
    public final TextView tncDescriptionPhrase2;
    @NonNull
    public final TextView tncDescriptionSmartSwitch;
    @NonNull
    public final LinearLayout tncOptionalLayout;
    @NonNull
    public final RecyclerView tncOptionalRecyclerview;

    @NonNull
    public static LayoutSetupwizardTncBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent and no attachment, so the root has no container layout parameters until
        // the caller adds it.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutSetupwizardTncBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches the view itself. A non-null viewGroup only shapes layout
        // parameters, and attaching happens on the next lines.
        View view = layoutInflater.inflate(R.layout.layout_setupwizard_tnc, viewGroup, false);
        // With attachToParent true the caller must pass a parent, because addView on a null
        // viewGroup throws a NullPointerException.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private LayoutSetupwizardTncBinding(@NonNull LinearLayout rootView, @NonNull ImageView privacyNoticeIcon, @NonNull CheckBox tncAgreeToAllCheckbox, @NonNull LinearLayout tncAgreeToAllCheckboxLayout, @NonNull LinearLayout tncAgreeToAllLayout, @NonNull TextView tncAgreeToAllText, @NonNull ConstraintLayout tncBodyLayout, @NonNull TextView tncDescriptionPermissions, @NonNull TextView tncDescriptionPhrase1, @NonNull LinearLayout tncDescriptionPhrase1Layout, @NonNull TextView tncDescriptionPhrase2, @NonNull TextView tncDescriptionSmartSwitch, @NonNull LinearLayout tncOptionalLayout, @NonNull RecyclerView tncOptionalRecyclerview) {
        this.rootView = rootView;
        this.privacyNoticeIcon = privacyNoticeIcon;
        this.tncAgreeToAllCheckbox = tncAgreeToAllCheckbox;
        this.tncAgreeToAllCheckboxLayout = tncAgreeToAllCheckboxLayout;
        this.tncAgreeToAllLayout = tncAgreeToAllLayout;
        this.tncAgreeToAllText = tncAgreeToAllText;
        this.tncBodyLayout = tncBodyLayout;
        this.tncDescriptionPermissions = tncDescriptionPermissions;
        this.tncDescriptionPhrase1 = tncDescriptionPhrase1;
        this.tncDescriptionPhrase1Layout = tncDescriptionPhrase1Layout;
        this.tncDescriptionPhrase2 = tncDescriptionPhrase2;
        this.tncDescriptionSmartSwitch = tncDescriptionSmartSwitch;
        this.tncOptionalLayout = tncOptionalLayout;
        this.tncOptionalRecyclerview = tncOptionalRecyclerview;
    }

    @NonNull
    public static LayoutSetupwizardTncBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so it always names the view being resolved. When a
        // lookup returns null, the exception below reports exactly that view.
        int id = R.id.privacy_notice_icon;
        // Each found view is cast to its widget type. A view with a matching id but a different
        // class throws a ClassCastException rather than the missing-view error.
        ImageView privacyNoticeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.privacy_notice_icon);
        if (privacyNoticeIcon != null) {
            id = R.id.tnc_agree_to_all_checkbox;
            CheckBox tncAgreeToAllCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.tnc_agree_to_all_checkbox);
            if (tncAgreeToAllCheckbox != null) {
                id = R.id.tnc_agree_to_all_checkbox_layout;
                LinearLayout tncAgreeToAllCheckboxLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tnc_agree_to_all_checkbox_layout);
                if (tncAgreeToAllCheckboxLayout != null) {
                    id = R.id.tnc_agree_to_all_layout;
                    LinearLayout tncAgreeToAllLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tnc_agree_to_all_layout);
                    if (tncAgreeToAllLayout != null) {
                        id = R.id.tnc_agree_to_all_text;
                        TextView tncAgreeToAllText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tnc_agree_to_all_text);
                        if (tncAgreeToAllText != null) {
                            id = R.id.tnc_body_layout;
                            // The body layout is resolved like any other child. If the layout file
                            // put this id on the root instead, the lookup could come back empty
                            // and bind would fail here.
                            ConstraintLayout tncBodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.tnc_body_layout);
                            if (tncBodyLayout != null) {
                                id = R.id.tnc_description_permissions;
                                TextView tncDescriptionPermissions = (TextView) ViewBindings.findChildViewById(rootView, R.id.tnc_description_permissions);
                                if (tncDescriptionPermissions != null) {
                                    id = R.id.tnc_description_phrase1;
                                    TextView tncDescriptionPhrase1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tnc_description_phrase1);
                                    if (tncDescriptionPhrase1 != null) {
                                        id = R.id.tnc_description_phrase1_layout;
                                        LinearLayout tncDescriptionPhrase1Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tnc_description_phrase1_layout);
                                        if (tncDescriptionPhrase1Layout != null) {
                                            id = R.id.tnc_description_phrase2;
                                            TextView tncDescriptionPhrase2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tnc_description_phrase2);
                                            if (tncDescriptionPhrase2 != null) {
                                                id = R.id.tnc_description_smart_switch;
                                                TextView tncDescriptionSmartSwitch = (TextView) ViewBindings.findChildViewById(rootView, R.id.tnc_description_smart_switch);
                                                if (tncDescriptionSmartSwitch != null) {
                                                    id = R.id.tnc_optional_layout;
                                                    LinearLayout tncOptionalLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tnc_optional_layout);
                                                    if (tncOptionalLayout != null) {
                                                        id = R.id.tnc_optional_recyclerview;
                                                        RecyclerView tncOptionalRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.tnc_optional_recyclerview);
                                                        if (tncOptionalRecyclerview != null) {
                                                            // The root is cast to LinearLayout only after all
                                                            // thirteen lookups succeed. A root of another class
                                                            // therefore gets through every lookup and then
                                                            // throws a ClassCastException.
                                                            return new LayoutSetupwizardTncBinding((LinearLayout) rootView, privacyNoticeIcon, tncAgreeToAllCheckbox, tncAgreeToAllCheckboxLayout, tncAgreeToAllLayout, tncAgreeToAllText, tncBodyLayout, tncDescriptionPermissions, tncDescriptionPhrase1, tncDescriptionPhrase1Layout, tncDescriptionPhrase2, tncDescriptionSmartSwitch, tncOptionalLayout, tncOptionalRecyclerview);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. For example, if every view up to
        // tnc_description_phrase2 is found but tnc_description_smart_switch is not, id was last
        // set to that id and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
