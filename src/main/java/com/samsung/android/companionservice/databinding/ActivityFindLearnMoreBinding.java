/*
 * Declares the typed binding for the activity_find_learn_more layout, holding a ConstraintLayout,
 * an AppCompatTextView and a Toolbar from it. The constructor only stores the views that the Impl
 * subclass pulls from its mapped bindings array. Every static bind and inflate overload ends in
 * ViewDataBinding's bind or inflateInternal with this layout id and casts the result. Overloads
 * without a component use DataBindingUtil's default one.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionservice.R;

public abstract class ActivityFindLearnMoreBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout explainLayout;
    @NonNull
    public final AppCompatTextView firstTitle;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Views arrive already cast by the subclass, in the order explainLayout, firstTitle, toolbar,
     * and are stored without any null check.
     */
    public ActivityFindLearnMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout explainLayout,
            AppCompatTextView firstTitle,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.explainLayout = explainLayout;
        this.firstTitle = firstTitle;
        this.toolbar = toolbar;
    }

    public static ActivityFindLearnMoreBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component; the deprecated overload takes a component
        // explicitly.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFindLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFindLearnMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding resolved for this view and layout id is of this type.
        return (ActivityFindLearnMoreBinding) bind(component, view,
                R.layout.activity_find_learn_more);
    }

    @Deprecated
    @NonNull
    public static ActivityFindLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed through unchanged; when attachToRoot is true, the
        // inflated view is added to root.
        return (ActivityFindLearnMoreBinding) inflateInternal(inflater,
                R.layout.activity_find_learn_more, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFindLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFindLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given and the view is not attached, so the caller must place the returned
        // root itself.
        return (ActivityFindLearnMoreBinding) inflateInternal(inflater,
                R.layout.activity_find_learn_more, null, false, component);
    }
}
