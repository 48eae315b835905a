/*
 * Declares the typed binding for the recent search row layout. It exposes the query text, the
 * recentItem container and the removeButton as final fields and declares no bindable variable.
 * With no variable, callers fill the views directly through these fields. The static overloads
 * supply DataBindingUtil's default component where none is given and inflate or bind the recent
 * view layout id through ViewDataBinding.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;

public abstract class CompanionuiSearchRecentViewBinding extends ViewDataBinding{
    /**
     * Text view in the row, reached directly since no variable feeds it.
     */
    @NonNull
    public final TextView query;
    /**
     * Container of the row, set once in the constructor.
     */
    @NonNull
    public final LinearLayout recentItem;
    /**
     * Button in the row; any click handling is attached from outside this class.
     */
    @NonNull
    public final ImageButton removeButton;


    /**
     * The three views are stored as passed, so they must belong to the same inflated root.
     */
    public CompanionuiSearchRecentViewBinding(Object bindingComponent, View root, int localFieldCount,
        TextView query, LinearLayout recentItem, ImageButton removeButton) {
        super(bindingComponent, root, localFieldCount);
        this.query = query;
        this.recentItem = recentItem;
        this.removeButton = removeButton;
    }
    @NonNull
    public static CompanionuiSearchRecentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CompanionuiSearchRecentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing recent view row with the default component.
     */
    public static CompanionuiSearchRecentViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CompanionuiSearchRecentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the recent view layout, optionally attaching it to root.
        return ViewDataBinding.<CompanionuiSearchRecentViewBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_search_recent_view, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static CompanionuiSearchRecentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflate: no parent is given and the view is not attached.
        return ViewDataBinding.<CompanionuiSearchRecentViewBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_search_recent_view, null, false, component);
    }
    @Deprecated
    public static CompanionuiSearchRecentViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (CompanionuiSearchRecentViewBinding)bind(component, view, CompanionUiLayoutIds.companionui_search_recent_view);
    }
}
