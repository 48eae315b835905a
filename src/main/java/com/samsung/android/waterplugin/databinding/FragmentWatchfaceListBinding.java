/*
 * Abstract binding type for a layout that exposes one RecyclerView. The static inflate and bind
 * methods pass the layout's resource id to the library. The library builds the generated Impl,
 * which finds the view and passes it to the constructor here.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;

/**
 * Binding for fragment_watchface_list, the favourite watch faces list: the list itself.
 */
public abstract class FragmentWatchfaceListBinding extends ViewDataBinding {

    /**
     * Set once, from slot 1 of the subclass's mapBindings result.
     */
    @NonNull
    public final RecyclerView myWatchFacesRecyclerView;

    /**
     * Only the subclass calls this, passing 0 observable fields and the view it found.
     */
    protected FragmentWatchfaceListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView myWatchFacesRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myWatchFacesRecyclerView = myWatchFacesRecyclerView;
    }

    @NonNull
    public static FragmentWatchfaceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; root, if given, supplies layout params and is
        // attached to only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWatchfaceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentWatchfaceListBinding) inflateInternal(inflater, R.layout.fragment_watchface_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWatchfaceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWatchfaceListBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWatchfaceListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWatchfaceListBinding) bind(component, view, R.layout.fragment_watchface_list);
    }
}
