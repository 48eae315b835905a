/*
 * Adds Hilt dependency injection to a BaseBixbyFragment subclass. On attach, it wraps the host
 * context in a component-aware ContextWrapper, checks that the fragment has not been reattached to
 * a different activity, and then injects once through the component of a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out that wrapped context, so
 * lookups and inflated views see the fragment's component, and the default ViewModel factory is
 * routed through Hilt's fragment factory. The injected flag keeps the two onAttach overloads from
 * injecting twice.
 */
package com.samsung.android.companionapps.bixby.ui.discovery.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_BixbyDiscoveryFragment extends BaseBixbyFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on first need from super.getContext() and then kept; nothing in this class resets it
     * on detach.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked locking in componentManager() publishes a fully
     * constructed manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read once, together with the wrapper; when true, getContext keeps returning the wrapper even
     * after the fragment has lost its host context.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_BixbyDiscoveryFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later calls, such as from the
        // second onAttach overload in the same attach, do nothing.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The unsynchronized read skips the lock once the manager is set, and the second check
        // under the lock stops two threads that both saw null from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * componentManager() calls this hook at most once per fragment, under its lock; a subclass can
     * override it to return a different manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Once detached, report no context unless the get-context fix is disabled
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Otherwise every call returns the same wrapper, building it on first use, so callers get
        // the component-aware context instead of the raw host context.
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can create injected view models for this fragment,
        // with the default factory kept as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the injector call, so neither a second attach nor the other
        // onAttach overload injects again, even if the first injection threw.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((BixbyDiscoveryFragment_GeneratedInjector) generatedComponent()).injectBixbyDiscoveryFragment((BixbyDiscoveryFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        boolean isSameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper left over from an earlier attach must belong to this same activity: attaching
        // to activity A and later to activity B keeps A's wrapper, so isSameActivity becomes
        // false.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            isSameActivity = false;
        }
        // When the flag is false, checkState throws IllegalStateException with this message,
        // before the wrapper is reused or injection runs.
        dagger.hilt.internal.Preconditions.checkState(isSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a component wrapper lets views inflated for this fragment
        // reach its Hilt component through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach runs first so the host context is available before
        // initializeComponentContext reads super.getContext().
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
