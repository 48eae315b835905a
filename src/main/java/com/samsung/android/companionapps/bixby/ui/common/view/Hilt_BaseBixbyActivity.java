/*
 * Makes an activity injectable. A listener added in each constructor calls inject() once the
 * activity's context becomes available. inject() casts the component to
 * BaseBixbyActivity_GeneratedInjector and fills the BaseBixbyActivity fields. The component
 * manager is built once under a lock and is shared by generatedComponent and
 * initSavedStateHandleHolder. onCreate links the saved-state holder after the parent's onCreate,
 * and onDestroy clears that holder's extras.
 */
package com.samsung.android.companionapps.bixby.ui.common.view;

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

public abstract class Hilt_BaseBixbyActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * The field is volatile so the double-checked null test in componentManager() sees a fully
     * built manager from any thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_BaseBixbyActivity() {
        _initHiltInternal();
    }

    public Hilt_BaseBixbyActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    /**
     * Both constructors run this, so the activity is injected no matter which constructor the
     * subclass uses.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();

            }
        });
    }

    /**
     * A holder exists only when the application is a GeneratedComponentManager. Otherwise the
     * field stays null and onDestroy skips it. Extras are set only when the holder reports itself
     * invalid.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a manager.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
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
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injected flag turns repeat calls into no-ops. It is set before injecting, so an
     * injection that throws is not retried on a later call.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((BaseBixbyActivity_GeneratedInjector) generatedComponent()).injectBaseBixbyActivity(((BaseBixbyActivity) this));
        }
    }

    private boolean injected = false;

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the holder is read after the parent activity has set
        // up its state.
        initSavedStateHandleHolder();
    }

    /**
     * Clearing the extras on destroy drops the values that initSavedStateHandleHolder set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.setExtras(null);
        }
    }
}
