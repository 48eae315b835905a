/*
 * Declares two views of the D-day layout as public final fields: an EditText and a date TextView.
 * Static factories produce a binding for wf_d_day_layout, either by inflating through
 * inflateInternal or by attaching to an existing view through bind. Overloads without a component
 * pass the library's default one.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for wf_d_day_layout. The D-day screen's title.
 */
public abstract class WfDDayLayoutBinding extends ViewDataBinding {
    /**
     * Typed EditText although named a text view; the subclass casts it from slot 1 of the mapped
     * views.
     */
    @NonNull
    public final EditText titleTextView;

    /**
     * A plain TextView, filled from slot 2.
     */
    @NonNull
    public final TextView dateButtonTextView;

    /**
     * The subclass passes views it has already cast from its mapped array; this constructor only
     * stores them.
     */
    protected WfDDayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText titleTextView, TextView dateButtonTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.dateButtonTextView = dateButtonTextView;
    }

    @NonNull
    public static WfDDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WfDDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the library returning the binding it creates for this layout id.
        return (WfDDayLayoutBinding) inflateInternal(inflater, R.layout.wf_d_day_layout, root, attachToRoot, component);
    }

    @NonNull
    public static WfDDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the four-argument overload directly; the result matches going through the
        // three-argument one with a null parent and no attach.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WfDDayLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WfDDayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from wf_d_day_layout instead of inflating a new one.
        return (WfDDayLayoutBinding) bind(component, view, R.layout.wf_d_day_layout);
    }
}
