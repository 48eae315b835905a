/*
 * Declares the binding type for the kids recipient layout: eight views, among them a select-all
 * check box, a RecyclerView, an add button, a custom switch row and a delete area, are stored once
 * as final fields by the protected constructor. A bindable viewModel field sits beside them; only
 * the concrete subclass writes it through setViewModel, getViewModel reads it, and the static
 * inflate and bind overloads create or attach instances for this layout id.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.sos.common.features.soskidsrecipient.SOSKidsRecipientViewModel;
import com.samsung.android.waterplugin.sos.common.ui.SOSSettingTripleTextWithSwitchItem;

/**
 * Binding for sos_kids_recipient_fragment, with the views the kids emergency contacts screen looks
 * up and its one variable, viewModel.
 */
public abstract class SosKidsRecipientFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout sosSendMessageSelectAllLayout;

    /**
     * The binding neither reads nor sets this check box's state; its checked value lives only in
     * the view.
     */
    @NonNull
    public final CheckBox sosSendMessageSelectAll;

    @NonNull
    public final LinearLayout cardLayoutSendMessageToContactList;

    /**
     * The binding sets no adapter or layout manager on the RecyclerView, so it shows nothing until
     * the screen supplies them.
     */
    @NonNull
    public final RecyclerView sosSendMessageToContactList;

    @NonNull
    public final Button sosSendMessageToAddButton;

    /**
     * The layout must declare exactly this class at show_on_lock_screen, or the concrete binding's
     * cast fails.
     */
    @NonNull
    public final SOSSettingTripleTextWithSwitchItem showOnLockScreen;

    @NonNull
    public final LinearLayout sosSendMessageDeleteLayout;

    @NonNull
    public final TextView sosSendMessageDeleteText;

    @Bindable
    protected SOSKidsRecipientViewModel mViewModel;

    /**
     * Arguments arrive in slot order 1 to 8 and are stored as given.
     */
    protected SosKidsRecipientFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout sosSendMessageSelectAllLayout, CheckBox sosSendMessageSelectAll,
            LinearLayout cardLayoutSendMessageToContactList, RecyclerView sosSendMessageToContactList,
            Button sosSendMessageToAddButton, SOSSettingTripleTextWithSwitchItem showOnLockScreen,
            LinearLayout sosSendMessageDeleteLayout, TextView sosSendMessageDeleteText) {
        super(bindingComponent, root, localFieldCount);
        this.sosSendMessageSelectAllLayout = sosSendMessageSelectAllLayout;
        this.sosSendMessageSelectAll = sosSendMessageSelectAll;
        this.cardLayoutSendMessageToContactList = cardLayoutSendMessageToContactList;
        this.sosSendMessageToContactList = sosSendMessageToContactList;
        this.sosSendMessageToAddButton = sosSendMessageToAddButton;
        this.showOnLockScreen = showOnLockScreen;
        this.sosSendMessageDeleteLayout = sosSendMessageDeleteLayout;
        this.sosSendMessageDeleteText = sosSendMessageDeleteText;
    }

    /**
     * Implemented by the concrete class, which stores the value, raises a dirty bit, notifies
     * BR.viewModel and queues a rebind.
     */
    public abstract void setViewModel(@Nullable SOSKidsRecipientViewModel viewModel);

    @Nullable
    public SOSKidsRecipientViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosKidsRecipientFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosKidsRecipientFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing this layout's id lets the library pick the matching concrete binding.
        return ViewDataBinding.<SosKidsRecipientFragmentBinding>inflateInternal(inflater, R.layout.sos_kids_recipient_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SosKidsRecipientFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are dropped and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static SosKidsRecipientFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosKidsRecipientFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the result is cast to this type.
        return (SosKidsRecipientFragmentBinding) ViewDataBinding.bind(component, view, R.layout.sos_kids_recipient_fragment);
    }
}
