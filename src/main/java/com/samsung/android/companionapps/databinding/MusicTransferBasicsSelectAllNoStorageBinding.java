/*
 * Binds the music_transfer_basics_select_all_no_storage layout, the select-all header without
 * free-space text. It holds a checkbox, a clickable ConstraintLayout, text under the checkbox and
 * a label, all under a LinearLayout root. inflate builds the tree and passes it to bind, which
 * finds the four required children by id in order and throws on the first one missing. The root
 * doubles as selectAllContainer, so the two fields name one view.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTextView;

public final class MusicTransferBasicsSelectAllNoStorageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ConstraintLayout clickView;

    @NonNull
    public final TextView selectAllCheckboxBelowText;

    /**
     * Set from the same LinearLayout as rootView in bind.
     */
    @NonNull
    public final LinearLayout selectAllContainer;

    @NonNull
    public final OneUiTextView selectAllText;

    @NonNull
    public static MusicTransferBasicsSelectAllNoStorageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params and no attaching.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MusicTransferBasicsSelectAllNoStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root, which bind casts. The
        // parent only supplies layout params, and the addView below needs it to be non-null
        // whenever attachToParent is true.
        View view = inflater.inflate(R.layout.music_transfer_basics_select_all_no_storage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private MusicTransferBasicsSelectAllNoStorageBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox, @NonNull ConstraintLayout clickView, @NonNull TextView selectAllCheckboxBelowText, @NonNull LinearLayout selectAllContainer, @NonNull OneUiTextView selectAllText) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.clickView = clickView;
        this.selectAllCheckboxBelowText = selectAllCheckboxBelowText;
        this.selectAllContainer = selectAllContainer;
        this.selectAllText = selectAllText;
    }

    @NonNull
    public static MusicTransferBasicsSelectAllNoStorageBinding bind(@NonNull View itemView) {
        // Lookup order is checkbox, click_view, select_all_checkbox_below_text, select_all_text. A
        // missing view stops binding with a NullPointerException carrying that id's resource name.
        View checkbox2 = ViewBindings.findChildViewById(itemView, R.id.checkbox);
        if (checkbox2 != null) {
            CheckBox checkBox = (CheckBox) checkbox2;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(itemView, R.id.click_view);
            if (constraintLayout != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.select_all_checkbox_below_text);
                if (textView != null) {
                    // The root must be a LinearLayout here, unlike the ConstraintLayout root of
                    // the free-space variant. Binding a root of that other layout therefore passes
                    // the id checks but fails this cast.
                    LinearLayout linearLayout = (LinearLayout) itemView;
                    OneUiTextView oneUiTextView = (OneUiTextView) ViewBindings.findChildViewById(itemView, R.id.select_all_text);
                    if (oneUiTextView != null) {
                        return new MusicTransferBasicsSelectAllNoStorageBinding(linearLayout, checkBox, constraintLayout, textView, linearLayout, oneUiTextView);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.select_all_text)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.select_all_checkbox_below_text)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.click_view)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.checkbox)));
    }
}
