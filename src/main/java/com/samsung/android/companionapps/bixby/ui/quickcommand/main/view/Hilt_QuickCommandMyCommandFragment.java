/*
 * Base fragment that gives QuickCommandMyCommandFragment a Hilt component, a fragment-scoped
 * context wrapper and one-time member injection. Each onAttach overload calls
 * initializeComponentContext() and then inject(). inject() reaches the component through
 * componentManager(), which builds a FragmentComponentManager lazily under a lock. getContext()
 * and onGetLayoutInflater() hand out wrapped contexts, so code running in the fragment sees the
 * component context instead of the bare host context. The wrapper, the lazy manager and the
 * injected flag are per-instance state shared by these paths.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.view;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_QuickCommandMyCommandFragment extends BaseBixbyFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and reused afterwards; onAttach(Activity) checks it against any
     * later host activity.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile, so a manager published inside the lock is seen fully built by threads that read it
     * without locking.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean disableGetContextFix;
    private boolean injected;

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        boolean sameActivity = false;
        // A null wrapper means this is the first attach. Otherwise the wrapper must resolve to the
        // same activity, so a fragment carried over to a new activity fails the check below.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        dagger.hilt.internal.Preconditions.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initializeComponentContext() {
        // The guard makes this idempotent: the wrapper and the flag are captured once, from the
        // context present at the first call.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the lock once the field is set, and the
        // locked check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // While the fragment has no base context and the flag captured at initialization is false,
        // return null, as a detached fragment would.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass default factory to Hilt's DefaultViewModelFactories, which returns
        // the factory this fragment uses for its view models.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public Hilt_QuickCommandMyCommandFragment(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
        componentManagerLock = new Object();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            QuickCommandMyCommandFragment_GeneratedInjector quickCommandMyCommandFragment_GeneratedInjector = (QuickCommandMyCommandFragment_GeneratedInjector) generatedComponent();
            QuickCommandMyCommandFragment quickCommandMyCommandFragment = (QuickCommandMyCommandFragment) this;
            quickCommandMyCommandFragment_GeneratedInjector.injectQuickCommandMyCommandFragment(quickCommandMyCommandFragment);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the base onAttach(Context) forwards to onAttach(Activity), both paths call inject();
        // the injected flag keeps the second call a no-op.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone keeps the inflater's settings but swaps in a wrapper tied to this fragment, so
        // inflated views resolve through the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
