/*
 * Holds the five views of the edit layout as public final fields, set once by the protected
 * constructor that the concrete class calls, and offers static inflate and bind overloads for this
 * layout id. With nothing to bind, callers read and write the views themselves.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for sos_kids_edit_contact_fragment, the kids contact edit screen: its photo, name and
 * number fields and its Cancel and Done buttons. The layout has no variables.
 */
public abstract class SosKidsEditContactFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView editImage;

    /**
     * The binding never reads or writes these fields' text, so any entered name or number must be
     * read from the EditText directly.
     */
    @NonNull
    public final EditText sosKidsEditContactName;

    @NonNull
    public final EditText sosKidsEditContactNumber;

    /**
     * Cancel and Done are TextViews, not Buttons, and the binding sets no click listener on
     * either.
     */
    @NonNull
    public final TextView sosCancel;

    @NonNull
    public final TextView sosDone;

    /**
     * The view arguments are stored exactly as given, in the order the concrete class reads them
     * from its slots.
     */
    protected SosKidsEditContactFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageView editImage, EditText sosKidsEditContactName, EditText sosKidsEditContactNumber, TextView sosCancel, TextView sosDone) {
        super(bindingComponent, root, localFieldCount);
        this.editImage = editImage;
        this.sosKidsEditContactName = sosKidsEditContactName;
        this.sosKidsEditContactNumber = sosKidsEditContactNumber;
        this.sosCancel = sosCancel;
        this.sosDone = sosDone;
    }

    @NonNull
    public static SosKidsEditContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosKidsEditContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes this layout's id so the library creates the matching concrete binding.
        return ViewDataBinding.<SosKidsEditContactFragmentBinding>inflateInternal(inflater, R.layout.sos_kids_edit_contact_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SosKidsEditContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach mean the root's layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    public static SosKidsEditContactFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosKidsEditContactFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be this layout's root; the result is cast to this type.
        return (SosKidsEditContactFragmentBinding) ViewDataBinding.bind(component, view, R.layout.sos_kids_edit_contact_fragment);
    }
}
