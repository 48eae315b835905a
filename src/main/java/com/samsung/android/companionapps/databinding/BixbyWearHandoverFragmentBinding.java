/*
 * Abstract data-binding base for the bixby_wear_handover_fragment layout. It exposes an image, two
 * text views and a toolbar as public final fields, and holds one layout variable, a
 * ProvisionViewModel. The inflate and bind overloads route to ViewDataBinding by
 * R.layout.bixby_wear_handover_fragment, using DataBindingUtil's default component when none is
 * given. The view model is read through getViewModel. Storing it and scheduling a rebind are left
 * to the subclass's setViewModel, so expressions in the layout see a new model only after that
 * setter runs.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionViewModel;

public abstract class BixbyWearHandoverFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bixbyHandoverImage;

    @NonNull
    public final TextView bixbyHandoverMessage;

    @NonNull
    public final TextView textCheckYourWatch;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected ProvisionViewModel mViewModel;

    public BixbyWearHandoverFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bixbyHandoverImage
        , TextView bixbyHandoverMessage
        , TextView textCheckYourWatch
        , Toolbar toolbar
    ) {
        // super must run before the view fields are assigned. The count tells ViewDataBinding how
        // many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.bixbyHandoverImage = bixbyHandoverImage;
        this.bixbyHandoverMessage = bixbyHandoverMessage;
        this.textCheckYourWatch = textCheckYourWatch;
        this.toolbar = toolbar;
    }
    @NonNull
    public static BixbyWearHandoverFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the parent and attach flag pass through.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BixbyWearHandoverFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout id and returns the binding the library builds for it.
        return androidx.databinding.ViewDataBinding.<BixbyWearHandoverFragmentBinding>inflateInternal(inflater, R.layout.bixby_wear_handover_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static BixbyWearHandoverFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BixbyWearHandoverFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must add the root to a view
        // tree.
        return androidx.databinding.ViewDataBinding.<BixbyWearHandoverFragmentBinding>inflateInternal(inflater, R.layout.bixby_wear_handover_fragment, null, false, component);
    }
    public static BixbyWearHandoverFragmentBinding bind(@NonNull View view) {
        // Binds an already-inflated view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BixbyWearHandoverFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the library finds for this layout id and view.
        return (BixbyWearHandoverFragmentBinding)bind(component, view, R.layout.bixby_wear_handover_fragment);
    }
    @Nullable
    public ProvisionViewModel getViewModel() {
        // Returns whatever the setter last stored, or null if no model was set.
        return mViewModel;
    }

    /**
     * Each concrete layout binding implements this to store the model and refresh its expressions.
     * It is the path for data-binding setVariable calls on this variable.
     */
    public abstract void setViewModel(@Nullable ProvisionViewModel viewModel);

}
