/*
 * Exposes the seven views with ids in one style item as final fields, so an adapter can set the
 * picture, show the selected ring or the progress circle, and write the name without tree lookups.
 * A subclass supplies the views in slot order through the protected constructor. The static
 * inflate and bind overloads create instances through the data binding library, keyed on this
 * layout's id, and use the default component when none is passed.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for layout_companion_style_item. One complication or style choice: its picture, the selected ring, a progress circle and its name.
 */
public abstract class LayoutCompanionStyleItemBinding extends ViewDataBinding {
    /**
     * Slot 1; a LinearLayout, while the other two containers are FrameLayouts.
     */
    @NonNull
    public final LinearLayout complicationContainer;

    @NonNull
    public final FrameLayout upperViewLayout;

    @NonNull
    public final FrameLayout imageFrame;

    /**
     * Slot 4, typed as ImageView.
     */
    @NonNull
    public final ImageView layersContainer;

    @NonNull
    public final ImageView selected;

    @NonNull
    public final ProgressBar commonCircleProgressbar;

    @NonNull
    public final TextView textView;

    /**
     * Arguments are stored unchecked and in declaration order; slots 1 to 7 in the subclass follow
     * the same order.
     */
    protected LayoutCompanionStyleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout complicationContainer, FrameLayout upperViewLayout, FrameLayout imageFrame, ImageView layersContainer, ImageView selected, ProgressBar commonCircleProgressbar, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.complicationContainer = complicationContainer;
        this.upperViewLayout = upperViewLayout;
        this.imageFrame = imageFrame;
        this.layersContainer = layersContainer;
        this.selected = selected;
        this.commonCircleProgressbar = commonCircleProgressbar;
        this.textView = textView;
    }

    @NonNull
    public static LayoutCompanionStyleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCompanionStyleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates layout_companion_style_item and returns the matching subclass;
        // the cast relies on that mapping.
        return (LayoutCompanionStyleItemBinding) inflateInternal(inflater, R.layout.layout_companion_style_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCompanionStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root keeps no XML layout parameters until it is added
        // somewhere.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCompanionStyleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCompanionStyleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of this layout; the library finds the binding from that id.
        return (LayoutCompanionStyleItemBinding) bind(component, view, R.layout.layout_companion_style_item);
    }
}
