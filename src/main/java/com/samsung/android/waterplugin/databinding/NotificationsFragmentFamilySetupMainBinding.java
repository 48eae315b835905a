/*
 * Gives the data binding for the family setup notification main layout a container, a hint view
 * and four NotificationSettingsLayout rows, all fixed at construction, plus a field for a
 * FamilySetupNotificationMainViewModel. A subclass must supply the six views through the protected
 * constructor and implement setViewModel. getViewModel reads back the protected mViewModel field.
 * The three-argument inflate overload and the one-argument overload lead to the four-argument one,
 * which goes through ViewDataBinding.inflateInternal. The bind overloads lead to the two-argument
 * one, which calls ViewDataBinding.bind.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.HintView;
import com.samsung.android.waterplugin.notifications.common.view.NotificationSettingsLayout;
import com.samsung.android.waterplugin.notifications.viewmodel.familysetup.FamilySetupNotificationMainViewModel;

/**
 * Binding for notifications_fragment_family_setup_main. The family setup notification settings; the four rows show viewModel.settings.
 */
public abstract class NotificationsFragmentFamilySetupMainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final HintView hintView;

    /**
     * The four rows share the NotificationSettingsLayout type, so only the field each view is
     * stored in tells them apart; passing them in the wrong order swaps rows without any error.
     */
    @NonNull
    public final NotificationSettingsLayout notificationIndicator;

    @NonNull
    public final NotificationSettingsLayout readNotificationAloud;

    @NonNull
    public final NotificationSettingsLayout showWithDetails;

    @NonNull
    public final NotificationSettingsLayout turnOnScreen;

    /**
     * Protected so that a subclass's setViewModel can store the model here; it is null until
     * something assigns it.
     */
    @Nullable
    protected FamilySetupNotificationMainViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches. The
     * six views must come in declaration order: container, hint, indicator, read aloud, show with
     * details, turn on screen.
     */
    protected NotificationsFragmentFamilySetupMainBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutContainer, HintView hintView, NotificationSettingsLayout notificationIndicator, NotificationSettingsLayout readNotificationAloud, NotificationSettingsLayout showWithDetails, NotificationSettingsLayout turnOnScreen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.hintView = hintView;
        this.notificationIndicator = notificationIndicator;
        this.readNotificationAloud = readNotificationAloud;
        this.showWithDetails = showWithDetails;
        this.turnOnScreen = turnOnScreen;
    }

    /**
     * Abstract, so each subclass must store the model in mViewModel if getViewModel is to return
     * it.
     */
    public abstract void setViewModel(@Nullable FamilySetupNotificationMainViewModel viewModel);

    @Nullable
    public FamilySetupNotificationMainViewModel getViewModel() {
        // Returns the field as it stands, which may be null before a model has been set.
        return mViewModel;
    }

    @NonNull
    public static NotificationsFragmentFamilySetupMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil's default component is null until one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationsFragmentFamilySetupMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attaching it only when attachToRoot is true, and casts
        // the result to this binding type.
        return (NotificationsFragmentFamilySetupMainBinding) inflateInternal(inflater, R.layout.notifications_fragment_family_setup_main, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsFragmentFamilySetupMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the view has no parent and is not attached, so
        // the caller adds it.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationsFragmentFamilySetupMainBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsFragmentFamilySetupMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already recorded on the view if there is one, and otherwise builds
        // one for this layout id.
        return (NotificationsFragmentFamilySetupMainBinding) bind(component, view, R.layout.notifications_fragment_family_setup_main);
    }
}
