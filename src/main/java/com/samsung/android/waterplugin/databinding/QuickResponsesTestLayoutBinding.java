/*
 * Serves as the abstract base for the quick_responses_test_layout data binding and exposes the
 * test_emoji_edittext view as testEmojiEdittext. Subclasses hand the EditText up through the
 * constructor. Callers obtain a concrete instance only through the static inflate and bind
 * methods, which delegate to ViewDataBinding with the layout id and, unless one is given, the
 * default component from DataBindingUtil.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for quick_responses_test_layout. The emoji input test field.
 */
public abstract class QuickResponsesTestLayoutBinding extends ViewDataBinding {
    @NonNull
    public final EditText testEmojiEdittext;

    /**
     * The EditText is assigned once here and the field is final, so it cannot be swapped after
     * construction.
     */
    protected QuickResponsesTestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText testEmojiEdittext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.testEmojiEdittext = testEmojiEdittext;
    }

    @NonNull
    public static QuickResponsesTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QuickResponsesTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding the library picks for this layout; the cast assumes
        // it is an implementation of this class.
        return (QuickResponsesTestLayoutBinding) inflateInternal(inflater, R.layout.quick_responses_test_layout, root, attachToRoot, component);
    }

    @NonNull
    public static QuickResponsesTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same result as the three-argument form with a null root and no attaching, but calls the
        // component overload directly.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static QuickResponsesTestLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuickResponsesTestLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for view.
        return (QuickResponsesTestLayoutBinding) bind(component, view, R.layout.quick_responses_test_layout);
    }
}
