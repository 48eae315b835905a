/*
 * Binds the softwareupdate_bottom_content_buttons layout, whose LinearLayout root holds two
 * buttons and an install-overnight row made of a checkbox, its own LinearLayout and a text view.
 * inflate builds the tree and hands it to bind. bind looks up the five children by ID in a fixed
 * order and builds the binding only when all are found; otherwise it throws a NullPointerException
 * naming the missing ID. The root view is stored twice, as rootView and as
 * layoutBottomContentButtons.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class SoftwareupdateBottomContentButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btHighEmphasis;

    @NonNull
    public final Button btMediumEmphasis;

    @NonNull
    public final CheckBox checkboxInstallOvernight;

    @NonNull
    public final LinearLayout layoutBottomContentButtons;

    @NonNull
    public final LinearLayout layoutInstallovernight;

    @NonNull
    public final TextView tvInstallOvernight;

    private SoftwareupdateBottomContentButtonsBinding(
            @NonNull LinearLayout linearLayout,
            @NonNull Button button,
            @NonNull Button button2,
            @NonNull CheckBox checkBox,
            @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout3,
            @NonNull TextView textView) {
        rootView = linearLayout;
        btHighEmphasis =button;
        btMediumEmphasis=button2;
        checkboxInstallOvernight=checkBox;
        layoutBottomContentButtons=linearLayout2;
        layoutInstallovernight=linearLayout3;
        tvInstallOvernight=textView;
    }
    @NonNull
    public static SoftwareupdateBottomContentButtonsBinding inflate(@NonNull LayoutInflater layoutInflater){
        return inflate(layoutInflater, null, false);
    }
    @NonNull
    public static SoftwareupdateBottomContentButtonsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout's own root, and attaching is
        // done by addView instead; attachToParent true with a null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.softwareupdate_bottom_content_buttons,viewGroup,false);
        if(attachToParent){
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    @NonNull
    public LinearLayout getRoot(){
        return rootView;
    }
    @NonNull
    public static SoftwareupdateBottomContentButtonsBinding bind(@NonNull View view){
        // Lookups run high-emphasis button, medium-emphasis button, checkbox, install-overnight
        // layout, text view, and resId always holds the ID of the latest lookup; for example, if
        // only the checkbox is absent, the message carries the resource name of
        // checkbox_installOvernight.
        int resId =R.id.bt_highEmphasis;
        Button button = (Button) ViewBindings.findChildViewById(view, resId);
        if (button != null){
            resId = R.id.bt_mediumEmphasis;
            Button button2 = (Button) ViewBindings.findChildViewById(view, resId);
            if (button2 != null) {
                resId = R.id.checkbox_installOvernight;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, resId);
                if (checkBox != null){
                    // The root is cast rather than looked up, so no missing-view check applies to
                    // it, and a root that is not a LinearLayout throws ClassCastException here.
                    LinearLayout linearLayout = (LinearLayout) view;
                    resId = R.id.layout_installovernight;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, resId);
                    if (linearLayout2 != null) {
                        resId = R.id.tv_installOvernight;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, resId);
                        if (textView != null) {
                            // Argument order matters: the root fills both rootView and
                            // layoutBottomContentButtons, while linearLayout2 from
                            // layout_installovernight fills layoutInstallovernight.
                            return new SoftwareupdateBottomContentButtonsBinding(
                                    linearLayout,button,button2,checkBox,linearLayout,linearLayout2,textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }
}
