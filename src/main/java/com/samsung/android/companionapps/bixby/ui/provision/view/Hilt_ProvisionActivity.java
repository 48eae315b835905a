/*
 * Base activity that adds Hilt injection to ProvisionActivity. Both constructors register a
 * context listener, and that listener calls inject() once a context exists. Injection and view
 * model creation both go through one ActivityComponentManager, which componentManager() creates
 * lazily. onCreate then fetches the component's SavedStateHandleHolder and, when the holder is
 * invalid, gives it the default view model creation extras; onDestroy clears those extras. The
 * fields hold the state these steps share: the manager, its lock, whether injection ran, and the
 * holder.
 */
package com.samsung.android.companionapps.bixby.ui.provision.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ProvisionActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager published inside the lock is seen fully built by threads that
     * take the unlocked fast path.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ProvisionActivity() {
        _initHiltInternal();
    }

    public Hilt_ProvisionActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits for this callback rather than running in the constructor.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ProvisionActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Skipped when the Application is not a GeneratedComponentManager, which leaves
        // savedStateHandleHolder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Extras are supplied only when the holder reports itself invalid, so a holder that is
            // already valid keeps its existing state.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null check inside the lock keeps two racing threads from each
                // creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the cast and the call, so repeat calls, from the listener or
        // elsewhere, inject at most once. The cast of this fails unless the instance is a
        // ProvisionActivity.
        if (!this.injected) {
            this.injected = true;
            ((ProvisionActivity_GeneratedInjector) generatedComponent()).injectProvisionActivity((ProvisionActivity) this);
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder is null when onCreate never ran or the application check failed; otherwise
        // the extras set during onCreate are cleared here.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.setExtras(null);
        }
    }
}
