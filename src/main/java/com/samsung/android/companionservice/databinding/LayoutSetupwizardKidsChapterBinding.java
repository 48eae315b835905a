/*
 * Binds the views of the layout_setupwizard_kids_chapter layout into one object of final fields.
 * Either inflate method builds the view tree and passes its root to bind. bind looks up fifteen
 * child views in a fixed order and keeps the id of the current lookup in one variable. The first
 * view that is not found ends the search with an exception that names that id. Once every view is
 * found, bind casts the root to ConstraintLayout and hands it over twice, once for each root
 * field.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.steps.tnc.TncDotSubHeader;

public final class LayoutSetupwizardKidsChapterBinding implements ViewBinding {
    /**
     * getRoot returns this field. It holds the same object as the public rootView field, because
     * bind is the only caller of the constructor and passes one root for both.
     */
    @NonNull
    private final ConstraintLayout rootView_;

    /**
     * Chapters 1 to 4 each have a desc TextView and a dot ImageView. bind finds them in
     * interleaved order: text 1, dot 1, text 2, and so on through dot 4.
     */
    @NonNull
    public final TextView chapter1DescText;

    @NonNull
    public final ImageView chapter1Dot;

    @NonNull
    public final TextView chapter2DescText;

    @NonNull
    public final ImageView chapter2Dot;

    @NonNull
    public final TextView chapter3DescText;

    @NonNull
    public final ImageView chapter3Dot;

    @NonNull
    public final TextView chapter4DescText;

    @NonNull
    public final ImageView chapter4Dot;

    /**
     * The four LinearLayout rows are looked up only after all eight text and dot views are found.
     */
    @NonNull
    public final LinearLayout layoutChapter1;

    @NonNull
    public final LinearLayout layoutChapter2;

    @NonNull
    public final LinearLayout layoutChapter3;

    @NonNull
    public final LinearLayout layoutChapter4;

    /**
     * Three TncDotSubHeader views, one fewer than the chapters. They are the last lookups in bind,
     * so one missing here is reported only when every earlier view exists.
     */
    @NonNull
    public final TncDotSubHeader layoutTncDot1;

    @NonNull
    public final TncDotSubHeader layoutTncDot2;

    @NonNull
    public final TncDotSubHeader layoutTncDot3;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The argument order matches the field order, with the root first and again last. The two root
     * arguments are the same object whenever bind is the caller.
     */
    private LayoutSetupwizardKidsChapterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView chapter1DescText, @NonNull ImageView chapter1Dot,
            @NonNull TextView chapter2DescText, @NonNull ImageView chapter2Dot,
            @NonNull TextView chapter3DescText, @NonNull ImageView chapter3Dot,
            @NonNull TextView chapter4DescText, @NonNull ImageView chapter4Dot,
            @NonNull LinearLayout layoutChapter1, @NonNull LinearLayout layoutChapter2,
            @NonNull LinearLayout layoutChapter3, @NonNull LinearLayout layoutChapter4,
            @NonNull TncDotSubHeader layoutTncDot1, @NonNull TncDotSubHeader layoutTncDot2,
            @NonNull TncDotSubHeader layoutTncDot3, @NonNull ConstraintLayout rootView2) {
        this.rootView_ = rootView;
        this.chapter1DescText = chapter1DescText;
        this.chapter1Dot = chapter1Dot;
        this.chapter2DescText = chapter2DescText;
        this.chapter2Dot = chapter2Dot;
        this.chapter3DescText = chapter3DescText;
        this.chapter3Dot = chapter3Dot;
        this.chapter4DescText = chapter4DescText;
        this.chapter4Dot = chapter4Dot;
        this.layoutChapter1 = layoutChapter1;
        this.layoutChapter2 = layoutChapter2;
        this.layoutChapter3 = layoutChapter3;
        this.layoutChapter4 = layoutChapter4;
        this.layoutTncDot1 = layoutTncDot1;
        this.layoutTncDot2 = layoutTncDot2;
        this.layoutTncDot3 = layoutTncDot3;
        this.rootView = rootView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static LayoutSetupwizardKidsChapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the returned root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSetupwizardKidsChapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to create layout params; attaching is done by hand. If
        // attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_setupwizard_kids_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSetupwizardKidsChapterBinding bind(@NonNull View rootView) {
        int id = R.id.chapter1_desc_text;
        // Breaking out of this labeled block skips the constructor and reaches the exception with
        // id still set to the failed lookup. For example, if the chapter1 views are found but
        // chapter2_desc_text is not, the message names chapter2_desc_text, and no later views are
        // looked up.
        missingId: {
            TextView chapter1DescText = ViewBindings.findChildViewById(rootView, id);
            if (chapter1DescText == null) {
                break missingId;
            }
            id = R.id.chapter1_dot;
            // ViewBindings.findChildViewById is generic, so the assignment casts the result. A
            // view with this id but of another class throws a ClassCastException rather than the
            // missing-view error.
            ImageView chapter1Dot = ViewBindings.findChildViewById(rootView, id);
            if (chapter1Dot == null) {
                break missingId;
            }
            id = R.id.chapter2_desc_text;
            TextView chapter2DescText = ViewBindings.findChildViewById(rootView, id);
            if (chapter2DescText == null) {
                break missingId;
            }
            id = R.id.chapter2_dot;
            ImageView chapter2Dot = ViewBindings.findChildViewById(rootView, id);
            if (chapter2Dot == null) {
                break missingId;
            }
            id = R.id.chapter3_desc_text;
            TextView chapter3DescText = ViewBindings.findChildViewById(rootView, id);
            if (chapter3DescText == null) {
                break missingId;
            }
            id = R.id.chapter3_dot;
            ImageView chapter3Dot = ViewBindings.findChildViewById(rootView, id);
            if (chapter3Dot == null) {
                break missingId;
            }
            id = R.id.chapter4_desc_text;
            TextView chapter4DescText = ViewBindings.findChildViewById(rootView, id);
            if (chapter4DescText == null) {
                break missingId;
            }
            id = R.id.chapter4_dot;
            ImageView chapter4Dot = ViewBindings.findChildViewById(rootView, id);
            if (chapter4Dot == null) {
                break missingId;
            }
            id = R.id.layout_chapter1;
            LinearLayout layoutChapter1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutChapter1 == null) {
                break missingId;
            }
            id = R.id.layout_chapter2;
            LinearLayout layoutChapter2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutChapter2 == null) {
                break missingId;
            }
            id = R.id.layout_chapter3;
            LinearLayout layoutChapter3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutChapter3 == null) {
                break missingId;
            }
            id = R.id.layout_chapter4;
            LinearLayout layoutChapter4 = ViewBindings.findChildViewById(rootView, id);
            if (layoutChapter4 == null) {
                break missingId;
            }
            id = R.id.layout_tnc_dot_1;
            TncDotSubHeader layoutTncDot1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutTncDot1 == null) {
                break missingId;
            }
            id = R.id.layout_tnc_dot_2;
            TncDotSubHeader layoutTncDot2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutTncDot2 == null) {
                break missingId;
            }
            id = R.id.layout_tnc_dot_3;
            TncDotSubHeader layoutTncDot3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutTncDot3 == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only here, after all fifteen lookups succeed.
            // The same reference is passed for both root parameters.
            return new LayoutSetupwizardKidsChapterBinding((ConstraintLayout) rootView, chapter1DescText,
                    chapter1Dot, chapter2DescText, chapter2Dot, chapter3DescText, chapter3Dot,
                    chapter4DescText, chapter4Dot, layoutChapter1, layoutChapter2, layoutChapter3,
                    layoutChapter4, layoutTncDot1, layoutTncDot2, layoutTncDot3,
                    (ConstraintLayout) rootView);
        }
        // Reached only through break. id holds the first id that was not found, and
        // getResourceName gives its full name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
