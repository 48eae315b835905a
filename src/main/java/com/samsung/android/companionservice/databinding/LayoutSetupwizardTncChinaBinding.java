/*
 * Gives typed access to an inflated layout whose ConstraintLayout root holds two checkboxes, a
 * nested ConstraintLayout row for each, a recycler view and four text views. inflate builds the
 * tree and forwards it to bind, which resolves ten child views by id in a fixed order and throws
 * on the first one missing. The root itself is not looked up. It is cast once the children are
 * found and fills both rootView and tncBodyLayout. Fields are assigned once in the private
 * constructor and never change afterwards.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardTncChinaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout allCheck;
    @NonNull
    public final CheckBox checkboxAgreeAll;
    @NonNull
    public final CheckBox checkboxTncUnder14;
    @NonNull
    public final LinearLayout layoutAgreeAll;
    @NonNull
    public final ConstraintLayout layoutTncUnder14Checkbox;
    @NonNull
    public final RecyclerView recyclerviewTncCheckboxItem;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textAgreeAll;
    @NonNull
    public final TextView textEulaPrivacyNotice;
    @NonNull
    public final TextView textPermission;
    @NonNull
    public final TextView textTncUnder14;
    @NonNull
    public final ConstraintLayout tncBodyLayout;

    @NonNull
    public static LayoutSetupwizardTncChinaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, leaving the root without container layout
        // parameters until the caller adds it.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutSetupwizardTncChinaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is never asked to attach. The parent only shapes layout parameters, and a
        // true attachToParent adds the view by hand, which needs a non-null viewGroup or addView
        // throws a NullPointerException.
        View view = layoutInflater.inflate(R.layout.layout_setupwizard_tnc_china, viewGroup, false);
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

    private LayoutSetupwizardTncChinaBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout allCheck, @NonNull CheckBox checkboxAgreeAll, @NonNull CheckBox checkboxTncUnder14, @NonNull LinearLayout layoutAgreeAll, @NonNull ConstraintLayout layoutTncUnder14Checkbox, @NonNull RecyclerView recyclerviewTncCheckboxItem, @NonNull TextView textAgreeAll, @NonNull TextView textEulaPrivacyNotice, @NonNull TextView textPermission, @NonNull TextView textTncUnder14, @NonNull ConstraintLayout tncBodyLayout) {
        this.rootView = rootView;
        this.allCheck = allCheck;
        this.checkboxAgreeAll = checkboxAgreeAll;
        this.checkboxTncUnder14 = checkboxTncUnder14;
        this.layoutAgreeAll = layoutAgreeAll;
        this.layoutTncUnder14Checkbox = layoutTncUnder14Checkbox;
        this.recyclerviewTncCheckboxItem = recyclerviewTncCheckboxItem;
        this.textAgreeAll = textAgreeAll;
        this.textEulaPrivacyNotice = textEulaPrivacyNotice;
        this.textPermission = textPermission;
        this.textTncUnder14 = textTncUnder14;
        this.tncBodyLayout = tncBodyLayout;
    }

    @NonNull
    public static LayoutSetupwizardTncChinaBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so on a null result the exception names that
        // view. Each result is also cast, and a matching id on the wrong widget class throws a
        // ClassCastException instead.
        int id = R.id.all_check;
        ConstraintLayout allCheck = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.all_check);
        if (allCheck != null) {
            id = R.id.checkbox_agree_all;
            CheckBox checkboxAgreeAll = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.checkbox_agree_all);
            if (checkboxAgreeAll != null) {
                id = R.id.checkbox_tnc_under_14;
                CheckBox checkboxTncUnder14 = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.checkbox_tnc_under_14);
                if (checkboxTncUnder14 != null) {
                    id = R.id.layout_agree_all;
                    LinearLayout layoutAgreeAll = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_agree_all);
                    if (layoutAgreeAll != null) {
                        id = R.id.layout_tnc_under_14_checkbox;
                        ConstraintLayout layoutTncUnder14Checkbox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_tnc_under_14_checkbox);
                        if (layoutTncUnder14Checkbox != null) {
                            id = R.id.recyclerview_tnc_checkbox_item;
                            RecyclerView recyclerviewTncCheckboxItem = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerview_tnc_checkbox_item);
                            if (recyclerviewTncCheckboxItem != null) {
                                id = R.id.text_agree_all;
                                TextView textAgreeAll = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_agree_all);
                                if (textAgreeAll != null) {
                                    id = R.id.text_eula_privacy_notice;
                                    TextView textEulaPrivacyNotice = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_eula_privacy_notice);
                                    if (textEulaPrivacyNotice != null) {
                                        id = R.id.text_permission;
                                        TextView textPermission = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_permission);
                                        if (textPermission != null) {
                                            id = R.id.text_tnc_under_14;
                                            TextView textTncUnder14 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_tnc_under_14);
                                            if (textTncUnder14 != null) {
                                                // The cast to ConstraintLayout happens only after
                                                // all ten lookups succeed. A root of another class
                                                // passes every lookup and then fails here with a
                                                // ClassCastException.
                                                ConstraintLayout tncBodyLayout = (ConstraintLayout) rootView;
                                                return new LayoutSetupwizardTncChinaBinding((ConstraintLayout) rootView, allCheck, checkboxAgreeAll, checkboxTncUnder14, layoutAgreeAll, layoutTncUnder14Checkbox, recyclerviewTncCheckboxItem, textAgreeAll, textEulaPrivacyNotice, textPermission, textTncUnder14, tncBodyLayout);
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
        // Reached on the first null lookup. For example, if views through layout_agree_all exist
        // but layout_tnc_under_14_checkbox does not, id was last set to that id and the message
        // carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
