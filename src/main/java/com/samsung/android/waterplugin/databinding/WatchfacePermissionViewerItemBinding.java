/*
 * Declares the data-binding type for one row of the watch face permission list, with four final
 * view fields set once by the constructor. One field is a nested WatchfaceSetAsDividerBinding
 * rather than a plain view, so the divider's own views are reached through it. The static inflate
 * and bind overloads pass watchface_permission_viewer_item to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which build the concrete subclass. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for watchface_permission_viewer_item. One app of the watch face permission list: the whole row, its icon, its name and the divider.
 */
public abstract class WatchfacePermissionViewerItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout listViewWholeRow;

    @NonNull
    public final ImageView listViewImageview;

    @NonNull
    public final TextView listItemTextView;

    @NonNull
    public final WatchfaceSetAsDividerBinding setAsDivider;

    /**
     * The underscore parameters go to ViewDataBinding, and the others are views the subclass has
     * already resolved.
     */
    protected WatchfacePermissionViewerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout listViewWholeRow, ImageView listViewImageview, TextView listItemTextView, WatchfaceSetAsDividerBinding setAsDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listViewWholeRow = listViewWholeRow;
        this.listViewImageview = listViewImageview;
        this.listItemTextView = listItemTextView;
        this.setAsDivider = setAsDivider;
    }

    @NonNull
    public static WatchfacePermissionViewerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WatchfacePermissionViewerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast narrows the generic result, and attachToRoot true adds the view to root.
        return (WatchfacePermissionViewerItemBinding) inflateInternal(inflater, R.layout.watchface_permission_viewer_item, root, attachToRoot, component);
    }

    @NonNull
    public static WatchfacePermissionViewerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and attach false.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WatchfacePermissionViewerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WatchfacePermissionViewerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for an already inflated row whose root is view.
        return (WatchfacePermissionViewerItemBinding) bind(component, view, R.layout.watchface_permission_viewer_item);
    }
}
