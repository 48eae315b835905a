/*
 * Binds the music_transfer_basics_select_all layout: a ConstraintLayout holding a checkbox, a
 * clickable container, free-space text, a line of text under the checkbox and a select-all label.
 * inflate creates the tree and hands it to bind, which resolves the five required children by id
 * in a fixed order and builds an instance only if each one is found. The root is exposed both by
 * getRoot and as selectAllContainer, because bind passes the same view for both. Unlike the
 * no-storage variant, this layout also requires free_space_text.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTextView;

public final class MusicTransferBasicsSelectAllBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ConstraintLayout clickView;

    @NonNull
    public final OneUiTextView freeSpaceText;

    @NonNull
    public final TextView selectAllCheckboxBelowText;

    /**
     * Same view as rootView; bind fills both fields from the passed root.
     */
    @NonNull
    public final ConstraintLayout selectAllContainer;

    @NonNull
    public final OneUiTextView selectAllText;

    @NonNull
    public static MusicTransferBasicsSelectAllBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: no container layout params are applied and nothing is attached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MusicTransferBasicsSelectAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the root, not the parent, comes back for bind; the parent
        // only shapes layout params. The manual addView that follows requires a non-null parent
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.music_transfer_basics_select_all, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private MusicTransferBasicsSelectAllBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox, @NonNull ConstraintLayout clickView, @NonNull OneUiTextView freeSpaceText, @NonNull TextView selectAllCheckboxBelowText, @NonNull ConstraintLayout selectAllContainer, @NonNull OneUiTextView selectAllText) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.clickView = clickView;
        this.freeSpaceText = freeSpaceText;
        this.selectAllCheckboxBelowText = selectAllCheckboxBelowText;
        this.selectAllContainer = selectAllContainer;
        this.selectAllText = selectAllText;
    }

    @NonNull
    public static MusicTransferBasicsSelectAllBinding bind(@NonNull View itemView) {
        // Order is checkbox, click_view, free_space_text, select_all_checkbox_below_text,
        // select_all_text. The first absent view ends binding with a NullPointerException naming
        // its resource.
        View checkbox2 = ViewBindings.findChildViewById(itemView, R.id.checkbox);
        if (checkbox2 != null) {
            CheckBox checkBox = (CheckBox) checkbox2;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(itemView, R.id.click_view);
            if (constraintLayout != null) {
                OneUiTextView oneUiTextView = (OneUiTextView) ViewBindings.findChildViewById(itemView, R.id.free_space_text);
                if (oneUiTextView != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.select_all_checkbox_below_text);
                    if (textView != null) {
                        // The passed root itself becomes both rootView and selectAllContainer, and
                        // it must be a ConstraintLayout for this cast to succeed.
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) itemView;
                        OneUiTextView oneUiTextView2 = (OneUiTextView) ViewBindings.findChildViewById(itemView, R.id.select_all_text);
                        if (oneUiTextView2 != null) {
                            return new MusicTransferBasicsSelectAllBinding(constraintLayout2, checkBox, constraintLayout, oneUiTextView, textView, constraintLayout2, oneUiTextView2);
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.select_all_text)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.select_all_checkbox_below_text)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.free_space_text)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.click_view)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.checkbox)));
    }
}
