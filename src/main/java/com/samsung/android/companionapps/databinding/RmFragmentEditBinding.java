/*
 * Binds the rm_fragment_edit layout to typed fields: two action text views, two error text views,
 * the EditText and several containers. inflate reads the layout and forwards its root to bind.
 * bind fetches nine descendants by id and takes scrollView from the root itself, then builds the
 * binding. Once a binding exists, every field is non-null. The class keeps no state beyond the
 * view references it was constructed with.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class RmFragmentEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView actionbarButtonCancel;

    @NonNull
    public final TextView actionbarButtonSave;

    @NonNull
    public final RelativeLayout buttonOnTemplate;

    @NonNull
    public final LinearLayout dialogView;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final View middleDivider;

    @NonNull
    public final TextView quickDeclineMsgErrorText;

    @NonNull
    public final TextView rmMsgErrorText;

    @NonNull
    public final LinearLayout scrollView;

    @NonNull
    public final EditText textTemplateEditor;

    /**
     * Receives the root and then the ten views in field order. bind passes the same LinearLayout
     * as both rootView and scrollView, so those two fields are one object.
     */
    private RmFragmentEditBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionbarButtonCancel, @NonNull TextView actionbarButtonSave,
            @NonNull RelativeLayout buttonOnTemplate, @NonNull LinearLayout dialogView,
            @NonNull RelativeLayout layoutBottom, @NonNull View middleDivider,
            @NonNull TextView quickDeclineMsgErrorText, @NonNull TextView rmMsgErrorText,
            @NonNull LinearLayout scrollView, @NonNull EditText textTemplateEditor) {
        this.rootView = rootView;
        this.actionbarButtonCancel = actionbarButtonCancel;
        this.actionbarButtonSave = actionbarButtonSave;
        this.buttonOnTemplate = buttonOnTemplate;
        this.dialogView = dialogView;
        this.layoutBottom = layoutBottom;
        this.middleDivider = middleDivider;
        this.quickDeclineMsgErrorText = quickDeclineMsgErrorText;
        this.rmMsgErrorText = rmMsgErrorText;
        this.scrollView = scrollView;
        this.textTemplateEditor = textTemplateEditor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RmFragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RmFragmentEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate yields the layout's root rather
        // than parent, while parent still shapes its layout params. Passing attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.rm_fragment_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RmFragmentEditBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the exception.
        int id;
        // The order runs from actionbar_button_cancel to text_template_editor. When several views
        // are absent, the exception names only the first one in this order, for example
        // button_on_template over rm_msg_error_text.
        missingId: {
            id = R.id.actionbar_button_cancel;
            TextView actionbarButtonCancel = ViewBindings.findChildViewById(rootView, id);
            if (actionbarButtonCancel == null) {
                break missingId;
            }

            id = R.id.actionbar_button_save;
            TextView actionbarButtonSave = ViewBindings.findChildViewById(rootView, id);
            if (actionbarButtonSave == null) {
                break missingId;
            }

            id = R.id.button_on_template;
            RelativeLayout buttonOnTemplate = ViewBindings.findChildViewById(rootView, id);
            if (buttonOnTemplate == null) {
                break missingId;
            }

            id = R.id.dialog_view;
            LinearLayout dialogView = ViewBindings.findChildViewById(rootView, id);
            if (dialogView == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.middleDivider;
            View middleDivider = ViewBindings.findChildViewById(rootView, id);
            if (middleDivider == null) {
                break missingId;
            }

            id = R.id.quick_decline_msg_error_text;
            TextView quickDeclineMsgErrorText = ViewBindings.findChildViewById(rootView, id);
            if (quickDeclineMsgErrorText == null) {
                break missingId;
            }

            id = R.id.rm_msg_error_text;
            TextView rmMsgErrorText = ViewBindings.findChildViewById(rootView, id);
            if (rmMsgErrorText == null) {
                break missingId;
            }

            // The root is never searched for, because findChildViewById looks only among
            // descendants. A root of another type throws ClassCastException here, before
            // text_template_editor has been checked.
            LinearLayout scrollView = (LinearLayout) rootView;

            id = R.id.text_template_editor;
            EditText textTemplateEditor = ViewBindings.findChildViewById(rootView, id);
            if (textTemplateEditor == null) {
                break missingId;
            }

            // Every local is non-null here, since any null result has already left the block. The
            // root is cast again for the rootView field.
            return new RmFragmentEditBinding((LinearLayout) rootView, actionbarButtonCancel,
                    actionbarButtonSave, buttonOnTemplate, dialogView, layoutBottom, middleDivider,
                    quickDeclineMsgErrorText, rmMsgErrorText, scrollView, textTemplateEditor);
        }
        // getResourceName turns the int id into package:id/name form, ending in id/middleDivider
        // when that view was the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
