/*
 * Abstract binding for the home customization layout. It holds the four CustomizationItemLayout
 * entries and two badge ImageViews as final fields, plus one bindable CustomizationViewModel
 * variable. A caller inflates or binds through the static methods, which build the concrete
 * subclass through the data binding library, and then calls setCustomizationViewModel. The
 * subclass stores the model and wires the entries' click listeners on the next rebind, while the
 * getter only reads the stored field.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.maininfo.ui.CustomizationItemLayout;
import com.samsung.android.waterplugin.maininfo.viewmodel.CustomizationViewModel;

/**
 * Binding for the home_customization_layout layout: the four customisation entries (watch face,
 * apps, tiles, quick settings) and the update badges of two of them. Taps go to the
 * CustomizationViewModel variable.
 */
public abstract class HomeCustomizationLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CustomizationItemLayout customizationAppsLayout;
    @NonNull
    public final CustomizationItemLayout customizationQuickSettingsLayout;
    @NonNull
    public final CustomizationItemLayout customizationTileLayout;
    @NonNull
    public final CustomizationItemLayout customizationWatchfaceLayout;
    /**
     * The two badges are plain views: no binding expression touches them, so showing or hiding
     * them is left to whoever holds the binding.
     */
    @NonNull
    public final ImageView tilesDotBadgeIcon;
    @NonNull
    public final ImageView watchfaceDotBadgeIcon;
    @Bindable
    protected CustomizationViewModel mCustomizationViewModel;

    protected HomeCustomizationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomizationItemLayout customizationAppsLayout, CustomizationItemLayout customizationQuickSettingsLayout,
            CustomizationItemLayout customizationTileLayout, CustomizationItemLayout customizationWatchfaceLayout,
            ImageView tilesDotBadgeIcon, ImageView watchfaceDotBadgeIcon) {
        // _localFieldCount sizes the base class's table of observed fields; the subclass passes
        // zero because the view model itself is not observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.customizationAppsLayout = customizationAppsLayout;
        this.customizationQuickSettingsLayout = customizationQuickSettingsLayout;
        this.customizationTileLayout = customizationTileLayout;
        this.customizationWatchfaceLayout = customizationWatchfaceLayout;
        this.tilesDotBadgeIcon = tilesDotBadgeIcon;
        this.watchfaceDotBadgeIcon = watchfaceDotBadgeIcon;
    }

    /**
     * The subclass stores the model, marks the variable dirty and asks for a rebind; null is
     * allowed and clears the click listeners on that rebind.
     */
    public abstract void setCustomizationViewModel(@Nullable CustomizationViewModel customizationViewModel);

    @Nullable
    public CustomizationViewModel getCustomizationViewModel() {
        return mCustomizationViewModel;
    }

    @NonNull
    public static HomeCustomizationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeCustomizationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment: the root is returned detached.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeCustomizationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeCustomizationLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.home_customization_layout, root, attachToRoot, component);
    }

    public static HomeCustomizationLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeCustomizationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeCustomizationLayoutBinding) bind(component, view, R.layout.home_customization_layout);
    }
}
