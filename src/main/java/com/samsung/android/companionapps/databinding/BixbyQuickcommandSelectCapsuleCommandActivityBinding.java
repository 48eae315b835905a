/*
 * Declares the abstract data-binding type for the select capsule command activity layout, exposing
 * its toolbar and its content FrameLayout as final fields. Every inflate and bind overload ends in
 * the data-binding library, which inflates or binds the layout resource and returns the concrete
 * binding. The overloads without a component argument fill in DataBindingUtil's default component.
 * The constructor forwards the root and the observable-field count to ViewDataBinding and stores
 * the two views.
 */
package com.samsung.android.companionapps.databinding;

public abstract class BixbyQuickcommandSelectCapsuleCommandActivityBinding extends androidx.databinding.ViewDataBinding {
    
    /**
     * <p>Class Constructor with parameters</p>
     */
    public BixbyQuickcommandSelectCapsuleCommandActivityBinding(
    final java.lang.Object _bindingComponent,
    final android.view.View _root,
    final int _localFieldCount,
    androidx.appcompat.widget.Toolbar bixbyQuickCommandSelectCapsuleCommandActionBar,
    android.widget.FrameLayout contentLayout) {
        // _localFieldCount tells the base class how many observable fields this binding tracks;
        // the implementation passes zero because the layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.bixbyQuickCommandSelectCapsuleCommandActionBar = bixbyQuickCommandSelectCapsuleCommandActionBar;
        this.contentLayout = contentLayout;
    }
    
    @androidx.annotation.NonNull
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandActivityBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @androidx.annotation.NonNull
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandActivityBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
    @androidx.annotation.Nullable Object bindingComponent) {
        // Creates the views with no parent and leaves them detached; the returned binding holds
        // the inflated root.
        return androidx.databinding.ViewDataBinding.<BixbyQuickcommandSelectCapsuleCommandActivityBinding>inflateInternal(inflater, com.samsung.android.companionapps.R.layout.bixby_quickcommand_select_capsule_command_activity, null, false, bindingComponent);
    }
    
    @androidx.annotation.NonNull
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandActivityBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root,
    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @androidx.annotation.NonNull
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandActivityBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root,
    boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // Unlike the two-argument form, root is passed through so its layout parameters apply, and
        // whether the views are attached is left to the library according to attachToRoot.
        return androidx.databinding.ViewDataBinding.<BixbyQuickcommandSelectCapsuleCommandActivityBinding>inflateInternal(inflater, com.samsung.android.companionapps.R.layout.bixby_quickcommand_select_capsule_command_activity, root,
        attachToRoot, bindingComponent);
    }
    
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandActivityBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandActivityBinding bind(@androidx.annotation.NonNull android.view.View view,
    @androidx.annotation.Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout. The library's result is cast to this
        // abstract type, so the call only succeeds when the binding produced for the view is of
        // this type.
        return (BixbyQuickcommandSelectCapsuleCommandActivityBinding)bind(bindingComponent, view, com.samsung.android.companionapps.R.layout.bixby_quickcommand_select_capsule_command_activity);
    }
    
    /**
     * Toolbar from the layout, set once in the constructor and never reassigned.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar bixbyQuickCommandSelectCapsuleCommandActionBar;
    
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout contentLayout;
}
