/*
 * Declares the typed binding for wf_item_clock_my_photo_filter and exposes two views by id as
 * final fields, which the subclass constructor sets once. The inflate overloads all end in the
 * four-argument one, which inflates the layout through the data-binding machinery and casts the
 * result to this type. The bind overloads wrap a view that is already inflated. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for wf_item_clock_my_photo_filter. One photo filter: the picture with the filter applied over a dark back.
 */
public abstract class WfItemClockMyPhotoFilterBinding extends ViewDataBinding {
    @NonNull
    public final View filterImageAreaBGBlack;

    @NonNull
    public final ImageView filterImageBG;

    /**
     * The subclass passes the views it found by id; _localFieldCount is the number of observable
     * fields the binding watches.
     */
    protected WfItemClockMyPhotoFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, View filterImageAreaBGBlack, ImageView filterImageBG) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterImageAreaBGBlack = filterImageAreaBGBlack;
        this.filterImageBG = filterImageBG;
    }

    @NonNull
    public static WfItemClockMyPhotoFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WfItemClockMyPhotoFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // supplies layout parameters, as LayoutInflater does.
        return (WfItemClockMyPhotoFilterBinding) inflateInternal(inflater, R.layout.wf_item_clock_my_photo_filter, root, attachToRoot, component);
    }

    @NonNull
    public static WfItemClockMyPhotoFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must add the returned root view to a parent
        // itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WfItemClockMyPhotoFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WfItemClockMyPhotoFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated wf_item_clock_my_photo_filter, because the cast
        // expects this layout's binding class back.
        return (WfItemClockMyPhotoFilterBinding) bind(component, view, R.layout.wf_item_clock_my_photo_filter);
    }
}
