/*
 * Declares typed handles for the capsule detail fragment layout: a bottom button row, a list, an
 * included progress view and a toggle button. It also holds a bindable view-model slot of the same
 * type the activity binding uses. Static factories either bind an existing view or inflate the
 * layout, defaulting to the app-wide DataBindingComponent and casting to this type. A concrete
 * subclass supplies the views through the constructor and implements setVm.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.base.RecyclerView;
import com.samsung.android.companionapps.R;

public abstract class BixbyCapsuleDetailFragmentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout capsuleDetailBottomButton;

    @NonNull
    public final RecyclerView capsuleDetailList;

    /**
     * A nested binding for an included layout rather than a View, so its inner views are reached
     * through it.
     */
    @NonNull
    public final BixbyProgressViewBinding progressView;

    @NonNull
    public final Button toggleCapsuleButton;

    /**
     * Has the same type as the activity binding's mVm, so one view model instance can be set on
     * both.
     */
    @Bindable
    protected com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel mVm;

    public static BixbyCapsuleDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BixbyCapsuleDetailFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id picks the binding created, and the cast relies on it mapping to this type.
        return (BixbyCapsuleDetailFragmentBinding)bind(component, view, R.layout.bixby_capsule_detail_fragment);
    }

    @NonNull
    public static BixbyCapsuleDetailFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BixbyCapsuleDetailFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
        // layout params.
        return (BixbyCapsuleDetailFragmentBinding)inflateInternal(inflater, R.layout.bixby_capsule_detail_fragment,
                    root, attachToRoot, component);
    }

    @NonNull
    public static BixbyCapsuleDetailFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BixbyCapsuleDetailFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the new root stays detached and gets no parent layout params.
        return (BixbyCapsuleDetailFragmentBinding)inflateInternal(inflater, R.layout.bixby_capsule_detail_fragment,
                null, false, component);
    }

    public BixbyCapsuleDetailFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout capsuleDetailBottomButton,
            RecyclerView capsuleDetailList, BixbyProgressViewBinding progressView,
            Button toggleCapsuleButton) {
        // The base class uses _localFieldCount to size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.capsuleDetailBottomButton = capsuleDetailBottomButton;
        this.capsuleDetailList = capsuleDetailList;
        this.progressView = progressView;
        this.toggleCapsuleButton = toggleCapsuleButton;
    }

    @Nullable
    public com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel getVm() {
        return mVm;
    }

    /**
     * Implementations store the view model and are expected to trigger a rebind.
     */
    public abstract void setVm(
            @Nullable com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel vm);
}
