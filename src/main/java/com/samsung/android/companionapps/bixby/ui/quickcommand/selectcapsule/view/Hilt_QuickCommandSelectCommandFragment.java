/*
 * Hilt base class for the command-selection fragment. It wraps the host context once on attach and
 * injects dependencies once, through a lazily created FragmentComponentManager. Its getContext and
 * layout inflater both expose the wrapped context rather than the raw host context. Each onAttach
 * overload first calls super, then sets up the context, then injects. The Activity overload
 * additionally refuses reattachment to a different activity.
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

public abstract class Hilt_QuickCommandSelectCommandFragment extends QuickCommandSelectBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked locking below sees a fully built manager from any thread.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Created lazily and never cleared. When non-null it means an earlier attach already happened.
     */
    private ContextWrapper componentContext;
    /**
     * Captured with the wrapper from FragmentGetContextFix. It decides whether getContext may
     * return null before attach.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps inject from running twice when both onAttach overloads fire.
     */
    private boolean injected = false;

    public Hilt_QuickCommandSelectCommandFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built only after super.onAttach, because super.getContext() is null until
        // then.
        initializeComponentContext();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first null check avoids locking on every call. The second check, made under the
        // lock, keeps racing threads from each creating a manager.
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
        // The wrapper is created once and reused by getContext and by either onAttach overload.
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

        // While the fragment has no host, this returns null unless the flag disables the check.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // Lets ViewModels requested by this fragment be created by Hilt, with the fragment's
        // default factory passed as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment that already has a wrapper may only reattach to the same activity. Any other
        // activity makes checkState throw IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public void inject() {
        if (!this.injected) {
            // Marked injected before the injector call, so a failure here is not retried on a
            // later attach.
            this.injected = true;
            ((QuickCommandSelectCommandFragment_GeneratedInjector)generatedComponent()).injectQuickCommandSelectCommandFragment((QuickCommandSelectCommandFragment)this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper of its own context, so inflated views resolve
        // against this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
