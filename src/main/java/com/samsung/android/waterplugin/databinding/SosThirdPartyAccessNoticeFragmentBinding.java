/*
 * Gives typed access to the two text views of the sos_third_party_access_notice_fragment layout
 * and holds its ThirdPartyAccessNoticeViewModel variable. The inflate overloads create the tree,
 * and bind wraps one already inflated from that layout, each with the default component unless one
 * is given. A subclass supplies both views to the constructor and implements setViewModel, whose
 * value getViewModel returns.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.sos.common.features.thirdpartyaccessnotice.ThirdPartyAccessNoticeViewModel;

/**
 * Binding for sos_third_party_access_notice_fragment, with the views the SOS screen looks up and its one variable, viewModel.
 */
public abstract class SosThirdPartyAccessNoticeFragmentBinding extends ViewDataBinding {
    /**
     * Both final TextViews are assigned once in the constructor from the views with the matching
     * ids.
     */
    @NonNull
    public final TextView thirdPartyAccessNoticeText;

    @NonNull
    public final TextView thirdPartyAccessNoticeLink;

    @Bindable
    protected ThirdPartyAccessNoticeViewModel mViewModel;

    /**
     * The subclass passes 0 for localFieldCount. The notice text comes first and the link second,
     * and since both are TextViews, swapping them would not be caught.
     */
    protected SosThirdPartyAccessNoticeFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView thirdPartyAccessNoticeText, TextView thirdPartyAccessNoticeLink) {
        super(bindingComponent, root, localFieldCount);
        this.thirdPartyAccessNoticeText = thirdPartyAccessNoticeText;
        this.thirdPartyAccessNoticeLink = thirdPartyAccessNoticeLink;
    }

    /**
     * The subclass sets a dirty bit and requests a rebind. Null is allowed.
     */
    public abstract void setViewModel(@Nullable ThirdPartyAccessNoticeViewModel viewModel);

    /**
     * Returns null until a non-null model is set.
     */
    @Nullable
    public ThirdPartyAccessNoticeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component. The tree is added to root only when root is non-null and
     * attachToRoot is true.
     */
    @NonNull
    public static SosThirdPartyAccessNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.sos_third_party_access_notice_fragment through inflateInternal with the
     * given component, which may be null.
     */
    @NonNull
    @Deprecated
    public static SosThirdPartyAccessNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SosThirdPartyAccessNoticeFragmentBinding>inflateInternal(inflater, R.layout.sos_third_party_access_notice_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static SosThirdPartyAccessNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps an already inflated tree of this layout with the default component.
     */
    public static SosThirdPartyAccessNoticeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of sos_third_party_access_notice_fragment for the cast to hold.
     */
    @Deprecated
    public static SosThirdPartyAccessNoticeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SosThirdPartyAccessNoticeFragmentBinding) ViewDataBinding.bind(component, view, R.layout.sos_third_party_access_notice_fragment);
    }
}
