/*
 * Typed entry point for the quick-command edit layout. It exposes the content area, the Menu, the
 * progress container, the edit RecyclerView and the Toolbar, and holds a QuickCommandEditViewModel
 * variable. The subclass passes the mapped views into the constructor and implements setViewModel.
 * The static inflate and bind overloads all go through ViewDataBinding with this layout's id, and
 * those without a component use DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.quickcommand.edit.Menu;
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandEditRecyclerView;
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel;

/**
 * Subclasses supply the view mapping and the binding logic; this type fixes only the public fields
 * and the view-model accessor.
 */
public abstract class BixbyQuickcommandEditActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout content;
    /**
     * The Menu widget exposed directly from the layout.
     */
    @NonNull
    public final Menu menu;
    /**
     * A RelativeLayout used as the progress container, not a ProgressBar.
     */
    @NonNull
    public final RelativeLayout qcEditProgressBar;
    @NonNull
    public final QuickCommandEditRecyclerView qcEditRecyclerView;
    @NonNull
    public final Toolbar qcEditToolBar;
    // variables
    @Bindable
    protected QuickCommandEditViewModel mViewModel;

    /**
     * The views must be passed in this parameter order; each one is stored as-is, and all fields
     * are final, so they cannot be reassigned later.
     */
    @SuppressWarnings("unused")
    public BixbyQuickcommandEditActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout content, Menu menu, RelativeLayout qcEditProgressBar,
      QuickCommandEditRecyclerView qcEditRecyclerView, Toolbar qcEditToolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.menu = menu;
        this.qcEditProgressBar = qcEditProgressBar;
        this.qcEditRecyclerView = qcEditRecyclerView;
        this.qcEditToolBar = qcEditToolBar;
    }
    /**
     * Abstract here; the concrete binding decides how the new value reaches mViewModel and the
     * views.
     */
    public abstract void setViewModel(@Nullable com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel ViewModel);
    @Nullable
    public com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel getViewModel() {
        // Returns whatever was last stored in mViewModel, which is null until something assigns
        // it.
        return mViewModel;
    }

    /**
     * Use <code>DataBindingUtil.inflate(inflater, com.samsung.android.companionapps.R.layout.bixby_quickcommand_edit_activity, root, attachToRoot, component)</code>
     * @return The new created instance.
     */
    @Deprecated
    @NonNull
    public static BixbyQuickcommandEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, the parent is used only for layout
        // parameters; the cast relies on this layout producing this binding type.
        return (BixbyQuickcommandEditActivityBinding)ViewDataBinding.inflateInternal(inflater, com.samsung.android.companionapps.R.layout.bixby_quickcommand_edit_activity, root, attachToRoot, component);
    }

    /**
     * Use <code>DataBindingUtil.inflate(inflater, com.samsung.android.companionapps.R.layout.bixby_quickcommand_edit_activity, null, false, component)</code>
     * @return The new created instance.
     */
    @Deprecated
    @NonNull
    public static BixbyQuickcommandEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() in a
        // hierarchy.
        return (BixbyQuickcommandEditActivityBinding)ViewDataBinding.inflateInternal(inflater, com.samsung.android.companionapps.R.layout.bixby_quickcommand_edit_activity, null, false, component);
    }

    /**
     * Use <code>DataBindingUtil.inflate(inflater, com.samsung.android.companionapps.R.layout.bixby_quickcommand_edit_activity, null, false, component)</code>
     * @return The new created instance.
     */
    @NonNull
    public static BixbyQuickcommandEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the registered default component, then goes through the two-argument overload
        // above.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use <code>DataBindingUtil.inflate(inflater, com.samsung.android.companionapps.R.layout.bixby_quickcommand_edit_activity, root, attachToRoot, component)</code>
     * @return The new created instance.
     */
    @NonNull
    public static BixbyQuickcommandEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // The same as the four-argument form, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use <code>DataBindingUtil.bind(root, component)</code>
     * @return The new created instance.
     */
    @Deprecated
    public static BixbyQuickcommandEditActivityBinding bind(@NonNull View root,
      @Nullable Object component) {
        // Wraps a view that is already inflated; it must be the root of the quick-command edit
        // layout.
        return (BixbyQuickcommandEditActivityBinding)bind(component, root, com.samsung.android.companionapps.R.layout.bixby_quickcommand_edit_activity);
    }

    /**
     * Use <code>DataBindingUtil.bind(root, DataBindingUtil.getDefaultComponent())</code>
     * @return The new created instance.
     */
    public static BixbyQuickcommandEditActivityBinding bind(@NonNull View root) {
        // Supplies the default component and then uses the two-argument bind above.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
}
