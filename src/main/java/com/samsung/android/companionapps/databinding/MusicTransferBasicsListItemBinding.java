/*
 * Binds the views of one music_transfer_basics_list_item row: a checkbox, two guidelines, two text
 * views and two image views inside a OneUiConstraintLayout. inflate builds the row and calls bind,
 * and bind can also be applied directly to a row view inflated elsewhere. bind looks up the seven
 * children by id in a fixed sequence and throws on the first one absent, so an instance exists
 * only when the row carries all of them. The root is exposed twice, through getRoot and through
 * the public itemView field.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiCheckBox;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiGuideLine;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiImageView;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTextView;

public final class MusicTransferBasicsListItemBinding implements ViewBinding {
    @NonNull
    private final OneUiConstraintLayout rootView;

    @NonNull
    public final OneUiCheckBox checkbox;

    @NonNull
    public final OneUiGuideLine guidelineBottom;

    @NonNull
    public final OneUiGuideLine guidelineTop;

    /**
     * Same object as rootView, since bind passes the root for both; changes made through either
     * field affect the one view.
     */
    @NonNull
    public final OneUiConstraintLayout itemView;

    @NonNull
    public final OneUiTextView text1;

    @NonNull
    public final OneUiTextView text2;

    @NonNull
    public final OneUiImageView thumbnail;

    @NonNull
    public final OneUiImageView thumbnailTagFolder;

    @NonNull
    public static MusicTransferBasicsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a row with no parent, so no container layout params are applied and it is
        // attached nowhere.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MusicTransferBasicsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the row root itself, which bind needs to
        // cast; a given parent only contributes layout params. Attaching happens in the next step,
        // so parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.music_transfer_basics_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public OneUiConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private; rows are obtained only through bind, which has already checked every argument for
     * presence.
     */
    private MusicTransferBasicsListItemBinding(@NonNull OneUiConstraintLayout rootView, @NonNull OneUiCheckBox checkbox, @NonNull OneUiGuideLine guidelineBottom, @NonNull OneUiGuideLine guidelineTop, @NonNull OneUiConstraintLayout itemView, @NonNull OneUiTextView text1, @NonNull OneUiTextView text2, @NonNull OneUiImageView thumbnail, @NonNull OneUiImageView thumbnailTagFolder) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.guidelineBottom = guidelineBottom;
        this.guidelineTop = guidelineTop;
        this.itemView = itemView;
        this.text1 = text1;
        this.text2 = text2;
        this.thumbnail = thumbnail;
        this.thumbnailTagFolder = thumbnailTagFolder;
    }

    @NonNull
    public static MusicTransferBasicsListItemBinding bind(@NonNull View itemView) {
        // Lookup order is checkbox, guideline_bottom, guideline_top, text1, text2, thumbnail,
        // thumbnail_tag_folder. A missing id throws a NullPointerException carrying that id's
        // resource name, and the remaining ids are skipped.
        View checkbox2 = ViewBindings.findChildViewById(itemView, R.id.checkbox);
        if (checkbox2 != null) {
            OneUiCheckBox oneUiCheckBox = (OneUiCheckBox) checkbox2;
            OneUiGuideLine oneUiGuideLine = (OneUiGuideLine) ViewBindings.findChildViewById(itemView, R.id.guideline_bottom);
            if (oneUiGuideLine != null) {
                OneUiGuideLine oneUiGuideLine2 = (OneUiGuideLine) ViewBindings.findChildViewById(itemView, R.id.guideline_top);
                if (oneUiGuideLine2 != null) {
                    // The row root is cast here rather than looked up, because it is the view
                    // passed in. It must be a OneUiConstraintLayout or the cast throws.
                    OneUiConstraintLayout oneUiConstraintLayout = (OneUiConstraintLayout) itemView;
                    OneUiTextView oneUiTextView = (OneUiTextView) ViewBindings.findChildViewById(itemView, R.id.text1);
                    if (oneUiTextView != null) {
                        OneUiTextView oneUiTextView2 = (OneUiTextView) ViewBindings.findChildViewById(itemView, R.id.text2);
                        if (oneUiTextView2 != null) {
                            OneUiImageView oneUiImageView = (OneUiImageView) ViewBindings.findChildViewById(itemView, R.id.thumbnail);
                            if (oneUiImageView != null) {
                                OneUiImageView oneUiImageView2 = (OneUiImageView) ViewBindings.findChildViewById(itemView, R.id.thumbnail_tag_folder);
                                if (oneUiImageView2 != null) {
                                    // oneUiConstraintLayout appears twice, filling both rootView
                                    // and itemView.
                                    return new MusicTransferBasicsListItemBinding(oneUiConstraintLayout, oneUiCheckBox, oneUiGuideLine, oneUiGuideLine2, oneUiConstraintLayout, oneUiTextView, oneUiTextView2, oneUiImageView, oneUiImageView2);
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.thumbnail_tag_folder)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.thumbnail)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.text2)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.text1)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.guideline_top)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.guideline_bottom)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.checkbox)));
    }
}
