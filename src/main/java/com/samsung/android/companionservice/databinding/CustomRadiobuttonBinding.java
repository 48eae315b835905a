package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.companionservice.R;

/**
 * A view binding class for {@link R.layout#custom_radiobutton}.
 * This class is an implementation of {@link ViewBinding} that holds references to the
 * {@link View}s of the layout.
 */
public final class CustomRadiobuttonBinding implements ViewBinding {
    /**
     * The layout's root is the RadioButton itself, so this binding holds no child views and bind()
     * needs no ID lookups.
     */
    @NonNull
    private final RadioButton rootView;

    /**
     * Inflates the CustomRadiobuttonBinding from LayoutInflater(android.view.LayoutInflater).
     *
     * @param inflater LayoutInflater of the inflated parent view.
     * @return An initialized CustomRadiobuttonBinding instance.
     */
    @NonNull
    public static CustomRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root have no container to build layout
        // params from; whoever attaches the view later supplies them.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the CustomRadiobuttonBinding from LayoutInflater(android.view.LayoutInflater).
     *
     * <p>If attachToParent is true, inflated CustomRadiobuttonBinding is attached to the parent view.</p>
     *
     * @param inflater LayoutInflater of the inflated parent view.
     * @param parent Optional parent view.
     * @param attachToParent Whether the inflated hierarchy should be attached to parent.
     * @return An initialized CustomRadiobuttonBinding instance.
     */
    @NonNull
    public static CustomRadiobuttonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build matching layout params, while false makes it
        // return the inflated root instead of parent. Attaching is therefore done by hand below.
        View root = inflater.inflate(R.layout.custom_radiobutton, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Gets the Root view.
     *
     * @return View rootView.
     */
    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    private CustomRadiobuttonBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    /**
     * Binds the view.
     *
     * @param rootView Root view.
     * @return a CustomRadiobuttonBinding instance.
     */
    @NonNull
    public static CustomRadiobuttonBinding bind(@NonNull View rootView) {
        // A null here fails with an NPE whose message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the view is a RadioButton.
        return new CustomRadiobuttonBinding((RadioButton) rootView);
    }
}
