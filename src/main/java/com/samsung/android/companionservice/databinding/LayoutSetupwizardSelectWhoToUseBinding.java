/*
 * Binds the views of the layout_setupwizard_select_who_to_use layout. Either inflate method builds
 * the view tree and passes its root to bind. bind looks up an image container and a description
 * TextView. It stops at the first one missing and throws with that id's resource name. If both are
 * found, the returned object holds them and the root ConstraintLayout, once privately for getRoot
 * and once in the public rootView field.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardSelectWhoToUseBinding implements ViewBinding {
    /**
     * getRoot returns this field. It shares its object with the public rootView field.
     */
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textWhoToUseDesc;

    /**
     * Unlike the field order, rootView2 comes before textWhoToUseDesc in the parameters. bind
     * supplies the same root for both root parameters.
     */
    private LayoutSetupwizardSelectWhoToUseBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout imageContainer, @NonNull ConstraintLayout rootView2,
            @NonNull TextView textWhoToUseDesc) {
        this.rootView_ = rootView;
        this.imageContainer = imageContainer;
        this.rootView = rootView2;
        this.textWhoToUseDesc = textWhoToUseDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static LayoutSetupwizardSelectWhoToUseBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSetupwizardSelectWhoToUseBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create layout params while attaching stays manual.
        // attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_setupwizard_select_who_to_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSetupwizardSelectWhoToUseBinding bind(@NonNull View rootView) {
        int id = R.id.image_container;
        missingId: {
            FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }
            // This cast runs before the text lookup. A root that is not a ConstraintLayout
            // therefore throws a ClassCastException even when text_who_to_use_desc is also
            // missing.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.text_who_to_use_desc;
            TextView textWhoToUseDesc = ViewBindings.findChildViewById(rootView, id);
            if (textWhoToUseDesc == null) {
                break missingId;
            }
            // rootLayout and the inline cast are the same reference, so rootView_ and rootView end
            // up equal.
            return new LayoutSetupwizardSelectWhoToUseBinding((ConstraintLayout) rootView,
                    imageContainer, rootLayout, textWhoToUseDesc);
        }
        // Reached only through break. id is either image_container or text_who_to_use_desc,
        // whichever lookup failed first.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
