/*
 * Declares typed handles for the capsule detail activity layout's toolbar, root and fragment
 * container, plus a bindable view-model slot. Static factories either bind an already inflated
 * view or inflate the layout. Both use the default DataBindingComponent unless one is given, and
 * cast the result to this type. A concrete subclass fills the final view fields through the
 * constructor and implements setVm.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.samsung.android.bixby.companionui.widget.marketplace.capsule.TitleColorScaleToolBar;
import com.samsung.android.companionapps.R;

public abstract class BixbyCapsuleDetailActivityBinding extends ViewDataBinding {

    @NonNull
    public final TitleColorScaleToolBar bixbyCapsuleDetailToolBar;

    @NonNull
    public final RelativeLayout bixbyMainRoot;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Set only through setVm. It may be null; the subclass then binds a null toolbar title.
     */
    @Bindable
    protected com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel mVm;

    public static BixbyCapsuleDetailActivityBinding bind(@NonNull View view) {
        // Delegates to the two-argument overload with the app-wide default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BixbyCapsuleDetailActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id selects which binding is created for the view, and the cast relies on that
        // layout mapping to this type.
        return (BixbyCapsuleDetailActivityBinding)bind(component, view, R.layout.bixby_capsule_detail_activity);
    }

    @NonNull
    public static BixbyCapsuleDetailActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BixbyCapsuleDetailActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Passing root gives the inflated view its layout params from that parent, and when
        // attachToRoot is true the view is also added to it.
        return (BixbyCapsuleDetailActivityBinding)inflateInternal(inflater, R.layout.bixby_capsule_detail_activity,
                    root, attachToRoot, component);
    }

    @NonNull
    public static BixbyCapsuleDetailActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BixbyCapsuleDetailActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the new root is neither attached nor given parent layout
        // params.
        return (BixbyCapsuleDetailActivityBinding)inflateInternal(inflater, R.layout.bixby_capsule_detail_activity,
                null, false, component);
    }

    public BixbyCapsuleDetailActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TitleColorScaleToolBar bixbyCapsuleDetailToolBar,
            RelativeLayout bixbyMainRoot, FragmentContainerView fragmentContainer) {
        // _localFieldCount tells the base how many observable slots to track; the concrete class
        // passes 1, for the view model's item.
        super(_bindingComponent, _root, _localFieldCount);
        this.bixbyCapsuleDetailToolBar = bixbyCapsuleDetailToolBar;
        this.bixbyMainRoot = bixbyMainRoot;
        this.fragmentContainer = fragmentContainer;
    }

    @Nullable
    public com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel getVm() {
        return mVm;
    }

    /**
     * Implementations store the view model, notify BR.vm and request a rebind.
     */
    public abstract void setVm(
            @Nullable com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel vm);
}
