/*
 * Abstract data-binding base for the bixby_wake_up_activity layout. It exposes four views as
 * public final fields: an ExtendedAppBar, a BixbyWakeUpSwitchBar, a CoordinatorLayout and a
 * FragmentContainerView. The static inflate overloads, with or without a parent or component,
 * funnel into ViewDataBinding.inflateInternal for R.layout.bixby_wake_up_activity. The bind
 * overloads look up an existing view's binding for that layout id. Both fall back to
 * DataBindingUtil's default component when none is passed. This class declares no layout
 * variables, so it only hands out the views.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.widget.BixbyWakeUpSwitchBar;

public abstract class BixbyWakeUpActivityBinding extends ViewDataBinding {
    @NonNull
    public final ExtendedAppBar bixbySettingsExtendedAppBar;

    @NonNull
    public final BixbyWakeUpSwitchBar bixbyVoiceWakeupOptionsSwitchBar;

    @NonNull
    public final CoordinatorLayout col;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    public BixbyWakeUpActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ExtendedAppBar bixbySettingsExtendedAppBar
        , BixbyWakeUpSwitchBar bixbyVoiceWakeupOptionsSwitchBar
        , CoordinatorLayout col
        , FragmentContainerView fragmentContainer
    ) {
        // The base class gets the local field count and root. The view fields are set only after
        // this call, because super must run first.
        super(_bindingComponent, _root, _localFieldCount);
        this.bixbySettingsExtendedAppBar = bixbySettingsExtendedAppBar;
        this.bixbyVoiceWakeupOptionsSwitchBar = bixbyVoiceWakeupOptionsSwitchBar;
        this.col = col;
        this.fragmentContainer = fragmentContainer;
    }
    @NonNull
    public static BixbyWakeUpActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the parent and attach flag pass through unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BixbyWakeUpActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated and which binding type the library returns.
        // The cast is checked by the generic type.
        return androidx.databinding.ViewDataBinding.<BixbyWakeUpActivityBinding>inflateInternal(inflater, R.layout.bixby_wake_up_activity, root, attachToRoot, component);
    }
    @NonNull
    public static BixbyWakeUpActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent and no attach, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BixbyWakeUpActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller places the returned root.
        return androidx.databinding.ViewDataBinding.<BixbyWakeUpActivityBinding>inflateInternal(inflater, R.layout.bixby_wake_up_activity, null, false, component);
    }
    public static BixbyWakeUpActivityBinding bind(@NonNull View view) {
        // Binds an already-inflated view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BixbyWakeUpActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the library finds for this layout id and the given view.
        return (BixbyWakeUpActivityBinding)bind(component, view, R.layout.bixby_wake_up_activity);
    }
}
