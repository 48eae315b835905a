/*
 * Abstract binding for the long/double user item layout, holding its one seek bar as a final
 * field. Static factories inflate the layout or bind an existing view; the short forms supply
 * DataBindingUtil's default component and the one-argument form inflates detached, all ending in
 * inflateInternal or ViewDataBinding.bind with the layout id. LayoutLongDoubleUserItemBindingImpl
 * supplies the seek bar through the protected constructor.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for layout_long_double_user_item. A number style shown as a seek bar.
 */
public abstract class LayoutLongDoubleUserItemBinding extends ViewDataBinding {
    /**
     * Set once from the view with id effect_seek_bar; the binding itself never writes to it, so
     * progress and listeners come from whoever holds the binding.
     */
    @NonNull
    public final SeekBar effectSeekBar;

    protected LayoutLongDoubleUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SeekBar effectSeekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.effectSeekBar = effectSeekBar;
    }

    @NonNull
    public static LayoutLongDoubleUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLongDoubleUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutLongDoubleUserItemBinding) inflateInternal(inflater, R.layout.layout_long_double_user_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutLongDoubleUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component straight to the four-argument overload; the outcome matches
        // inflate(inflater, null, false).
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLongDoubleUserItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLongDoubleUserItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutLongDoubleUserItemBinding) bind(component, view, R.layout.layout_long_double_user_item);
    }
}
