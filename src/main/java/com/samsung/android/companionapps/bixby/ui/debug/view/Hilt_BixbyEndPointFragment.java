/*
 * Makes a fragment injectable. On attach, it wraps the host context with
 * FragmentComponentManager.createContextWrapper and then injects the BixbyEndPointFragment fields
 * once. A component manager is built lazily under a lock and serves generatedComponent. getContext
 * and onGetLayoutInflater both hand out wrapped contexts instead of the raw host context.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view;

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

public abstract class Hilt_BixbyEndPointFragment extends BaseBixbyFragment implements GeneratedComponentManagerHolder {
    /**
     * This field stays null until the first attach and is then kept for the life of the instance.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * The value is read from the host context once, when the wrapper is first built. Until then it
     * is false.
     */
    private boolean disableGetContextFix;

    public Hilt_BixbyEndPointFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach is allowed only to the activity that the existing wrapper belongs to. A
        // different activity fails this check with the message shown.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * This overload does the same wrapping and injection but has no same-activity check.
     */
    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * The wrapper is built only once, so later attaches keep the first wrapper and the first flag
     * value.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    /**
     * Lazy, double-checked creation, as in the activity base classes.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Example: after detach, super.getContext() is null. With the flag false this returns null.
     * With the flag true it keeps returning the wrapper from the first attach. Before any attach
     * the flag is still false, so this returns null.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call this. The flag is set first, so each instance is injected only
     * once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((BixbyEndPointFragment_GeneratedInjector) generatedComponent()).injectBixbyEndPointFragment(((BixbyEndPointFragment) this));
        }
    }

    /**
     * The inflater is cloned around a wrapper built from itself, so views inflated for this
     * fragment get a context tied to the fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
