/*
 * Declares the binding type for the kids contact detail layout: five views, an image, two text
 * views and two buttons, are stored once as final fields by the protected constructor, and a
 * bindable viewModel field sits beside them. Writing that field is left to the concrete subclass
 * through setViewModel, while getViewModel only reads it; the static inflate and bind overloads
 * create or attach instances for this layout id.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.sos.common.features.soskidscontactdetailed.SosKidsDetailedViewModel;

/**
 * Binding for sos_kids_detailed_contact_fragment, with the views the SOS screen looks up and its one variable, viewModel.
 */
public abstract class SosKidsDetailedContactFragmentBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the view the concrete class found for its id, and never
     * reassigned.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView sosKidsDetailedContactName;

    @NonNull
    public final TextView sosKidsDetailedContactNumber;

    @NonNull
    public final Button contactEditButton;

    @NonNull
    public final Button contactDeleteButton;

    @Bindable
    protected SosKidsDetailedViewModel mViewModel;

    protected SosKidsDetailedContactFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, TextView sosKidsDetailedContactName, TextView sosKidsDetailedContactNumber, Button contactEditButton, Button contactDeleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.sosKidsDetailedContactName = sosKidsDetailedContactName;
        this.sosKidsDetailedContactNumber = sosKidsDetailedContactNumber;
        this.contactEditButton = contactEditButton;
        this.contactDeleteButton = contactDeleteButton;
    }

    /**
     * The concrete class stores the value, marks it dirty, notifies BR.viewModel and queues a
     * rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable SosKidsDetailedViewModel viewModel);

    @Nullable
    public SosKidsDetailedViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosKidsDetailedContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosKidsDetailedContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overload lets a caller pass a component directly instead of the default
        // one.
        return ViewDataBinding.<SosKidsDetailedContactFragmentBinding>inflateInternal(inflater, R.layout.sos_kids_detailed_contact_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SosKidsDetailedContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with a null parent, so the root's layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    public static SosKidsDetailedContactFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosKidsDetailedContactFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the result is cast to this binding type.
        return (SosKidsDetailedContactFragmentBinding) ViewDataBinding.bind(component, view, R.layout.sos_kids_detailed_contact_fragment);
    }
}
