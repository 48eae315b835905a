/*
 * Declares the abstract data-binding type for the select capsule command fragment layout. It
 * exposes a filter bar, a recycler view and the responsive container, plus two bindable variables:
 * a loading action Runnable and a QuickCommandCommandViewModel. The static inflate and bind
 * overloads hand the layout resource to the data-binding library, using DataBindingUtil's default
 * component when none is given. The variable setters are abstract, so storing a value and
 * scheduling a rebind is left to the subclass. The getters just return the protected fields the
 * subclass writes.
 */
package com.samsung.android.companionapps.databinding;

public abstract class BixbyQuickcommandSelectCapsuleCommandFragmentBinding extends androidx.databinding.ViewDataBinding {
    
    /**
     * <p>Class Constructor with parameters</p>
     */
    public BixbyQuickcommandSelectCapsuleCommandFragmentBinding(
    final java.lang.Object _bindingComponent,
    final android.view.View _root,
    final int _localFieldCount,
    com.samsung.android.bixby.companionui.widget.FilterBarLayout filterBar,
    com.samsung.android.bixby.companionui.widget.base.RecyclerView quickCommandCapsuleCommandRecyclerView,
    android.widget.FrameLayout responsiveContainer) {
        // The observable-field count goes to the base class; the implementation passes 4, one for
        // each LiveData it reads from the view model.
        super(_bindingComponent, _root, _localFieldCount);
        this.filterBar = filterBar;
        this.quickCommandCapsuleCommandRecyclerView = quickCommandCapsuleCommandRecyclerView;
        this.responsiveContainer = responsiveContainer;
    }
    
    @androidx.annotation.NonNull
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @androidx.annotation.NonNull
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
    @androidx.annotation.Nullable Object bindingComponent) {
        // Creates the views with no parent and leaves them detached.
        return androidx.databinding.ViewDataBinding.<BixbyQuickcommandSelectCapsuleCommandFragmentBinding>inflateInternal(inflater, com.samsung.android.companionapps.R.layout.bixby_quickcommand_select_capsule_command_fragment, null, false, bindingComponent);
    }
    
    @androidx.annotation.NonNull
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root,
    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @androidx.annotation.NonNull
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root,
    boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<BixbyQuickcommandSelectCapsuleCommandFragmentBinding>inflateInternal(inflater, com.samsung.android.companionapps.R.layout.bixby_quickcommand_select_capsule_command_fragment, root,
        attachToRoot, bindingComponent);
    }
    
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandFragmentBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandFragmentBinding bind(@androidx.annotation.NonNull android.view.View view,
    @androidx.annotation.Nullable Object bindingComponent) {
        return (BixbyQuickcommandSelectCapsuleCommandFragmentBinding)bind(bindingComponent, view, com.samsung.android.companionapps.R.layout.bixby_quickcommand_select_capsule_command_fragment);
    }
    
    /**
     * Implementations must store the Runnable in mLoadingAction, since getLoadingAction reads that
     * field; null is accepted.
     */
    public abstract void setLoadingAction(@androidx.annotation.Nullable java.lang.Runnable loadingAction);
    
    @androidx.annotation.Nullable
    public java.lang.Runnable getLoadingAction() {
        return mLoadingAction;
    }
    
    /**
     * Implementations must store the view model in mViewModel, since getViewModel reads that
     * field; null is accepted.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCommandViewModel viewModel);
    
    @androidx.annotation.Nullable
    public com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCommandViewModel getViewModel() {
        // Returns whatever the last setViewModel stored, or null before any call.
        return mViewModel;
    }
    
    @androidx.annotation.NonNull
    public final com.samsung.android.bixby.companionui.widget.FilterBarLayout filterBar;
    
    @androidx.annotation.NonNull
    public final com.samsung.android.bixby.companionui.widget.base.RecyclerView quickCommandCapsuleCommandRecyclerView;
    
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout responsiveContainer;
    
    @androidx.databinding.Bindable
    protected java.lang.Runnable mLoadingAction;
    
    /**
     * Source of every LiveData the layout reads; it changes only through setViewModel.
     */
    @androidx.databinding.Bindable
    protected com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCommandViewModel mViewModel;
}
