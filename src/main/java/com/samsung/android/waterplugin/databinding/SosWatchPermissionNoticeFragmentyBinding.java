/*
 * Gives typed access to the ten views of the sos_watch_permission_notice_fragmenty layout. It
 * declares no binding variable, so the view fields are its only state. Instances come from the
 * inflate overloads, which build a new tree, or from bind, which wraps a tree already inflated
 * from that layout. Each uses the default component unless one is passed.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for sos_watch_permission_notice_fragmenty, with the views the SOS screen looks up.
 */
public abstract class SosWatchPermissionNoticeFragmentyBinding extends ViewDataBinding {
    /**
     * Three groups follow, location, sms and phone, each a LinearLayout field followed by its
     * title and description TextViews. All fields are final and set once in the constructor.
     */
    @NonNull
    public final LinearLayout locationItem;

    @NonNull
    public final TextView locationItemTitle;

    @NonNull
    public final TextView locationItemDescription;

    @NonNull
    public final LinearLayout smsItem;

    @NonNull
    public final TextView smsItemTitle;

    @NonNull
    public final TextView smsItemDescription;

    @NonNull
    public final LinearLayout phoneItem;

    @NonNull
    public final TextView phoneItemTitle;

    @NonNull
    public final TextView phoneItemDescription;

    /**
     * The only Button in the binding.
     */
    @NonNull
    public final Button continueButton;

    /**
     * The subclass supplies localFieldCount. Six of the ten arguments are TextViews, so their
     * order must match the parameter list or fields would hold the wrong views without any error.
     */
    protected SosWatchPermissionNoticeFragmentyBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout locationItem, TextView locationItemTitle, TextView locationItemDescription, LinearLayout smsItem, TextView smsItemTitle, TextView smsItemDescription, LinearLayout phoneItem, TextView phoneItemTitle, TextView phoneItemDescription, Button continueButton) {
        super(bindingComponent, root, localFieldCount);
        this.locationItem = locationItem;
        this.locationItemTitle = locationItemTitle;
        this.locationItemDescription = locationItemDescription;
        this.smsItem = smsItem;
        this.smsItemTitle = smsItemTitle;
        this.smsItemDescription = smsItemDescription;
        this.phoneItem = phoneItem;
        this.phoneItemTitle = phoneItemTitle;
        this.phoneItemDescription = phoneItemDescription;
        this.continueButton = continueButton;
    }

    /**
     * Uses the default component. The tree is added to root only when root is non-null and
     * attachToRoot is true. Otherwise root only supplies layout params.
     */
    @NonNull
    public static SosWatchPermissionNoticeFragmentyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.sos_watch_permission_notice_fragmenty through inflateInternal with the
     * given component, which may be null.
     */
    @NonNull
    @Deprecated
    public static SosWatchPermissionNoticeFragmentyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SosWatchPermissionNoticeFragmentyBinding>inflateInternal(inflater, R.layout.sos_watch_permission_notice_fragmenty, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root view gets no parent layout
     * params.
     */
    @NonNull
    public static SosWatchPermissionNoticeFragmentyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps an already inflated tree of this layout with the default component.
     */
    public static SosWatchPermissionNoticeFragmentyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the view and this layout's id to ViewDataBinding.bind and casts the result, so the
     * view must be the root of sos_watch_permission_notice_fragmenty.
     */
    @Deprecated
    public static SosWatchPermissionNoticeFragmentyBinding bind(@NonNull View view, @Nullable Object component) {
        return (SosWatchPermissionNoticeFragmentyBinding) ViewDataBinding.bind(component, view, R.layout.sos_watch_permission_notice_fragmenty);
    }
}
