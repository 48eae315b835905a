/*
 * Hilt base class for the command-selection fragment. When the fragment attaches, it builds a
 * wrapped context once and then injects the fragment's dependencies. The injection goes through a
 * component obtained from a FragmentComponentManager that is created lazily. getContext and
 * onGetLayoutInflater both return that wrapped context, so callers and inflated views resolve
 * against the fragment's component rather than the plain host context. Both onAttach overloads run
 * in the same order: super call, context setup, injection. The Activity overload also rejects a
 * second attach to a different activity.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_QuickCommandSelectCapsuleFragment extends QuickCommandSelectBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked locking in componentManager() publishes a fully
     * constructed manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Built on the first initializeComponentContext call and kept afterwards. Once it is non-null
     * it also shows that the fragment has been attached before.
     */
    private ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix at the same moment the wrapper is built. While it is false,
     * getContext returns null whenever the fragment has no host context.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject run at most once per instance, even though both onAttach overloads call it.
     */
    private boolean injected = false;

    public Hilt_QuickCommandSelectCapsuleFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so that super.getContext() returns the host context instead of
        // null when the wrapper is built.
        initializeComponentContext();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The outer check skips the lock once the manager exists. The
        // inner check stops two threads that both passed the outer check from creating two
        // managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper. Later calls, from getContext or the other
        // onAttach overload, reuse it.
        if (this.componentContext == null) {
            Context parentContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {

        // Before attach, super.getContext() is null. Unless the flag is set, the method returns
        // null here rather than wrapping a missing context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // Wraps the default ViewModel factory with Hilt's fragment factory, so ViewModels
        // requested by this fragment can be built from the dependency graph. The original factory
        // is passed along as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists, the activity it wraps must be the one now attaching.
        // Otherwise checkState throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector runs, so a later attach will not retry injection
            // even if this call throws.
            this.injected = true;
            ((QuickCommandSelectCapsuleFragment_GeneratedInjector)generatedComponent()).injectQuickCommandSelectCapsuleFragment((QuickCommandSelectCapsuleFragment)this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper of its own context, so views inflated through it
        // see the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
